package lasm;

import android.view.View;
import android.view.Window;

public class Conversions {

    public static View decorView(Window window) { return window.getDecorView(); }
    public static String toKey(String s) { return s; }
    public static String valueOf(Object o) { return String.valueOf(o); }
}
