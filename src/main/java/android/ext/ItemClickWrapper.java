/*
 * Item-click listener that forwards each click to the wrapped listener through
 * LengthGate.dispatchClick. If the delegate throws anything, the throwable is reported through
 * LibHelpers.report and the owning dialog is closed through ObjectBridge.closeDialog.
 */
package android.ext;

import android.app.AlertDialog;
import android.app.ProxyHelper;
import android.lang.LengthGate;
import android.view.View;
import android.widget.AdapterView;

import luaj.lib.LibHelpers;

import app.crypto.ObjectBridge;
import app.crypto.ScriptHelper;

class ItemClickWrapper implements AdapterView.OnItemClickListener {
    final AdapterView.OnItemClickListener listener;
    final AlertDialog dialog;

    ItemClickWrapper(AlertDialog dialog, AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public static AlertDialog getDialog(Object o) {
        // Both getters return their field when their gate's state() is zero or above, otherwise
        // null.
        return ScriptHelper.state() >= 0 ? ((ItemClickWrapper) o).dialog : null;
    }

    public static AdapterView.OnItemClickListener getListener(Object o) {
        return ProxyHelper.state() >= 0 ? ((ItemClickWrapper) o).listener : null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // 调用原始监听器
            LengthGate.dispatchClick(getListener(this), parent, view, position, id);
        } catch (Throwable t) {
            // Reporting comes before closing, so the failure is recorded even if closing the
            // dialog also throws.
            LibHelpers.report(t);
            ObjectBridge.closeDialog(getDialog(this));
        }
    }
}
