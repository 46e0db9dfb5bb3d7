package android.fix;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row or column of views, such as the floating action bar.
 */
public class LinearLayout extends android.widget.LinearLayout {

    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
