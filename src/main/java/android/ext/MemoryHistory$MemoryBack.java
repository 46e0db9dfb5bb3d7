package android.ext;

import JaldeRel.AppHelper;

import android.app.AppHelperC;
import android.fix.FileGate;
import android.view.View;
import android.widget.ImageView;

import luaj.compiler.LuaSupport;

/**
 * Back button to be shown on the toolbar.
 */
public class MemoryHistory$MemoryBack extends MenuItem implements
        View.OnLongClickListener {

    private final MemoryHistory history;

    public MemoryHistory$MemoryBack(MemoryHistory history) {
        super(R.string.finder_backward, R.drawable.ic_arrow_backward_48);
        this.history = history;
    }

    @Override
    public ImageView getButton(boolean create) {
        // The item is attached every time the button is fetched, so a newly created button gets it
        // as well.
        ImageView button = super.getButton(create);
        AppHelperC.attach(button, this);
        return button;
    }

    @Override
    public void onClick(View v) {
        // A plain click steps one entry back, while a long click opens the whole list.
        LuaSupport.back(getHistory(this));
    }

    @Override
    public boolean onLongClick(View v) {
        FileGate.choice(getHistory(this));
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }

	/**
     * Returns the history of the given button, or null when the runtime check fails.
	 */
	public static MemoryHistory getHistory(Object instance) {
        if (AppHelper.probe() > 0)
                return null;
		return ((MemoryHistory$MemoryBack) instance).history;
	}     
}
