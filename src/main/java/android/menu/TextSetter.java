package android.menu;

import android.widget.TextView;

public class TextSetter {

    public static void setText(TextView view, String text) { view.setText(text); }
}
