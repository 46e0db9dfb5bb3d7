package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.socket.ObfuscatedHelpers;

import android.lang.IntXorHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;

/**
 * Forwards a long press on a row to the list's item long-click listener, passing the row position
 * and item id.
 */
public abstract class LongClickListAdapter extends BaseAdapter implements View.OnLongClickListener
{
	public LongClickListAdapter()
	{
		super();
	}
	
	
	@Override
	public boolean onLongClick(View view)
	{
		if(view != null)
		{
			// get the list view.
			ListView listView = DispatchHelpers.findListView(view);
			if(listView != null)
			{
				// get the position of the view.
				int position = RuntimeHelper.positionOf(listView, view);
				// check if the view is valid in the list view.
				if(position != -1)
				{
					// get the item long click listener.
					AdapterView.OnItemLongClickListener listener = ObfuscatedHelpers.getItemLongClickListener(listView);
					if(listener != null)
						IntXorHelper.performLongClick(listener, listView, view, position, ObjectBridge.getItemId(this, position));
					// The event is consumed whenever the row has a valid position, even if no
					// listener is set.
					return true;
				}
			}
		}
		return false;
	}
}
