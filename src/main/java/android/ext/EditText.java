package android.ext;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text field of the app. It knows the kind of data it takes, which the app's own keyboard and
 * the script prompts read, and how that keyboard should serve it.
 */
public class EditText extends android.widget.EditText implements IntValueHolder {
    private int dataType;

    public EditText(Context context) {
        super(context);
        init();
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setShowSoftInputOnFocus(!InternalKeyboard.allowUsage());
    }

    /** The kind of data the field takes. */
    @Override
    public int getValue() {
        return dataType;
    }

    @Override
    public void setValue(int type) {
        dataType = type;
    }

    /** The keys of the app's keyboard that the field uses, as InternalKeyboard$Flags bits. */
    public void setInputMode(int mode) {
        InternalKeyboard.setFlagsFor(this, mode);
    }
}
