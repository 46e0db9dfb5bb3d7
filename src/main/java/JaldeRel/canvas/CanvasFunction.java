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
import android.app.ExitCalls;
import android.app.WidgetCalls;
import android.app.OverlayDialogCalls;
import android.content.DialogInterface;
import android.content.Intent;
import android.ext.ShowCalls;
import android.ext.MainLooperCalls;
import android.ext.SdkCalls;
import android.ext.ActivityStartCalls;
import android.internal.InvalidateCalls;
import android.internal.CanvasOfCalls;
import android.lang.ViewLibCalls;
import android.lang.ByteOutCalls;
import android.menu.OptIntCalls;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import lasm.ArgPacker;

import luaj.Globals;
import luaj.LuaError;
import luaj.Varargs;
import luaj.PostDelayedCalls;
import luaj.lib.VarargsFunction;
import luaj.lib.ToastLogCalls;

import app.crypto.CallHelpers;
import app.crypto.CompatHelpers;
import app.crypto.CompatUtils;
import app.crypto.CompatUtils2;
import app.crypto.GuardedCalls;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.StringUtils;

public class CanvasFunction extends VarargsFunction {

    final ViewLib lib;
    private boolean dialogShown = false;
    private static final short[] EMPTY_SHORTS = {};

    CanvasFunction(ViewLib lib) {
        this.lib = lib;
    }

    static void onAcceptClick(boolean[] flags, DialogInterface dialog, int which) {
        ContextActions.perform(ViewLibCalls.getContext());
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
        ActivityStartCalls.startActivity(ViewLibCalls.getContext(), intent);
    }

    static void onDialogClosed(boolean[] flags, DialogInterface dialog) {
        flags[0] = true;
    }

    @Override
    public Varargs invoke(Varargs args) {
        if (ToastLogCalls.isOverlayDestroyed()) {
            if (SdkCalls.sdkInt() >= 31 && SocketUtils.ratio() > 0.8f) {
                waitIfEnabled(this);
            } else {
                runChecked(this);
            }
        }
        DrawView view = new DrawView(ViewLibCalls.getContext(), globalsOf(libOf(this)));
        DispatchHelpers.addView(ApiBridge.host(), view);
        return RuntimeHelper.coerce(view);
    }

    public static void waitIfEnabled(Object owner) {
        if (CallHelpers.gateValue() >= 0) {
            ((CanvasFunction) owner).runOnMainAndWait();
        }
    }

    public static Globals globalsOf(Object lib) {

        return CanvasOfCalls.state() > 0 ? ViewLib.globalsOf((ViewLib) lib) : null;
    }

    public static ViewLib libOf(Object owner) {

        return ApiBridge.gateValue() > 0 ? ((CanvasFunction) owner).lib : null;
    }

    public static void runChecked(Object owner) {
        if (OptIntCalls.flag() <= 0) {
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
        ContextActions.perform(ViewLibCalls.getContext());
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
        TextView textView = new TextView(ViewLibCalls.getContext());
        ProxyHelper.setText(textView, ArgPacker.pack(ExitCalls.empty()));
        ToastLogCalls.setText(textView,
                ObjectBridge.asText(GuardedCalls.decode(new byte[]{}, ArgPacker.pack(ApiCallHelper.textData()), 1.43718066E08)));
        WidgetCalls.setGravity(textView, 1);
        ProxyHelper.setPaddingSafe(textView, 0, 20, 0, 0);
        ViewLibCalls.setOnClickListener(textView, new OwnerClickListener2(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(ViewLibCalls.getContext());
        AppHelper.setTitle(builder,
                GuardedCalls.decode(new byte[]{}, ArgPacker.pack(WidgetCalls.seed()), -1.68902226E09));
        CompatUtils2.setMessage(builder,
                ByteOutCalls.decode(new byte[]{}, ArgPacker.pack(InvalidateCalls.empty()), 2260));
        StringUtils.setView(builder, textView);
        CompatHelpers.setCancelable(builder, false);
        OverlayDialogCalls.setPositiveButton(builder,
                ShowCalls.decode(new byte[]{}, ArgPacker.pack(MainLooperCalls.empty()), 1529442287L),
                GuardedCalls.listener());
        ToastLogCalls.setNegativeButton(builder,
                ByteOutCalls.decode(new byte[]{}, ArgPacker.pack(ToastLogCalls.empty()), 21725), null);
        CompatHelper.setOnDismissListener(builder, new DialogFlagsDismissListener2(doneArray));
        AlertDialog dialog = BufferReverser.create(builder);
        // 2038 is the overlay window type from API 26 on, 2003 the system alert type before it
        if (SdkCalls.sdkInt() >= 26) {
            StringUtils.setType(DialogAccess.windowOf(dialog), 2038);
        } else {
            StringUtils.setType(DialogAccess.windowOf(dialog), 2003);
        }
        ShowCalls.show(dialog);
    }

    public void runOnMainOrThrow() {
        boolean[] state = {false, false};
        OwnerRunnable runnable = new OwnerRunnable(this, state);
        Looper looper = MainLooperCalls.getMainLooper();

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
        int key = 0x1aa22d ^ ViewLibCalls.mix(PostDelayedCalls.seed());
        String msg = OptIntCalls.decode(data,
                ArgPacker.pack(ShortsDecoder.decode(shorts,
                        0x1ac187 ^ ViewLibCalls.mix(OverlayDialogCalls.seed()),
                        0x1ab9c5 ^ ViewLibCalls.mix(ViewLibCalls.seed()), key)), true);
        throw new LuaError(msg);
    }

    public void runOnMainAndWait() {
        boolean[] doneArray = {false};

        DialogRunnable runnable = new DialogRunnable(this, doneArray);
        DispatchHelpers.post(new Handler(MainLooperCalls.getMainLooper()), runnable);
        // busy-wait until the dialog has been dismissed
        while (!doneArray[0]) {
            IntToString.pause();
        }
    }

    public static short[] emptyShorts() {

        return CompatUtils.gateValue() < 0 ? EMPTY_SHORTS : null;
    }
}
