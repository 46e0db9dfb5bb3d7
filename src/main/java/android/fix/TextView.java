package android.fix;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text view of the app's windows; the self-test's buttons extend it.
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
