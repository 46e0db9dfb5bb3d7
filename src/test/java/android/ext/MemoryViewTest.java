package android.ext;

import static android.ext.DaemonStandInTest.DATA;
import static android.ext.DaemonStandInTest.HEAP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.util.concurrent.FutureTask;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The memory editor (going to addresses, its history, its ARM column, offsets, copying and editing
 * from a row's menu) and the requests that steer the process (speed, time jump, unrandomizer), on
 * the daemon's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProgramStartTest.RealTabHost.class, ProgramStartTest.RealTabSpec.class})
public class MemoryViewTest {
    /** The stand-in's clock: a qword of milliseconds, then a dword of seconds and a random dword. */
    static final long CLOCK = DATA + 0x100;

    @After
    public void end() {
        // The options live on in the process: the next test starts without the time jump panel.
        android.ext.Config.get(L.Mx.R.id.config_time_jump_panel).value = 0;
        ProgramStartTest.stop();
    }

    /** The program on the stand-in, its main window open at the memory editor. */
    static MainService memoryEditor() throws Exception {
        MainService service = DaemonStandInTest.startWithStandIn();
        service.hotPoint.performClick();
        ProgramStartTest.idle();
        service.mMainScreen.setCurrentTab(3);
        ProgramStartTest.idle();
        return service;
    }

    static ListView rows(MainService service) {
        return (ListView) ((ViewGroup) service.mMainScreen.getCurrentView()).getChildAt(2);
    }

    static int row(MainService service, long address) {
        int row = 1;
        while (service.mMemListAdapter.getAddr(row) != address) {
            row++;
        }
        return row;
    }

    /** Waits until the editor shows the address in its middle row with its value read. */
    static void shows(MainService service, long address, long value) {
        assertTrue(Long.toHexString(address), ProgramStartTest.await(() -> service.mMemListAdapter.getAddr(33) == address
                && service.mMemListAdapter.getItem(33).extra == value));
    }

    /** The tool bar's button of the item of the class. */
    static View button(MainService service, Class<?> type) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) service.mMainScreen.getCurrentView()).getChildAt(0)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (type.isInstance(bar.getChildAt(i).getTag())) {
                return bar.getChildAt(i);
            }
        }
    }

    static AlertDialog alert() {
        ProgramStartTest.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void tap(AlertDialog dialog, int item) {
        dialog.getListView().performItemClick(null, item, item);
        ProgramStartTest.idle();
    }

    /** Long-clicks the row of the address and taps the entry of its menu. */
    static void menu(MainService service, long address, int entry) {
        ListView rows = rows(service);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, row(service, address), 0);
        tap(alert(), entry);
    }

    static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The value at the address, read anew from the daemon as a script reads it (on a thread of its own). */
    static long read(MainService service, long address, int type) {
        FutureTask<Long> read = new FutureTask<>(() -> {
            service.mDaemonManager.updateItems(1, new int[]{type}, new long[]{address});
            return Script.addressItems.get(0).extra;
        });
        new Thread(read).start();
        ProgramStartTest.await(read::isDone);
        try {
            return read.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A row's menu follows a pointer, the history goes back and forth, the ARM column shows the
     * dword, two checked rows give their offset, and a row is copied and edited.
     */
    @Test
    public void memoryEditorFollowsAPointerGoesBackAndForthShowsArmCodeMeasuresCopiesAndEdits() throws Exception {
        MainService service = memoryEditor();
        service.goToAddress(HEAP); // as a script's gg.gotoAddress does
        shows(service, HEAP, 100);
        // The heap's next qword holds the data's address: the row's menu goes where it points.
        assertTrue(ProgramStartTest.await(() -> service.mMemListAdapter.getItem(row(service, HEAP + 0x10)).extra == DATA));
        menu(service, HEAP + 0x10, 0);
        tap(alert(), 1);
        shows(service, DATA, 100);
        button(service, MemoryHistory$MemoryBack.class).performClick();
        shows(service, HEAP, 100);
        button(service, MemoryHistory$MemoryForward.class).performClick();
        shows(service, DATA, 100);

        menu(service, DATA, 2);
        AlertDialog types = alert();
        tap(types, AddressItem.buildFlags(127, false).size());
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView rows = rows(service);
        assertTrue(ProgramStartTest.await(() -> ((TextView) service.mMemListAdapter.getView(33, null, rows)).getText()
                .toString().equals("10400000  100  .word 0x00000064")));

        rows.performItemClick(null, row(service, DATA), 0);
        rows.performItemClick(null, row(service, DATA + 8), 0);
        button(service, CalculateOffset.class).performClick();
        tap(alert(), 0);
        tap(alert(), 0);
        assertEquals("8", clip());
        menu(service, DATA, 4);
        assertEquals("100", clip());

        menu(service, DATA, 1);
        AlertDialog editor = alert();
        TextView value = (TextView) ((ViewGroup) shadowOf(editor).getView()).getChildAt(0);
        assertEquals("100", value.getText().toString());
        value.setText("123");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows(service, DATA, 123);
    }

    /** Back and forward say when they can't move; a new address drops what lay ahead; the list picks one. */
    @Test
    public void historySaysWhenItCannotMoveAndANewAddressDropsWhatLayAhead() throws Exception {
        MainService service = memoryEditor();
        View back = button(service, MemoryHistory$MemoryBack.class);
        View forward = button(service, MemoryHistory$MemoryForward.class);
        back.performClick();
        assertEquals(Tools.getString(R.string.finder_history_empty), ShadowToast.getTextOfLatestToast());
        service.goToAddress(DATA);
        service.goToAddress(HEAP);
        forward.performClick();
        assertEquals(Tools.getString(R.string.finder_history_no_more_forward), ShadowToast.getTextOfLatestToast());
        back.performClick();
        shows(service, DATA, 100);
        back.performClick();
        assertEquals(Tools.getString(R.string.finder_history_no_more_back), ShadowToast.getTextOfLatestToast());
        service.goToAddress(DATA + 0x10);
        ShadowToast.reset();
        forward.performClick();
        assertEquals(Tools.getString(R.string.finder_history_no_more_forward), ShadowToast.getTextOfLatestToast());

        back.performLongClick();
        AlertDialog list = alert();
        assertEquals(2, list.getListView().getAdapter().getCount());
        tap(list, 0);
        shows(service, DATA, 100);
        back.performLongClick();
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ProgramStartTest.idle();
        back.performClick();
        assertEquals("the list's button clears the history", Tools.getString(R.string.finder_history_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOffsetNeedsTwoCheckedRows() throws Exception {
        MainService service = memoryEditor();
        service.goToAddress(DATA);
        rows(service).performItemClick(null, row(service, DATA), 0);
        button(service, CalculateOffset.class).performClick();
        ProgramStartTest.idle();
        assertEquals(String.format(Tools.getString(2131165544), 2), ShadowToast.getTextOfLatestToast());
    }

    /** Each steering request reaches the pretend process: its clock's speed, its time and its random number. */
    @Test
    public void speedTimeJumpAndUnrandomizerReachTheProcess() throws Exception {
        MainService service = DaemonStandInTest.startWithStandIn();
        // A script's speed (SpeedSetter): the clock runs a thousand times faster and the icon says so.
        service.setSpeed(0, 1000);
        long before = read(service, CLOCK, 32);
        Thread.sleep(100);
        assertTrue(read(service, CLOCK, 32) - before >= 100_000);
        ProgramStartTest.idle();
        assertEquals(View.VISIBLE, service.hotPoint.getChildAt(1).getVisibility());
        service.setSpeed(0, 1);
        ProgramStartTest.idle();
        assertEquals(View.GONE, service.hotPoint.getChildAt(1).getVisibility());

        // A jump of an hour as the time jump dialog makes it, then again from the panel the option shows.
        android.ext.Config.get(L.Mx.R.id.config_time_jump_panel).onClick(null, 1);
        long seconds = read(service, CLOCK + 8, 4);
        luaj.lib.LibHelpers.timeJump(android.menu.StringDecoder.parseLong("3600"));
        assertTrue(read(service, CLOCK + 8, 4) - seconds >= 3600);
        service.hotPoint.performClick();
        ProgramStartTest.idle();
        service.mainDialog.dismiss();
        ProgramStartTest.idle();
        service.timeJumpPanel.jumpLast.performClick();
        assertTrue(read(service, CLOCK + 8, 4) - seconds >= 7200);

        // The unrandomizer with its time seed: the number the process rolls at every step stays, one
        // for each seed; reset lets it roll again.
        long[] rolled = new long[4];
        String[] seeds = {"31", "57", "31", null};
        for (int i = 0; i < seeds.length; i++) {
            service.hotPoint.performClick();
            AppScreensTest.tapMenu(service, Unrandomizer.class);
            AlertDialog settings = alert();
            ((TextView) ((ViewGroup) ((ViewGroup) shadowOf(settings).getView()).getChildAt(0)).getChildAt(1)).setText(seeds[i]);
            settings.getButton(seeds[i] == null ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_POSITIVE).performClick();
            ProgramStartTest.idle();
            rolled[i] = read(service, CLOCK + 12, 4);
            assertEquals(seeds[i] != null, rolled[i] == read(service, CLOCK + 12, 4));
        }
        assertTrue(rolled[0] != rolled[1] && rolled[0] == rolled[2]);
    }

    @Test
    public void aTimeJumpIsTypedInSecondsWithinItsLimits() {
        assertEquals(1_500_000_000L, TimeJump.parseNanos(" 1.5 "));
        for (String typed : new String[]{"92233721", "-92233721"}) {
            MessageException e = assertThrows(MessageException.class, () -> TimeJump.parseNanos(typed));
            assertEquals(typed, e.input);
            assertEquals(typed.startsWith("-") ? -92233720L : 92233720L, e.limit);
        }
        assertThrows(NumberFormatException.class, () -> TimeJump.parseNanos("soon"));
    }
}
