package android.fix;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view of the app's layouts.
 */
public class ImageView extends android.widget.ImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
