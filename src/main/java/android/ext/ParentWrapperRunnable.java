/*
 * Looks up the stored view's parent when run. Only if that parent is a Tools.ViewWrapper is it
 * passed to WrapperCalls.release and then emptied of all child views. Any other parent, or none,
 * leaves everything unchanged.
 */
package android.ext;

import L.Mx.AppUtils;

import JaldeRel.socket.AppHelpers;

import android.view.View;
import android.view.ViewParent;

class ParentWrapperRunnable implements Runnable {
	private final View view;

	ParentWrapperRunnable(View view) {
		this.view = view;
	}

	public static View getView(Object o) {
		return ExtGate.state() <= 0 ? ((ParentWrapperRunnable) o).view : null;
	}

	@Override
	public void run() {
		ViewParent viewParent = AppUtils.getParent(getView(this));
		if (viewParent instanceof Tools.ViewWrapper) {
			Tools.ViewWrapper viewWrapper = (Tools.ViewWrapper) viewParent;
			WrapperCalls.release(viewWrapper);
			AppHelpers.removeAllViews(viewWrapper);
		}
	}
}
