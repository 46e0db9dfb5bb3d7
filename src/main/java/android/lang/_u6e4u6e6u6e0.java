package android.lang;

import android.content.Context;
import android.ext.Tools;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

public class _u6e4u6e6u6e0 {

    public static Bitmap _۟۠(Bitmap source, int x, int y, int width, int height, Matrix matrix, boolean filter) { return Bitmap.createBitmap(source, x, y, width, height, matrix, filter); }
    public static double _۟۠ۢ() { return 0.0; }
    public static int _۟۠ۦ() { return 0; }
    public static int _۟ۡۡ(int v) { return v; }
    public static void _۟ۥۢ(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static int _ۣ۟ۤ() { return 0; }
    public static Context _ۣ۟ۧ() { return Tools.getContext(); }
}
