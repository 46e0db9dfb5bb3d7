package android.fix;

import android.util.Log;

import java.lang.reflect.Field;

public class FixCalls {

    public static Object get(Field field, Object target) throws IllegalAccessException { return field.get(target); }
    public static int key() { return 0; }
    public static int mask() { return 0; }
    public static int seed() { return 0; }
    public static void start(Thread thread) { thread.start(); }
    public static int v(String tag, String msg, Throwable tr) { return Log.v(tag, msg, tr); }
}
