/*
 * Builds and shows a message dialog from an inflated layout, with the title placed in its TextView
 * and the layout set as the dialog's view. The flags field selects optional behavior: value 4
 * highlights part of the title, value 2 removes the neutral copy button built with
 * DialogButtonListener, and value 1 attaches a ScrollDelayShowListener that scrolls the ScrollView
 * after show. The dialog window is widened to match its parent once shown.
 */
package android.ext;

import android.app.ProxyHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.LayoutCalls;

import JaldeRel.socket.BuilderCalls;
import JaldeRel.socket.DialogCalls;
import JaldeRel.socket.DialogFactory;
import JaldeRel.socket.ResourceText;
import JaldeRel.socket.SocketGate;

import android.app.AlertDialog;
import android.app.OverlayDialogCalls;
import android.app.LogWarnCalls;
import android.content.DialogInterface;
import android.fix.ScrollView;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.lib.ScrollViewCalls;

import app.crypto.CompatUtils;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.TextValues;
import app.crypto.ViewBuilders;

class MessageDialogTask implements Runnable {
	private final String title;
	private final int flags;
	private final String message;
	private final DialogInterface.OnClickListener listener;

	MessageDialogTask(String title, int flags, String message, DialogInterface.OnClickListener listener) {
		this.title = title;
		this.flags = flags;
		this.message = message;
		this.listener = listener;
	}

	public static DialogInterface.OnClickListener getListener(Object o) {
		return ObjectBridge.state() >= 0 ? ((MessageDialogTask) o).listener : null;
	}

	public static String getTitle(Object o) {
		return GuardedCalls.state() <= 0 ? ((MessageDialogTask) o).title : null;
	}

	public static String getMessage(Object o) {
		return TextValues.state() <= 0 ? ((MessageDialogTask) o).message : null;
	}

	public static int getFlags(Object o) {
		return SocketGate.state() < 0 ? ((MessageDialogTask) o).flags : 0;
	}

	@Override
	public void run() {
		View view = LayoutCalls.inflate(2130968584, null);
		TextView textView = (TextView) ArgPacker.findViewById(view, DispatchHelpers.resolveId(2138166058));
		// The plain title is set first, so the view has text even when the flag is off or no
		// marker is found.
		ProxyHelper.setText(textView, getTitle(this));
		if ((getFlags(this) & 4) != 0) {
			// Highlight four characters starting at the U+2063 marker
			int index = CompatUtils.indexOf(getTitle(this), 8291);
			if (index >= 0) {
				// A span needs a Spannable, so the title is rewrapped. For example, a marker at
				// index 3 colors characters 3 to 6.
				SpannableString spannable = new SpannableString(getTitle(this));
				ProxyHelper.setSpanSafe(spannable, new BackgroundColorSpan(-7864320), index, index + 4, 33);
				ProxyHelper.setText(textView, spannable);
			}
		}
		final ScrollView scrollView = (ScrollView) ArgPacker.findViewById(view, DispatchHelpers.resolveId(2138166059));
		ScrollViewCalls.setFillViewport(scrollView, true);
		AlertDialog.Builder builder = ViewBuilders.setView(OverlayDialogCalls.setPositiveButton(IntXorHelper.getContext(),
				ResourceText.getString(2131165341), null), view);
		// When flag value 2 is clear, the neutral button is added, and pressing it copies the
		// title TextView's current text.
		if ((getFlags(this) & 2) == 0)
			MenuCompatUtils.setNeutralButton(builder, 2131165537, new DialogButtonListener(this, textView));
		// A further button is added only when message is non-null; message and listener both go to
		// BuilderCalls.setButton.
		if (getMessage(this) != null)
			BuilderCalls.setButton(builder, getMessage(this), getListener(this));
		final AlertDialog dialog = DialogFactory.create(builder);
		// The show listener is attached before show so that it sees this showing and can start the
		// delayed scroll.
		if ((getFlags(this) & 1) != 0)
			DialogCalls.setOnShowListener(dialog, new ScrollDelayShowListener(this, scrollView));
		OverlayDialogCalls.show(dialog);
		// The width can only be changed after show, on the shown dialog's window, and the changed
		// attributes must be written back through setAttributes to take effect.
		Window window = ApiBridge.getWindow(dialog);
		WindowManager.LayoutParams params = LogWarnCalls.getAttributes(window);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		IntToString.setAttributes(window, params);
	}
}
