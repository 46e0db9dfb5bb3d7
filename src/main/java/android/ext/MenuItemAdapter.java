package android.ext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The list adapter of the app's menus and choice lists: one row of text per item, by default in
 * the plain list row, and with icons each row shows its icon beside the text.
 */
public class MenuItemAdapter<T> extends ArrayAdapter<T> {
    private final Drawable[] icons;
    private final int gravity;

    public MenuItemAdapter(Context context, T[] objects) {
        this(context, android.R.layout.simple_list_item_1, objects, null, 0);
    }

    public MenuItemAdapter(Context context, List<T> objects) {
        this(context, android.R.layout.simple_list_item_1, objects);
    }

    public MenuItemAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.icons = null;
        this.gravity = 0;
    }

    public MenuItemAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.icons = null;
        this.gravity = 0;
    }

    /** Rows of the layout resource, each with the icon of its position on the text's left. */
    public MenuItemAdapter(Context context, int resource, T[] objects, Drawable[] icons, int gravity) {
        super(context, resource, objects);
        this.icons = icons;
        this.gravity = gravity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (icons != null && view instanceof TextView) {
            TextView text = (TextView) view;
            Drawable icon = position < icons.length ? icons[position] : null;
            text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            if (gravity != 0) {
                text.setGravity(gravity);
            }
        }
        return view;
    }
}
