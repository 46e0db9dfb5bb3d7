/*
 * Scrolls a ListView to a stored position when run, by passing the list, an item index and an
 * offset to AsmCalls.setSelectionFromTop. Each value is read through a getter gated on a different
 * class's state(). A failed gate gives null for the list and 0 for the numbers, so index 5 with
 * offset 20 becomes 0 and 0 when both numeric gates fail.
 */
package android.ext;

import android.internal.ApiGateway;
import android.lang.HandlerTools;
import android.widget.ListView;

import lasm.AsmCalls;

import app.crypto.CallHelpers;

class ListPositionRunnable implements Runnable {
	private final ListView listView;
	private final int index;
	private final int offset;

	ListPositionRunnable(ListView listView, int index, int offset) {
		this.listView = listView;
		this.index = index;
		this.offset = offset;
	}

	public static ListView getListView(Object o) {
		return HandlerTools.state() <= 0 ? ((ListPositionRunnable) o).listView : null;
	}

	public static int getIndex(Object o) {
		return CallHelpers.state() > 0 ? ((ListPositionRunnable) o).index : 0;
	}

	public static int getOffset(Object o) {
		return ApiGateway.state() >= 0 ? ((ListPositionRunnable) o).offset : 0;
	}

	@Override
	public void run() {
		AsmCalls.setSelectionFromTop(getListView(this), getIndex(this), getOffset(this));
	}
}
