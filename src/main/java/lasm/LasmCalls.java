package lasm;

import android.view.View;

public class LasmCalls {

    public static int guard() { return -1; }
    public static void setVisibility(View view, int visibility) { view.setVisibility(visibility); }
}
