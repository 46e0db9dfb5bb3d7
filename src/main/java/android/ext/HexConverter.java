package android.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * A check box beside a number input: checking it shows the number in hexadecimal, unchecking in
 * decimal.
 */
public class HexConverter extends CheckBox implements CompoundButton.OnCheckedChangeListener {
    private EditText editText;

    public HexConverter(Context context) {
        super(context);
    }

    public HexConverter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(EditText editText) {
        this.editText = editText;
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean hex) {
        if (editText == null) {
            return;
        }
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        try {
            if (hex) {
                long value = ParserNumbers.parse(text);
                editText.setText(Long.toHexString(value).toUpperCase() + 'h');
            } else {
                editText.setText(Long.toString(ParserNumbers.parse(text)));
            }
        } catch (NumberFormatException e) {
            // text that is no number stays as it is
        }
    }
}
