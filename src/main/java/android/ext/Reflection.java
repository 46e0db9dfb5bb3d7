package android.ext;

import java.lang.reflect.Field;

/**
 * Access to framework fields that are not public.
 */
public class Reflection {

    public static int level() {
        return 0;
    }

    public static void setAccessible(Field field, boolean accessible) {
        field.setAccessible(accessible);
    }
}
