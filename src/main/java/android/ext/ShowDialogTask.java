/*
 * Builds the owner's AlertDialog when DownloadProgressDialog.reportState posts this task. It
 * resets the ETA start and wraps the owner's content view in a dialog with two buttons taken from
 * resource ids. It stores that dialog in the owner's volatile field, primes the views and
 * registers the owner as show listener. When the service's mainDialog exists, the owner's
 * dismissTask is queued right away and again 100 ms later.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.DispatchHelpers;

import JaldeRel.canvas.CanvasTableC;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.SocketHelper;

import android.app.AlertDialog;
import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.internal.AppHelperUtils;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.MenuCompatUtils;
import android.os.Handler;
import android.view.View;

import lasm.ArgPacker;

import luaj.compiler.LuaSupport;

import app.crypto.BuilderHelpers;
import app.crypto.GuardedCalls;
import app.crypto.StringUtils;

class ShowDialogTask implements Runnable {
    final DownloadProgressDialog owner;

    ShowDialogTask(DownloadProgressDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void run() {
        getOwner(this).startTime = -1L;
        // The dialog must be stored before the next steps, because the show listener is set on the
        // value read back from the owner.
        getOwner(this).dialog = BufferReverser.withButton(MenuCompatUtils.toBuilder(LuaSupport.configure(BuilderHelpers.apply(StringUtils.combine(IntXorHelper.getFactory(), AppHelperUtils.wrap(getContentView(getOwner(this)))), false), 2131165718, null), 2131165345, null));
        // The arguments follow applyProgress's order: progress -1, total 1, sequence 0 of 1 and
        // size 0. In applyProgress these give an indeterminate bar, a hidden hint and a cleared
        // ETA baseline.
        LengthGate.updateState(getOwner(this), ArgPacker.pack(ProxyHelper.getDefaultText()), -1L, 1L, 0, 1, 0L, ArgPacker.pack(ProxyHelper.getDefaultText()));
        SocketHelper.setOnShowListener(getDialog(getOwner(this)), getOwner(this));
        MainDialog mainDialog = getMainDialog(LengthGate.getService());
        // Without a mainDialog the new dialog is left in place and no dismiss is queued.
        if (mainDialog == null) {
            return;
        }
        Handler handler = DispatchHelpers.getHandler();
        AndroidLuaBridge.post(handler, getDismissTask(getOwner(this)));
        GuardedCalls.postDelayed(handler, getDismissTask(getOwner(this)), 100L);
    }

    public static DownloadProgressDialog getOwner(Object arg) {
        if (AndroidLuaBridge.check() >= 0) {
            return null;
        }
        return ((ShowDialogTask) arg).owner;
    }

    public static MainDialog getMainDialog(Object arg) {
        if (ByteArrayDecoder.check() >= 0) {
            return ((MainService) arg).mainDialog;
        }
        return null;
    }

    public static Runnable getDismissTask(Object arg) {
        if (ResourceDecoder.check() <= 0) {
            return ((DownloadProgressDialog) arg).dismissTask;
        }
        return null;
    }

    public static AlertDialog getDialog(Object arg) {
        if (AppUtils.check() > 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).dialog;
    }

    public static View getContentView(Object arg) {
        if (CanvasTableC.check() <= 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).contentView;
    }
}
