package android.fix;

public class ByteArrayWriter {

    public static int check() { return -1; }
}
