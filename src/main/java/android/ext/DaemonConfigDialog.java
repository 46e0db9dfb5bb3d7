package android.ext;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Sets the command that runs the daemon; an empty command goes back to the default one. The new
 * command is used from the next start of the daemon, which happens at once.
 */
public class DaemonConfigDialog implements DialogInterface.OnClickListener {
    private final EditText command;

    public DaemonConfigDialog() {
        Context context = Tools.getContext();
        command = new EditText(context);
        command.setSingleLine(true);
        command.setText(Tools.getPreferences().getString(DaemonManager.COMMAND_SETTING, ""));
        command.setHint(DaemonManager.command());
        Alert.show(Alert.createBuilder().setTitle(R.string.su_command).setView(command)
                .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).create(), command);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        apply(command.getText().toString());
    }

    /** Stores the command and restarts the daemon with it. */
    public void apply(String value) {
        String text = value == null ? "" : value.trim();
        if (text.isEmpty()) {
            Tools.getPreferences().edit().remove(DaemonManager.COMMAND_SETTING).apply();
        } else {
            Tools.getPreferences().edit().putString(DaemonManager.COMMAND_SETTING, text).apply();
        }
        MainService service = MainService.instance;
        if (service != null) {
            service.mDaemonManager.stop();
            service.mDaemonManager.checkReady();
        }
    }
}
