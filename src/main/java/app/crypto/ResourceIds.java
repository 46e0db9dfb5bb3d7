package app.crypto;

import android.ext.Tools;

public class ResourceIds {

    public static int toInt(String name, Class<?> type) { return Tools.getContext().getResources().getIdentifier(name, "string", Tools.getContext().getPackageName()); }
}
