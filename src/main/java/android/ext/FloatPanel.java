package android.ext;

import android.content.Context;
import android.view.View;

/**
 * A panel of views that floats over other apps until it is hidden.
 */
public class FloatPanel extends HotFrame {

    public FloatPanel(Context context, View content) {
        super(context);
        addView(content);
        show();
    }
}
