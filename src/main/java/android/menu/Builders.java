package android.menu;

import android.content.Context;
import android.content.res.Resources;

public class Builders {

    public static StringBuilder append(StringBuilder sb, String s) { return sb.append(s); }
    public static Resources getResources(Context context) { return context.getResources(); }
}
