/*
 * Sits in front of another Window.Callback and forwards each window event to it through helper
 * calls, adding behaviour of its own. Four of the input dispatch methods catch any throwable from
 * the forwarded call, log it and report the event as unhandled, while the two window-state methods
 * catch only IllegalArgumentException. Three action-mode methods use boolean flags, set before
 * forwarding and cleared in finally, so a nested call made while one is in progress returns early.
 * When a forwarded start request yields no mode, a FloatingActionMode is built instead, and a
 * keyboard given to setKeyboard is told of focus changes.
 */
package android.ext;

import L.Mx.CallbackDispatch;

import JaldeRel.CompatHelper;
import JaldeRel.PanelCallbacks;
import JaldeRel.canvas.ApiBridge;
import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;
import JaldeRel.canvas.ObjectWrappers;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ShortSlicer;
import JaldeRel.socket.SocketFlags;
import JaldeRel.socket.SocketGate;
import JaldeRel.socket.SocketHelper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PanelHelper;
import android.app.ProxyHelper;
import android.app.ResourceDecoder;
import android.fix.ByteArrayWriter;
import android.fix.FileGate;
import android.internal.ApiGateway;
import android.lang.ByteArrayDecoder;
import android.lang.IntXorHelper;
import android.menu.CompatHelpers;
import android.menu.MenuCompatUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import lasm.ArgPacker;

import luaj.compiler.GuardedCalls;
import luaj.compiler.LuaBridge;
import luaj.lib.LibHelpers;
import luaj.lib.LuaHelpers;

import app.crypto.CompatUtils;
import app.crypto.ObjectBridge;
import app.crypto.RuntimeHelper;
import app.crypto.StringUtils;
import app.crypto.TouchDispatcher;

public class WindowCallbackWrapper implements Window.Callback {
    private static final short[] ENCODED = new short[]{(short) 883, (short) 891, (short) 886, (short) 884, (short) 883, (short) 774, (short) 883, (short) 773, (short) 883, (short) 885, (short) 883, (short) 882, (short) 839, (short) 838, (short) 834, (short) 835, (short) 834, (short) 820, (short) 839, (short) 816, (short) 839, (short) 835, (short) 834, (short) 842};
    /**
     * Stays null until setKeyboard is called; onWindowFocusChanged skips the notify while it is
     * null.
     */
    private InternalKeyboard keyboard = null;
    /**
     * Each of these three flags is true only for the length of one forwarded call, so a nested
     * call of the same method is skipped.
     */
    private boolean inActionModeFinished = false;
    private boolean inActionModeStarted = false;
    private boolean inStartingActionMode = false;
    /**
     * Every event is forwarded to this callback. The constructor sets it, but it is non-final and
     * package-visible, so other classes in the package can replace it.
     */
    Window.Callback wrapped;

    /**
     * The flag getters fall back to false when their check fails, and that also switches off the
     * re-entrancy guard that reads them.
     */
    public static boolean isInActionModeFinished(Object o) {
        return LuaBridge.check() <= 0 ? ((WindowCallbackWrapper) o).inActionModeFinished : false;
    }

    public static boolean isInStartingActionMode(Object o) {
        return ProxyHelper.check() >= 0 ? ((WindowCallbackWrapper) o).inStartingActionMode : false;
    }

    public static InternalKeyboard getKeyboard(Object o) {
        return ObjectWrappers.getState() <= 0 ? ((WindowCallbackWrapper) o).keyboard : null;
    }

    public static Window.Callback getWrapped(Object o) {
        return LibHelpers.getState() > 0 ? ((WindowCallbackWrapper) o).wrapped : null;
    }

    public static short[] getEncoded() {
        return SocketGate.check() <= 0 ? ENCODED : null;
    }

    public static boolean isInActionModeStarted(Object o) {
        return SocketFlags.getState() >= 0 ? ((WindowCallbackWrapper) o).inActionModeStarted : false;
    }

    @Override
    @TargetApi(12)
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // A throwable from the forwarded call is logged and turned into false, so the event counts
        // as not consumed; the key and touch dispatchers below follow the same pattern.
        try {
            return GuardedCalls.dispatchGenericMotionEvent(getWrapped(this), event);
        } catch (Throwable e) {
            LibHelpers.logError(e);
            return false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return MenuCompatUtils.dispatchKeyEvent(getWrapped(this), event);
        } catch (Throwable e) {
            LibHelpers.logError(e);
            return false;
        }
    }

    @Override
    @TargetApi(11)
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        try {
            return CompatUtils.dispatchKeyShortcutEvent(getWrapped(this), event);
        } catch (Throwable e) {
            LibHelpers.logError(e);
            return false;
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Unlike the dispatchers around it, this method and the trackball dispatch have no catch,
        // so failures from the wrapped callback propagate.
        return ObjectBridge.dispatchPopulateAccessibilityEvent(getWrapped(this), event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return TouchDispatcher.dispatchTouchEvent(getWrapped(this), event);
        } catch (Throwable e) {
            LibHelpers.logError(e);
            return false;
        }
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return CallbackDispatch.dispatchTrackballEvent(getWrapped(this), event);
    }

    @Override
    @TargetApi(11)
    public void onActionModeFinished(ActionMode mode) {
        // Re-entrancy guard: a nested call made while this one runs finds the flag set and does
        // nothing.
        if (!isInActionModeFinished(this)) {
            this.inActionModeFinished = true;
            try {
                GuardedCalls.onActionModeFinished(getWrapped(this), mode);
                // FileGate.close runs after the forwarded call and is skipped if that call throws,
                // but the finally still clears the flag, so later calls are not blocked.
                FileGate.close(mode);
            } finally {
                this.inActionModeFinished = false;
            }
        }
    }

    @Override
    @TargetApi(11)
    public void onActionModeStarted(ActionMode mode) {
        // Follows the same re-entrancy pattern as onActionModeFinished, without the follow-up
        // step.
        if (!isInActionModeStarted(this)) {
            this.inActionModeStarted = true;
            try {
                CompatBridge.onActionModeStarted(getWrapped(this), mode);
            } finally {
                this.inActionModeStarted = false;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        ObjectBridge.onAttachedToWindow(getWrapped(this));
    }

    @Override
    public void onContentChanged() {
        PanelCallbacks.onContentChanged(getWrapped(this));
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return StringUtils.onCreatePanelMenu(getWrapped(this), featureId, menu);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return LuaHelpers.onCreatePanelView(getWrapped(this), featureId);
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onDetachedFromWindow() {
        CompatHelper.onDetachedFromWindow(getWrapped(this));
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return PanelCallbacks.onMenuItemSelected(getWrapped(this), featureId, item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return CompatHelpers.onMenuOpened(getWrapped(this), featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        PanelHelper.onPanelClosed(getWrapped(this), featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return ApiBridge.onPreparePanel(getWrapped(this), featureId, view, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return PanelCallbacks.onSearchRequested(getWrapped(this));
    }

    @Override
    @TargetApi(23)
    public boolean onSearchRequested(SearchEvent event) {
        return ApiGateway.onSearchRequested(getWrapped(this), event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        // Only IllegalArgumentException is caught here; any other exception escapes to the caller.
        try {
            ByteArrayDecoder.onWindowAttributesChanged(getWrapped(this), attrs);
        } catch (IllegalArgumentException e) {
            LibHelpers.logError(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            CompatUtils.onWindowFocusChanged(getWrapped(this), hasFocus);
        } catch (IllegalArgumentException e) {
            LibHelpers.logError(e);
        }
        // The keyboard is notified after forwarding, even when the forwarded call threw an
        // IllegalArgumentException, because that exception was caught.
        if (getKeyboard(this) != null) {
            FileGate.notifyFocus(getKeyboard(this));
        }
    }

    @Override
    @TargetApi(11)
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        // A nested request made while one is in progress gets null, meaning no action mode.
        if (isInStartingActionMode(this)) {
            return null;
        }
        // Declared outside the try so the catch can return it. It is still null if the failure
        // came before the fallback mode was created, and holds the fallback mode if the failure
        // came during its setup.
        ActionMode actionMode = null;
        this.inStartingActionMode = true;
        try {
            ActionMode startActionMode = ApiCallHelper.startActionMode(getWrapped(this), callback);
            if (startActionMode == null) {
                // Fall back to a floating action mode when the wrapped callback gives none.
                actionMode = new FloatingActionMode(callback);
                startActionMode = actionMode;
                // The fallback mode is set up and invalidated only when this check passes, yet the
                // assignment below returns it either way.
                if (AddressGate.checkMode(callback, startActionMode, SocketHelper.modeKey(actionMode))) {
                    CompatCalls.setupMode(actionMode);
                    RuntimeHelper.invalidate(actionMode);
                }
            }
            actionMode = startActionMode;
            return actionMode;
        } catch (Throwable e) {
            // On failure, the exception is reported with a message decoded from these bytes and
            // the array below, and whatever mode was built so far is returned; the finally clears
            // the flag on every path.
            byte[] bytes = new byte[]{(byte) 127, (byte) 5, (byte) 95, (byte) 91, (byte) 20, (byte) 87, (byte) 87, (byte) 68, (byte) 89, (byte) 89, (byte) 99, (byte) 81, (byte) 87, (byte) 0, (byte) 89, (byte) 64, (byte) 103, (byte) 76, (byte) 88, (byte) 22, (byte) 66, (byte) 94, (byte) 90, (byte) 95, (byte) 120, (byte) 7, (byte) 66, (byte) 94, (byte) 91, (byte) 86, (byte) 116, (byte) 11, (byte) 82, (byte) 82};
            short[] encoded = getEncoded();
            int seed = 0x1abd61 ^ IntXorHelper.unmask(CompatHelpers.getBase());
            ResourceDecoder.report(CodecHelpers.decode(bytes, ArgPacker.pack(StringUtils.charsOf(encoded,
                    0x1ac988 ^ IntXorHelper.unmask(IntToString.getCode()),
                    0x1ab350 ^ IntXorHelper.unmask(CompatHelpers.getOffset()), seed)), 1777915593L), e);
            return actionMode;
        } finally {
            this.inStartingActionMode = false;
        }
    }

    @Override
    @TargetApi(23)
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        try {
            ActionMode startActionMode = ExtHelper.startActionMode(getWrapped(this), callback, type);
            // The wrapped result is kept when it is non-null or when the type is anything but 0,
            // which is ActionMode.TYPE_PRIMARY. Only a null result for a primary request goes to
            // the fallback, and the fallback receives this wrapper rather than the wrapped
            // callback. This overload sets no re-entrancy flag.
            if (startActionMode != null || type != 0) {
                return startActionMode;
            }
            return ApiBridge.startActionModeFallback(this, callback);
        } catch (Throwable e) {
            // Errors are reported the same way as in the single-argument overload, but this
            // overload returns null after a failure.
            byte[] bytes = new byte[]{(byte) 35, (byte) 83, (byte) 94, (byte) 15, (byte) 67, (byte) 94, (byte) 11, (byte) 18, (byte) 88, (byte) 13, (byte) 52, (byte) 88, (byte) 11, (byte) 86, (byte) 88, (byte) 20, (byte) 48, (byte) 69, (byte) 4, (byte) 64, (byte) 67, (byte) 10, (byte) 13, (byte) 86, (byte) 36, (byte) 81, (byte) 67, (byte) 10, (byte) 12, (byte) 95, (byte) 40, (byte) 93, (byte) 83, (byte) 6};
            short[] encoded = getEncoded();
            int seed = 0x1aa993 ^ IntXorHelper.unmask(ByteArrayWriter.getKeyOffset());
            ResourceDecoder.report(CodecHelpers.decode(bytes, ArgPacker.pack(ShortSlicer.sliceChars(encoded,
                    0x1aa729 ^ IntXorHelper.unmask(CodecHelpers.getCodecSeed()),
                    0x1aaf12 ^ IntXorHelper.unmask(ObjectWrappers.getSeed()), seed)), 1450414079L), e);
            return null;
        }
    }

    /**
     * Sets only the target; the keyboard and the flags keep their defaults.
     */
    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * May be called at any time, and passing null stops the focus notifications.
     */
    public void setKeyboard(InternalKeyboard keyboard) {
        this.keyboard = keyboard;
    }
}
