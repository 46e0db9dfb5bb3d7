package android.ext;

import android.app.Casts;
import android.content.DialogInterface;
import android.content.Intent;
import android.internal.ApiGateway;

import java.io.File;

import luaj.lib.LibHelpers;

/**
 * Tries to start each intent for the file until one succeeds.
 * 
 */
class IntentChooserListener implements DialogInterface.OnClickListener {

	final FileOpenTask task;
	private final File file;

	IntentChooserListener(final FileOpenTask task, final File file) {
		this.task = task;
		this.file = file;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Stops at the first intent that starts. A failure is logged and the next intent is tried.
		// If every intent fails, nothing more happens.
		for (final Intent intent: Casts.createIntents(file)) {
			try {
				CompatBridge.startActivity(ApiGateway.getActivity ( ), intent);
				return;
			} catch (final Throwable e) {
				LibHelpers.logError(e);
			}
		}
	}
}
