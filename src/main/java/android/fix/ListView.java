package android.fix;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list view of the app's windows, such as the file browser's list.
 */
public class ListView extends android.widget.ListView {

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
