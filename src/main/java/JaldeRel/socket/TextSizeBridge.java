package JaldeRel.socket;

import android.widget.TextView;

public class TextSizeBridge {

    public static void setTextSizeCompat(TextView view, int size) { view.setTextSize(size); }
    public static int densityGuard() { return 0; }
}
