/*
 * Text watcher that, on each edit, ticks the owning AddressEditor2's checkBox and then runs
 * AddressEditor2.check on the owner, discarding the result. Both onTextChanged and
 * afterTextChanged trigger this, so a single edit refreshes twice; beforeTextChanged does nothing.
 * Every step passes through a static helper that proceeds only when its mark() test passes.
 */
package android.ext;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.ObjectWrappers;

import android.lang.IntXorHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

import app.crypto.TextCalls;
import app.crypto.TextCompare;

class CheckBoxTextWatcher implements TextWatcher
{
    final AddressEditor2 owner;

    CheckBoxTextWatcher(AddressEditor2 outer)
    {
        owner = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count)
    {
        notifyRefresh(this);
    }

    @Override
    public void afterTextChanged(Editable e)
    {
        notifyRefresh(this);
    }

    private void refresh()
    {
        AddressEditor2 outer = ownerOf(this);
        CheckBox cb = checkBoxOf(outer);
        // The box is ticked before check is called, so check runs with it already set.
        CompatCalls.setChecked(cb, true);
        isEnabledCheck(outer);
    }

    public static AddressEditor2 ownerOf(Object obj)
    {
        AddressEditor2 result = null;

        if (IntXorHelper.mark() < 0)
        {
            result = ((CheckBoxTextWatcher)obj).owner;
        }

        return result;
    }

    public static CheckBox checkBoxOf(Object obj)
    {
        CheckBox result = null;

        if (ObjectWrappers.mark() < 0)
        {
            result = ((AddressEditor2)obj).checkBox;
        }

        return result;
    }

    /**
     * Returns check's result while TextCalls.mark() is at most zero, else false without calling
     * check.
     */
    public static boolean isEnabledCheck(Object obj)
    {
        boolean result = false;

        if (TextCalls.mark() <= 0)
        {
            result = AddressEditor2.check((AddressEditor2)obj);
        }

        return result;
    }

    /**
     * Runs refresh only while TextCompare.mark() is negative; otherwise the edit leaves the box as
     * it was.
     */
    public static void notifyRefresh(Object watcher)
    {
        if (TextCompare.mark() < 0)
        {
            ((CheckBoxTextWatcher)watcher).refresh();
        }
    }
}
