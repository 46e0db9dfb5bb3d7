/*
 * Dialog click handler that shows or hides the owning AddressEditor2's view, depending on which
 * value the dialog reports. The owner and the view are read through static helpers gated on mark()
 * tests.
 */
package android.ext;

import android.app.AppGate;
import android.content.DialogInterface;
import android.internal.ApiGateway;
import android.view.View;

import app.crypto.CompatUtils;

class VisibilityClickListener implements DialogInterface.OnClickListener
{
    final AddressEditor2 owner;

    VisibilityClickListener(AddressEditor2 outer)
    {
        owner = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AddressEditor2 outer = ownerOf(this);
        View view = viewOf(outer);
        // Only a which value of 3 shows the view. Every other value, including the standard button
        // constants -1, -2 and -3, hides it with GONE, which also frees its layout space.
        int vis = which == 3
            ? View.VISIBLE
            : View.GONE;

        CompatUtils.setVisibility(view, vis);
    }

    public static AddressEditor2 ownerOf(Object obj)
    {
        AddressEditor2 result = null;

        if (AppGate.mark() <= 0)
        {
            result = ((VisibilityClickListener)obj).owner;
        }

        return result;
    }

    /**
     * Returns the owner's view while ApiGateway.mark() is zero or more, else null.
     */
    public static View viewOf(Object obj)
    {
        View result = null;

        if (ApiGateway.mark() >= 0)
        {
            result = ((AddressEditor2)obj).view;
        }

        return result;
    }
}
