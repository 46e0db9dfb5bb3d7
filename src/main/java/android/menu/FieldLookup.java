package android.menu;

import java.lang.reflect.Field;
import java.util.Arrays;

public class FieldLookup {

    public static Field getDeclaredField(Class clazz, String name) throws NoSuchFieldException { return clazz.getDeclaredField(name); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
