package JaldeRel.socket;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class BuilderCalls {

    public static StringBuilder append(StringBuilder sb, char c) { return sb.append(c); }
    public static AlertDialog.Builder setButton(AlertDialog.Builder builder, String text, DialogInterface.OnClickListener listener) { return builder.setPositiveButton(text, listener); }
}
