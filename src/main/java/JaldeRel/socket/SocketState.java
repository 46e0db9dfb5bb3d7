package JaldeRel.socket;

import java.util.regex.Matcher;

public class SocketState {

    public static int guardValue() { return -1; }
    public static boolean find(Matcher matcher) { return matcher.find(); }
    public static int state() { return -1; }
    public static int token() { return 0; }
    public static int level() { return 1; }
    public static int seed() { return 0; }
    public static int stateKey() { return 0; }
}
