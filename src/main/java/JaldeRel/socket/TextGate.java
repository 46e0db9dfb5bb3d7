package JaldeRel.socket;

public class TextGate {

    public static int textState() { return -1; }
}
