package JaldeRel.socket;

public class SocketConfig {

    public static int configKey() { return 0; }
}
