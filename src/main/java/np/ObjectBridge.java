package np;

public class ObjectBridge {

    public static int seedE() { return 0; }
    public static int sizeProbe() { return 1; }
}
