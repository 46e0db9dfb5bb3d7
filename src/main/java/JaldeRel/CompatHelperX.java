package JaldeRel;

public class CompatHelperX {

    public static int state() { return -1; }
}
