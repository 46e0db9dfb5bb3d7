package np;

public class CompatProbe {

    public static int positiveProbe() { return 1; }
}
