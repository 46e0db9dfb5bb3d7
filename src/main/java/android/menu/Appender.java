package android.menu;

public class Appender {

    public static StringBuilder append(StringBuilder sb, Object value) { return sb.append(value); }
}
