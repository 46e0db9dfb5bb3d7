package luaj.lib;

public class LibState {

    public static int probe() { return -1; }
}
