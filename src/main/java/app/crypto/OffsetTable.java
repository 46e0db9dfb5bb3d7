package app.crypto;

public class OffsetTable {

    public static int seed() { return 0; }
}
