package android.ext;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Memory searches from the floating window on the daemon's stand-in (see DaemonStandInTest for its
 * memory), the way a user taps through them: the search tab's tool bar, its dialogs, the results
 * list, the editor of a result, the saved list and the selection menus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProgramStartTest.RealTabHost.class, ProgramStartTest.RealTabSpec.class})
public class MemorySearchTest {

    @After
    public void end() {
        ProgramStartTest.stop();
    }

    /** The program on the stand-in, its main window open on the search tab. */
    static MainService searchTab() throws Exception {
        MainService service = DaemonStandInTest.startWithStandIn();
        service.hotPoint.performClick();
        ProgramStartTest.idle();
        service.mMainScreen.setCurrentTab(1);
        ProgramStartTest.idle();
        return service;
    }

    /** The first view under root whose class is the type, or whose text or description is the text. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static AlertDialog tap(MainService service, MenuItem item) {
        find(service.mMainScreen.getCurrentView(), View.class, item.toString()).performClick();
        ProgramStartTest.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the dialog of the tool bar's item, types the text and picks the type. */
    static AlertDialog open(MainService service, int item, String text, int type) {
        CodeMenuItem menu = (CodeMenuItem) MainService.menuItems[2][item];
        AlertDialog dialog = tap(service, menu);
        menu.inputPanel.getEditText().setText(text);
        menu.inputPanel.setSystem(type);
        return dialog;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ProgramStartTest.idle();
    }

    /** The rows of the list the tab shows, as they read. */
    static List<String> rows(MainService service) {
        ListView list = find(service.mMainScreen.getCurrentView(), ListView.class, null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    static void expect(MainService service, String... rows) {
        assertTrue(rows(service).toString(), ProgramStartTest.await(() -> rows(service).equals(List.of(rows))));
    }

    /** A long press on the row of the tab's list. */
    static AlertDialog longPress(MainService service, int row) {
        ListView list = find(service.mMainScreen.getCurrentView(), ListView.class, null);
        ProgramStartTest.await(() -> list.getChildCount() > row);
        list.getChildAt(row).performLongClick();
        ProgramStartTest.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Edits the row's address: the new value, and the boxes ticked (saved list, freeze, ...). */
    static void edit(MainService service, int row, String value, String... boxes) {
        AlertDialog editor = longPress(service, row);
        find(editor.getWindow().getDecorView(), EditText.class, null).setText(value);
        for (String box : boxes) {
            find(editor.getWindow().getDecorView(), CheckBox.class, box).setChecked(true);
        }
        click(editor, BUTTON_POSITIVE);
    }

    /** Another writer (the game) puts the dword there; the results are read again. */
    static void gameWrites(MainService service, long address, long value) {
        new AddressItem(address, value, DaemonStandInTest.DWORD).notifyDaemon(0);
        service.refreshResultList(true);
    }

    @Test
    public void numberSearchOfEachTypeFindsItsValues() throws Exception {
        MainService service = searchTab();
        String[][] cases = {{"100", "4", "10400000  100", "7F000010  100"}, {"7", "1", "10400022  7"},
                {"513", "2", "10400020  513"}, {"1000", "8", "10400024  1000"}, {"3.5", "16", "1040000C  3.5"},
                {"123456789012", "32", "10400018  123456789012"}, {"12.25", "64", "10400010  12.25"}};
        for (String[] c : cases) {
            AlertDialog dialog = open(service, 0, c[0], Integer.parseInt(c[1]));
            // Past the first, searches end below the process's clock at 10400100, whose bytes change.
            ((TextView) ((CodeMenuItem) MainService.menuItems[2][0]).inputPanel.memoryRange.getChildAt(1))
                    .setText(c == cases[0] ? "" : "104000ff");
            // Once there are results, the neutral button searches anew and the positive one refines.
            click(dialog, service.mResultCount == 0 ? BUTTON_POSITIVE : BUTTON_NEUTRAL);
            expect(service, List.of(c).subList(2, c.length).toArray(new String[0]));
        }
    }

    @Test
    public void fuzzySearchStartsFromEveryValueOfTheRangeThenARefineFindsTheChangedOne() throws Exception {
        MainService service = searchTab();
        AlertDialog dialog = tap(service, MainService.menuItems[2][1]);
        InputPanel panel = ((CodeMenuItem) shadowOf(dialog.getButton(BUTTON_POSITIVE)).getOnClickListener()).inputPanel;
        panel.setSystem(DaemonStandInTest.DWORD);
        ((TextView) panel.memoryRange.getChildAt(0)).setText("7f000000");
        ((TextView) panel.memoryRange.getChildAt(1)).setText("7f0003ff");
        click(dialog, BUTTON_POSITIVE);
        assertTrue(ProgramStartTest.await(() -> service.mResultCount == 0x400 / 4));
        assertTrue(service.usedFuzzy);

        gameWrites(service, DaemonStandInTest.HEAP, 150);
        click(open(service, 0, "150", DaemonStandInTest.DWORD), BUTTON_POSITIVE);
        expect(service, "7F000010  150");
    }

    @Test
    public void maskSearchFindsTheAddressesThatMatchUnderTheMask() throws Exception {
        MainService service = searchTab();
        click(open(service, 2, "0x7F000010~0xFFFFFFF0", DaemonStandInTest.DWORD), BUTTON_POSITIVE);
        expect(service, "7F000010  100", "7F000014  0", "7F000018  0", "7F00001C  0");
    }

    @Test
    public void aResultEditedFromItsRowIsSavedFrozenThenRemovedFromTheSavedList() throws Exception {
        MainService service = searchTab();
        click(open(service, 0, "100", DaemonStandInTest.DWORD), BUTTON_POSITIVE);
        expect(service, "10400000  100", "7F000010  100");
        edit(service, 0, "-0x1F"); // a signed hex number whose last digit is also a type letter
        expect(service, "10400000  -31", "7F000010  100");
        edit(service, 1, "555", "saved_list", "freeze");
        edit(service, 0, "100", "saved_list");
        expect(service, "10400000  100", "7F000010  555");
        // The game writes there, but the frozen value is back before the refine reads it.
        gameWrites(service, DaemonStandInTest.HEAP, 5);
        gameWrites(service, DaemonStandInTest.DATA, 7);
        click(open(service, 0, "555", DaemonStandInTest.DWORD), BUTTON_POSITIVE);
        expect(service, "7F000010  555");

        service.mMainScreen.setCurrentTab(2);
        ProgramStartTest.idle();
        // The unfrozen item shows what the game wrote.
        assertTrue(rows(service).toString(), ProgramStartTest.await(() -> rows(service).get(1).contains("10400000  7")));
        assertTrue(rows(service).toString(), rows(service).get(0).contains("7F000010  555"));
        click(longPress(service, 0), BUTTON_POSITIVE);
        assertEquals(1, rows(service).size());
        service.mMainScreen.setCurrentTab(1);
        gameWrites(service, DaemonStandInTest.HEAP, 5);
        expect(service, "7F000010  5");
    }

    @Test
    public void checkedResultsAreExportedAndLoadedAsResultsAndEditedOnesLoadBack() throws Exception {
        MainService service = searchTab();
        click(open(service, 0, "100", DaemonStandInTest.DWORD), BUTTON_POSITIVE);
        edit(service, 0, "200");
        expect(service, "10400000  200", "7F000010  100");
        ListView list = find(service.mMainScreen.getCurrentView(), ListView.class, null);
        list.performItemClick(list.getChildAt(0), 0, 0);
        tap(service, MainService.menuItems[0][2]);
        click((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        assertEquals("10400000 200\n", new String(Files.readAllBytes(new File(Tools.getWorkDir(), "export.txt").toPath())));

        tap(service, MainService.menuItems[0][1]);
        click(tap(service, MainService.menuItems[0][3]), BUTTON_POSITIVE);
        expect(service, "7F000010  100");
        click(tap(service, MainService.menuItems[0][4]), BUTTON_POSITIVE);
        expect(service, "10400000  200");
    }

    /** A search the parser refuses, and a value beyond its type, are refused with the program's message. */
    @Test
    public void badNumbersAreRefusedWithTheProgramsMessage() throws Exception {
        MainService service = searchTab();
        String[][] cases = {{"12abc", "12abc"}, {"7;", "min_stable_entry"}};
        for (String[] c : cases) {
            AlertDialog search = open(service, 0, c[0], DaemonStandInTest.DWORD);
            click(search, BUTTON_POSITIVE);
            // The dialog stays open for a fix; the message shows once it is closed.
            assertTrue(search.isShowing());
            search.dismiss();
            ProgramStartTest.idle();
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(shadowOf(error).getMessage()), shadowOf(error).getMessage().toString().contains(c[1]));
            error.dismiss();
        }
        assertEquals(0, service.mResultCount);

        click(open(service, 0, "100", DaemonStandInTest.DWORD), BUTTON_POSITIVE);
        expect(service, "10400000  100", "7F000010  100");
        edit(service, 0, "4294967296");
        assertEquals("err_num_out_of_range 4294967296", ShadowToast.getTextOfLatestToast());
        click(open(service, 0, "0", DaemonStandInTest.DWORD), BUTTON_POSITIVE);
        expect(service);
    }
}
