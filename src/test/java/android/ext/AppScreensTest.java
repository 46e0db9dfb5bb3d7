package android.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import luaj.LuaValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The app's own screens, each reached from the program's start the way a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Each test is a new process with a new application: what the program keeps once per process is
     * dropped, as a new process would start without it.
     */
    @Before
    public void newProcess() throws Exception {
        set(Launcher.class, "runtimeReady", false);
        set(android.internal.ActivityTracker.class, "registered", false);
        set(android.internal.ActivityTracker.class, "current", new java.lang.ref.WeakReference<>(null));
        set(Tools.class, "context", null);
        set(Tools.class, "preferences", null);
    }

    static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Ends what a test started: the service, whose instance would outlive it, and its dialogs, the
     * ones still waiting their turn too.
     */
    @After
    public void stopProgram() throws Exception {
        Installer.cancelInstall(false);
        MainService service = MainService.instance;
        if (service != null) {
            service.onDestroy();
        }
        for (int i = 0; i < 5; i++) {
            ProgramStartTest.idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
        }
        set(Alert.class, "current", null);
        Field waiting = Alert.class.getDeclaredField("waiting");
        waiting.setAccessible(true);
        ((java.util.List<?>) waiting.get(null)).clear();
    }

    /** Starts the program on the daemon's stand-in and opens the main window from the floating icon. */
    static MainService mainWindow() throws Exception {
        String classes = new File(daemon.MemoryDaemon.class.getResource("MemoryDaemon.class").toURI()).getParentFile()
                .getParent();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(
                DaemonManager.COMMAND_SETTING, System.getProperty("java.home") + "/bin/java -cp " + classes
                        + " daemon.MemoryDaemon").commit();
        MainService service = ProgramStartTest.start();
        service.hotPoint.performClick();
        ProgramStartTest.idle();
        return service;
    }

    /** Taps the first row of the list that passes the test, as a user does. */
    static void tapRow(ListView list, java.util.function.IntPredicate row) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (row.test(i)) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ProgramStartTest.idle();
                return;
            }
        }
        throw new AssertionError("no such row");
    }

    /** Taps the main window's entry of the class, in its tab of tools. */
    static void tapMenu(MainService service, Class<? extends MenuItem> type) {
        service.mMainScreen.setCurrentTab(0);
        ListView list = (ListView) service.mMainScreen.getCurrentView();
        tapRow(list, i -> type.isInstance(list.getAdapter().getItem(i)));
    }

    /** Taps the option's row in the settings. */
    static void tapOption(MainService service, int id) {
        tapRow(service.mConfigListView, i -> service.mConfigListView.getAdapter().getItemId(i) == id);
    }

    /** Presses the dialog's button; its listener runs once the main thread gets to it. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ProgramStartTest.idle();
    }

    static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ProgramStartTest.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // ----- toasts

    @Test
    public void aToastShowsAndIsCancelledThreeSecondsLater() {
        ProgramStartTest.start();
        Tools.showToast("hello");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(toast).isCancelled());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void aNewToastCancelsTheOneBefore() {
        ProgramStartTest.start();
        Tools.showToast("first");
        Toast first = ShadowToast.getLatestToast();
        Tools.showToast("second");
        ProgramStartTest.idle();
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }

    // ----- the error report

    @Test
    public void anUncaughtErrorIsLoggedAndItsThreadNamedInAToast() throws Exception {
        ProgramStartTest.start();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "Worker");
        worker.start();
        worker.join();
        waitFor(() -> "Worker".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> ExceptionHandler.TAG_E.equals(log.tag)
                && "Worker".equals(log.msg) && log.throwable instanceof IllegalStateException));
    }

    // ----- settings and options

    @Test
    public void aChangedOptionIsKeptAndReadBack() throws Exception {
        MainService service = mainWindow();
        tapMenu(service, SettingsMenu.class);
        int id = L.Mx.R.id.config_autopause;
        tapOption(service, id);
        shadowOf(latestAlert()).clickOnItem(1);
        ProgramStartTest.idle();
        assertEquals(1, Tools.getPreferences().getInt(Config.KEY_PREFIX + id, 0));
        assertEquals(1, Config.get(id).value);
        assertTrue(((android.widget.TextView) service.mConfigListView.getAdapter().getView(2, null,
                service.mConfigListView)).getText().toString().endsWith(": 1"));
    }

    @Test
    public void optionsAreStoredOnlyWhenSetAndReadSafely() {
        ProgramStartTest.start();
        int id = L.Mx.R.id.config_ram;
        Tools.getPreferences().edit().putString(Config.KEY_PREFIX + id, "x").commit();
        assertEquals("a value of another type reads as 0", 0, Config.get(id).value);
        Config.get(id).onClick(null, 0);
        assertFalse("0 is not stored", Tools.getPreferences().contains(Config.KEY_PREFIX + id));
        Config.get(id).onClick(null, 1);
        assertTrue(Config.vSpaceReal);
    }

    @Test
    public void theConfigFunctionSetsAnOptionAndRefusesBadArguments() {
        ProgramStartTest.start();
        int id = L.Mx.R.id.config_keyboard;
        ConfigWriter writer = new ConfigWriter();
        assertEquals(LuaValue.TRUE, writer.call(LuaValue.varargsOf(LuaValue.valueOf(id), LuaValue.valueOf(3))));
        assertEquals(3, Tools.getPreferences().getInt(Config.KEY_PREFIX + id, 0));
        assertEquals(3, Config.configClient);
        assertEquals(LuaValue.FALSE, writer.call(LuaValue.varargsOf(LuaValue.valueOf(id), LuaValue.valueOf("x"))));
        assertEquals(3, Config.get(id).value);
    }

    @Test
    public void theLanguageListSetsTheLanguage() throws Exception {
        Locale device = Locale.getDefault();
        MainService service = mainWindow();
        tapMenu(service, SettingsMenu.class);
        tapOption(service, L.Mx.R.id.config_language);
        String[] tags = LocaleManager.loadLocaleTags();
        assertEquals("the first entry is the system's language", "", tags[0]);
        shadowOf(latestAlert()).clickOnItem(Arrays.asList(tags).indexOf("de"));
        assertEquals("de", LocaleManager.readLocaleTag());
        assertEquals(Locale.GERMAN, Locale.getDefault());
        tapOption(service, L.Mx.R.id.config_language);
        shadowOf(latestAlert()).clickOnItem(0);
        assertEquals(device, Locale.getDefault());
    }

    @Test
    public void theDaemonCommandIsKeptAndAnEmptyOneRestoresTheDefault() throws Exception {
        MainService service = mainWindow();
        tapMenu(service, SettingsMenu.class);
        tapOption(service, L.Mx.R.id.config_su);
        AlertDialog dialog = latestAlert();
        EditText command = (EditText) shadowOf(dialog).getView();
        command.setText("true");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("true", Tools.getPreferences().getString(DaemonManager.COMMAND_SETTING, null));
        assertEquals("true", DaemonManager.command());
        new DaemonConfigDialog().apply(" ");
        assertFalse(Tools.getPreferences().contains(DaemonManager.COMMAND_SETTING));
        assertEquals(NativeLoader.defaultCommand(), DaemonManager.command());
    }

    @Test
    public void theUnrandomizerTakesItsSettingsAndRefusesABadNumber() throws Exception {
        MainService service = mainWindow();
        tapMenu(service, Unrandomizer.class);
        AlertDialog dialog = latestAlert();
        android.view.ViewGroup rows = (android.view.ViewGroup) shadowOf(dialog).getView();
        ((EditText) ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(1)).setText("77");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(77, Unrandomizer.seedBase);
        assertTrue("a typed value ticks its box", Unrandomizer.timeSeedEnabled);
        service.hotPoint.performClick();
        ProgramStartTest.idle();
        tapMenu(service, Unrandomizer.class);
        dialog = latestAlert();
        rows = (android.view.ViewGroup) shadowOf(dialog).getView();
        ((EditText) ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(1)).setText("x");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(77, Unrandomizer.seedBase);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Tools.getString(R.string.invalid_number)));
    }

    // ----- the floating window's self-test

    @Test
    public void withoutTheOverlayPermissionTheUserIsAskedThenTheWindowIsTested() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        ProgramStartTest.idle();
        AlertDialog ask = latestAlert();
        assertEquals(Tools.getString(R.string.enable_draw_perm), shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertNotNull("the settings are opened", shadowOf(launcher.get()).getNextStartedActivityForResult());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        launcher.pause().resume();
        ProgramStartTest.idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() != null);
        assertEquals(Tools.getString(R.string.check_success), shadowOf(latestAlert()).getTitle().toString());
        assertTrue(shadowOf(latestAlert()).getMessage().toString().contains("overlay: true"));
    }

    // ----- the installer

    /** A launcher that is created but not yet resumed, and an install of a package file started in it. */
    static ActivityController<Launcher> install(File apk) {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).create().start();
        new Installer(launcher.get(), apk).start();
        launcher.resume();
        ProgramStartTest.idle();
        return launcher;
    }

    @Test
    public void theInstallerCopiesThePackageAndHandsItToTheSystemsInstaller() throws Exception {
        File apk = dir.newFile("app.apk");
        byte[] bytes = new byte[(1 << 20) + 5];
        bytes[1 << 20] = 7;
        Files.write(apk.toPath(), bytes);
        ActivityController<Launcher> launcher = install(apk);
        assertNull("the start waits for the install",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        waitFor(() -> Tools.getString(R.string.installing).equals(String.valueOf(shadowOf(latestAlert()).getTitle()))
                && shadowOf(latestAlert()).getMessage().length() > 0);
        File copy = new File(shadowOf(latestAlert()).getMessage().toString());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started.getAction());
        assertEquals(Uri.fromFile(copy), started.getData());
        shadowOf(launcher.get()).receiveResult(started, Activity.RESULT_OK, null);
        ProgramStartTest.idle();
        assertFalse(Installer.needInstall());
        assertTrue(shadowOf(latestAlert()).getMessage().toString().endsWith(copy.getPath()));
        press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertTrue("the old copy of the app quits", launcher.get().isFinishing());
    }

    @Test
    public void aCancelledOrFailedInstallLetsTheAppStart() throws Exception {
        File apk = dir.newFile("app.apk");
        install(apk);
        waitFor(() -> String.valueOf(shadowOf(latestAlert()).getMessage()).endsWith(apk.getName()));
        press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Installer.needInstall());
        Installer.cancelInstall(false);
        install(new File(dir.getRoot(), "missing.apk"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && String.valueOf(shadowOf(latestAlert()).getMessage()).contains("missing.apk"));
        press(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Installer.needInstall());
    }

    // ----- the screenshot receiver

    @Test
    public void aScreenshotBroadcastClearsTheScreenForAWhile() throws Exception {
        MainService service = mainWindow();
        assertNotNull(service.mainDialog);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                L.Mx.Receiver.class.getName()));
        ProgramStartTest.idle();
        assertNull(service.mainDialog);
        assertEquals(View.GONE, service.hotPoint.getVisibility());
        assertEquals(Tools.getString(R.string.screenshot_prompt), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(ScreenshotReceiver.HIDDEN_MS, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, service.hotPoint.getVisibility());
    }

    // ----- the process chooser

    @Test
    public void theProcessChooserMakesThePickedProcessTheTarget() throws Exception {
        MainService service = mainWindow();
        tapMenu(service, ProcessChooser.class);
        AlertDialog dialog = latestAlert();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                ((AppEntry2) dialog.getListView().getAdapter().getItem(0)).packageName);
        int marks = ProcessList.markCount(RuntimeEnvironment.getApplication().getPackageName());
        shadowOf(dialog).clickOnItem(0);
        ProgramStartTest.idle();
        assertNotNull(service.processInfo);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), service.processInfo.packageName);
        assertEquals(marks + 1, ProcessList.markCount(service.processInfo.packageName));
        assertSame(service.processInfo, Script.appList.get(0));
    }

    @Test
    public void workThatNeedsAProcessWaitsUntilOneIsPicked() throws Exception {
        MainService service = ProgramStartTest.start();
        boolean[] ran = new boolean[1];
        assertFalse(service.mAppDetector.request(false, () -> ran[0] = true));
        ProcessList list = ProcessList.getInstance();
        service.mAppDetector.switchTo(list.get(0));
        waitFor(() -> ran[0]);
        assertTrue(service.mAppDetector.request(false, () -> { }));
        assertNotNull(service.processInfo);
    }
}
