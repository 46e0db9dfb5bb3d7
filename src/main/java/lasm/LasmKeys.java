package lasm;

public class LasmKeys {

    public static int key() { return 0; }
}
