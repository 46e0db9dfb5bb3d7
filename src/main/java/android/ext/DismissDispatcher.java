/*
 * Single OnDismissListener that fans one dismiss event out to a list of registered listeners.
 * onDismiss first calls runAlertCheck, which calls Alert.checkAlert only under a gate condition.
 * It then walks the list in insertion order and skips null entries. add ignores null and any
 * listener the list already contains.
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.socket.ApiBridge;

import android.app.ProxyHelper;
import android.app.AppHelperC;
import android.content.DialogInterface;
import android.internal.AppUtils;
import android.internal.ApiGateway;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 统一管理对话框 onDismiss 事件的分发器。
 */
class DismissDispatcher implements DialogInterface.OnDismissListener {

    private final List<DialogInterface.OnDismissListener> listeners = new ArrayList<>();

    public static List getListeners(Object o) {
        // Returns the list only when ProxyHelper.state() is positive; otherwise null goes to the
        // iterator and containsItem calls.
        return ProxyHelper.state() > 0 ? ((DismissDispatcher) o).listeners : null;
    }

    public static void runAlertCheck() {
        if (DispatchHelpers.state() < 0) {
            Alert.checkAlert();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runAlertCheck();
        // 依次通知所有托管的 onDismiss 回调
        Iterator iterator = AppHelperC.iterator(getListeners(this));
        while (ExtCalls.hasNext(iterator)) {
            DialogInterface.OnDismissListener l = (DialogInterface.OnDismissListener) ApiBridge.next(iterator);
            if (l != null) {
                AppUtils.dispatchDismiss(l, dialog);
            }
        }
    }

    public void add(DialogInterface.OnDismissListener listener) {
        if (listener == null) return;
        // 防止同一监听器被重复添加
        if (!ApiGateway.containsItem(getListeners(this), listener)) {
            ExtCalls.add(getListeners(this), listener);
        }
    }
}
