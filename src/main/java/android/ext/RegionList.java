package android.ext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The memory map of the process the daemon works on, read from /proc/PID/maps, and the labels of
 * the region types.
 */
public class RegionList {
    private static int[] typeIds = new int[0];
    private static CharSequence[] typeLabels = new CharSequence[0];
    private static int[] typeValues = new int[0];
    private static final ArrayList<RegionEntry> regions = new ArrayList<>();
    private static int loadedPid = -1;

    /** The region types: resource ids, labels and type bits, index by index. */
    public static void setMaps(int[] ids, CharSequence[] labels, int[] values) {
        typeIds = ids;
        typeLabels = labels;
        typeValues = values;
    }

    static CharSequence labelOf(int type) {
        for (int i = 0; i < typeValues.length && i < typeLabels.length; i++) {
            if (typeValues[i] == type) {
                return typeLabels[i];
            }
        }
        return "";
    }

    /** Reads the map of the process again. */
    static synchronized void load(int pid) {
        regions.clear();
        loadedPid = pid;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/maps"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] parts = line.trim().split("\\s+", 6);
                if (parts.length < 5) {
                    continue;
                }
                int dash = parts[0].indexOf('-');
                long start = Long.parseUnsignedLong(parts[0].substring(0, dash), 16);
                long end = Long.parseUnsignedLong(parts[0].substring(dash + 1), 16);
                regions.add(new RegionEntry(start, end, parts[1], 0, parts.length > 5 ? parts[5] : ""));
            }
        } catch (IOException | RuntimeException e) {
            Log.w("RegionList", e);
        }
    }

    private static synchronized void ensureLoaded() {
        MainService service = MainService.instance;
        int pid = service == null || service.processInfo == null ? -1 : service.processInfo.pid;
        if (pid != loadedPid && pid > 0) {
            load(pid);
        }
    }

    /** The region holding the address; an empty one when no region does. */
    public static synchronized RegionEntry getRegion(long address) {
        ensureLoaded();
        for (RegionEntry region : regions) {
            if (Long.compareUnsigned(address, region.start) >= 0 && Long.compareUnsigned(address, region.end) < 0) {
                return region;
            }
        }
        return new RegionEntry(address, address, "", 0, "");
    }

    /** The region at that position of the map, or null. */
    public static synchronized RegionEntry getRegionItem(long index) {
        ensureLoaded();
        return index >= 0 && index < regions.size() ? regions.get((int) index) : null;
    }
}
