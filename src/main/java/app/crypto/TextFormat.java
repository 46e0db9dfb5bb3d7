package app.crypto;

import android.ext.AppEntry2;

public class TextFormat {

    public static String format(int value) { return Integer.toString(value); }
    public static int getColor() { return AppEntry2.COLOR_WHITE; }
    public static String valueOf(String s) { return String.valueOf(s); }
}
