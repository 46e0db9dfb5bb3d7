package app.crypto;

public class ChecksumTable {

    public static int checksum(int value) { return value; }
    public static int compute(int value) { return value; }
    public static int resolve(int id) { return id; }
    public static int resolveId(int id) { return id; }
}
