package android.ext;

import android.content.Context;
import android.fix.KeyedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The input part of the value, search and mask dialogs: a label, the value field, the value type,
 * and for searches the memory range and, when refining, the buttons of the comparisons. Mode 0 is
 * the value of a menu item, 1 a new search, 2 a refine, 3 a mask.
 */
public class InputPanel {
    /** The sign buttons of a refine, with the comparison each one searches for. */
    static final int[] SIGN_BUTTONS = {2131427644, 2131427645, 2131427646, 2131427647};
    private static final int[] SIGN_LABELS = {R.string.equal, R.string.not_equal, R.string.larger, R.string.smaller};
    private static long calls;

    private final long callId;
    private final LinearLayout panel;
    private final TextView label;
    private final EditText edit;
    private final Spinner types;
    private final CheckBox strict;
    private final ArrayList<Button> signButtons = new ArrayList<>();
    /** Where to search: all memory, from the last result on, or around an address. */
    final MemoryRange memoryRange;
    private final ArrayList<Integer> typeKeys = new ArrayList<>();
    private int typeFlags;
    private int inputType = 536870912;
    private int system;

    public InputPanel(int mode, int flags) {
        synchronized (InputPanel.class) {
            callId = ++calls;
        }
        Context context = Tools.getContext();
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        label = new TextView(context);
        panel.addView(label);
        edit = new EditText(context);
        edit.setSingleLine(true);
        panel.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        types = new Spinner(context);
        types.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                system = position < typeKeys.size() ? typeKeys.get(position) : 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                system = 0;
            }
        });
        panel.addView(types);
        strict = new CheckBox(context);
        strict.setText(R.string.ordered);
        strict.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        panel.addView(strict);
        memoryRange = new MemoryRange(context);
        memoryRange.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 2; i++) {
            EditText bound = new EditText(context);
            bound.setSingleLine(true);
            bound.setHint(i == 0 ? R.string.from : R.string.to_range);
            memoryRange.addView(bound, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        memoryRange.setVisibility(mode == 3 ? View.GONE : View.VISIBLE);
        panel.addView(memoryRange);
        if (mode == 2) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < SIGN_BUTTONS.length; i++) {
                Button button = new Button(context);
                button.setId(SIGN_BUTTONS[i]);
                button.setTag(i);
                button.setText(SIGN_LABELS[i]);
                signButtons.add(button);
                row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            panel.addView(row);
        }
        panel.addView(new InternalKeyboard(context));
        edit.setOnFocusChangeListener(new PanelFocusListener());
        setupSpinner(flags);
    }

    public View getPanelView() {
        return panel;
    }

    public EditText getEditText() {
        return edit;
    }

    public View getInputView() {
        return edit;
    }

    public String getText() {
        return edit.getText().toString();
    }

    public void setupLabel(String text) {
        label.setText(text);
    }

    public void setupText(String text) {
        edit.setText(text);
        edit.setSelection(edit.getText().length());
    }

    public void setHintText(String text) {
        edit.setHint(text);
    }

    /** The comparison the value is searched with: one of the sign bits. */
    public void setInputType(int type) {
        inputType = type;
    }

    public int getTypeFlags() {
        return inputType;
    }

    /** The value types the user may pick from, by their type bits. */
    public KeyedArray<CharSequence> typeChoices(int flags) {
        return AddressItem.buildFlags(flags, true);
    }

    /** Offers the types within flags, the last type used first when it is among them. */
    public void setupSpinner(int flags) {
        typeFlags = flags;
        updateSpinner();
    }

    public void updateSpinner() {
        KeyedArray<CharSequence> choices = typeChoices(typeFlags);
        ArrayList<CharSequence> names = new ArrayList<>();
        typeKeys.clear();
        for (int i = 0; i < choices.size(); i++) {
            typeKeys.add(choices.keyAt(i));
            names.add(choices.valueAt(i));
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(panel.getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        types.setAdapter(adapter);
        int last = typeKeys.indexOf(MainService.lastType);
        setSelection(last >= 0 ? last : 0);
    }

    private void setSelection(int position) {
        if (position < typeKeys.size()) {
            types.setSelection(position);
            system = typeKeys.get(position);
        } else {
            system = 0;
        }
    }

    /** The type picked, 0 when none is. */
    public int getSystem() {
        return system;
    }

    public void setSystem(int type) {
        int position = typeKeys.indexOf(type);
        if (position >= 0) {
            setSelection(position);
        }
        system = type;
    }

    /** The memory regions searched: the regions option. */
    public int getRegions() {
        return Config.get(L.Mx.R.id.config_ranges).value;
    }

    /** Whether a group of values is to be found in the order given. */
    public boolean isStrict() {
        return strict.isChecked();
    }

    /**
     * A bound of the memory range: 0 the first address, 1 the last; an empty field is the start
     * or the end of memory.
     */
    public long getAddress(int index) {
        String text = ((TextView) memoryRange.getChildAt(index)).getText().toString().trim();
        if (text.isEmpty()) {
            return index == 0 ? 0L : -1L;
        }
        try {
            return Long.parseUnsignedLong(text.startsWith("0x") || text.startsWith("0X") ? text.substring(2) : text, 16);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(Tools.format(Tools.getString(R.string.invalid_number), text));
        }
    }

    /** The listener of the sign buttons of a refine. */
    public void setListener(View.OnClickListener listener) {
        for (Button button : signButtons) {
            button.setOnClickListener(listener);
        }
    }

    /** Tells the panels apart: each one gets the next number. */
    public long getCallId() {
        return callId;
    }

    /** Takes the panel out of its dialog, so the next dialog can show it. */
    public void clear() {
        ViewGroup parent = (ViewGroup) panel.getParent();
        if (parent != null) {
            parent.removeView(panel);
        }
    }

    /** The value field takes the app's keyboard. */
    static final class PanelFocusListener extends InternalKeyboard.FocusListener {

        @Override
        protected boolean useExternal(View view, boolean hasFocus) {
            return false;
        }
    }
}
