package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each gg function called from a script under the name the program gives it (its own name hook),
 * with good arguments and with arguments that its checks refuse; memory on the daemon's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GgFunctionsTest {
    /** The stand-in's data region: dwords 100, 200, 300 from its start. */
    static final long DATA = 0x10400000L;
    /** Prints up to three values on one line, joined by '|'. */
    static final String P = "local function p(a, b, c) print(tostring(a) .. '|' .. tostring(b) .. '|' .. tostring(c)) end\n";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    MainService service;

    @After
    public void stop() {
        new ScriptJobsTest().stop();
    }

    /** The function as a script reaches it: gg[name], its name as the program computes it. */
    static String gg(AbstractDumpFunction f) {
        StringBuilder s = new StringBuilder("gg[\"");
        for (byte b : f.getName().getBytes(StandardCharsets.UTF_8))
            s.append('\\').append(b & 0xff);
        return s.append("\"]").toString();
    }

    String run(String code) throws Exception {
        return ScriptJobsTest.run(ScriptJobsTest.write(dir.newFile(), P + code));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ProgramStartTest.idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A running app of the package (this test's own process stands for it) that the chooser lists. */
    static void runningApp(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = pkg;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg,
                (int) ProcessHandle.current().pid(), new String[] {pkg});
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The user picks the app in the main window's process chooser: it becomes the target. */
    void chooseProcess(String pkg) throws Exception {
        runningApp(pkg);
        for (MenuItem item : MainService.menuItems[1])
            if (item instanceof ProcessChooser)
                item.onClick(null);
        ProgramStartTest.idle();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        int i = 0;
        while (!Script.appList.get(i).packageName.equals(pkg))
            i++;
        shadowOf(list).clickOnItem(i);
        ProgramStartTest.idle();
        assertEquals(pkg, service.processInfo.packageName);
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void textSearchFindsItsBytes() throws Exception {
        service = ScriptJobsTest.start();
        String search = gg(new SearchFunction(null));
        String out = run("p(" + search + "('Hello')) p(pcall(" + search + ", {}))");
        await(() -> service.mResultCount == 5);
        assertTrue(out, out.contains("nil|nil|nil\nfalse|bad argument #1 (string expected, got table)"));
    }

    @Test
    public void numberSearchThenPointerSearchAndEditingTheResults() throws Exception {
        service = ScriptJobsTest.start();
        chooseProcess("com.example.target");
        String search = gg(new LoadFunction(null)), pointers = gg(new ButtonTapFunction(null));
        String edit = gg(new AddressSearch(null)), get = gg(new AddressTableFunction(null));
        String out = run("p(" + search + "('100', 4)) p(pcall(" + search + ", {}))");
        assertTrue(out, out.contains("nil|nil|nil\nfalse|bad argument (string expected, got table)"));
        await(() -> service.mResultCount == 2 && service.mAddressList.size() == 2);

        out = run("p(" + edit + "('7', 4)) p(pcall(" + edit + ", '7'))\n"
                + "local v = " + get + "({{address = " + DATA + ", flags = 4}, {address = " + (DATA + 4) + ", flags = 4}})\n"
                + "p(v[1].value, v[2].value) p(pcall(" + get + ", {1}))");
        assertTrue(out, out.contains("2|nil|nil\nfalse|bad argument #2 (number expected, got no value)|nil\n7|200|nil\n"
                + "false|bad argument (table expected, got number)"));

        out = run("p(" + pointers + "(0)) p(pcall(" + pointers + ", 'x'))");
        await(() -> service.mResultCount == 1);
        assertTrue(out, out.contains("nil|nil|nil\nfalse|bad argument #1 (number expected, got string)"));
    }

    @Test
    public void setValuesAndTheSavedList() throws Exception {
        service = ScriptJobsTest.start();
        String set = gg(new DaemonLoader(null)), get = gg(new AddressTableFunction(null));
        String sync = gg(new DaemonSyncFunction(null)), list = gg(new SavedListFunction(null));
        service.savedList.getItems().add(new CoordinateAddressItem(DATA + 8, 300, 4));
        String out = run("p(" + set + "({{address = " + DATA + ", flags = 4, value = '111', name = 'a'}}))\n"
                + "p(pcall(" + set + ", {1}))\n"
                + "p(" + get + "({{address = " + DATA + ", flags = 4}})[1].value)\n"
                + "p(" + sync + "({{address = 0x10400022, flags = 1}, {address = 0x10400024, flags = 8}})) p(pcall(" + sync + ", {{flags = 4}}))\n"
                + "local l = " + list + "() p(#l, l[1].address, l[1].freeze)");
        assertTrue(out, out.contains("true|nil|nil\nfalse|bad argument (table expected, got number)|nil\n111|nil|nil\n"
                + "true|nil|nil\nfalse|bad argument (number expected, got nil)|nil\n1|" + (DATA + 8) + "|false"));
        await(() -> service.resultList.getCount() == 2);
        AddressItem a = service.resultList.getItem(0), b = service.resultList.getItem(1);
        assertEquals("10400022 7, 10400024 1000", Long.toHexString(a.value) + " " + a.getFormatted() + ", " + Long.toHexString(b.value) + " " + b.getFormatted());
    }

    @Test
    public void savedListToFileAndRegionsOfTheChosenProcess() throws Exception {
        service = ScriptJobsTest.start();
        chooseProcess("com.example.target");
        service.savedList.getItems().add(new CoordinateAddressItem(DATA, 100, 4));
        String line = Files.readAllLines(new File("/proc/self/maps").toPath()).get(0);
        long address = Long.parseUnsignedLong(line.substring(0, line.indexOf('-')), 16);
        File saved = new File(dir.getRoot(), "list.txt");
        String save = gg(new SaveFileFunction(null)), regions = gg(new RegionNameFunction(null));
        String out = run("p(" + save + "('" + saved + "')) p(" + save + "('" + dir.getRoot() + "'))\n"
                + "local r = " + regions + "({" + address + ", {address = " + address + "}}) p(r[1], r[2])\n"
                + "p(pcall(" + regions + ", {'x'}))");
        assertTrue(out, out.startsWith(Tools.getString(2131165724) + "true|nil|nil\n"));
        assertTrue(saved.length() > 0);
        String region = RegionList.getRegion(address).toString();
        assertTrue(out, out.contains("\n" + region + "|" + region + "|nil\nfalse|bad argument (number expected, got string)"));
        assertTrue(out, out.contains(dir.getRoot().getPath()));
    }

    @Test
    public void dumpsMemoryAndFunctionsToFiles() throws Exception {
        service = ScriptJobsTest.start();
        File listing = new File(dir.getRoot(), "f.txt");
        String memory = gg(new DaemonCommand(null)), function = gg(new DumpFunctionToFile(null));
        String out = run("p(" + memory + "(" + DATA + ", " + (DATA + 0x100) + ", '" + dir.getRoot() + "'))\n"
                + "p(pcall(" + memory + ", " + DATA + "))\n"
                + "p(" + function + "(function(a) return a + 1 end, '" + listing + "')) p(pcall(" + function + ", print, 'x'))");
        assertTrue(out, out.contains("nil|nil|nil\nfalse|bad argument #2 (number expected, got no value)|nil\n"
                + "true|nil|nil\nfalse|bad argument #1 (Lua function expected)"));
        await(() -> dir.getRoot().list((d, n) -> n.endsWith("-10400000-10400100.bin")).length == 1);
        assertTrue(new String(Files.readAllBytes(listing.toPath()), StandardCharsets.UTF_8).contains("RETURN"));
    }

    @Test
    public void mainWindowShownHiddenAndGoneToAnAddress() throws Exception {
        service = ScriptJobsTest.start();
        String show = gg(new HotKeyHandler(null)), shown = gg(new MainDialogShownFunction());
        String tab = gg(new TabIndexFunction()), go = gg(new GoToAddressFunction());
        String out = run("p(" + shown + "(), " + tab + "()) p(" + show + "(true)) p(pcall(" + show + ", 'x'))");
        assertTrue(out, out.contains("false|-1|nil\nnil|nil|nil\nfalse|bad argument #1 (boolean expected, got string)"));
        assertNotNull(service.mainDialog);
        out = run("p(" + shown + "(), " + tab + "()) p(" + go + "(" + DATA + ")) p(pcall(" + go + ", 'x'))");
        assertTrue(out, out.contains("true|0|nil\nnil|nil|nil\nfalse|bad argument #1 (number expected, got string)"));
        assertEquals(3, service.getTabIndex());
        run(show + "(false)");
        assertNull(service.mainDialog);
    }

    @Test
    public void speedProcessStateAndTheScriptButton() throws Exception {
        service = ScriptJobsTest.start();
        String speed = gg(new SpeedSetter(null)), paused = gg(new ProcessPausedFunction());
        String poll = gg(new ScriptUiButtonPollFunction()), off = gg(new ScriptButtonOffFunction(null));
        String out = run("p(" + speed + "(2)) p(" + speed + "(0)) p(pcall(" + speed + ", 'x'))\n"
                + "p(" + paused + "(), " + poll + "())");
        assertTrue(out, out.contains("nil|nil|nil\n"));
        assertTrue(out, out.contains("1.0E-9"));
        assertTrue(out, out.contains("false|bad argument #1 (number expected, got string)|nil\nfalse|nil|nil"));

        ProgramStartTest.idle();
        service.setScriptUiButton(true);
        service.scriptUiButton.performClick();
        out = run("p(" + poll + "(), " + poll + "()) p(" + off + "(), " + poll + "())");
        assertTrue(out, out.contains("true|false|nil\nnil|nil|nil"));
    }

    @Test
    public void appSwitchLaunchAndUri() throws Exception {
        service = ScriptJobsTest.start();
        chooseProcess("com.example.target");
        String change = gg(new AppSwitcher()), launch = gg(new LaunchAppFunction(null)), uri = gg(new OpenUriFunction(null));
        String out = run("p(" + change + "('com.example.target'), " + change + "('com.example.none'), " + change + "(0))\n"
                + "p(pcall(" + change + ", {})) p(" + launch + "('L.Mx'), " + launch + "('com.example.none')) p(pcall(" + launch + ", {}))\n"
                + "p(" + uri + "('page')) p(pcall(" + uri + ", {}))");
        assertTrue(out, out.contains("true|false|true\nfalse|bad argument (string expected, got table)|nil\n"
                + "nil|nil|nil\nfalse|bad argument #1 (string expected, got table)|nil\n"
                + "nil|nil|nil\nfalse|bad argument #1 (string expected, got table)"));
        String started = "";
        for (Intent i = shadowOf(service).getNextStartedActivity(); i != null; i = shadowOf(service).getNextStartedActivity())
            started += i.getComponent() + " " + i.getDataString() + "\n";
        assertTrue(started, started.contains(Launcher.class.getName()));
        assertTrue(started, started.contains("page\n"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        run(uri + "('page')");
        assertNotNull("no app takes the page: a toast says so", ShadowToast.getLatestToast());
    }

    @Test
    public void networkNamesAesConfigAndOptions() throws Exception {
        service = ScriptJobsTest.start();
        String net = gg(new NetworkConnectedFunction(null)), name = gg(new ResolveNameFunction());
        String aes = gg(new AesEncryptFunction(null)), config = gg(new ConfigWriter());
        String options = gg(new ResourceOptionsFunction());
        String out = run("p(type(" + net + "())) p(" + name + "('busy'), " + name + "('no_such_name')) p(pcall(" + name + ", {}))\n"
                + "p(" + aes + "('text', '0123456789abcd'), " + aes + "('text', 'short')) p(pcall(" + aes + ", 'text'))\n"
                + "p(" + config + "(" + R.id.slot_config + ", 9), " + config + "('x', 1))\n"
                + "local o = " + options + "() p(#o > 0, " + options + "(" + R.id.slot_config + "):sub(-1)) p(pcall(" + options + ", 'x'))");
        assertTrue(out, out.contains("boolean|nil|nil\n" + Tools.getString(R.string.busy) + "|no_such_name|nil\n"
                + "false|bad argument #1 (string expected, got table)|nil\n"
                + "tzc8vlMZbsNHK48rbG+j8A==|nil|nil\nfalse|bad argument #2 (string expected, got no value)|nil\n"
                + "true|false|nil\ntrue|9|nil\nfalse|bad argument (number expected, got string)"));
        assertEquals(9, Config.get(R.id.slot_config).value);
    }

    @Test
    public void unzipDofileSourceLineAndExit() throws Exception {
        service = ScriptJobsTest.start();
        File zip = dir.newFile("a.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("inner.lua"));
            z.write("return 40 + 2".getBytes(StandardCharsets.UTF_8));
        }
        File to = dir.newFolder();
        String unzip = gg(new SafeCallFunction()), dofile = gg(new DelegateFunction(null));
        String line = gg(new LineNumberFunction(null)), source = gg(new SourceNameFunction(null));
        String exit = gg(new PrintAndExitFunction(null));
        File script = dir.newFile("s.lua");
        String out = ScriptJobsTest.run(ScriptJobsTest.write(script, P
                + "p(" + unzip + "('" + zip + "', '" + to + "'), " + unzip + "('" + zip + ".none', '" + to + "'))\n"
                + "p(" + dofile + "('" + to + "/inner.lua')) p(pcall(" + dofile + ", '" + to + "/none.lua'))\n"
                + "p(" + line + "(), " + source + "())\n"
                + exit + "('bye') print('after')"));
        assertTrue(out, out.contains("true|false|nil\n42|nil|nil\nfalse|cannot open " + to + "/none.lua|nil\n"
                + "4|" + script + "|nil\n" + Tools.getString(R.string.code_with_args)));
        assertFalse(out, out.contains("after"));
    }

    @Test
    public void promptDialogGivesWhatTheUserTyped() throws Exception {
        service = ScriptJobsTest.start();
        String prompt = gg(new LuaDialogInputHandler(null));
        Dialog before = ShadowDialog.getLatestDialog();
        MainService.instance.executeScript(ScriptJobsTest.write(dir.newFile(), P
                + "local r = " + prompt + "({'text'}) p(r[1]) p(pcall(" + prompt + ", 1))").getPath(), "", 0);
        AlertDialog dialog = ScriptJobsTest.nextDialog(before);
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        field.setText("typed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String out = ScriptJobsTest.text(ScriptJobsTest.nextDialog(dialog));
        assertTrue(out, out.contains("typed|nil|nil\nfalse|bad argument #1 (table expected, got number)"));
    }
}
