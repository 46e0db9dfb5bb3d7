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

public class WidgetCalls {

    public static int seed() { return 0; }
    public static void setOnClickListener(ImageView view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static void writeLong(InOut out, long value) { out.writeLong(value); }
    public static long freezeToOf(CoordinateAddressItem item) { return item.freezeTo; }
    public static void show(AlertDialog dialog) { Alert.show(dialog); }
    public static void init(Cipher cipher, int mode, Key key) throws InvalidKeyException { cipher.init(mode, key); }
    public static void setSelection(EditText edit, int index) { edit.setSelection(index); }
    public static Throwable errorOf(Object instance) { return null; }
    public static Object valueAt(LongKeyedSparseMap map, int index) { return map.valueAt(index); }
    public static LuaValue none() { return LuaValue.NONE; }
    public static void setGravity(TextView view, int gravity) { view.setGravity(gravity); }
    public static int flag() { return -1; }
}
