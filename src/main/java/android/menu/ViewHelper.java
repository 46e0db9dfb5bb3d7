package android.menu;

import android.view.View;

public class ViewHelper {

    public static void setFlags(View view, int flags) { view.setSystemUiVisibility(flags); }
}
