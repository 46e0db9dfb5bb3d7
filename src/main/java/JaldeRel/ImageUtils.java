package JaldeRel;

import android.graphics.Bitmap;

public class ImageUtils {

    public static int getSeed() { return 0; }
    public static Bitmap resize(Bitmap b, int size) { return Bitmap.createScaledBitmap(b, size, size, true); }
}
