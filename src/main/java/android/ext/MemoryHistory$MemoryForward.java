package android.ext;

import JaldeRel.socket.BufferReverser;

import android.app.AppHelperC;
import android.fix.FileGate;
import android.view.View;
import android.widget.ImageView;

import app.crypto.CompatHelper;

/**
 * Forward button to be shown on the toolbar.
 */
public class MemoryHistory$MemoryForward extends MenuItem implements
        View.OnLongClickListener {

    private final MemoryHistory history;

    public MemoryHistory$MemoryForward(MemoryHistory history) {
        super(R.string.finder_forward, R.drawable.ic_arrow_forward_48);
        this.history = history;
    }

    @Override
    public ImageView getButton(boolean create) {
        // The item is attached on every fetch, which also covers a button that was just created.
        ImageView btn = super.getButton(create);
        AppHelperC.attach(btn, this);
        return btn;
    }

    @Override
    public void onClick(View v) {
        // A plain click steps one entry forward, while a long click opens the whole list instead.
        CompatHelper.forward(getHistory(this));
    }

    @Override
    public boolean onLongClick(View v) {
        FileGate.choice(getHistory(this));
        // Returning true consumes the long click, so no ordinary click fires after it.
        return true;
    }     
  
	/**
     * Returns the history of the given button, or null when the runtime check fails.
	 */
	public static MemoryHistory getHistory(Object instance) {
        if (BufferReverser.probe() >= 0)
                return null;
		return ((MemoryHistory$MemoryForward) instance).history;
	}         
 }
