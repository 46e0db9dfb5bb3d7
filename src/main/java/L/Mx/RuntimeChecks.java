package L.Mx;

public class RuntimeChecks {

    public static int guard() { return -1; }
}
