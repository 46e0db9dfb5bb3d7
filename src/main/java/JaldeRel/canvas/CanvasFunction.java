package JaldeRel.canvas;

import android.app.ProxyHelper;
import L.Mx.AppUtils;
import L.Mx.CompatHelper;
import L.Mx.DispatchHelpers;

import JaldeRel.AppHelper;
import JaldeRel.DrawView;
import JaldeRel.SharedValues;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.BufferReverser;
import JaldeRel.socket.ShortsDecoder;
import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.TextDecoder;

import android.app.AlertDialog;
import android.app._u6e0u6dfu6e3;
import android.app._u6e0u6dfu6e4;
import android.app._u6e0u6dfu6e5;
import android.content.DialogInterface;
import android.content.Intent;
import android.ext._u6e4u6e1u6e1;
import android.ext._u6e4u6e1u6e5;
import android.ext._u6e4u6e2;
import android.ext._u6e4u6e2u6e0;
import android.internal._u6e4u6e3u6e6;
import android.internal._u6e4u6e3u6e7;
import android.lang._u6e4u6e6u6e0;
import android.lang._u6e4u6e6u6e2;
import android.menu._u6e4u6e7u6e2;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaError;
import luaj.Varargs;
import luaj._u6e4u6dfu6e1u6e6;
import luaj.lib._u6dfu6e0u6e2;
import luaj.lib.u6e6u6e7u6e4;

import app.crypto.CallHelpers;
import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.StringUtils;

public class CanvasFunction extends _u6dfu6e0u6e2 {

    final ViewLib lib;
    private boolean dialogShown = false;
    private static final short[] EMPTY_SHORTS = {};

    CanvasFunction(ViewLib lib) {
        this.lib = lib;
    }

    static void onAcceptClick(boolean[] flags, DialogInterface dialog, int which) {
        ContextActions.perform(_u6e4u6e6u6e0._ۣ۟ۧ());
        flags[1] = true;
    }

    static void onDeclineClick(boolean[] flags, DialogInterface dialog, int which) {
        flags[1] = false;
    }

    static void onDialogDismiss(boolean[] flags, DialogInterface dialog) {
        flags[0] = true;
    }

    static void onOpenClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(TextDecoder.decode(new byte[]{},
                ArgPacker.pack(AppHelper.actionData()), false, false));
        _u6e4u6e2u6e0._۟ۡۡ(_u6e4u6e6u6e0._ۣ۟ۧ(), intent);
    }

    static void onDialogClosed(boolean[] flags, DialogInterface dialog) {
        flags[0] = true;
    }

    @Override
    public Varargs invoke(Varargs args) {
        if (u6e6u6e7u6e4._۟ۡ۟()) {
            if (_u6e4u6e2._۟۠۠() >= 31 && SocketUtils.ratio() > 0.8f) {
                waitIfEnabled(this);
            } else {
                runChecked(this);
            }
        }
        DrawView view = new DrawView(_u6e4u6e6u6e0._ۣ۟ۧ(), globalsOf(libOf(this)));
        DispatchHelpers.addView(ApiBridge.host(), view);
        return RuntimeHelper.coerce(view);
    }

    public static void waitIfEnabled(Object owner) {
        if (CallHelpers.gateValue() >= 0) {
            ((CanvasFunction) owner).runOnMainAndWait();
        }
    }

    public static Globals globalsOf(Object lib) {

        return _u6e4u6e3u6e7._۟ۦۢ() > 0 ? ViewLib.globalsOf((ViewLib) lib) : null;
    }

    public static ViewLib libOf(Object owner) {

        return ApiBridge.gateValue() > 0 ? ((CanvasFunction) owner).lib : null;
    }

    public static void runChecked(Object owner) {
        if (_u6e4u6e7u6e2._ۣ۟۟() <= 0) {
            ((CanvasFunction) owner).runOnMainOrThrow();
        }
    }

    void onViewClick(View view) {
        AppUtils.handle(SharedValues.current());
        if (!isDialogShown(this)) {
            CompatCalls.invokeWith(CallHelpers.wrap(globalsOf(libOf(this))), SharedValues.current());

            dialogShown = true;
        }
    }

    void acceptAndFinish(boolean[] flags) {
        ContextActions.perform(_u6e4u6e6u6e0._ۣ۟ۧ());
        flags[1] = true;
        flags[0] = true;
    }

    void onViewTouch(View view) {
        AppUtils.handle(SharedValues.current());
        if (!isDialogShown(this)) {
            CompatCalls.invokeWith(CallHelpers.wrap(globalsOf(libOf(this))), SharedValues.current());

            dialogShown = true;

        }
    }

    public static boolean isDialogShown(Object owner) {

        return ObjectWrappers.gateValue() < 0 ? ((CanvasFunction) owner).dialogShown : false;
    }

    void showDialog(boolean[] doneArray) {
        TextView textView = new TextView(_u6e4u6e6u6e0._ۣ۟ۧ());
        ProxyHelper.setText(textView, ArgPacker.pack(_u6e0u6dfu6e3._ۣۣ۟()));
        u6e6u6e7u6e4._ۣ۟۟(textView,
                ObjectBridge.asText(GuardedCalls.decode(new byte[]{}, ArgPacker.pack(ApiCallHelper.textData()), 1.43718066E08)));
        _u6e0u6dfu6e4._۟ۥۥ(textView, 1);
        ProxyHelper.setPaddingSafe(textView, 0, 20, 0, 0);
        _u6e4u6e6u6e0._۟ۥۢ(textView, new OwnerClickListener2(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(_u6e4u6e6u6e0._ۣ۟ۧ());
        AppHelper.setTitle(builder,
                GuardedCalls.decode(new byte[]{}, ArgPacker.pack(_u6e0u6dfu6e4._ۣ۟ۡ()), -1.68902226E09));
        CompatUtils2.setMessage(builder,
                _u6e4u6e6u6e2._ۣ۟ۢ(new byte[]{}, ArgPacker.pack(_u6e4u6e3u6e6._۟۠ۧ()), 2260));
        StringUtils.setView(builder, textView);
        CompatHelpers.setCancelable(builder, false);
        _u6e0u6dfu6e5._ۣ۟ۧ(builder,
                _u6e4u6e1u6e1._۟ۡۥ(new byte[]{}, ArgPacker.pack(_u6e4u6e1u6e5._۟ۥۧ()), 1529442287L),
                GuardedCalls.listener());
        u6e6u6e7u6e4._۟ۡۦ(builder,
                _u6e4u6e6u6e2._ۣ۟ۢ(new byte[]{}, ArgPacker.pack(u6e6u6e7u6e4._۟ۡ۠()), 21725), null);
        CompatHelper.setOnDismissListener(builder, new DialogFlagsDismissListener2(doneArray));
        AlertDialog dialog = BufferReverser.create(builder);
        // 2038 is the overlay window type from API 26 on, 2003 the system alert type before it
        if (_u6e4u6e2._۟۠۠() >= 26) {
            StringUtils.setType(DialogAccess.windowOf(dialog), 2038);
        } else {
            StringUtils.setType(DialogAccess.windowOf(dialog), 2003);
        }
        _u6e4u6e1u6e1._۟ۤۥ(dialog);
    }

    public void runOnMainOrThrow() {
        boolean[] state = {false, false};
        OwnerRunnable runnable = new OwnerRunnable(this, state);
        Looper looper = _u6e4u6e1u6e5._۟۠۟();

        DispatchHelpers.post(new Handler(looper), runnable);

        // busy-wait until the main-thread task marks itself done
        while (!state[0]) {
            IntToString.pause();
        }
        if (state[1]) {
            return;
        }
        byte[] data = {};
        short[] shorts = emptyShorts();
        int key = 0x1aa22d ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6dfu6e1u6e6._۟ۧۡۥۣ());
        String msg = _u6e4u6e7u6e2._ۣۣ۟(data,
                ArgPacker.pack(ShortsDecoder.decode(shorts,
                        0x1ac187 ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e0u6dfu6e5._۟ۡ۠()),
                        0x1ab9c5 ^ _u6e4u6e6u6e0._۟ۡۡ(_u6e4u6e6u6e0._ۣ۟ۤ()), key)), true);
        throw new LuaError(msg);
    }

    public void runOnMainAndWait() {
        boolean[] doneArray = {false};

        DialogRunnable runnable = new DialogRunnable(this, doneArray);
        DispatchHelpers.post(new Handler(_u6e4u6e1u6e5._۟۠۟()), runnable);
        // busy-wait until the dialog has been dismissed
        while (!doneArray[0]) {
            IntToString.pause();
        }
    }

    public static short[] emptyShorts() {

        return CompatUtils.gateValue() < 0 ? EMPTY_SHORTS : null;
    }
}
