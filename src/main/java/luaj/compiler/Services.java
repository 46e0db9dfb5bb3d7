package luaj.compiler;

import android.content.Context;

public class Services {

    public static Object getSystemService(Context context, String name) { return context.getSystemService(name); }
    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
