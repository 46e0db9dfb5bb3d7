package android.ext;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

/**
 * The program as a whole: its exit, with a restart when asked for, and what the user is told about
 * it.
 */
public final class Main {
    /** Set when a newer version than this one is known; scripts are told so. */
    public static volatile boolean notLatest;
    /** 1 makes the next exit start the program again. */
    public static volatile int doRestart;

    private Main() {
    }

    /** Closes the activities and the service with its floating window; restarts when asked to. */
    public static void exit() {
        Context context = Tools.getContext();
        boolean restart = doRestart != 0;
        doRestart = 0;
        BaseActivity.finishAll();
        MainService service = MainService.instance;
        if (service != null) {
            service.stopSelf();
        } else if (context != null) {
            context.stopService(new Intent(context, MainService.class));
        }
        if (restart && context != null) {
            context.startActivity(new Intent(context, Launcher.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /** Shows the answers to the frequent questions. */
    public static void faqAlert(Context context) {
        Alert.show(new AlertDialog.Builder(context)
                .setTitle(R.string.help_faq_title)
                .setMessage(R.string.help_faq)
                .setPositiveButton(R.string.ok, null)
                .create());
    }
}
