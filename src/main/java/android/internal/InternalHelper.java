package android.internal;

import android.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.List;

public class InternalHelper {

    public static int count(List list) { return list.size(); }
    public static void insertAt(ArrayList list, int index, MenuItemImpl item) { list.add(index, item); }
    public static int key() { return 0; }
}
