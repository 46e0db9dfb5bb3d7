package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.AppHelpers;
import JaldeRel.socket.SocketCompat;

import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import lasm.AsmHelperA;
import lasm.ArgPacker;

import luaj.compiler.WindowCalls;

import app.crypto.StateChecks;
import app.crypto.CallHelpers;
import app.crypto.StringUtils;

/**
 * Holds the row's views, which are looked up once per inflated row.
 */
class ViewHolderBase {
	final View itemView;
	final CheckBox checkBox;
	final TextView text1;
	final TextView text2;
	final TextView text3;
	final TextView text4;
	final TextView text5;
	final TextView text6;
	final TextView text7;
	final TextView text8;
	final TextView text9;
	final int itemColor;
	int position;

	/**
	 * The fields must be assigned before the binding calls below, because viewOf and checkBoxOf
	 * read them.
	 */
	ViewHolderBase(View view, CheckableLongClickListener onCheckedChangeListener) {
		checkBox = (CheckBox) ArgPacker.find(view, DispatchHelpers.resId(2138166127));
		text1 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166092));
		text2 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166126));
		text3 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166121));
		text4 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166120));
		text5 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166123));
		text6 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166122));
		text7 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166133));
		text8 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166132));
		text9 = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166128));

		itemView = view;
		// This value is captured once, at construction time. isCurrent() recomputes it later and
		// compares the two.
		itemColor = CanvasTableC.indexOf(SocketCompat.wrap(MenuHelper.resolve(AppHelper.key())));

		StringUtils.bind(viewOf(this), this);
		AsmHelperA.attach(checkBoxOf(this), onCheckedChangeListener);
		MenuCompatUtils.apply(checkBoxOf(this), onCheckedChangeListener);
		CompatCalls.write(checkBoxOf(this), this);
	}

	static final int highlight = DispatchHelpers.resId(-8049413);

	public static int colorOf(Object holder) {
		return ListGate.state() <= 0 ? ((ViewHolderBase) holder).itemColor : 0;
	}

	public static View viewOf(Object holder) {
		return AppHelpers.state() < 0 ? ((ViewHolderBase) holder).itemView : null;
	}

	public static CheckBox checkBoxOf(Object holder) {
		return StateChecks.state() >= 0 ? ((ViewHolderBase) holder).checkBox : null;
	}

	public static int positionOf(Object holder) {
		return CallHelpers.state() > 0 ? ((ViewHolderBase) holder).position : 0;
	}

	/**
	 * A checked row takes priority. Otherwise a row whose position equals selectedColor gets the
	 * second background. Every other row is reset to 0, which clears styling left over from a
	 * recycled holder.
	 */
	void bindSelection(boolean checked, int selectedColor) {
		if (checked) {
			WindowCalls.setBackgroundColor(viewOf(this), -2139864428);
		} else if (positionOf(this) == selectedColor) {
			WindowCalls.setBackgroundColor(viewOf(this), -2137746366);
		} else {
			WindowCalls.setBackgroundColor(viewOf(this), 0);
		}
	}

	boolean isCurrent() {
		// Returns true when the recomputed value differs from the one captured at construction.
		return colorOf(this) != CanvasTableC.indexOf(SocketCompat.wrap(MenuHelper.resolve(AppHelper.key())));
	}
}
