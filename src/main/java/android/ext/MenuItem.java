package android.ext;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * An action of a tab's tool bar: a title and an icon. Its button is an image that carries the item
 * as its tag, so that the item's onClick can tell a tap on its button from a dialog's call.
 */
public abstract class MenuItem implements View.OnClickListener {
    /** The title's string id, or 0 when the title is given as text. */
    protected final int titleId;
    protected final String title;
    /** The icon's drawable id, or 0 for none. */
    protected final int iconId;
    private ImageView button;

    public MenuItem(int titleId) {
        this(titleId, 0);
    }

    public MenuItem(int titleId, int iconId) {
        this.titleId = titleId;
        this.title = null;
        this.iconId = iconId;
    }

    public MenuItem(String title) {
        this(title, 0);
    }

    public MenuItem(String title, int iconId) {
        this.titleId = 0;
        this.title = title;
        this.iconId = iconId;
    }

    /** The button of this item; with create a new one is made, else the last one is kept. */
    public ImageView getButton(boolean create) {
        if (create || button == null) {
            ImageView view = new ImageView(Tools.getContext());
            if (iconId != 0) {
                view.setImageResource(iconId);
            }
            view.setContentDescription(toString());
            view.setTag(this);
            view.setOnClickListener(this);
            button = view;
        }
        return button;
    }

    /** The title, as the lists of items show it. */
    @Override
    public String toString() {
        return title != null ? title : Tools.getString(titleId);
    }

    /** Runs onClick on the UI thread, from whatever thread asks for it. */
    public void onClickFromUI(View view) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onClick(view);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> onClick(view));
        }
    }
}
