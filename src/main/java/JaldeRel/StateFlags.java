package JaldeRel;

public class StateFlags {

    public static int flagState() { return -1; }
}
