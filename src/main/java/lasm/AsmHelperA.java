package lasm;

import android.ext.AppEntry2;
import android.widget.CompoundButton;
import android.widget.TextView;

public class AsmHelperA {

    public static StringBuffer append(StringBuffer buffer, String s) { return buffer.append(s); }
    public static StringBuffer appendTo(StringBuffer buffer, String s) { return buffer.append(s); }
    public static int asmKey() { return 0x1aa708; }
    public static void attach(CompoundButton button, CompoundButton.OnCheckedChangeListener listener) { button.setOnCheckedChangeListener(listener); }
    public static byte[] bytesOf(String s) { return s.getBytes(); }
    public static int gate() { return -1; }
    public static int getAppUid(AppEntry2 entry) { return entry.appUid; }
    public static int getSalt() { return 0; }
    public static int getSeed() { return 0; }
    public static int key10() { return 0; }
    public static int keyOf() { return 0; }
    public static int keyP() { return 0; }
    public static int seed() { return 0; }
    public static void setText(TextView view, CharSequence text) { view.setText(text); }
    public static int state() { return 0; }
    public static byte[] toBytes(String s) { return s.getBytes(); }
}
