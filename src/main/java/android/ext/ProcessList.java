package android.ext;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The running app processes the user can pick a target from, in the order AppEntry2 sorts them.
 */
public class ProcessList {
    /** The sort rank of each process importance: the more in front, the lower. */
    public static final SparseIntArray sparse = new SparseIntArray();
    private static ProcessList instance;
    /** Prefix of the preference that counts a package's picks; the package name follows. */
    static final String MARK_PREFIX = "mark_";

    private final ArrayList<AppEntry2> entries = new ArrayList<>();

    static {
        int[] order = {ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED,
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE};
        for (int i = 0; i < order.length; i++) {
            sparse.put(order[i], i);
        }
    }

    public static synchronized ProcessList getInstance() {
        if (instance == null) {
            instance = new ProcessList();
            instance.refresh();
        }
        return instance;
    }

    /** Reads the running processes again. */
    public synchronized void refresh() {
        entries.clear();
        Context context = Tools.getContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null || process.pkgList.length == 0) {
                continue;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(process.pkgList[0], 0);
                AppEntry2 entry = new AppEntry2(new LabeledEntry2(info, pm), process.pid, process.uid, process.processName,
                        process.importance,
                        process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, 0);
                entry.is32Bit = info.nativeLibraryDir != null && !info.nativeLibraryDir.contains("64");
                entries.add(entry);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("ProcessList", e);
            }
        }
        Collections.sort(entries);
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized AppEntry2 get(int index) {
        return entries.get(index);
    }

    /** The running process of the package that ranks first, or null. */
    public synchronized AppEntry2 find(String packageName) {
        for (AppEntry2 entry : entries) {
            if (entry.packageName.equals(packageName)) {
                return entry;
            }
        }
        return null;
    }

    /** How often the package was picked as the target before. */
    public static int markCount(String packageName) {
        return Tools.getPreferences().getInt(MARK_PREFIX + packageName, 0);
    }

    /** Counts one more pick of the package as the target. */
    static void mark(String packageName) {
        new SharedPreferencesEditorWrapper().putInt(MARK_PREFIX + packageName, markCount(packageName) + 1).apply();
    }

    public static String getPackageName(ProcessList list, int index) {
        return list.get(index).packageName;
    }
}
