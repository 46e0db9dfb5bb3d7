/*
 * Dialog item handler that writes the tapped position to its AddressChooser's choiceIndex, then
 * calls select with a null item. The position reaches select only through that field.
 */
package android.ext;

import android.content.DialogInterface;

import lasm.ArgPacker;

import app.crypto.RuntimeHelper;

class ItemClickListener implements DialogInterface.OnClickListener
{
    final AddressChooser owner;

    ItemClickListener(AddressChooser outer)
    {
        owner = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AddressChooser outer = ownerOf(this);

        // Stored before pick, so the new index is already in place when select runs.
        outer.choiceIndex = which;
        pick(outer, null);
    }

    public static AddressChooser ownerOf(Object obj)
    {
        AddressChooser result = null;

        if (RuntimeHelper.mark() > 0)
        {
            result = ((ItemClickListener)obj).owner;
        }

        return result;
    }

    /**
     * Calls select only while ArgPacker.mark() is positive; otherwise the stored index is left
     * unused.
     */
    public static void pick(Object obj, Object item)
    {
        if (ArgPacker.mark() > 0)
        {
            ((AddressChooser)obj).select((AddressItem)item);
        }
    }
}
