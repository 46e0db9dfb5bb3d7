package android.ext;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A dialog of check boxes laid out in rows of three; the first row checks or clears them all. OK
 * hands the checks to the listener.
 */
public class CheckGridDialog {
    private static final int COLUMNS = 3;
    private final CharSequence[] names;
    private final boolean[] checked;
    private final PageAdapter adapter;

    public CheckGridDialog(CharSequence title, CharSequence[] names, boolean[] checked, DialogInterface.OnClickListener ok) {
        this.names = names;
        this.checked = checked;
        Context context = Tools.getContext();
        ListView list = new ListView(context);
        adapter = new PageAdapter(this);
        list.setAdapter(adapter);
        Alert.show(Alert.createBuilder().setTitle(title).setView(list)
                .setPositiveButton(R.string.ok, ok).setNegativeButton(R.string.cancel, null).create());
    }

    /** The rows of boxes. */
    static int getPageCount(CheckGridDialog dialog) {
        return (dialog.names.length + COLUMNS - 1) / COLUMNS;
    }

    /** The row that checks all boxes, or clears them when all are checked. */
    View getFirstPageView(View convertView, ViewGroup parent) {
        CheckBox all = new CheckBox(parent.getContext());
        all.setText(R.string.select_all);
        boolean every = true;
        for (boolean check : checked) {
            every &= check;
        }
        all.setChecked(every);
        all.setOnClickListener(view -> {
            boolean check = ((CheckBox) view).isChecked();
            java.util.Arrays.fill(checked, check);
            adapter.notifyDataSetChanged();
        });
        return all;
    }

    /** Row position (from 1) with its boxes. */
    View getPageView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        int first = (position - 1) * COLUMNS;
        for (int i = first; i < first + COLUMNS; i++) {
            CheckBox box = new CheckBox(parent.getContext());
            if (i < names.length) {
                final int index = i;
                box.setText(names[i]);
                box.setChecked(checked[i]);
                box.setOnCheckedChangeListener((button, check) -> {
                    checked[index] = check;
                    adapter.notifyDataSetChanged();
                });
            } else {
                box.setVisibility(View.INVISIBLE);
            }
            row.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
