package android.app;

import android.ext.SearchDialog;

public class SearchCalls {

    public static int check() { return -1; }
    public static int guard() { return 0; }
    public static void search(String text, int mask, int type, int regions, long start, long end) { SearchDialog.writeSearchRecord(text, mask, type, regions, start, end); }
}
