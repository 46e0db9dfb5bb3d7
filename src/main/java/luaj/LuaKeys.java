package luaj;

public class LuaKeys {

    public static int salt() { return 0; }
    public static int seed() { return 0; }
}
