package app.crypto;

import android.ext.EditText;
import android.ext.HexConverter;
import android.view.View;

public class ViewCalls {

    public static void attach(HexConverter converter, EditText editText) { converter.attach(editText); }
    public static int getId(View view) { return view.getId(); }
}
