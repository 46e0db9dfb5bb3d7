package lasm;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RelativeDrawableSetter {

    public static void setRelativeCompoundDrawables(TextView view, Drawable start, Drawable top, Drawable end, Drawable bottom) { view.setCompoundDrawablesRelative(start, top, end, bottom); }
}
