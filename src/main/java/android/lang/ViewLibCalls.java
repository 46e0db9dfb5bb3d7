package android.lang;

import android.content.Context;
import android.ext.Tools;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

public class ViewLibCalls {

    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix matrix, boolean filter) { return Bitmap.createBitmap(source, x, y, width, height, matrix, filter); }
    public static double fraction() { return 0.0; }
    public static int seed() { return 0; }
    public static int mix(int v) { return v; }
    public static void setOnClickListener(View view, View.OnClickListener listener) { view.setOnClickListener(listener); }
    public static Context getContext() { return Tools.getContext(); }
}
