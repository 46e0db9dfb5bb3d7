package android.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The memory jobs from the program's start, through the daemon's stand-in (stubs/daemon): the
 * setting points the program at it, the process is picked from the program's list, and a search,
 * its refine and an edit are seen in the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProgramStartTest.RealTabHost.class, ProgramStartTest.RealTabSpec.class})
public class DaemonStandInTest {
    static final int DWORD = 4, EQUAL = 0x20000000;
    /** Where the stand-in's memory holds the dword 100 (in its data and in its heap). */
    static final long DATA = 0x10400000L, HEAP = 0x7f000010L;

    /** The program started as a user does, the stand-in set as its daemon, the test's process the target. */
    static MainService startWithStandIn() throws Exception {
        MainService service = ProgramStartTest.start();
        ShadowDialog.getLatestDialog().dismiss();
        String classes = new File(daemon.MemoryDaemon.class.getResource("MemoryDaemon.class").toURI()).getParentFile().getParent();
        new DaemonConfigDialog();
        ProgramStartTest.idle();
        AlertDialog setting = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) shadowOf(setting).getView()).setText(System.getProperty("java.home") + "/bin/java -cp " + classes + " daemon.MemoryDaemon");
        setting.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ProgramStartTest.await(() -> service.mDaemonManager.inOut != null));
        ProcessList processes = ProcessList.getInstance();
        processes.refresh();
        service.mAppDetector.switchTo(processes.find(RuntimeEnvironment.getApplication().getPackageName()));
        return service;
    }

    /** The results tab's rows: each address with its value. */
    static List<String> results(MainService service) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < service.resultList.getCount(); i++) {
            AddressItem item = service.resultList.getItem(i);
            rows.add(Long.toHexString(item.value) + "=" + item.extra);
        }
        return rows;
    }

    /** The value at the address as the memory editor reads it anew. */
    static long memory(MainService service, long address) {
        service.mMemListAdapter.goToAddress(address);
        int row = 1;
        while (service.mMemListAdapter.getAddr(row) != address) {
            row++;
        }
        return service.mMemListAdapter.getItem(row).extra;
    }

    @After
    public void end() {
        ProgramStartTest.stop();
    }

    @Test
    public void searchRefineAndEditShowInTheResults() throws Exception {
        MainService service = startWithStandIn();
        service.hotPoint.performClick();
        SearchButtonListener.searchAndWrite("100", DWORD, false, EQUAL, 0, -1, false);
        assertTrue(ProgramStartTest.await(() -> service.mResultCount == 2));
        assertEquals(List.of("10400000=100", "7f000010=100"), results(service));

        new AddressItem(HEAP, 555, DWORD).notifyDaemon(0);
        service.refreshResultList(true);
        assertTrue(ProgramStartTest.await(() -> results(service).contains("7f000010=555")));
        assertEquals(List.of("10400000=100", "7f000010=555"), results(service));

        SearchButtonListener.searchAndWrite("555", DWORD, false, EQUAL, 0, -1, false);
        assertTrue(ProgramStartTest.await(() -> service.mResultCount == 1));
        assertEquals(List.of("7f000010=555"), results(service));
    }

    /** A script searches, reads the values of what it found, writes one and reads again. */
    @Test
    public void scriptSearchesGetsAndSetsValues() throws Exception {
        MainService service = startWithStandIn();
        String search = GgFunctionsTest.gg(new LoadFunction(null));
        String get = GgFunctionsTest.gg(new AddressTableFunction(null));
        String set = GgFunctionsTest.gg(new DaemonLoader(null));
        File file = File.createTempFile("standin", ".lua");
        file.deleteOnExit();
        String out = ScriptJobsTest.run(ScriptJobsTest.write(file, search + "('100', 4)\n"
                + "local t = {{address = 0x10400000, flags = 4}, {address = 0x7f000010, flags = 4}}\n"
                + "local v = " + get + "(t)\n"
                + set + "({{address = 0x7f000010, flags = 4, value = 777, name = ''}})\n"
                + "local w = " + get + "(t)\n"
                + "print(v[1].value .. ',' .. v[2].value .. ',' .. w[1].value .. ',' .. w[2].value)"));
        assertTrue(out, out.contains("100,100,100,777"));
        assertEquals(List.of("10400000=100", "7f000010=777"), results(service));
    }

    /** A frozen item stays within its range, from one bound to the other, until the list is emptied. */
    @Test
    public void frozenValueStaysInItsRangeUntilTheSavedListIsEmpty() throws Exception {
        MainService service = startWithStandIn();
        CoordinateAddressItem item = new CoordinateAddressItem(HEAP, 15, DWORD);
        item.freezeType = 4;
        item.freezeFrom = 10;
        item.freezeTo = 20;
        service.mDaemonManager.syncSavedList(0, List.of(item));
        new AddressItem(HEAP, 5, DWORD).notifyDaemon(0);
        assertTrue(ProgramStartTest.await(() -> memory(service, HEAP) == 10));
        new AddressItem(HEAP, 50, DWORD).notifyDaemon(0);
        assertTrue(ProgramStartTest.await(() -> memory(service, HEAP) == 20));

        service.mDaemonManager.syncSavedList(0, List.of());
        new AddressItem(HEAP, 5, DWORD).notifyDaemon(0);
        assertTrue(ProgramStartTest.await(() -> memory(service, HEAP) == 5));
    }
}
