package android.ext;

import JaldeRel.StringDecoder3;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.OverlayDialogCalls;
import android.content.DialogInterface;
import android.lang.ByteArrayDecoder;
import android.menu.CompatHelpers;

import app.crypto.BuilderOptions;
import app.crypto.CompatUtils2;
import app.crypto.ObjectBridge;

// Item 0 runs the action, item 1 shows a follow-up dialog, anything else posts a RestartClickListener.
class DialogClickHandler implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    private final Runnable action;

    DialogClickHandler(BaseActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    /**
     * Finishes all activities only when AndroidLuaBridge.isAvailable() is zero or negative.
     */
    public static void closeAll() {
        if (AndroidLuaBridge.isAvailable() <= 0) {
            BaseActivity.finishAll();
        }
    }

    public static Runnable getAction(Object o) {
        return GuardFlags.guardValue() <= 0 ? ((DialogClickHandler) o).action : null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dialog buttons report negative constants, so button clicks fall through to the restart
        // branch.
        if (which == 0) {
            StringDecoder3.runAction(getAction(this));
        } else if (which == 1) {
            ByteArrayDecoder.show(OverlayDialogCalls.setPositiveButton(BuilderOptions.apply(CompatUtils2.resolve(CompatHelpers.getActivity(ObjectBridge.getContext()),
                    ApiBridge.getString(2131165868)), false), ApiBridge.getString(2131165341),
                    new IntentLaunchClickListener(this)));
            // Runs right after show, not when the follow-up dialog's button is clicked.
            closeAll();
        } else {
            AppHelpers.launch(new RestartClickListener(1500), null, 0);
        }
    }
}
