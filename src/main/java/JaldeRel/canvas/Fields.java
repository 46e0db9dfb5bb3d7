package JaldeRel.canvas;

import java.lang.reflect.Field;

public class Fields {

    public static String getName(Field field) { return field.getName(); }
    public static int seed() { return 0; }
    public static int level() { return 1; }
}
