/*
 * URLSpan subclass that replaces the plain link spans in spannable text. When the framework's
 * click handling throws, it logs the failure and retries by starting an activity with an Intent
 * built from the same URL. fixSpannableLinks swaps each URLSpan for an instance of this class over
 * the same range, so later clicks reach onClick here. Log messages, the Intent action and the
 * extra key are decoded at run time from byte arrays and slices of the shared short table, which
 * textShorts returns only when MenuHelper.check() is negative.
 */
package android.ext;

import JaldeRel.StringCalls;
import JaldeRel.canvas.CanvasBridge;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketCompat;
import JaldeRel.socket.SocketUtils;

import android.app.OverlayDialogCalls;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;
import android.internal.AppUtils;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.lang.HandlerTools;
import android.lang.IntXorHelper;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.menu.StringDecoder;
import android.net.Uri;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.compiler.WindowCalls;
import luaj.compiler.SpanCalls;
import luaj.lib.ToastLogCalls;
import luaj.lib.ScrollViewCalls;

import app.crypto.CallHelpers;
import app.crypto.IntentHelpers;
import app.crypto.NpHelpers;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;

/*
 * 点击打开链接失败时记录错误并改用 Intent 重新打开的 URLSpan
 */
public class ErrorReportUrlSpan extends URLSpan
{
    /**
     * Shared table that every decoded string in this class slices, using XOR-derived bounds and
     * keys.
     */
    private static final short[] TEXT_SHORTS = {1397, 1392, 1392, 1397, 1397, 1397, 1392, 1287, 1397, 1398, 1397, 1281, 3133,
            3135, 3128, 3130, 3128, 3148, 3133, 3132, 3133, 3148, 3133, 3125, 2782, 2779, 2779, 2779, 2779, 2778, 2779,
            2778, 2779, 2778, 2779, 2733, 2269, 2261, 2269, 2269, 2264, 2217, 2269, 2216, 2269, 2271, 2269, 2269, 2673,
            2675, 2673, 2677, 2676, 2685, 2676, 2567, 2673, 2675, 2676, 2566, 1997, 1999, 1992, 1997, 1997, 1989, 1997,
            1983, 1997, 1983, 1997, 1977};

    public ErrorReportUrlSpan(String url) {
        super(url);
    }

    /**
     * Rebuilds the span from a Parcel, as URLSpan supports.
     */
    public ErrorReportUrlSpan(Parcel src) {
        super(src);
    }

    public static void fixTextViewLinks(TextView tv) {
        // Hands the TextView's current text to StringDecoder.fixLinks.
        StringDecoder.fixLinks(StringDecoder.textOf(tv));
    }

    // 把文本中的每个 URLSpan 换成本类的实例
    public static void fixSpannableLinks(CharSequence text) {
        // Only SpannableString is handled; any other CharSequence, and null, returns with no
        // change.
        if(!(text instanceof SpannableString))
            return;
        SpannableString str = (SpannableString)text;
        // The spans are collected into an array first, so the replacements added in the loop are
        // not visited again.
        URLSpan[] spans = (URLSpan[])CharSeqGate.getSpans(str, 0, CompatBridge.lengthOf(str), URLSpan.class);
        for(URLSpan uspan:spans) {
            int start = SpanCalls.getSpanStart(str, uspan);
            int end = ExtBridge.spanEnd(str, uspan);
            BufferReverser.removeSpan(str, uspan);
            // The replacement keeps the original URL and range and is set with flags 0.
            SpanCalls.setSpan(str, new ErrorReportUrlSpan(WindowCalls.getURL(uspan)), start, end, 0);
        }
    }

    public static short[] textShorts() {
        // Returns the table only while MenuHelper.check() is negative, otherwise null.
        return MenuHelper.check() < 0 ? TEXT_SHORTS : null;
    }

    @Override
    public void onClick(View widget) {
        // Stays null unless one of the three caught exception types occurs, so the retry below
        // runs only after such a failure.
        RuntimeException error = null;
        try {
            try {
                // A BadTokenException, AndroidRuntimeException or SecurityException from here
                // triggers the retry. An ActivityNotFoundException goes to the outer handler and
                // skips it.
                super.onClick(widget);
            }
            catch(WindowManager.BadTokenException e) {
                error = e;
            }
            catch(AndroidRuntimeException e) {
                error = e;
            }
            catch(SecurityException e) {
                error = e;
            }
            if(error != null) {
                byte[] logData = {82, 2, 81, 15, 84, 80, 20, 12, 86, 32, 93, 93, 87, 8, 24, 12, 95, 20, 97, 49,
                        116, 48, 65, 85, 90, 89, 24};
                short[] logShorts = textShorts();
                int logKey = 0x1abf9e ^ IntXorHelper.toInt(ExtBridge.seed());
                // Logs the decoded prefix followed by this span's URL, together with the caught
                // exception.
                ToastLogCalls.logError(StringCalls.toText(MenuHelper.append(new StringBuilder(ObfuscatedHelpers.decode(logData,
                        ArgPacker.pack(NpHelpers.slice(logShorts,
                        0x1ab341 ^ IntXorHelper.toInt(HandlerTools.seed()),
                        0x1ac1a0 ^ IntXorHelper.toInt(OverlayDialogCalls.seed()), logKey)), true, false)),
                        RuntimeHelper.urlOf(this))), error);
                Uri uri = IntentHelpers.parse(RuntimeHelper.urlOf(this));
                Context context = SocketCompat.contextOf(widget);
                byte[] actionData = {82, 10, 6, 75, 87, 88, 87, 74, 11, 87, 76, 84, 93, 16, 76, 88, 91, 69, 90, 11,
                        12, 23, 110, 120, 118, 51};
                short[] actionShorts = textShorts();
                int actionKey = 0x1aa72c ^ IntXorHelper.toInt(ObjectBridge.seed());
                // The Intent takes a decoded action and the parsed URL as its data.
                Intent intent = new Intent(ByteArrayDecoder.decode(actionData,
                        ArgPacker.pack(AppHelperUtils.slice(actionShorts,
                        0x1ac167 ^ IntXorHelper.toInt(HandlerTools.base()),
                        0x1ac586 ^ IntXorHelper.toInt(ObjectBridge.base()), actionKey)), -12840), uri);
                byte[] extraData = {2, 92, 84, 23, 82, 88, 5, 65, 86, 80, 87, 24, 3, 65, 86, 78, 64, 83, 19, 29,
                        88, 73, 67, 90, 8, 80, 88, 77, 90, 89, 15, 108, 80, 93};
                short[] extraShorts = textShorts();
                int extraKey = 0xd68b ^ IntXorHelper.toInt(ApiBridge.seed());
                // Adds an extra under a decoded key, with the value from
                // StringDecoder.extraValue().
                CallHelpers.putExtra(intent,
                        MenuCompatUtils.decode(extraData,
                        ArgPacker.pack(CompatBridge.slice(extraShorts,
                        0x1aa710 ^ IntXorHelper.toInt(ExtKeys.seed()),
                        0x1aabd3 ^ IntXorHelper.toInt(ScrollViewCalls.seed()), extraKey)), false),
                        StringDecoder.extraValue());
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which starting from a context that
                // is not an Activity requires.
                IntentHelpers.addFlags(intent, 268435456);
                // If the start fails, the log carries the original click error, not the exception
                // from the start.
                try {
                    ExtBridge.startActivity(context, intent);
                }
                catch(Throwable e) {
                    byte[] failData = {95, 82, 12, 90, 85, 93, 11, 19, 10, 88, 115, 85, 80, 80, 14, 22, 95, 87,
                            25, 102, 55, 122, 99, 73, 88, 93, 95, 22};
                    short[] failShorts = textShorts();
                    int failKey = 0x1acde5 ^ IntXorHelper.toInt(AppUtils.seed());
                    ToastLogCalls.logError(StringCalls.toText(MenuHelper.append(new StringBuilder(ObfuscatedHelpers.decode(failData,
                            ArgPacker.pack(ApiCallHelper.slice(failShorts,
                            0x1ac98c ^ IntXorHelper.toInt(NpHelpers.seed()),
                            0x1aa772 ^ IntXorHelper.toInt(CanvasBridge.seed()), failKey)), false, true)),
                            RuntimeHelper.urlOf(this))), error);
                }
            }
            // Reached after a click that succeeded and after any retry, even a failed one. It is
            // skipped when an outer handler runs.
            SocketUtils.finish();
        }
        catch(ActivityNotFoundException e) {
            // An ActivityNotFoundException from super.onClick lands here and is logged, with no
            // retry.
            byte[] data = {0, 3, 88, 88, 0, 86, 70, 1, 80, 88, 9, 18, 7, 1, 69, 93, 19, 91, 18, 27};
            short[] shorts = textShorts();
            int key = 0xd624 ^ IntXorHelper.toInt(ApiBridge.seed());
            ToastLogCalls.logError(ExtBridge.decode(data,
                    ArgPacker.pack(ByteArrayWriter.slice(shorts, 0xdc74 ^ IntXorHelper.toInt(NpHelpers.offset()),
                    0xdcb7 ^ IntXorHelper.toInt(RuntimeHelper.seed()), key)), -7.094231E08F), e);
        }
        catch(SecurityException e) {
            // A SecurityException raised outside the inner catch blocks is logged here together
            // with the URL.
            byte[] data = {85, 2, 89, 95, 92, 80, 19, 12, 94, 112, 85, 93, 80, 8, 16, 92, 87, 20, 102, 49, 124, 96, 73,
                    85, 93, 89, 16};
            short[] shorts = textShorts();
            int key = 0x1aa0fa ^ IntXorHelper.toInt(AppHelperUtils.seed());
            ToastLogCalls.logError(StringCalls.toText(MenuHelper.append(new StringBuilder(ObfuscatedHelpers.decode(data,
                    ArgPacker.pack(ByteArrayWriter.slice(shorts,
                    0x1ac23f ^ IntXorHelper.toInt(NpHelpers.base()),
                    0x1ab328 ^ IntXorHelper.toInt(ExtBridge.base()), key)), true, false)),
                    RuntimeHelper.urlOf(this))), e);
        }
    }
}
