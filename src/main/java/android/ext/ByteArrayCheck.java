package android.ext;

public class ByteArrayCheck {

    public static boolean verify(byte[] bytes) { return bytes.length > 0; }
}
