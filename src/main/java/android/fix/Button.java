package android.fix;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button of the app's panels and action bars.
 */
public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
