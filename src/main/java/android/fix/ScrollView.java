package android.fix;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A scroll view of the app's dialogs.
 */
public class ScrollView extends android.widget.ScrollView {

    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
