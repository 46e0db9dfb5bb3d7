package android.ext;

/**
 * Orders version texts such as "1.10.2" by their numbers, part by part; a missing part counts as 0
 * and a part that is not a number compares as text.
 */
public class VersionComparator {

    public static int compare(Object first, Object second) {
        String[] a = String.valueOf(first).split("\\.");
        String[] b = String.valueOf(second).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].trim() : "0";
            String y = i < b.length ? b[i].trim() : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                result = x.compareTo(y);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
