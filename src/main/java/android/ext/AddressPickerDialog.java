/*
 * Dialog click handler that stores the tapped position in its AddressChooser's selectedIndex, then
 * calls select with a null item. The position therefore reaches select only through that field.
 */
package android.ext;

import JaldeRel.socket.ApiCallHelper;

import android.content.DialogInterface;
import android.menu.MenuCompatUtils;

class AddressPickerDialog implements DialogInterface.OnClickListener
{
    final AddressChooser owner;

    AddressPickerDialog(AddressChooser outer)
    {
        owner = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AddressChooser outer = ownerOf(this);
        outer.selectedIndex = which;
        pick(outer, null);
    }

    /**
     * Yields the owner only while ApiCallHelper.mark() is zero or less; otherwise null.
     */
    public static AddressChooser ownerOf(Object obj)
    {
        AddressChooser result = null;

        if (ApiCallHelper.mark() <= 0)
        {
            result = ((AddressPickerDialog)obj).owner;
        }

        return result;
    }

    /**
     * Calls select only when MenuCompatUtils.mark() is negative; otherwise does nothing.
     */
    public static void pick(Object obj, Object item)
    {
        if (MenuCompatUtils.mark() < 0)
        {
            ((AddressChooser)obj).select((AddressItem)item);
        }
    }
}
