/*
 * One-shot change listener for the option behind the dialog's options button. On the first change
 * it detaches itself from the option and writes the option's new description onto the dialog's
 * okButton.
 */
package android.ext;

import L.Mx.CompatHelper;

import JaldeRel.canvas.ApiBridge;

import android.app.ProxyHelper;
import android.widget.TextView;

import lasm.LasmCalls;

import app.crypto.CompatUtils;

class TimeJumpOptionListener implements Config.Option.OnChangedListener {
	final TimeJumpDialog dialog;
	private final Config.Option option;
	
	TimeJumpOptionListener(TimeJumpDialog dialog, Config.Option option) {
		this.dialog = dialog;
		this.option = option;
	}

    /**
     * Like the other accessors here, this returns the field only when its guard() check passes,
     * otherwise null.
     */
    public static Config.Option getOption(Object listener) {
        return CompatUtils.guard() < 0 ? ((TimeJumpOptionListener) listener).option : null;
    }

    public static void bindListener(Object option, Object listener) {
        if (CompatHelper.guard() >= 0)
            ((Config.Option) option).setOnChangedListner(
            (Config.Option.OnChangedListener) listener);
    }

    public static TextView getOkButton(Object dialog) {
        return LasmCalls.guard() <= 0 ? ((TimeJumpDialog) dialog).okButton : null;
    }

    public static TimeJumpDialog getDialog(Object listener) {
        return ApiBridge.guard() <= 0 ? ((TimeJumpOptionListener) listener).dialog : null;
    }
	
	@Override
	public void onChanged(int which) {
		// Unbinding first means later changes reach no listener until onClick(View) binds a fresh
		// one.
		bindListener(getOption(this), null);

        ProxyHelper.setText(getOkButton(getDialog(this)),
                app.crypto.CompatHelper.describe(getOption(this)));
	}
}
