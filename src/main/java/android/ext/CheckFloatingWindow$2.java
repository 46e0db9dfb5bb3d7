/*
 * Runnable that hands a view and its window layout params to CharSeqGate.run. If that throws
 * anything, it builds a warning from four decoded text pieces joined with the params' class name,
 * the params' window flags, the view and the params, and logs it with the throwable. Whether or
 * not the call failed, it then calls ObjectWrappers.finish on itself inside a block synchronized
 * on this object.
 */
package android.ext;

import android.app.ProxyHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.CompatHelper;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.IntToString;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ObfuscatedHelpers;
import JaldeRel.socket.SocketBridge;
import JaldeRel.socket.SocketCompat;

import android.app.WidgetCalls;
import android.app.LogWarnCalls;
import android.fix.ByteArrayWriter;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.lang.ByteArrayDecoder;
import android.lang.CharSeqGate;
import android.menu.MenuCompatUtils;
import android.menu.MenuHelper;
import android.view.View;
import android.view.WindowManager;

import lasm.ArgPacker;

import luaj.lib.ScrollViewCalls;

import app.crypto.CompatUtils;
import app.crypto.CompatHelpers;
import app.crypto.CallHelpers;

class CheckFloatingWindow$2 implements Runnable
{
    // Lookup table passed to the string decoders below.
    private static final short[] KEY_TABLE = {1780, 1789, 1777, 1781, 1780, 1780, 1780, 1670, 1780, 1781, 1777, 1666, 2932,
            2931, 2929, 2932, 2932, 2933, 2932, 2821, 2932, 2934, 2929, 2818, 2925, 2927, 2925, 2925, 2925, 2847, 2925,
            2916, 2920, 2924, 2925, 2840, 1258, 1259, 1263, 1258, 1263, 1251, 1258, 1258, 1263, 1258, 1258, 1177};
    final CheckFloatingWindow owner;
    /**
     * The view and params are read only through the gated accessors below, so a gate that fails
     * passes null onward.
     */
    private final View testView;
    private final WindowManager.LayoutParams layoutParams;

    CheckFloatingWindow$2(CheckFloatingWindow window, View view, WindowManager.LayoutParams params)
    {
        owner = window;
        testView = view;
        layoutParams = params;
    }

    public static WindowManager.LayoutParams layoutParamsOf(Object o)
    {
        // Returns the stored params only when CallHelpers.state() is above zero, otherwise null.
        return CallHelpers.state() > 0 ? ((CheckFloatingWindow$2) o).layoutParams : null;
    }

    public static View testViewOf(Object o)
    {
        return ScrollViewCalls.flag() <= 0 ? ((CheckFloatingWindow$2) o).testView : null;
    }

    public static short[] keyTable()
    {
        // Hands out KEY_TABLE only when CompatUtils.state() is negative; each text piece in the
        // catch block takes its own slice of it.
        return CompatUtils.state() < 0 ? KEY_TABLE : null;
    }

    @Override
    public void run()
    {
        try
        {
            CharSeqGate.run(testViewOf(this), layoutParamsOf(this));
        }
        catch (Throwable e)
        {
            // Each piece follows the same steps: a byte array, a key-table slice whose three
            // bounds are constants XORed with state values through IntXorHelper.toInt, packed by
            // ArgPacker, then decoded with its own extra argument.
            byte[] bs = {126, 3, 81, 95, 86, 2, 24, 17, 80, 92, 68, 70, 76, 7, 75, 71, 19, 16, 81, 7, 79, 27};
            short[] ss = keyTable();
            int i = 0x1ab59b ^ IntXorHelper.toInt(DispatchHelpers.state());
            String s = ByteArrayDecoder.decode(bs,
                    ArgPacker.pack(ApiGateway.slice(ss, 0x1abda6 ^ IntXorHelper.toInt(ArgPacker.state()),
                    0x1aaaed ^ IntXorHelper.toInt(ByteArrayWriter.state()), i)), -9502);
            // The message so far is the first piece followed by the class name of the params.
            StringBuilder builder = IntToString.append(new StringBuilder(s), AppHelper.className(layoutParamsOf(this)));
            byte[] bs1 = {26, 67};
            short[] ss1 = keyTable();
            int i1 = 0x1aca03 ^ IntXorHelper.toInt(ObfuscatedHelpers.state());
            // Appends the second piece, then the window flags read from the params.
            StringBuilder builder1 = IntToString.append(MenuHelper.append(builder,
                    MenuCompatUtils.decode(bs1,
                    ArgPacker.pack(SocketCompat.slice(ss1,
                    0x1ac185 ^ IntXorHelper.toInt(ExtFlags.state()),
                    0x1aae8f ^ IntXorHelper.toInt(ApiBridge.state()), i1)), true)),
                    ProxyHelper.windowFlags(layoutParamsOf(this)));
            byte[] bs2 = {26, 9, 19};
            short[] ss2 = keyTable();
            int i2 = 0x1ac391 ^ IntXorHelper.toInt(SocketBridge.state());
            // Appends the third piece, then joins the view itself onto the message.
            StringBuilder builder2 = ByteArrayDecoder.join(MenuHelper.append(builder1,
                    MenuCompatUtils.decode(bs2,
                    ArgPacker.pack(MenuHelper.slice(ss2,
                    0x1ab6bc ^ IntXorHelper.toInt(SocketHelper.state()),
                    0x1abe4b ^ IntXorHelper.toInt(SocketUtils.state()), i2)), false)), testViewOf(this));
            byte[] bs3 = {11, 67};
            short[] ss3 = keyTable();
            int i3 = 0x1ab3f9 ^ IntXorHelper.toInt(WidgetCalls.seed());
            // Appends the fourth piece and the params, wraps the builder and logs it as a warning
            // with the caught throwable; nothing is rethrown.
            LogWarnCalls.logWarning(CompatHelper.wrap(ByteArrayDecoder.join(MenuHelper.append(builder2,
                    ByteArrayDecoder.decode(bs3,
                    ArgPacker.pack(MenuCompatUtils.slice(ss3, 0x1ac16e ^ IntXorHelper.toInt(ApiGateway.state()),
                    0x1ab2d3 ^ IntXorHelper.toInt(CompatHelpers.state()), i3)), 21321)), layoutParamsOf(this))), e);
        }
        // The catch block neither returns nor rethrows, so this step runs after success and after
        // a logged failure alike.
        synchronized (this) {
            ObjectWrappers.finish(this);
            return;
        }
    }
}
