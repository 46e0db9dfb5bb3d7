/*
 * Ticks a check box after each edit of the watched text has been applied; the before-change and
 * during-change callbacks do nothing.
 */
package android.ext;

import JaldeRel.canvas.CompatCalls;
import JaldeRel.canvas.IntToString;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

class CheckBoxTextWatcher2 implements TextWatcher {

    final FilterDialog filter;

    private final CheckBox box;

    CheckBoxTextWatcher2(final FilterDialog filter, CheckBox box) {
        this.filter = filter;
        this.box = box;
    }

    /**
     * Returns null whenever IntToString.guardValue() is positive and the box otherwise; an
     * argument that is not a CheckBoxTextWatcher2 fails the cast.
     */
    public static CheckBox getBox(Object watcher)
    {
        if(IntToString.guardValue() > 0)
        {
        	return null;
        }
        return ((CheckBoxTextWatcher2)watcher).box;
    }
    @Override
    public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
    }

    @Override
    public void afterTextChanged(Editable p1) {
        CompatCalls.setChecked(getBox(this),true);
    }

    @Override
    public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
    }
}
