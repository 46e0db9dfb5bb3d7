package android.fix;

import java.lang.reflect.Field;

public class FieldAccess {

    public static Object get(Field field, Object target) throws IllegalAccessException { return field.get(target); }
    public static int seed() { return 0; }
}
