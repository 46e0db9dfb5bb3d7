package app.crypto;

public class IntMapper {

    public static int map(int i) { return i; }
}
