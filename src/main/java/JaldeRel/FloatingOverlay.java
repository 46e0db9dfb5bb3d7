package JaldeRel;

import L.Mx.DispatchHelpers;
import L.Mx.StateCheck;

import JaldeRel.socket.SocketHelper;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.ApiBridge;

import android.app.OverlayDialogCalls;
import android.content.Context;
import android.ext.OverlayViewCalls;
import android.ext.MainLooperCalls;
import android.ext.SdkCalls;
import android.fix.ViewLayoutCalls;
import android.fix.OverlayHideCalls;
import android.graphics.PixelFormat;
import android.internal.CanvasOfCalls;
import android.lang.ViewLibCalls;
import android.lang.ByteOutCalls;
import android.lang.BitmapFileCalls;
import android.menu.CanvasSaveCalls;
import android.menu.OptIntCalls;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import lasm.ArgPacker;

import luaj.LuaError;
import luaj.compiler.WindowCalls;
import luaj.lib.ToastLogCalls;

import app.crypto.ObjectBridge;
import app.crypto.CompatHelpers;
import app.crypto.ScriptHelper;
import app.crypto.GuardedCalls;
import app.crypto.CompatUtils2;

/**
 * FloatingOverlay - 通过WindowManager现实的一个全局浮窗
 */
public class FloatingOverlay {

    /**
     * 默认初始不透明度
     */
    private static float alpha = 1.0f;

    /**
     * 选择窗口类型时使用的不透明度阈值
     */
    public static final float MIN_ALPHA = 0.8f;

    /**
     * FloatingOverlay的单例对象
     */
    private static FloatingOverlay instance;

    /**
     * FloatingOverlay的根布局，用于从FloatingOverlay中去添加View
     */
    private ViewGroup layout;

    /**
     * 唯一的WindowManager实例，用于将FloatingOverlay添加到窗口
     */
    private WindowManager windowManager;

    /**
     * 唯一的LayoutParams实例，用于为FloatingOverlay设置窗口参数
     */
    private WindowManager.LayoutParams params;

    /**
     * 唯一的Handler实例，用于提交刷新布局的任务
     */
    private Handler handler = new Handler(MainLooperCalls.getMainLooper());


    /**
     * FloatingOverlay私有化构造方法，也防止了外部代码通过new来创建对象
     */
    private FloatingOverlay(Context context) {
        // The layout must exist first, because initWindow adds it to the window right away.
        callInitLayout(this, context);
        callInitWindow(this, context);
    }


    public static float getAlphaValue() {
        return getAlpha();
    }



    /**
     * 释放浮窗占用的资源
     */
    public static void destroy() {
        // Needs a live instance. Every step here uses it, and a second call after instance is
        // cleared has none.
        OverlayHideCalls.hide(getInstance());

        //释放窗口
        FloatingOverlay overlay = getInstance();
        // The layout is taken off the window before instance is cleared, because afterwards
        // getInstance can no longer reach it.
        OverlayViewCalls.removeView(getWindowManager(overlay), getLayout(overlay));

        //clear instance
        instance = null;

        CanvasSaveCalls.gc();
    }

    /**
     * 获取单例，尚未创建时抛出LuaError
     */
    public static FloatingOverlay fail() {
        // Returns the live instance. Only when there is none does it throw a LuaError, with a
        // message decoded from bs and a slice of ENCODED.
        FloatingOverlay overlay = getInstance();

        if (overlay != null)
            return overlay;

        byte[] bs = {-125, -75, -108, -41, -124, -99, -126, -99, -81, -41, -83, -103, -128, -65, -91, -44, -106, -72,
                -128, -69, -82, -34, -115, -65, -128, -72, -105, -39, -78, -114, -125, -81, -105, -41, -90, -109, -116,
                -83, -92, -42, -109, -66, -128, -67, -89, -39, -78, -114, -128, -72, -105, -39, -78, -114, -125, -85,
                -110, -44, -115, -77, -128, -89, -105};
        short[] ss = getEncoded();
        int i = 0x1aba29 ^ ViewLibCalls.mix(ApiCallHelper.seed());
        String s = OptIntCalls.decode(bs,
                ArgPacker.pack(SocketHelper.slice(ss, 0x1aa760 ^ ViewLibCalls.mix(CompatUtils2.mask()),
                0x1ac5c4 ^ ViewLibCalls.mix(OverlayHideCalls.seed()), i)), false);
        throw new LuaError(s);
    }

    /**
     * initLayout初始化FloatingOverlay的根布局
     */
    private void initLayout(Context context) {
        layout = new LinearLayout(context);
    }

    /**
     * 初始化窗口
     */
    private void initWindow(Context context) {
        //设置窗口类型
        int type;

        //如果版本小于8.0
        if (SdkCalls.sdkInt() < 26) {
            // TYPE_APPLICATION_OVERLAY is only available from API level 26, so older levels use
            // the system alert type.
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //如果版本大于等于12且透明度大于0.8，使用无障碍浮窗类型
        else if (SdkCalls.sdkInt() >= 31 && getAlpha() > MIN_ALPHA) {
            // The type is fixed here from the alpha stored at creation. A later setAlpha changes
            // params.alpha but never the type. An alpha of exactly 0.8 still gets the application
            // overlay type.
            type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        }
        //其余情况使用应用浮窗类型
        else {
            // Also taken at 31 and above whenever alpha is 0.8 or less.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        //通过Context获取到系统唯一的WindowManager实例
        byte[] bs = {79, 89, 93, 84, 13, 17};
        short[] ss = getEncoded();
        int i = 0x1ab97b ^ ViewLibCalls.mix(OverlayHideCalls.seed());
        // This window manager is used again by destroy and updateLayout. The window built below
        // fills the screen and is neither focusable nor touchable, so input reaches the windows
        // beneath. Its gravity is top-left, and the root layout is added at once.
        windowManager = (WindowManager) WindowCalls.getSystemService(context,
                ByteOutCalls.decode(bs,
                ArgPacker.pack(CompatUtils2.slice(ss, 0x1ac8c5 ^ ViewLibCalls.mix(OverlayViewCalls.seed()),
                0x1ab36e ^ ViewLibCalls.mix(ScriptHelper.seed()), i)), -11129));

        //创建一个WindowManager.LayoutParams实例
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, //窗口全屏
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE //窗口不能获取焦点
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE //窗口无法触摸
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.RGBA_8888
        );


        //设置初始透明度
        params.alpha = getAlpha();

        //设置窗口初始布局方式：左上角
        getParams(this).gravity = Gravity.LEFT | Gravity.TOP;

        //添加FloatingOverlay的根布局到窗口中
        WindowCalls.addView(getWindowManager(this), getLayout(this), getParams(this));
    }

    /**
     * 判断FloatingOverlay是否已经被释放
     */
    public static boolean isDestroyed() {
        // Also true when the guard in getInstance fails, even if an instance was created.
        return getInstance() == null;
    }

    /**
     * 将当前窗口参数应用到根布局
     */
    static void updateLayout() {
        // Needs a live instance. It reapplies the current params, for example after setAlpha
        // changed them.
        FloatingOverlay overlay = getInstance();
        ViewLayoutCalls.updateViewLayout(getWindowManager(overlay), getLayout(overlay), getParams(overlay));
    }

    /**
     * 创建FloatingOverlay
     */
    public static void createInstance(Context context) {
        // Only the first call creates the overlay. Later contexts are ignored until destroy clears
        // instance.
        if (getInstance() == null) {
             instance = new FloatingOverlay(context);
        }
    }

    /**
     * 设置FloatingOverlay的透明度
     */
    public static void setAlpha(float val) {
        // Stored even when no overlay exists, so the next createInstance uses it for both the
        // window type and the starting opacity.
        alpha = val;

        if (!ToastLogCalls.isOverlayDestroyed()) {
            // This branch needs a live instance. The new alpha shows only once the posted task
            // runs on the handler's thread.
            FloatingOverlay.getParams(getInstance()).alpha = val;
            DispatchHelpers.post(getHandler(getInstance()), OverlayDialogCalls.cleanupTask());
        }
    }

    /**
     * 通过Handler提交添加视图的操作
     * @param view 任意View实例
     */
    public void addView(View view) {
        // Returns at once. The view is added later on the handler's thread, in posting order.
        synchronized (this) {
            DispatchHelpers.post(FloatingOverlay.getHandler(this), new OverlayAddViewTask(this, view));
        }
    }

    /**
     * 向重叠窗口添加视图组件的内部方法
     */
    void addViewInternal(View view) {
        ApiBridge.addView(getLayout(this), view);
    }

    /**
     * 从重叠窗口移除视图组件的内部方法
     */
    void removeViewInternal() {
        GuardedCalls.removeView(getLayout(this));
    }

    /**
     * 更新重叠视图的内部方法
     */
    void updateViewInternal(View view) {
        OverlayDialogCalls.removeView(getLayout(this), view);
    }

    /**
     * 通过Handler提交移除视图的操作
     */
    public void hide() {
        // Queued behind any earlier add or update, since one handler runs its tasks in order.
        synchronized (this) {
            DispatchHelpers.post(FloatingOverlay.getHandler(this), new OverlayHideTask(this));
        }
    }

    /**
     * 更新浮窗
     */
    public void update(View view) {
        // The update is queued, not applied; it runs after tasks posted before it.
        synchronized (this) {
            DispatchHelpers.post(FloatingOverlay.getHandler(this), new OverlayUpdateViewTask(this, view));
        }
    }

    /**
     * 通过单例模式获取FloatingOverlay对象
     */
    public static FloatingOverlay getInstance() {
        // Returns null when the guard fails, so callers see the same result as when there is no
        // instance.
        return ViewLayoutCalls.flag() <= 0 ? instance : null;
    }

    /**
     * Returns 0 instead of the stored alpha when the guard fails; initWindow then treats that as
     * below MIN_ALPHA.
     */
    public static float getAlpha() { return CompatHelpers.state() >= 0 ? alpha : 0.0f; }

    public static Handler getHandler(Object object) {
        return ScriptHelper.state() > 0 ? ((FloatingOverlay) object).handler : null;
    }

    public static WindowManager getWindowManager(Object object) {
        return StateCheck.state() >= 0 ? ((FloatingOverlay) object).windowManager : null;
    }

    public static WindowManager.LayoutParams getParams(Object object) {
        return BitmapFileCalls.flag() <= 0 ? ((FloatingOverlay) object).params : null;
    }

    public static ViewGroup getLayout(Object object) {
        return CompatHelpers.state() >= 0 ? ((FloatingOverlay) object).layout : null;
    }

    public static void callInitLayout(Object object, Object object2) {
        if (ObjectBridge.state() >= 0) {
            ((FloatingOverlay) object).initLayout((Context) object2);
        }
    }

    public static void callInitWindow(Object object, Object object2) {
        if (CanvasOfCalls.state() >= 0) {
            ((FloatingOverlay) object).initWindow((Context) object2);
        }
    }

    public static short[] getEncoded() {
        return OptIntCalls.flag() < 0 ? ENCODED : null;
    }

    /**
     * Key table shared by fail and initWindow, each of which decodes its string from a slice of
     * it.
     */
    private static final short[] ENCODED = {1149, 1148, 1144, 1148, 1144, 1144, 1144, 1137, 1144, 1147, 1144, 1033, 2996, 3005, 2996, 2999, 2996, 3014, 2996, 3004, 2993, 2996, 2993, 3010};
}
