/*
 * Ticks a check box when the dialog button this listener is attached to is pressed, reaching the
 * box through getBox rather than through the field.
 */
package android.ext;

import JaldeRel.canvas.CompatCalls;

import android.content.DialogInterface;
import android.widget.CheckBox;

import app.crypto.StringUtils;

class CheckBoxClickListener implements DialogInterface.OnClickListener {
    final FilterDialog filter;

    private final CheckBox box;

    CheckBoxClickListener(final FilterDialog filter, CheckBox box) {
        this.filter = filter;
        this.box = box;
    }

    /**
     * Hands back the box only while StringUtils.guardValue() is zero or above; any negative guard
     * value gives null.
     */
    public static CheckBox getBox(Object listener)
    {
        if(StringUtils.guardValue() >= 0)
        {
        	return ((CheckBoxClickListener)listener).box;        
        }
        return null;    
    }
    @Override
    public void onClick(DialogInterface p1, int p2) {
        CompatCalls.setChecked(getBox(this),true);
    }
}
