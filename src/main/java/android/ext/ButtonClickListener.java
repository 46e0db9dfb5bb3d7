/*
 * Dialog button handler holding a name, a names array, an index and a Runnable. The positive
 * button writes the name through LuaHelpers.write and notifies the menuList string action. The
 * neutral button shows the entry after index in names. Every button then hands the Runnable to
 * TaskRunner.run. Field reads go through static helpers that each return null or 0 when their
 * mark() test fails.
 */
package android.ext;

import JaldeRel.TaskRunner;
import JaldeRel.socket.ActionNotifier;
import JaldeRel.socket.ApiCallHelper;
import JaldeRel.socket.SocketHelper;

import android.content.DialogInterface;
import android.fix.ByteArrayWriter;
import android.internal.AppHelperUtils;

import luaj.lib.LuaHelpers;

import app.crypto.ObjectBridge;

class ButtonClickListener implements DialogInterface.OnClickListener
{
    private final int index;
    private final Runnable action;
    private final String[] names;
    private final String name;

    ButtonClickListener(String name, String[] names, int index, Runnable action)
    {
        this.index = index;
        this.name = name;
        this.names = names;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            LuaHelpers.write(nameOf(this));
            ActionNotifier.notifyAction(R.string.menuList);
        }

        if (which == DialogInterface.BUTTON_NEUTRAL)
        {
            // Reads names[index + 1], so names must have at least index + 2 entries; for example,
            // index 0 shows names[1].
            ObjectBridge.show(namesOf(this)[indexOf(this) + 1]);
        }

        // This sits outside both ifs, so the action runs after any button press, following the
        // positive or neutral side effect.
        TaskRunner.run(actionOf(this));
    }

    public static String[] namesOf(Object obj)
    {
        String[] result = null;

        if (SocketHelper.mark() <= 0)
        {
            result = ((ButtonClickListener)obj).names;
        }

        return result;
    }

    /**
     * Returns 0 instead of the stored index when the ByteArrayWriter gate fails, which makes the
     * neutral button show names[1].
     */
    public static int indexOf(Object obj)
    {
        int mode = 0;

        if (ByteArrayWriter.mark() < 0)
        {
            mode = ((ButtonClickListener)obj).index;
        }

        return mode;
    }

    public static String nameOf(Object obj)
    {
        String result = null;

        if (AppHelperUtils.mark() > 0)
        {
            result = ((ButtonClickListener)obj).name;
        }

        return result;
    }

    public static Runnable actionOf(Object obj)
    {
        Runnable result = null;

        if (ApiCallHelper.mark() <= 0)
        {
            result = ((ButtonClickListener)obj).action;
        }

        return result;
    }
}
