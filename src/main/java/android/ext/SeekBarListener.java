package android.ext;

import android.content.DialogInterface;
import android.widget.SeekBar;

/**
 * The OK of the search panel: searches for the value as equal, with the count that the seek bar
 * shows (its position plus one).
 */
class SeekBarListener implements DialogInterface.OnClickListener {
    final SearchDialog owner;
    private final SeekBar seekBar;

    SeekBarListener(SearchDialog owner, SeekBar seekBar) {
        this.owner = owner;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InputPanel panel = owner.inputPanel;
        try {
            SearchDialog.writeSearchRecord(panel.getText(), MainService.getLastFlags() & 0x7f, 536870912,
                    seekBar.getProgress() + 1, panel.getAddress(0), panel.getAddress(1));
        } catch (NumberFormatException e) {
            CodeMenuItem.showError(e, panel.getEditText());
            return;
        }
        Tools.safeDismiss(owner.dialogRef);
    }
}
