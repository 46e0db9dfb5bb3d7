package android.ext;

import java.lang.reflect.Field;

/**
 * The fields a class declares, for code that reaches into framework objects.
 */
public class FieldLister {

    public static Field[] declaredFields(Class<?> cls) {
        return cls.getDeclaredFields();
    }
}
