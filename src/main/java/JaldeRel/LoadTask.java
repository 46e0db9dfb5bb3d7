/*
 * Runnable that carries one path from MediaUtils.load to a handler; run posts the path and passes
 * the result of that post to CanvasTable.process.
 */
package JaldeRel;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.CanvasTable;

import android.lang.IntXorHelper;

class LoadTask implements Runnable {

	final MediaUtils outer;
	final String path;
	LoadTask(MediaUtils outer, String path) {
		this.outer = outer;
		this.path = path;
	}

	@Override
	public void run() {
		CanvasTable.process(IntXorHelper.postTo(IntXorHelper.getHandler(),pathOf(this), 0));
	}
	public static String pathOf(Object p0)
	{
		// Yields null instead of the path when CompatCalls.checkState() is zero or less.
		return CompatCalls.checkState()>0?((LoadTask)p0).path:null;
	}
}
