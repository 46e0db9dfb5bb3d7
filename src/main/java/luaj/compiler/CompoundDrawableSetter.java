package luaj.compiler;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class CompoundDrawableSetter {

    public static void setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) { view.setCompoundDrawables(left, top, right, bottom); }
}
