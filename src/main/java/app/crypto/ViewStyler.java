package app.crypto;

import android.ext.Tools;
import android.fix.Button;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class ViewStyler {

    public static void setIcon(Button button, Drawable drawable, int size) { Tools.setCompoundDrawable(button, drawable, size); }
    public static void setWeight(Button button, float weight) { button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)); }
}
