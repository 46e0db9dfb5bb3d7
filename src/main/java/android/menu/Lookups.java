package android.menu;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.regex.Matcher;

public class Lookups {

    public static Field getField(Class clazz, String name) throws NoSuchFieldException { return clazz.getField(name); }
    public static String getString(Resources res, int id) { return res.getString(id); }
    public static String group(Matcher matcher, int group) { return matcher.group(group); }
    public static String slice(short[] table, int from, int to, int key) { return Arrays.toString(table); }
}
