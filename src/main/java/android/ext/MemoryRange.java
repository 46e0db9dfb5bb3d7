package android.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The part of the search dialog that sets where to search: the kind of range (2: starting at an
 * address) and that address.
 */
public class MemoryRange extends LinearLayout {
    private int type;
    private String address = "";

    public MemoryRange(Context context) {
        super(context);
    }

    public MemoryRange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    /** Sets the address, and shows it in the first input of the range. */
    public void setAddress(String address) {
        this.address = address;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).setText(address);
                break;
            }
        }
    }
}
