package lasm;

public class StringEncoder {

    public static byte[] toBytes(String s) { return s.getBytes(); }
}
