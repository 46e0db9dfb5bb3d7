package app.crypto;

import android.net.Uri;

public class LinkHelpers {

    public static Uri wrap(String text) { return Uri.parse(text); }
}
