package app.crypto;

public class Boxes {

    public static Integer box(int i) { return Integer.valueOf(i); }
}
