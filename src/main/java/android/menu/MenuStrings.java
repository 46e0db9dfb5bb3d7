package android.menu;

public class MenuStrings {

    public static StringBuilder append(StringBuilder sb, Object value) { return sb.append(value); }
    public static int keySeed() { return 0; }
}
