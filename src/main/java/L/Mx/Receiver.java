/*
 * Declares a final receiver class that adds nothing of its own.
 */
package L.Mx;

import android.ext.ScreenshotReceiver;

/**
 * The empty body means every behavior comes from ScreenshotReceiver.
 */
public final class Receiver extends ScreenshotReceiver {}
