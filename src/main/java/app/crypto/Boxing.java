package app.crypto;

public class Boxing {

    public static Boolean boxBoolean(boolean b) { return Boolean.valueOf(b); }
    public static int indexOf(String text, int ch) { return text.indexOf(ch); }
    public static int seed() { return 0; }
    public static int stamp() { return 0; }
    public static Integer toId(int id) { return Integer.valueOf(id); }
}
