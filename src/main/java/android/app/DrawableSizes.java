package android.app;

import android.graphics.drawable.Drawable;

public class DrawableSizes {

    public static int getIntrinsicHeight(Drawable drawable) { return drawable.getIntrinsicHeight(); }
}
