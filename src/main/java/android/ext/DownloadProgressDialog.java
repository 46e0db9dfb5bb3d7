/*
 * Drives a download progress dialog whose view is inflated from a layout when the object is built.
 * showProgress either calls applyProgress directly or posts a TextChangeTask, depending on
 * GuardedCalls.isOk(). applyProgress fills in the title, the main bar, the sequence hint, the size
 * text and a remaining-time estimate. ShowDialogTask sets the dialog field, and reportState posts
 * that task when no dialog exists; dismiss with force clears the field. dismissTask closes
 * whichever dialog is current when it runs. Fields are read through static getters that return
 * null or 0 when their check call falls in a set range.
 */
package android.ext;

import L.Mx.AppUtils;
import L.Mx.CompatHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.TextHelper;
import JaldeRel.canvas.CanvasKeys;
import JaldeRel.canvas.CanvasTableC;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketUtils;

import android.app.AlertDialog;
import android.app.AppHelperC;
import android.app.Casts;
import android.app.ProxyHelper;
import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.IntXorHelper;
import android.lang.LengthGate;
import android.menu.CompatHelpers;
import android.menu.MenuHelper;
import android.menu.StringDecoder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.compiler.LuaBridge;
import luaj.compiler.LuaSupport;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.CompatUtils;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.StringConverter;
import app.crypto.StringUtils;

public class DownloadProgressDialog implements DialogInterface.OnShowListener, View.OnClickListener {
    private static final short[] SHORT_TABLE = new short[]{1830, 1825, 1830, 1826, 1827, 1874, 1827, 1874, 1827, 1830, 1827, 1879, 1248, 1254, 1253, 1254, 1248, 1175, 1248,
            1172, 1253, 1255, 1253, 1252};
    /**
     * Volatile because ShowDialogTask writes it from a posted runnable while other methods read
     * it. Null means no dialog, and isShowing then reports false.
     */
    volatile AlertDialog dialog;
    /**
     * startTime, lastProgress and lastTotal together form the ETA baseline. A value of -1 in all
     * three means there is no baseline, which is what a negative progress sets.
     */
    long startTime = -1L;
    long lastProgress = -1L;
    long lastTotal = -1L;
    final Runnable dismissTask = new DismissDialogTask(this);
    /**
     * Declared before the view lookups below because field initializers run in textual order, and
     * each lookup reads this view through getContentView(this).
     */
    final View contentView = CanvasTableC.inflate(2130968601, null);
    final TextView titleView = (TextView) ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166027));
    final ProgressBar progressBar = (ProgressBar) ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166049));
    final TextView fileNameView = (TextView) ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166054));
    final View hintView = ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166130));
    final ProgressBar secondaryProgressBar = (ProgressBar) ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166048));
    final TextView percentView = (TextView) ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166141));
    final TextView sizeView = (TextView) ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166140));
    final TextView etaView = (TextView) ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166143));

    public DownloadProgressDialog() {
        // Makes this object the click handler of one view in the layout. onClick answers every
        // click with the same message resource.
        Casts.setOnClick(ArgPacker.findView(getContentView(this), DispatchHelpers.viewId(2138166142)), this);
    }

    @Override
    public void onClick(View v) {
        FileGate.showMessage(2131165712);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs after the dialog appears, so both buttons exist. Each gets its text from a resource
        // id and the object from LengthGate.getService().
        LuaSupport.setButton(dialog, DialogInterface.BUTTON_POSITIVE, CompatUtils.toText(2131165718), LengthGate.getService());
        LuaSupport.setButton(dialog, DialogInterface.BUTTON_NEGATIVE, CompatUtils.toText(2131427380), LengthGate.getService());
    }


    public void dismiss(boolean force) {
        AlertDialog dialog = getDialog(this);
        if (dialog != null) {
            // Queues dismissTask on the handler and also calls ObjectBridge.dismiss right away.
            AndroidLuaBridge.post(DispatchHelpers.getHandler(), getDismissTask(this));
            ObjectBridge.dismiss(dialog);
            // Only a forced dismiss clears the field. Without force the dialog stays stored, so
            // isShowing still reports true.
            if (force) {
                this.dialog = null;
            }
        }
    }

    public boolean isShowing() {
        return getDialog(this) != null;
    }

    /**
     * Always returns true. If a dialog is present it is dismissed, and when forced a decoded
     * message is also reported with a new RuntimeException whose stack trace records the caller.
     * With no dialog, force posts a ShowDialogTask to build one.
     */
    public boolean reportState(boolean force) {
        AlertDialog dialog = getDialog(this);
        if (dialog != null) {
            AppHelperC.dismiss(dialog);
            if (force) {
                Exception exception = new RuntimeException();
                short[] table = getShortTable();
                int key = 0x1aae1c ^ IntXorHelper.toInt(TextHelper.getValue());
                String message = ObfuscatedHelpers.decode(new byte[]{49, 88, 12, 21, 16, 90, 23, 67, 26, 66, 84, 81, 3, 92, 12, 5, 16, 86, 13, 68, 67, 4, 89, 74, 17, 68, 67, 22, 89, 85, 7},
                        ArgPacker.pack(CanvasTableC.decodeShorts(table, 0x1ab673 ^ IntXorHelper.toInt(StringDecoder.getKey()), 0x1abe4d ^ IntXorHelper.toInt(CanvasKeys.getValue()), key)), true, true);
                ByteArrayDecoder.report(message, exception);
            }
        } else if (force) {
            AppHelper.post(new ShowDialogTask(this));
        }
        return true;
    }

    public void showProgress(CharSequence fileName, long progress, long total, int currentSeq, int seqTotal, long fileSize, String percent) {
        // Updates are dropped while ProxyHelper.isEnabled reports false for this object. Otherwise
        // the work runs inline when GuardedCalls.isOk() holds, or is packed with the same
        // arguments into a TextChangeTask and posted.
        if (!ProxyHelper.isEnabled(this)) {
            return;
        }
        if (GuardedCalls.isOk()) {
            applyProgressTo(this, fileName, progress, total, currentSeq, seqTotal, fileSize, percent);
        } else {
            AppHelper.post(new TextChangeTask(this, fileName, progress, total, currentSeq, seqTotal, fileSize, percent));
        }
    }

    void applyProgress(CharSequence fileName, long progress, long total, int currentSeq, int seqTotal, long fileSize, String percent) {
        int dataTotal;
        // A null fileName keeps the previous title.
        if (fileName != null) {
            getTitleView(this).setText(fileName);
        }
        // The bar becomes determinate only for a non-negative progress and a non-zero total. Both
        // values are cast to int, so values above Integer.MAX_VALUE wrap. Otherwise the bar goes
        // indeterminate and the file-name text is left unchanged.
        if (progress >= 0L && total != 0L) {
            CompatBridge.setIndeterminate(getProgressBar(this), false);
            dataTotal = (int) total;
            SocketUtils.setMax(getProgressBar(this), dataTotal);
            dataTotal = (int) progress;
            BufferReverser.setProgress(getProgressBar(this), dataTotal);
            ProxyHelper.setText(getFileNameView(this), percent);
        } else {
            getFileNameView(this);
            CompatBridge.setIndeterminate(getProgressBar(this), true);
        }
        // A negative currentSeq leaves the hint view and the second bar as they were. A seqTotal
        // of 0 or 1 hides the hint, and larger values show it.
        if (currentSeq >= 0) {
            if (seqTotal <= 1) {
                CompatUtils.setVisibility(getHintView(this), View.GONE);
            } else {
                SocketUtils.setMax(getSecondaryProgressBar(this), seqTotal);
                BufferReverser.setProgress(getSecondaryProgressBar(this), currentSeq);
                // The counter text fills a string resource with currentSeq and seqTotal. For
                // example, with 2 and 5 the second bar shows 2 of 5.
                ProxyHelper.setText(getPercentView(this), ObjectWrappers.format(ApiBridge.getString(2131165379), new Object[]{CompatUtils.toText(currentSeq), CompatUtils.toText(seqTotal)}));
                CompatUtils.setVisibility(getHintView(this), View.VISIBLE);
            }
        }
        // The size text is rewritten on every call, whatever the other arguments are.
        ProxyHelper.setText(getSizeView(this), ObjectWrappers.format(ApiBridge.getString(2131165385), new Object[]{ByteArrayWriter.formatBytes(fileSize)}));
        long now = CharSeqGate.currentTime();
        // A negative progress clears the baseline. A total that differs from lastTotal starts a
        // new baseline at now with the current progress, so a steady total keeps its first
        // baseline across calls.
        if (progress < 0L) {
            startTime = -1L;
            lastProgress = -1L;
            lastTotal = -1L;
        } else if (getLastTotal(this) != total) {
            startTime = now;
            lastProgress = progress;
            lastTotal = total;
        }
        // Remaining seconds, estimated from the rate since the total last changed
        long eta;
        // An estimate needs a baseline, at least 0x7d0 (2000) clock units since it, and progress
        // that has moved since it; the last condition also prevents division by zero. The rate is
        // averaged over the whole span. With total 1000, a baseline at progress 100, and progress
        // 300 after 4000 units, eta is 700 * 4000 / 200 / 1000 = 14.
        if (getStartTime(this) >= 0L && now - getStartTime(this) >= 0x7d0 && progress - getLastProgress(this) != 0L) {
            eta = MathCompat.toLong(((double) (total - progress)) * (now - getStartTime(this)) / (progress - getLastProgress(this)) / 1000d);
        } else {
            eta = -1L;
        }
        // A zero or negative estimate, including -1 for no estimate, shows the default text
        // instead.
        if (eta <= 0L) {
            ProxyHelper.setText(getEtaView(this), ArgPacker.pack(ProxyHelper.getDefaultText()));
        } else {
            // Otherwise the text is built from a string resource, a decoded two-byte separator and
            // the eta digits, appended in that order.
            TextView view = getEtaView(this);
            StringBuilder builder = new StringBuilder(StringConverter.asString(CompatHelper.getString(2131165705)));
            short[] table = getShortTable();
            int key = 0x1ab971 ^ IntXorHelper.toInt(CompatCalls.getCode());
            ProxyHelper.setText(view, TextHelper.toStringValue(MenuHelper.append(MenuHelper.append(builder,
                    ObfuscatedHelpers.decode(new byte[]{12, 23}, ArgPacker.pack(ByteArrayWriter.decodeShorts(table, 0x1ab284 ^ IntXorHelper.toInt(ExtHelper.getValue()), 0x1aa812 ^ IntXorHelper.toInt(AppUtils.secretKey()), key)), false, true)),
                    StringConverter.formatLong(eta))));
        }
    }

    /**
     * Each static getter below returns the named field of the object passed in, unless its check
     * call lands in the guarded range; it then returns null, or 0 for longs. Callers such as
     * applyProgress use the results without a null test.
     */
    public static View getContentView(Object arg) {
        if (ObjectWrappers.probe() > 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).contentView;
    }

    public static View getHintView(Object arg) {
        if (LuaHelpers.check() >= 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).hintView;
    }

    /**
     * Forwards all eight arguments to applyProgress only when FileGate.check() is non-negative;
     * otherwise the update is dropped.
     */
    public static void applyProgressTo(Object hint, Object view, long arg2, long arg3, int arg4, int arg5, long arg6, Object view2) {
        if (FileGate.check() >= 0) {
            ((DownloadProgressDialog) hint).applyProgress((CharSequence) view, arg2, arg3, arg4, arg5, arg6, (String) view2);
        }
    }

    public static TextView getTitleView(Object arg) {
        if (CompatHelpers.check() <= 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).titleView;
    }

    public static ProgressBar getProgressBar(Object arg) {
        if (LibHelpers.check() >= 0) {
            return ((DownloadProgressDialog) arg).progressBar;
        }
        return null;
    }

    public static long getStartTime(Object arg) {
        if (CompatHelper.check() <= 0) {
            return 0L;
        }
        return ((DownloadProgressDialog) arg).startTime;
    }

    public static AlertDialog getDialog(Object arg) {
        if (StringUtils.check() <= 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).dialog;
    }

    /**
     * Returning 0 here, rather than -1, makes applyProgress compare total against 0 when the gate
     * trips.
     */
    public static long getLastTotal(Object arg) {
        if (DispatchHelpers.check() >= 0) {
            return 0L;
        }
        return ((DownloadProgressDialog) arg).lastTotal;
    }

    public static long getLastProgress(Object arg) {
        if (IntToString.isReady() >= 0) {
            return 0L;
        }
        return ((DownloadProgressDialog) arg).lastProgress;
    }

    public static ProgressBar getSecondaryProgressBar(Object arg) {
        if (CanvasTableC.check() > 0) {
            return ((DownloadProgressDialog) arg).secondaryProgressBar;
        }
        return null;
    }

    public static TextView getPercentView(Object arg) {
        if (ApiGateway.check() >= 0) {
            return ((DownloadProgressDialog) arg).percentView;
        }
        return null;
    }

    public static TextView getEtaView(Object arg) {
        if (IntXorHelper.checkFlag() > 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).etaView;
    }

    public static TextView getSizeView(Object arg) {
        if (ObjectWrappers.probe() > 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).sizeView;
    }

    /**
     * Supplies the table that reportState and applyProgress decode their message and separator
     * with. Returns null when LuaBridge.check() is positive.
     */
    public static short[] getShortTable() {
        if (LuaBridge.check() > 0) {
            return null;
        }
        return SHORT_TABLE;
    }

    public static TextView getFileNameView(Object arg) {
        if (CodecHelpers.check() <= 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).fileNameView;
    }

    public static Runnable getDismissTask(Object arg) {
        if (LibHelpers.check() <= 0) {
            return null;
        }
        return ((DownloadProgressDialog) arg).dismissTask;
    }
}
