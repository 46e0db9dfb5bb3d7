package JaldeRel;

public class KeyHolder {

    public static int getKey() { return 0; }
}
