package android.lang;

import android.content.Context;
import android.view.LayoutInflater;

public class InflaterAccess {

    public static LayoutInflater from(Context context) { return LayoutInflater.from(context); }
}
