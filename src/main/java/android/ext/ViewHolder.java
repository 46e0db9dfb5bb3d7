package android.ext;

import android.fix.TextView;
import android.widget.ImageView;

/**
 * Groups one row's title, icon, subtitle and info views.
 */
class ViewHolder {
    public TextView title;
    public ImageView icon;
    public TextView subtitle;
    public TextView info;
}
