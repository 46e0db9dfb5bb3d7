package JaldeRel;

public class DustValues {

    public static int first() { return 0; }
    public static int second() { return 0; }
}
