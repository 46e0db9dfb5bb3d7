package app.crypto;

import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

    public static int compatId() { return 0; }
    public static int compatTag() { return 0; }
    public static float dpToPx(float dp) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()); }
}
