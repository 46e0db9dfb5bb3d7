/*
 * Keyboard action handler that turns the search, done, go and send IME actions into a
 * positive-button press on a weakly held dialog. It first clicks the dialog's visible positive
 * button. Failing that, it calls the dialog as a DialogInterface or View click listener, stopping
 * at the first path that fires. Any other action, or a dialog already collected, returns false,
 * leaving the action to the editor's default handling.
 */
package android.ext;

import JaldeRel.socket.SocketUtils;
import JaldeRel.socket.ApiBridge;
import JaldeRel.socket.AppHelpers;

import android.app.AlertDialog;
import android.app.ProxyHelper;
import android.content.DialogInterface;
import android.internal.RefAccess;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import luaj.compiler.LuaBridge;

import app.crypto.RuntimeHelper;

public class EditorActionListener implements TextView.OnEditorActionListener
{
    /**
     * Weak so this listener does not keep the dialog alive; the constructor replaces the initial
     * empty reference.
     */
    private WeakReference<AlertDialog> dialogRef = new WeakReference<AlertDialog>(null);

    public EditorActionListener(AlertDialog dialog)
    {
        dialogRef = new WeakReference<AlertDialog>(dialog);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        boolean ret = false;

        switch (actionId)
        {
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEND:
                // Null once the dialog has been garbage-collected, in which case every instanceof
                // check below fails and false is returned.
                AlertDialog dialog = (AlertDialog)RefAccess.get(dialogRefOf(this));

                if (dialog instanceof AlertDialog)
                {
                    Button button = ApiBridge.getButton(dialog, DialogInterface.BUTTON_POSITIVE);

                    // A button that is hidden or gone is skipped, so an invisible action cannot be
                    // triggered from the keyboard.
                    if (button != null && AppHelpers.visibilityOf(button) == View.VISIBLE)
                    {
                        RuntimeHelper.click(button);
                        ret = true;
                    }
                }

                // Each fallback runs only when no earlier path fired, so at most one click is sent
                // per keyboard action.
                if (!ret && dialog instanceof DialogInterface.OnClickListener)
                {
                    // Passes a null dialog argument with BUTTON_POSITIVE, as if that button had
                    // been pressed.
                    SocketUtils.performClick((DialogInterface.OnClickListener)dialog, null, DialogInterface.BUTTON_POSITIVE);
                    ret = true;
                }

                if (!ret && dialog instanceof View.OnClickListener)
                {
                    ProxyHelper.performClick((View.OnClickListener)dialog, view);
                    ret = true;
                }

                break;
        }

        return ret;
    }

    public static WeakReference dialogRefOf(Object listener)
    {
        WeakReference result = null;

        if (LuaBridge.mark() < 0)
        {
            result = ((EditorActionListener)listener).dialogRef;
        }

        return result;
    }
}
