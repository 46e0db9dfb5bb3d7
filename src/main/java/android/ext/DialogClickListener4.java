/*
 * Responds to a view click by building and showing an alert dialog. Its message is the stored
 * text, a line break and the string resource named by messageId. Its negative button uses resource
 * 2131165341 as the label and has no click handler. After showing, it attaches a
 * DialogShowListener that holds the same dialog. The fields are read only through the static
 * getters, and each getter returns either the field or a default, depending on another class's
 * state().
 */
package android.ext;

import L.Mx.DispatchHelpers;

import JaldeRel.TextCalls;
import JaldeRel.socket.BuilderCalls;
import JaldeRel.socket.DialogCalls;
import JaldeRel.socket.DialogFactory;
import JaldeRel.socket.ResourceText;

import android.app.AlertDialog;
import android.app.OverlayDialogCalls;
import android.internal.ApiGateway;
import android.lang.IntXorHelper;
import android.menu.MenuHelper;
import android.view.View;

import luaj.lib.ToastLogCalls;

import app.crypto.AlertCalls;
import app.crypto.ObjectBridge;
import app.crypto.TextValues;

class DialogClickListener4 implements View.OnClickListener {
    private final String text;
    private final int messageId;

    DialogClickListener4(String text, int messageId) {
        this.text = text;
        this.messageId = messageId;
    }

    public static String getText(Object o) {
        return ApiGateway.state() > 0 ? ((DialogClickListener4) o).text : null;
    }

    public static int getMessageId(Object o) {
        // This returns 0 instead of messageId unless DispatchHelpers.state() is negative, and that
        // 0 is then passed on to ResourceText.getString.
        return DispatchHelpers.state() < 0 ? ((DialogClickListener4) o).messageId : 0;
    }

    @Override
    public void onClick(View v) {
        // Message is the text, a line break and the string resource
        AlertDialog dialog = DialogFactory.create(ToastLogCalls.setNegativeButton(AlertCalls.newBuilder(IntXorHelper.getContext(),
                TextCalls.asString(MenuHelper.append(BuilderCalls.append(new StringBuilder(TextValues.valueOf(ObjectBridge.prepare(getText(this)))),
                '\n'), ResourceText.getString(getMessageId(this))))), ResourceText.getString(2131165341), null));
        OverlayDialogCalls.show(dialog);
        DialogCalls.setOnShowListener(dialog, new DialogShowListener(this, dialog));
    }
}
