package android.menu;

import android.app.AlertDialog;
import android.content.Context;

public class BuilderFactory {

    public static AlertDialog.Builder newBuilder(Context context) { return new AlertDialog.Builder(context); }
}
