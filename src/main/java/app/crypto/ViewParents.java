package app.crypto;

import android.ext.Tools;
import android.view.View;

public class ViewParents {

    public static void detach(View view) { Tools.removeViewFromWindow(view); }
}
