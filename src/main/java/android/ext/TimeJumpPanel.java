package android.ext;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The floating panel of the time jump: one button repeats the last jump, the other asks for a new
 * one. It takes the floating icon's transparency and visibility.
 */
public class TimeJumpPanel extends HotFrame implements View.OnClickListener {
    /** The option holding the last jump in milliseconds. */
    private static final int LAST_JUMP = 2131427520;
    Button jumpLast;
    Button jumpAsk;

    public TimeJumpPanel(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        Button last = new Button(context);
        last.setId(2138165827);
        last.setText(label());
        Button ask = new Button(context);
        ask.setId(2138165824);
        ask.setText(R.string.time_jump);
        row.addView(last);
        row.addView(ask);
        addView(row);
        show();
        ThreadManager.post(new TimeJumpPanelUpdater(this));
    }

    private static String label() {
        return "+" + Config.get(LAST_JUMP).value / 1000d;
    }

    @Override
    public void onClick(View view) {
        if (view == jumpLast) {
            TimeJump.onTimeJump(Config.get(LAST_JUMP).value * 1000000L);
            jumpLast.setText(label());
        } else if (view == jumpAsk && TimeJump.instance != null) {
            TimeJump.instance.onClick(null);
        }
    }
}
