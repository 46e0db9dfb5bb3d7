package app.crypto;

import android.content.Intent;
import android.net.Uri;

public class IntentHelpers {

    public static Intent addFlags(Intent intent, int flags) { return intent.addFlags(flags); }
    public static Uri parse(String text) { return Uri.parse(text); }
}
