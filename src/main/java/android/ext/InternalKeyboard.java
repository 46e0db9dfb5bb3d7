package android.ext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The app's own keyboard for numbers, shown under the fields of a dialog in place of the system
 * keyboard. A field's InternalKeyboard$Flags tag tells which keys it uses: 1 digits and signs, 2
 * hex digits, 4 the separators of ranges and groups, 8 the letters of the type suffixes.
 */
public class InternalKeyboard extends LinearLayout implements View.OnClickListener {
    private static final String[][] KEYS = {
            {"7", "8", "9", "-", "+"}, {"4", "5", "6", ".", "="}, {"1", "2", "3", "0", "\u232b"},
            {"A", "B", "C", "D", "E", "F", "h", "x"}, {";", "~", ":", ",", " "}, {"D", "F", "E", "W", "B", "Q", "X"}};
    private static final int[] ROW_FLAGS = {1, 1, 1, 2, 4, 8};
    private static final String SWITCH = "\u2328";
    private EditText target;

    public InternalKeyboard(Context context) {
        this(context, null);
    }

    public InternalKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int r = 0; r < KEYS.length; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setTag(ROW_FLAGS[r]);
            for (String key : KEYS[r]) {
                row.addView(key(context, key), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (r == 2) {
                row.addView(key(context, SWITCH), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        setVisibility(GONE);
    }

    private Button key(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(this);
        return button;
    }

    /** Whether the app's keyboard is to serve number fields: bit 0 of the keyboard option. */
    public static boolean allowUsage() {
        return (Config.configClient & 1) != 0;
    }

    /** Sets which keys of the app's keyboard the view uses. */
    public static void setFlagsFor(View view, int flags) {
        view.setTag(new InternalKeyboard$Flags(flags));
    }

    /**
     * Serves the focused view: with external the system keyboard, else this one with the keys
     * that the view's flags name.
     */
    public void needExternal(View view, boolean external) {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (external || !(view instanceof EditText)) {
            target = null;
            setVisibility(GONE);
            if (view instanceof EditText) {
                ((EditText) view).setShowSoftInputOnFocus(true);
                if (manager != null) {
                    manager.showSoftInput(view, 0);
                }
            }
            return;
        }
        target = (EditText) view;
        target.setShowSoftInputOnFocus(false);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Object tag = view.getTag();
        int flags = tag instanceof InternalKeyboard$Flags ? ((InternalKeyboard$Flags) tag).flags : 15;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            row.setVisibility((flags & (Integer) row.getTag()) != 0 ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
    }

    /** The window's focus changed: the field served keeps these keys, not the system keyboard. */
    public void onFocusChanged() {
        if (target != null) {
            needExternal(target, false);
        }
    }

    @Override
    public void onClick(View view) {
        EditText field = target;
        if (field == null) {
            return;
        }
        String key = ((Button) view).getText().toString();
        if (SWITCH.equals(key)) {
            needExternal(field, true);
            return;
        }
        Editable text = field.getText();
        int start = Math.max(0, Math.min(field.getSelectionStart(), field.getSelectionEnd()));
        int end = Math.max(0, Math.max(field.getSelectionStart(), field.getSelectionEnd()));
        if ("\u232b".equals(key)) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(start, end, key);
        }
    }

    /** The keyboard in the same window as the view, or null. */
    static InternalKeyboard find(View root) {
        if (root instanceof InternalKeyboard) {
            return (InternalKeyboard) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                InternalKeyboard found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives a field that gains the focus the keyboard that useExternal picks, when the app's
     * keyboard is in use.
     */
    public abstract static class FocusListener implements View.OnFocusChangeListener {

        protected abstract boolean useExternal(View view, boolean hasFocus);

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus && allowUsage()) {
                InternalKeyboard keyboard = find(view.getRootView());
                if (keyboard != null) {
                    keyboard.needExternal(view, useExternal(view, hasFocus));
                }
            }
        }
    }
}
