package android.internal;

import android.content.Context;
import android.ext.Tools;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Small reads of framework objects.
 */
public class Framework {

    public static Object get(WeakReference reference) {
        return reference.get();
    }

    public static Context getContext() {
        return Tools.getContext();
    }

    public static View getView(Toast toast) {
        return toast.getView();
    }
}
