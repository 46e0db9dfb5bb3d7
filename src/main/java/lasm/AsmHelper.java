package lasm;

import android.view.View;
import android.widget.CompoundButton;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AsmHelper {

    public static StringBuffer append(StringBuffer buffer, String s) { return buffer.append(s); }
    public static double apply(double x) { return Math.sqrt(x); }
    public static boolean contains(String s, String part) { return s.contains(part); }
    public static ZipEntry getEntry(ZipFile zip, String name) { return zip.getEntry(name); }
    public static View.OnFocusChangeListener getOnFocusChangeListener(View view) { return view.getOnFocusChangeListener(); }
    public static int guard() { return -1; }
    public static int marker() { return 0; }
    public static int seed() { return 0; }
    public static void setOnCheckedChangeListener(CompoundButton button, CompoundButton.OnCheckedChangeListener listener) { button.setOnCheckedChangeListener(listener); }
    public static int state() { return -1; }
}
