/*
 * Focus hook for InternalKeyboard that decides when to use the external keyboard. The answer is
 * true when AddressEditor2.check passes for the owner, or when the focused view is the owner's
 * editText. The owner, the view and the check are each reached through helpers gated on a mark()
 * test.
 */
package android.ext;

import android.view.View;

import lasm.AsmChecks;

import luaj.lib.LuaHelpers;

class KeyboardFocusListener extends InternalKeyboard.FocusListener
{
    final AddressEditor2 owner;

    KeyboardFocusListener(AddressEditor2 outer)
    {
        owner = outer;
    }

    @Override
    protected boolean useExternal(View view, boolean use)
    {
        // The use argument is ignored. Check is tried first, and the view comparison runs only
        // when check gives false; for example, with editText focused and check false, the result
        // is still true.
        boolean external = isEnabled(ownerOf(this)) || view == editTextOf(ownerOf(this));
        return external;
    }

    public static AddressEditor2 ownerOf(Object obj)
    {
        AddressEditor2 result = null;

        if (AsmChecks.mark() <= 0)
        {
            result = ((KeyboardFocusListener)obj).owner;
        }

        return result;
    }

    public static EditText editTextOf(Object obj)
    {
        EditText result = null;

        if (AddressGate.mark() <= 0)
        {
            result = ((AddressEditor2)obj).editText;
        }

        return result;
    }

    /**
     * Returns false without calling check when LuaHelpers.mark() is not negative.
     */
    public static boolean isEnabled(Object obj)
    {
        boolean result = false;

        if (LuaHelpers.mark() < 0)
        {
            result = AddressEditor2.check((AddressEditor2)obj);
        }

        return result;
    }
}
