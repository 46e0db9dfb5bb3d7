package lasm;

public class StringBytes {

    public static byte[] toBytes(String s) { return s.getBytes(); }
}
