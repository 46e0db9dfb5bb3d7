package L.Mx;

import java.util.Locale;

public class Formats {

    public static String asString(Object o) { return (String) o; }
    public static Locale locale() { return Locale.getDefault(); }
}
