package android.ext;

import L.Mx.DispatchHelpers;

import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.lang.HandlerTools;
import android.menu.MenuViews;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lasm.ArgPacker;

/**
 * Adds subtitle, container, label and icon to the base row views.
 */
class ViewHolderSearch extends ViewHolderBase {
	final TextView subtitle;
	final LinearLayout container;
	final TextView label;
	final ImageView icon;

	ViewHolderSearch(View view, CheckableClickListener onCheckedChangeListener) {
		// The base constructor runs first, so the shared views and the check-box listener are set
		// up before the icon is looked up.
		super(view, onCheckedChangeListener);
		subtitle = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166135));
		container = (LinearLayout) ArgPacker.find(view, DispatchHelpers.resId(2138166134));
		label = (TextView) ArgPacker.find(view, DispatchHelpers.resId(2138166129));
		icon = MenuViews.wrapImage((ImageView) ArgPacker.find(view, DispatchHelpers.resId(2138166131)));
		// The icon is handed the same listener that the base class attached to the check box.
		WidgetCalls.setOnClickListener(iconOf(this), onCheckedChangeListener);
		OverlayDialogCalls.setOnLongClickListener(iconOf(this), onCheckedChangeListener);
	}

	public static ImageView iconOf(Object holder) {
		return HandlerTools.state() <= 0 ? ((ViewHolderSearch) holder).icon : null;
	}
}
