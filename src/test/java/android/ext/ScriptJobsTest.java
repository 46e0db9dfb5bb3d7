package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

/** Scripts run the way a user runs them: picked in the script dialog, their end shown in a dialog. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {ProgramStartTest.RealTabHost.class, ProgramStartTest.RealTabSpec.class})
public class ScriptJobsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Ends the program as Android does, so that the next test starts it anew. */
    @After
    public void stop() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            d.dismiss();
        ProgramStartTest.idle();
        if (MainService.instance != null)
            MainService.instance.onDestroy();
    }

    /** Starts the program with the daemon's stand-in (the daemon_command setting) and waits for it. */
    static MainService start() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(
                DaemonManager.COMMAND_SETTING, "java -cp " + new File("target/classes").getAbsolutePath() + " daemon.MemoryDaemon").commit();
        MainService service = ProgramStartTest.start();
        for (int i = 0; i < 1000 && !service.mDaemonManager.checkReady(); i++) {
            Thread.sleep(10);
            ProgramStartTest.idle();
        }
        return service;
    }

    /** Waits until the program shows a dialog other than before (a script runs on its own thread). */
    static AlertDialog nextDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 6000 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(10);
            ProgramStartTest.idle();
        }
        assertNotSame("a dialog shows", before, ShadowDialog.getLatestDialog());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text of a script's end dialog (a trace shows in a view of its own). */
    static String text(AlertDialog end) {
        CharSequence message = shadowOf(end).getMessage();
        return String.valueOf(message != null ? message : ((TextView) shadowOf(end).getView()).getText());
    }

    /** Runs the file as a rerun does and returns what the dialog at its end shows; the dialog is closed. */
    static String run(File file) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        MainService.instance.executeScript(file.getPath(), "", 0);
        AlertDialog end = nextDialog(before);
        String text = text(end);
        end.dismiss();
        ProgramStartTest.idle();
        return text;
    }

    static File write(File file, String code) throws Exception {
        Files.write(file.toPath(), code.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void scriptPickedFromTheMainWindowShowsItsOutputAndReturnAndReruns() throws Exception {
        MainService service = start();
        write(new File(Tools.getWorkDir(), "job.lua"), "print('hello ' .. ...) return 6 * 7");
        service.hotPoint.performClick();
        ProgramStartTest.idle();
        ListView menu = Tools.getListView(service.mainDialog.getWindow().getDecorView());
        int item = 0;
        while (!(menu.getItemAtPosition(item) instanceof MainService$9))
            item++;
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        ProgramStartTest.idle();
        assertEquals("the script button closes the main window", null, service.mainDialog);

        AlertDialog scripts = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((android.view.ViewGroup) shadowOf(scripts).getView()).getChildAt(1)).setText("you");
        assertEquals("job.lua", scripts.getListView().getItemAtPosition(0));
        shadowOf(scripts).clickOnItem(0);
        AlertDialog end = nextDialog(scripts);
        assertTrue(text(end), text(end).contains("hello you\n42"));

        end.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ProgramStartTest.idle();
        AlertDialog again = nextDialog(end);
        assertTrue("the rerun runs the file again with its arguments", text(again).contains("hello you\n42"));
    }

    @Test
    public void recordWritesTheCallsMadeWhileItIsOnAsAScript() throws Exception {
        MainService service = start();
        File record = new File(dir.getRoot(), "record.lua");
        new ScriptDialog(record.getPath()).show();
        ProgramStartTest.idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ProgramStartTest.idle();
        String paused = GgFunctionsTest.gg(new ProcessPausedFunction());
        run(write(dir.newFile(), "return " + paused + "()"));
        new ScriptDialog(record.getPath()).onClick(null, 1);
        assertEquals("a second tap ends the record", null, service.currentRecord);
        String text = new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("gg." + new ProcessPausedFunction().getName() + "()"));
    }

    @Test
    public void errorShowsItsFileAndLine() throws Exception {
        start();
        File bad = write(dir.newFile("bad.lua"), "local a = 1\nerror('boom')");
        ScriptDialog dialog = new ScriptDialog(bad.getPath());
        dialog.show();
        ProgramStartTest.idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String text = text(nextDialog(shown));
        assertTrue(text, text.contains(bad.getPath() + ":2: boom"));
        assertTrue(text, text.contains(Tools.getString(2131165994)));
    }

    @Test
    public void osExitEndsTheScriptEvenInsideProtectedCalls() throws Exception {
        start();
        String text = run(write(dir.newFile(), "print('before') pcall(os.exit, 3) print('after')"));
        assertTrue(text, text.contains("before\n" + Tools.getString(2131165992)));
        assertTrue(text, text.endsWith("3"));
        assertFalse(text, text.contains("after"));
    }

    @Test
    public void configWriterKeepsTheValueAndLogWriterShowsOnlyStandardOutput() throws Exception {
        start();
        String set = GgFunctionsTest.gg(new ScriptConfigWriter(null));
        String text = run(write(dir.newFile(), "io.stderr:write('debug line\\n') print(" + set + "(7))\n"
                + "local ok, e = pcall(" + set + ", 'seven') print(ok) print(e)"));
        assertEquals(7, Tools.getPreferences().getInt(Config.KEY_PREFIX + R.id.slot_config, 0));
        assertTrue(text, text.contains("nil\nfalse\nbad argument #1"));
        assertFalse(text, text.contains("debug line"));
    }
}
