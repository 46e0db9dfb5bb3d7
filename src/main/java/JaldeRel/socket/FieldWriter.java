package JaldeRel.socket;

import java.lang.reflect.Field;

public class FieldWriter {

    public static void set(Field field, Object target, Object value) throws IllegalAccessException { field.set(target, value); }
    public static int seed() { return 0; }
}
