package JaldeRel;

import android.content.Context;
import android.ext.Tools;

public class SharedValues {

    public static Context current() { return Tools.currentContext(); }
}
