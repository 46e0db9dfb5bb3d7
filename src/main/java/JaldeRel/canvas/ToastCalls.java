package JaldeRel.canvas;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

public class ToastCalls {

    public static Context wrapContext(Context context) { return new ContextWrapper(context); }
    public static void show(Toast toast) { toast.show(); }
    public static int seed() { return 0; }
    public static int salt() { return 0; }
    public static int offset() { return 0; }
}
