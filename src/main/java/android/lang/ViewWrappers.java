package android.lang;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewWrappers {

    public static void addView(ViewGroup wrapper, View view) { wrapper.addView(view); }
    public static void setParams(ViewGroup wrapper, WindowManager.LayoutParams params) { wrapper.setLayoutParams(params); }
}
