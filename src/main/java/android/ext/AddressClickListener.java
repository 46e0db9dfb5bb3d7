/*
 * Dialog click handler that records the tapped position on the AddressItem it was built with, then
 * passes that item to its AddressChooser's apply. Every field read and the final call go through
 * static helpers. Each helper is gated by an external mark() test: when the test fails, it yields
 * null or skips the call.
 */
package android.ext;

import JaldeRel.canvas.IntToString;

import android.content.DialogInterface;

import app.crypto.ObjectBridge;

class AddressClickListener implements DialogInterface.OnClickListener
{
    private final AddressItem item;
    final AddressChooser owner;

    AddressClickListener(AddressChooser outer, AddressItem item)
    {
        owner = outer;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The choice is set before apply runs, so apply receives the item already carrying the new
        // position.
        itemOf(this).choice = which;
        pick(ownerOf(this), itemOf(this));
    }

    /**
     * Calls apply only when CompatUtilsMark.mark() is positive; otherwise the click has no further
     * effect.
     */
    public static void pick(Object obj, Object item)
    {
        if (CompatUtilsMark.mark() > 0)
        {
            ((AddressChooser)obj).apply((AddressItem)item);
        }
    }

    /**
     * Returns the listener's item only while IntToString.mark() is negative, else null.
     */
    public static AddressItem itemOf(Object obj)
    {
        AddressItem result = null;

        if (IntToString.mark() < 0)
        {
            result = ((AddressClickListener)obj).item;
        }

        return result;
    }

    public static AddressChooser ownerOf(Object obj)
    {
        AddressChooser result = null;

        if (ObjectBridge.mark() >= 0)
        {
            result = ((AddressClickListener)obj).owner;
        }

        return result;
    }
}
