package android.ext;

import android.app.Instrumentation;

/**
 * The instrumentation the app runs its service under; finish ends it.
 */
public class ServiceInstrumentation extends Instrumentation {
}
