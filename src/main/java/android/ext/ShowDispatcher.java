/*
 * Single OnShowListener that first passes the shown dialog to CallBridge.onDialogShown and then
 * notifies each registered listener in insertion order, skipping null entries. add ignores null
 * and any listener the list already contains.
 */
package android.ext;

import L.Mx.CallBridge;

import JaldeRel.socket.ApiBridge;

import android.app.AlertDialog;
import android.app.AppHelperC;
import android.content.DialogInterface;
import android.internal.AppHelperUtils;
import android.internal.ApiGateway;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 统一管理对话框 onShow 事件的分发器。
 */
class ShowDispatcher implements DialogInterface.OnShowListener {

    private final List<DialogInterface.OnShowListener> listeners = new ArrayList<>();

    public static List getListeners(Object o) {
        // Returns the list only when ListenerGate.state() is negative, otherwise null.
        return ListenerGate.state() < 0 ? ((ShowDispatcher) o).listeners : null;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast means this dispatcher must be attached only to AlertDialog instances; any other
        // DialogInterface throws ClassCastException before any listener runs.
        CallBridge.onDialogShown((AlertDialog) dialog);
        // 依次通知所有托管的 onShow 回调
        Iterator iterator = AppHelperC.iterator(getListeners(this));
        while (ExtCalls.hasNext(iterator)) {
            DialogInterface.OnShowListener l = (DialogInterface.OnShowListener) ApiBridge.next(iterator);
            if (l != null) {
                AppHelperUtils.dispatchShow(l, dialog);
            }
        }
    }

    public void add(DialogInterface.OnShowListener listener) {
        if (listener == null) return;
        // 防止同一监听器被重复添加
        if (!ApiGateway.containsItem(getListeners(this), listener)) {
            ExtCalls.add(getListeners(this), listener);
        }
    }
}
