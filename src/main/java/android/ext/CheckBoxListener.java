/*
 * Check-change handler that unchecks the owning AddressEditor2's extraCheckBox whenever the
 * observed box becomes checked; unchecking the observed box changes nothing. The owner and the box
 * are fetched through helpers that return null when their mark() gate fails.
 */
package android.ext;

import JaldeRel.canvas.CompatCalls;

import android.internal.AppHelperUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckBoxListener implements CompoundButton.OnCheckedChangeListener
{
    final AddressEditor2 owner;

    CheckBoxListener(AddressEditor2 outer)
    {
        owner = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        if (checked)
        {
            CompatCalls.setChecked(checkBoxOf(ownerOf(this)), false);
        }
    }

    public static AddressEditor2 ownerOf(Object obj)
    {
        AddressEditor2 result = null;

        if (AppHelperUtils.mark() > 0)
        {
            result = ((CheckBoxListener)obj).owner;
        }

        return result;
    }

    /**
     * Reads extraCheckBox, not checkBox, and only while AddressGate.mark() is at most zero.
     */
    public static CheckBox checkBoxOf(Object obj)
    {
        CheckBox result = null;

        if (AddressGate.mark() <= 0)
        {
            result = ((AddressEditor2)obj).extraCheckBox;
        }

        return result;
    }
}
