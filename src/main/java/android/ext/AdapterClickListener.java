/*
 * Dialog click listener that removes the item given at construction from the saved-list adapter
 * when the dialog button it is attached to is pressed.
 */
package android.ext;

import android.content.DialogInterface;

class AdapterClickListener implements DialogInterface.OnClickListener
{
    final SavedListAdapter  adapter;
    private final CoordinateAddressItem item;


    AdapterClickListener(SavedListAdapter adapter, CoordinateAddressItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The button index is not checked, so every button wired to this listener removes the
        // item.
        adapter.removeItem(item);
    }
}
