package lasm;

import android.widget.ListView;

public class AsmCalls {

    public static boolean contains(String s, String part) { return s.contains(part); }
    public static int seed() { return 0; }
    public static void setSelectionFromTop(ListView list, int position, int y) { list.setSelectionFromTop(position, y); }
}
