package android.app;

import android.ext.Alert;
import android.ext.CoordinateAddressItem;
import android.ext.InOut;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import java.security.InvalidKeyException;
import java.security.Key;
import javax.crypto.Cipher;
import luaj.LuaValue;
import np.LongKeyedSparseMap;

public class _u6e0u6dfu6e4 {

    public static int _۟۟ۤ() { return 0; }
    public static int _۟۟ۦ() { return 0; }
    public static void _۟۟ۧ(ImageView view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static int _۟۠۟() { return 0; }
    public static void _۟۠۠(InOut out, long value) { out.writeLong(value); }
    public static int _۟۠ۤ() { return 0; }
    public static long _۟ۡۡ(CoordinateAddressItem item) { return item.freezeTo; }
    public static int _۟ۢ۟() { return 0; }
    public static int _۟ۢ۠() { return 0; }
    public static void _۟ۢۡ(AlertDialog dialog) { Alert.show(dialog); }
    public static void _۟ۤۤ(Cipher cipher, int mode, Key key) throws InvalidKeyException { cipher.init(mode, key); }
    public static int _۟ۤۥ() { return 0; }
    public static void _۟ۤۦ(EditText edit, int index) { edit.setSelection(index); }
    public static int _۟ۤۧ() { return 0; }
    public static Throwable _۟ۥ۟(Object instance) { return null; }
    public static Object _۟ۥ۠(LongKeyedSparseMap map, int index) { return map.valueAt(index); }
    public static LuaValue _۟ۥۤ() { return LuaValue.NONE; }
    public static void _۟ۥۥ(TextView view, int gravity) { view.setGravity(gravity); }
    public static int _ۣ۟ۡ() { return 0; }
    public static int _ۣ۟ۢ() { return 0; }
    public static int _ۣ۟ۦ() { return -1; }
}
