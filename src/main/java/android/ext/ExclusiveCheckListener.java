/*
 * Check-change handler that keeps two boxes on the owning AddressEditor2 apart. When the observed
 * box becomes checked, it clears otherCheckBox. On every change, checked or not, it ticks
 * checkBox. All reads go through static helpers that yield null when their mark() gate fails.
 */
package android.ext;

import JaldeRel.canvas.CompatCalls;

import android.lang.CharSeqGate;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.crypto.CompatChecks;
import app.crypto.ObjectBridge;

class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final AddressEditor2 owner;

    ExclusiveCheckListener(AddressEditor2 outer)
    {
        owner = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean checked)
    {
        if (checked)
        {
            // Only a change to checked clears the other box; unchecking leaves it as it is.
            CompatCalls.setChecked(otherCheckBoxOf(ownerOf(this)), false);
        }

        // Runs unconditionally, so any change to the observed box, including unchecking it, leaves
        // checkBox set.
        CompatCalls.setChecked(checkBoxOf(ownerOf(this)), true);
    }

    public static AddressEditor2 ownerOf(Object obj)
    {
        AddressEditor2 result = null;

        if (ObjectBridge.mark() >= 0)
        {
            result = ((ExclusiveCheckListener)obj).owner;
        }

        return result;
    }

    public static CheckBox checkBoxOf(Object obj)
    {
        CheckBox result = null;

        if (CompatChecks.mark() > 0)
        {
            result = ((AddressEditor2)obj).checkBox;
        }

        return result;
    }

    public static CheckBox otherCheckBoxOf(Object obj)
    {
        CheckBox result = null;

        if (CharSeqGate.mark() > 0)
        {
            result = ((AddressEditor2)obj).otherCheckBox;
        }

        return result;
    }
}
