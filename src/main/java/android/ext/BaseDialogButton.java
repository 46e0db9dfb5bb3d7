package android.ext;

import android.view.View;
import android.widget.Button;

/**
 * A menu item whose input dialog can also be opened from code: its button stands for the item, so
 * a click on it opens the dialog as a tap on the item does.
 */
public abstract class BaseDialogButton extends CodeMenuItem implements View.OnClickListener {
    private Button button;

    public BaseDialogButton(int id, int icon) {
        super(id, icon);
    }

    /** The button that opens this item's dialog when clicked. */
    public View getButton() {
        if (button == null) {
            button = new Button(Tools.getContext());
            button.setTag(this);
            button.setOnClickListener(this);
        }
        return button;
    }
}
