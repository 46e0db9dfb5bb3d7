package android.ext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.crypto.SavedItemList;

/**
 * Edits one address: a new value to write, a name, and its place in the saved list, frozen or
 * not, and how it is kept frozen. Typing a value ticks "new value"; freezing takes the value and
 * rules out removing the item, and removing rules out saving it.
 */
public class AddressEditor2 implements DialogInterface.OnClickListener {
    private static final int[] FREEZE_TYPES = {R.string.freeze_normal, R.string.freeze_may_increase,
            R.string.freeze_may_decrease, R.string.freeze_in_range};
    private final AddressItem item;
    /** Write the new value. */
    CheckBox checkBox;
    /** Remove the item from the saved list; freezing unticks it. */
    CheckBox otherCheckBox;
    /** Keep the item in the saved list; removing unticks it. */
    CheckBox extraCheckBox;
    /** The name of the item. */
    EditText editText;
    /** The range a value frozen in range is kept in. */
    View view;
    private final EditText value;
    private final CheckBox freeze;
    private final EditText freezeFrom;
    private final EditText freezeTo;
    private int freezeType;

    public AddressEditor2(AddressItem item) {
        this.item = item;
        CoordinateAddressItem saved = lookup(item);
        Context context = Tools.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        value = new EditText(context);
        value.setValue(1);
        value.setText(item.getFormatted());
        layout.addView(value, wide());
        checkBox = box(context, layout, R.string.new_value);
        editText = new EditText(context);
        editText.setHint(R.string.name);
        editText.setText(saved == null ? "" : saved.name);
        layout.addView(editText, wide());
        freeze = box(context, layout, R.string.freeze);
        freeze.setChecked(saved != null && saved.freezeType != 0);
        freezeType = saved == null || saved.freezeType == 0 ? 0 : saved.freezeType - 1;
        Button type = new Button(context);
        type.setText(FREEZE_TYPES[Math.min(freezeType, FREEZE_TYPES.length - 1)]);
        type.setOnClickListener(v -> chooseFreezeType(type));
        layout.addView(type);
        LinearLayout range = new LinearLayout(context);
        freezeFrom = new EditText(context);
        freezeFrom.setHint(R.string.from);
        freezeTo = new EditText(context);
        freezeTo.setHint(R.string.to_range);
        if (saved != null) {
            freezeFrom.setText(Long.toString(saved.freezeFrom));
            freezeTo.setText(Long.toString(saved.freezeTo));
        }
        range.addView(freezeFrom, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        range.addView(freezeTo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view = range;
        view.setVisibility(freezeType == 3 ? View.VISIBLE : View.GONE);
        layout.addView(range, wide());
        otherCheckBox = box(context, layout, R.string.remove);
        extraCheckBox = box(context, layout, R.string.saved_list);
        extraCheckBox.setChecked(saved != null);
        layout.addView(new InternalKeyboard(context));
        value.addTextChangedListener(new CheckBoxTextWatcher(this));
        freeze.setOnCheckedChangeListener(new ExclusiveCheckListener(this));
        otherCheckBox.setOnCheckedChangeListener(new CheckBoxListener(this));
        KeyboardFocusListener focus = new KeyboardFocusListener(this);
        value.setOnFocusChangeListener(focus);
        editText.setOnFocusChangeListener(focus);
        AlertDialog dialog = Alert.createBuilder()
                .setTitle(Long.toHexString(item.value).toUpperCase())
                .setView(layout)
                .setPositiveButton(R.string.ok, this)
                .setNegativeButton(R.string.cancel, null)
                .create();
        Alert.show(dialog, value);
    }

    private static LinearLayout.LayoutParams wide() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static CheckBox box(Context context, LinearLayout layout, int text) {
        CheckBox box = new CheckBox(context);
        box.setText(text);
        layout.addView(box);
        return box;
    }

    private void chooseFreezeType(Button button) {
        CharSequence[] names = new CharSequence[FREEZE_TYPES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = Tools.getString(FREEZE_TYPES[i]);
        }
        Alert.show(Alert.createBuilder()
                .setSingleChoiceItems(names, freezeType, new VisibilityClickListener(this))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (checked >= 0) {
                        freezeType = checked;
                        button.setText(names[checked]);
                        view.setVisibility(checked == 3 ? View.VISIBLE : View.GONE);
                    }
                })
                .create());
    }

    /**
     * Whether the value typed is not a plain number of the item's type, so that it takes the
     * system keyboard; such a value is marked on the field.
     */
    static boolean check(AddressEditor2 editor) {
        String text = editor.value.getText().toString().trim();
        try {
            AddressItem.parseNumber(new StateSnapshot(), text, editor.item.mode & 0x7f);
            editor.value.setError(null);
            return false;
        } catch (NumberFormatException e) {
            editor.value.setError(text.isEmpty() ? null : e.getMessage());
            return true;
        }
    }

    /** The item with the value typed, or with its own value when the value is not to be written. */
    public AddressItem getItem() {
        AddressItem result = new AddressItem(item);
        if (checkBox.isChecked()) {
            result.extra = AddressItem.parseNumber(new StateSnapshot(), value.getText().toString().trim(), item.mode & 0x7f);
        }
        return result;
    }

    /** The saved list's item at the item's address, or null. */
    public CoordinateAddressItem lookup(AddressItem item) {
        MainService service = MainService.instance;
        if (service == null || service.savedList == null) {
            return null;
        }
        SavedItemList items = service.savedList.getItems();
        for (int i = 0; i < items.size(); i++) {
            CoordinateAddressItem saved = items.get(i);
            if (saved.value == item.value) {
                return saved;
            }
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainService service = MainService.instance;
        if (service == null) {
            return;
        }
        AddressItem edited;
        try {
            edited = getItem();
        } catch (NumberFormatException e) {
            Tools.showToast(e.getMessage());
            return;
        }
        if (checkBox.isChecked()) {
            service.revertMap.add(item);
            service.mDaemonManager.handleItem(edited, 0);
        }
        if (service.savedList == null) {
            return;
        }
        SavedItemList items = service.savedList.getItems();
        CoordinateAddressItem saved = lookup(edited);
        if (otherCheckBox.isChecked()) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) == saved) {
                    items.remove(i);
                }
            }
        } else if (extraCheckBox.isChecked() || freeze.isChecked()) {
            if (saved == null) {
                saved = new CoordinateAddressItem(edited);
                items.add(saved);
            }
            saved.extra = edited.extra;
            saved.name = editText.getText().toString();
            saved.freezeType = (byte) (freeze.isChecked() ? freezeType + 1 : 0);
            if (freezeType == 3) {
                saved.freezeFrom = parse(freezeFrom, saved.freezeFrom);
                saved.freezeTo = parse(freezeTo, saved.freezeTo);
            }
        }
        service.savedList.sync();
        service.onMemoryChanged();
    }

    private long parse(EditText field, long old) {
        try {
            return AddressItem.parseNumber(new StateSnapshot(), field.getText().toString().trim(), item.mode & 0x7f);
        } catch (NumberFormatException e) {
            return old;
        }
    }
}
