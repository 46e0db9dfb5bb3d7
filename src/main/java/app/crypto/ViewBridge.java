package app.crypto;

import android.widget.TextView;

public class ViewBridge {

    public static void setOption(TextView view, int style) { view.setTypeface(view.getTypeface(), style); }
}
