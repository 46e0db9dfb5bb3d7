package android.ext;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.crypto.AddressItemList;

/**
 * The running program's centre: the service that owns the link to the daemon, the target process,
 * the search results and the floating window with its tabs, and that the dialogs and the script
 * functions reach as MainService.instance.
 */
public class MainService extends Service implements View.OnClickListener {
    public static MainService instance;
    /** The value type picked last in the search dialogs. */
    public static int lastType;
    /** The menus of the tabs: the selection's (results, saved list, memory), the tools and the search's. */
    public static MenuItem[][] menuItems;
    /** The types of the last search, by its type byte; a refine searches only these. */
    private static final SparseIntArray lastFlags = new SparseIntArray();

    public DaemonManager mDaemonManager;
    public ProcessScanner mAppDetector;
    public AddressItemList mAddressList;
    public AddressItemSet revertMap;
    public AppEntry2 processInfo;
    public long mResultCount;
    public CrashLogWriter currentRecord;
    public WindowManager mWindowManager;

    public MainDialog mainDialog;
    public HotPoint hotPoint;
    public ShowApp showApp;
    public MemoryContentAdapter mMemListAdapter;
    public SavedListAdapter savedList;
    public ResultListAdapter resultList;
    public TimeJumpPanel timeJumpPanel;
    public TabHost mMainScreen;
    public TextView mFilter;
    public ListView mConfigListView;
    /** The button a script shows while it runs, and whether it was pressed since it asked. */
    public View scriptUiButton;
    public volatile boolean scriptUiButtonClicked;

    public volatile boolean processPaused;
    public boolean usedFuzzy;
    public boolean showSearchHint = true;
    private Script runningScript;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Tools.init(this);
        android.internal.ActivityTracker.register(getApplication());
        ExceptionHandler.install();
        Config.updateConst();
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mAddressList = new AddressItemList();
        revertMap = new AddressItemSet();
        mAppDetector = new ProcessScanner();
        mDaemonManager = new DaemonManager();
        menuItems = new MenuItem[][]{
                {new ClearSelection(this), new MainService$InvertSelection(this), new MainService$ExportSelected(this),
                        new MainService$LoadSelectedAsResults(this), new MainService$LoadChangedAsResults(this),
                        new CalculateOffset(this)},
                {new TimeJump(), new Unrandomizer(), new ProcessChooser(this), new SettingsMenu(this),
                        new MainService$9(this, 2131165465, 0)},
                {new SearchButtonListener(), new SearchDialog(), new MaskButtonListener()}};
        resultList = new ResultListAdapter();
        savedList = new SavedListAdapter();
        mMemListAdapter = new MemoryContentAdapter();
        mDaemonManager.checkReady();
        showApp = new ShowApp(this);
        hotPoint = new HotPoint(this);
        eye(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mDaemonManager.exit(1000);
        dismissDialog(false);
        if (currentRecord != null) {
            onRecordEnd(currentRecord);
        }
        instance = null;
        super.onDestroy();
    }

    // ----- the types of the last search

    public static int getLastFlags() {
        return lastFlags.get(lastType & 0xff, 127);
    }

    public static void setLastFlags(int flags, int type) {
        lastFlags.put(type & 0xff, flags & 0x7f);
    }

    // ----- the floating window

    /** The hot key or the floating icon: shows the main dialog. */
    public void onHotKeyDetected() {
        ThreadManager.run(() -> {
            if (mainDialog == null) {
                mainDialog = new MainDialog(this);
                mainDialog.show();
            }
        });
    }

    public void dismissDialog() {
        dismissDialog(true);
    }

    /** Closes the main dialog; with showIcon the floating icon stays on screen. */
    public void dismissDialog(boolean showIcon) {
        MainDialog dialog = mainDialog;
        mainDialog = null;
        ThreadManager.run(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            eye(showIcon);
        });
    }

    /** The script button (MainService$9, after it closed the main dialog): the script dialog. */
    @Override
    public void onClick(View view) {
        new ScriptDialog(Tools.getWorkDir().getPath()).show();
    }

    /** Shows or hides the floating icon; with it shows the time jump panel, when its option is on. */
    public void eye(boolean show) {
        if (hotPoint != null) {
            hotPoint.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (show && Config.get(L.Mx.R.id.config_time_jump_panel).value != 0
                && (timeJumpPanel == null || timeJumpPanel.getParent() == null)) {
            timeJumpPanel = new TimeJumpPanel(this);
        }
    }

    public void updateStatusBar() {
        if (mainDialog != null && processInfo != null) {
            mainDialog.setTitle(processInfo.title);
        }
    }

    public int getTabIndex() {
        return mMainScreen == null ? -1 : mMainScreen.getCurrentTab();
    }

    /** Shows the memory at the address in the memory tab, and keeps the address in its history. */
    public void goToAddress(long address) {
        onHotKeyDetected();
        ThreadManager.run(() -> {
            if (mMainScreen != null) {
                mMainScreen.setCurrentTab(3);
            }
            if (mMemListAdapter != null) {
                mMemListAdapter.history.add(address, "");
                mMemListAdapter.goToAddress(address);
            }
        });
    }

    public void notifyDataSetChanged(ListView listView) {
        if (listView != null && listView.getAdapter() instanceof android.widget.BaseAdapter) {
            ((android.widget.BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    // ----- searches and results

    /**
     * True when a search may start: the daemon is connected and not busy with another one. The
     * first call starts the daemon.
     */
    public boolean showBusyDialog() {
        if (!mDaemonManager.checkReady()) {
            Tools.showMessage(R.string.busy);
            return false;
        }
        return !DaemonManager.running;
    }

    /** Drops the results of the type. */
    public void clear(byte type) {
        mResultCount = 0;
        mAddressList.clear();
        usedFuzzy = false;
        mDaemonManager.reset(type);
        refreshResultList(false);
    }

    public void lockApp() {
        lockApp((byte) 0);
    }

    /** Stops the target while the search of the type runs, when the setting asks for it. */
    public void lockApp(byte type) {
        if (Config.get(L.Mx.R.id.config_autopause).value != 0 && processInfo != null && !processPaused) {
            processPaused = true;
            mDaemonManager.pause(type, true);
        }
    }

    private void unlockApp() {
        if (processPaused) {
            processPaused = false;
            mDaemonManager.pause((byte) 0, false);
        }
    }

    /** The daemon's new count of results. */
    void onResultCount(long count) {
        mResultCount = count;
        if (count == 0) {
            mAddressList.clear();
        }
        unlockApp();
        refreshTabLazy();
    }

    /** The results the daemon sent, shown in the results tab. */
    void onResults(byte type, List<AddressItem> items) {
        onResults(items, new boolean[0]);
    }

    /** The results with the check marks of those before them at their places. */
    private void onResults(List<AddressItem> items, boolean[] checks) {
        mAddressList.clear();
        for (int i = 0; i < items.size(); i++) {
            AddressItem item = items.get(i);
            mAddressList.add(item.value, item.extra, item.mode, i < checks.length && checks[i]);
        }
        refreshResultList(false);
    }

    /**
     * Values the daemon read: the results' (type 0), the memory editor's, the saved list's, or a
     * script's, which the script's function picks up.
     */
    void onValues(byte type, List<AddressItem> items) {
        if (type == MemoryContentAdapter.STATE) {
            mMemListAdapter.onValues(items);
        } else if (type == SavedListAdapter.STATE) {
            savedList.onValues(items);
        } else if (type == 0) {
            boolean[] checks = new boolean[mAddressList.size()];
            for (int i = 0; i < checks.length; i++) {
                checks[i] = mAddressList.getFlag(i);
            }
            onResults(items, checks);
        } else {
            Script.addressItems = new ArrayList<>(items);
        }
    }

    /** The daemon stopped: nothing it did is valid any more. */
    void onDaemonLost() {
        mResultCount = 0;
        mAddressList.clear();
        processPaused = false;
        refreshResultList(false);
        Tools.showMessage(R.string.busy);
    }

    /** The memory changed: the values shown are read again. */
    public void onMemoryChanged() {
        refreshResultList(true);
        mMemListAdapter.readValues();
        if (savedList != null) {
            savedList.notifyDataSetChanged();
            savedList.readValues();
        }
    }

    /** The memory changed by the script's request. */
    public void onMemoryChanged(int scriptId) {
        onMemoryChanged();
    }

    /** Shows the results again; withValues reads their values from the daemon first. */
    public void refreshResultList(boolean withValues) {
        if (withValues && mAddressList.size() > 0) {
            int size = mAddressList.size();
            int[] flags = new int[size];
            long[] addresses = new long[size];
            AddressItem item = new AddressItem(0, 0, 0);
            for (int i = 0; i < size; i++) {
                mAddressList.get(i, item);
                flags[i] = item.mode & 0x7f;
                addresses[i] = item.value;
            }
            mDaemonManager.updateItems((byte) 0, flags, addresses);
        }
        if (resultList != null) {
            resultList.notifyDataSetChanged();
            mMemListAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the results again, but only while the main dialog is open. */
    public void refreshTabLazy() {
        if (mainDialog != null) {
            refreshResultList(false);
        }
    }

    /**
     * What the selection menus act on, by the tab shown: the results list (the items and their
     * check marks), the saved list's items or the memory editor's check marks.
     */
    public Object getCheckList() {
        int tab = getTabIndex();
        return tab == 2 ? savedList.getItems() : tab == 3 ? mMemListAdapter.getChecked() : mAddressList;
    }

    /** How many entries of a check list (see getCheckList, or a boolean[] of marks) are checked. */
    public static int countChecked(Object list) {
        int count = 0;
        if (list instanceof boolean[]) {
            for (boolean checked : (boolean[]) list) {
                if (checked) count++;
            }
        } else if (list instanceof AddressItemList) {
            AddressItemList items = (AddressItemList) list;
            for (int i = 0; i < items.size(); i++) {
                if (items.getFlag(i)) count++;
            }
        } else if (list instanceof app.crypto.SavedItemList) {
            app.crypto.SavedItemList items = (app.crypto.SavedItemList) list;
            for (int i = 0; i < items.size(); i++) {
                if (items.isChecked(i)) count++;
            }
        }
        return count;
    }

    /** Sets every check mark: 0 clears them, 1 sets them, 2 inverts them. */
    public void changeCheckList(int mode) {
        Object list = getCheckList();
        if (list instanceof AddressItemList) {
            AddressItemList items = (AddressItemList) list;
            for (int i = 0; i < items.size(); i++) {
                items.setFlag(i, mode == 2 ? !items.getFlag(i) : mode == 1);
            }
        } else if (list instanceof app.crypto.SavedItemList) {
            app.crypto.SavedItemList items = (app.crypto.SavedItemList) list;
            for (int i = 0; i < items.size(); i++) {
                items.setChecked(i, mode == 2 ? !items.isChecked(i) : mode == 1);
            }
        } else if (list instanceof boolean[]) {
            boolean[] marks = (boolean[]) list;
            for (int i = 0; i < marks.length; i++) {
                marks[i] = mode == 2 ? !marks[i] : mode == 1;
            }
        }
        refreshResultList(false);
        if (savedList != null) {
            savedList.notifyDataSetChanged();
        }
    }

    // ----- scripts

    /** Runs the script file with its arguments. */
    public void executeScript(String path, String args, int flags) {
        new ScriptRunner(new Script(new File(path), args, flags)).start();
    }

    public void onScriptStart(Script script) {
        runningScript = script;
    }

    public void onScriptEnd(Script script) {
        if (runningScript == script) {
            runningScript = null;
        }
        setScriptUiButton(false);
        setSpeed(script.getId(), 1.0);
    }

    /** Shows the dialog with what the script printed. */
    public void showScriptEnd(DialogShowTask task) {
        ThreadManager.post(task);
    }

    /** Shows or removes the button a script polls. */
    public void setScriptUiButton(boolean show) {
        View button = scriptUiButton;
        if (show && button == null) {
            android.widget.Button b = new android.widget.Button(this);
            b.setText(getApplicationInfo().loadLabel(getPackageManager()));
            b.setOnClickListener(v -> scriptUiButtonClicked = true);
            scriptUiButtonClicked = false;
            scriptUiButton = b;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, android.graphics.PixelFormat.TRANSLUCENT);
            Tools.addFloatingWindow(b, params);
        } else if (!show && button != null) {
            scriptUiButton = null;
            scriptUiButtonClicked = false;
            Tools.removeFloatingWindow();
        }
    }

    /** A script's speed for the target's clocks, shown under the floating icon unless it is 1. */
    public void setSpeed(int scriptId, double speed) {
        mDaemonManager.setSpeed(scriptId, speed);
        ThreadManager.run(() -> hotPoint.updateSpeed(speed == 1 ? "" : ListSpeed.format(speed)));
    }

    // ----- recording

    /** Starts writing what the user does into the file, as a script. */
    void startRecord(File file) throws IOException {
        if (currentRecord != null) {
            onRecordEnd(currentRecord);
        }
        currentRecord = new CrashLogWriter(file);
    }

    /** Ends the record. */
    public void onRecordEnd(CrashLogWriter record) {
        if (record == currentRecord) {
            currentRecord = null;
        }
        record.close();
    }
}
