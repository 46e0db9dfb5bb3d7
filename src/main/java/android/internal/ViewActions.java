package android.internal;

import JaldeRel.DrawView;

public class ViewActions {

    public static void action(DrawView view) { view.postInvalidate(); }
}
