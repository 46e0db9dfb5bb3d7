package android.ext;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * The settings of the unrandomizer: each of its four parameters is used when its box is ticked.
 * OK stores them and sends them to the daemon, each to its own parameter, 0 where its box is not
 * ticked (no time offset); reset sends them all as 0.
 */
public class SettingsDialog implements View.OnClickListener, DialogInterface.OnClickListener {
    final Unrandomizer owner;
    private CheckBox[] boxes;
    private EditText[] fields;

    public SettingsDialog(Unrandomizer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Context context = Tools.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int[] names = {R.string.unrandomizer, R.string.time, R.string.fractional, R.string.level};
        boolean[] enabled = {Unrandomizer.timeSeedEnabled, Unrandomizer.stableTimeEnabled, Unrandomizer.sqrtEnabled,
                Unrandomizer.curveEnabled};
        String[] values = {Long.toString(Unrandomizer.seedBase), Long.toString(Unrandomizer.stableTime),
                Double.toString(Unrandomizer.sqrtOffset), Double.toString(Unrandomizer.curvePower)};
        boxes = new CheckBox[4];
        fields = new EditText[4];
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(context);
            boxes[i] = new CheckBox(context);
            boxes[i].setText(names[i]);
            boxes[i].setChecked(enabled[i]);
            fields[i] = new EditText(context);
            fields[i].setValue(1);
            fields[i].setText(values[i]);
            fields[i].addTextChangedListener(new CheckBoxTextWatcher2(null, boxes[i]));
            row.addView(boxes[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(fields[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            layout.addView(row);
        }
        layout.addView(new InternalKeyboard(context));
        Alert.show(Alert.createBuilder().setTitle(R.string.unrandomizer).setView(layout)
                .setPositiveButton(R.string.ok, this)
                .setNeutralButton(R.string.reset, (dialog, which) -> {
                    Unrandomizer.reset();
                    Unrandomizer.apply(0, 0, 0, 0, 0);
                })
                .setNegativeButton(R.string.cancel, null).create(), fields[0]);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            long seed = Long.parseLong(fields[0].getText().toString().trim());
            long stable = Long.parseLong(fields[1].getText().toString().trim());
            double sqrt = Double.parseDouble(fields[2].getText().toString().trim());
            double power = Double.parseDouble(fields[3].getText().toString().trim());
            Unrandomizer.seedBase = seed;
            Unrandomizer.stableTime = stable;
            Unrandomizer.sqrtOffset = sqrt;
            Unrandomizer.curvePower = power;
        } catch (NumberFormatException e) {
            Tools.showToast(Tools.format(Tools.getString(R.string.invalid_number), e.getMessage()));
            return;
        }
        Unrandomizer.timeSeedEnabled = boxes[0].isChecked();
        Unrandomizer.stableTimeEnabled = boxes[1].isChecked();
        Unrandomizer.sqrtEnabled = boxes[2].isChecked();
        Unrandomizer.curveEnabled = boxes[3].isChecked();
        Unrandomizer.apply(Unrandomizer.timeSeedEnabled ? (int) Unrandomizer.seedBase : 0, 0,
                Unrandomizer.stableTimeEnabled ? Unrandomizer.stableTime : 0, Unrandomizer.sqrtEnabled ? Unrandomizer.sqrtOffset : 0,
                Unrandomizer.curveEnabled ? Unrandomizer.curvePower : 0);
    }
}
