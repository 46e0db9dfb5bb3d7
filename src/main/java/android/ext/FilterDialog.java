package android.ext;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.crypto.AddressItemList;

/**
 * Narrows the results shown to those within an address range, of a value and of a type. Each
 * condition counts when its box is ticked; typing in its field or picking its type ticks it.
 */
public class FilterDialog implements DialogInterface.OnClickListener {
    private final CheckBox addressBox;
    private final CheckBox valueBox;
    private final CheckBox typeBox;
    private final EditText from;
    private final EditText to;
    private final EditText value;
    private int type = 4;

    public FilterDialog() {
        Context context = Tools.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addressBox = box(context, layout, R.string.address);
        LinearLayout range = new LinearLayout(context);
        from = field(context, range, R.string.from, addressBox);
        to = field(context, range, R.string.to_range, addressBox);
        layout.addView(range);
        valueBox = box(context, layout, R.string.value);
        LinearLayout valueRow = new LinearLayout(context);
        value = field(context, valueRow, R.string.value, valueBox);
        layout.addView(valueRow);
        typeBox = box(context, layout, R.string.type);
        Button typeButton = new Button(context);
        typeButton.setText(AddressItem.buildFlags(type, false).valueAt(0));
        typeButton.setOnClickListener(view -> {
            android.fix.KeyedArray<CharSequence> types = AddressItem.buildFlags(127, false);
            CharSequence[] names = new CharSequence[types.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = types.valueAt(i);
            }
            Alert.show(Alert.createBuilder().setItems(names, (dialog, which) -> {
                type = types.keyAt(which);
                typeButton.setText(names[which]);
                new CheckBoxClickListener(this, typeBox).onClick(dialog, which);
            }).create());
        });
        layout.addView(typeButton);
        Alert.show(Alert.createBuilder().setTitle(R.string.filter).setView(layout)
                .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).create());
    }

    private static CheckBox box(Context context, LinearLayout layout, int text) {
        CheckBox box = new CheckBox(context);
        box.setText(text);
        layout.addView(box);
        return box;
    }

    private EditText field(Context context, LinearLayout row, int hint, CheckBox box) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.addTextChangedListener(new CheckBoxTextWatcher2(this, box));
        row.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return edit;
    }

    private static long hex(EditText field, long empty) {
        String text = field.getText().toString().trim();
        return text.isEmpty() ? empty : Long.parseUnsignedLong(text.replaceFirst("^0[xX]", ""), 16);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainService service = MainService.instance;
        if (service == null) {
            return;
        }
        try {
            long low = addressBox.isChecked() ? hex(from, 0L) : 0L;
            long high = addressBox.isChecked() ? hex(to, -1L) : -1L;
            boolean byValue = valueBox.isChecked();
            long wanted = byValue ? AddressItem.parseNumber(new StateSnapshot(), value.getText().toString().trim(),
                    typeBox.isChecked() ? type : 127) : 0L;
            AddressItemList list = service.mAddressList;
            AddressItem item = new AddressItem(0, 0, 0);
            int size = list.size();
            long[][] kept = new long[size][];
            int count = 0;
            for (int i = 0; i < size; i++) {
                list.get(i, item);
                if (Long.compareUnsigned(item.value, low) >= 0 && Long.compareUnsigned(item.value, high) <= 0
                        && (!byValue || item.extra == wanted)
                        && (!typeBox.isChecked() || (item.mode & type) != 0)) {
                    kept[count++] = new long[]{item.value, item.extra, item.mode, list.getFlag(i) ? 1 : 0};
                }
            }
            list.clear();
            for (int i = 0; i < count; i++) {
                list.add(kept[i][0], kept[i][1], (int) kept[i][2], kept[i][3] != 0);
            }
            service.refreshResultList(false);
        } catch (NumberFormatException e) {
            Tools.showToast(e.getMessage());
        }
    }
}
