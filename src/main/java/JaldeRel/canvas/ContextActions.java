package JaldeRel.canvas;

import android.content.Context;

import JaldeRel.FloatingOverlay;

public class ContextActions {

    public static void perform(Context context) { FloatingOverlay.createInstance(context); }
}
