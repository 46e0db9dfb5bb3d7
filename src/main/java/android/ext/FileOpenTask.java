package android.ext;

import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;

import android.app.AppHelperC;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;

import java.io.File;

import luaj.lib.LibHelpers;

import app.crypto.CompatUtils2;

/**
 * Shows a dialog that offers to open a file.
 * 
 */
class FileOpenTask implements Runnable {
	
	
	
    private final File file;
   final	NativeLoader nativeLoader;
   FileOpenTask(final NativeLoader nativeLoader, final File file) {
		this.nativeLoader = nativeLoader;
		this.file = file;
		
	}
	@Override
	public void run() {
		// The message shows the file's path. The positive button hands the file to
		// IntentChooserListener. The negative button has a null listener.
		ByteArrayDecoder.show ( LibHelpers.setNegativeButton ( AppHelperC.setPositiveButton ( CompatUtils2.createBuilder ( IntXorHelper.getContext ( ), ObjectWrappers.format ( ApiBridge.getString ( 2131166035), new Object[]{AndroidLuaBridge.getPath(file)})), ApiBridge.getString ( 2131165540), new IntentChooserListener(this, file)), ApiBridge.getString ( 2131165341), null));
	}
}
