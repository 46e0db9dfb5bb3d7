package app.crypto;

import android.graphics.Paint;

public class PaintStyles {

    public static Paint.Style style() { return Paint.Style.FILL_AND_STROKE; }
}
