package android.lang;

public class Appender {

    public static StringBuilder append(StringBuilder sb, Object value) { return sb.append(value); }
    public static int seed() { return 0; }
}
