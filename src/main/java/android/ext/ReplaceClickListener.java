package android.ext;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The fix offered for a number out of range: the number as typed is replaced in the field by the
 * limit it broke.
 */
class ReplaceClickListener implements DialogInterface.OnClickListener {
    private final EditText editText;
    private final ScanException exception;

    ReplaceClickListener(EditText editText, ScanException exception) {
        this.editText = editText;
        this.exception = exception;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = editText.getText().toString();
        String limit = Long.toString(exception.limit);
        String input = exception.input;
        int at = input == null || input.isEmpty() ? -1 : text.indexOf(input);
        editText.setText(at < 0 ? limit : text.substring(0, at) + limit + text.substring(at + input.length()));
        editText.setSelection(editText.getText().length());
    }
}
