package android.menu;

import android.widget.ImageView;

public class MenuViews {

    public static ImageView wrapImage(ImageView view) { return view; }
}
