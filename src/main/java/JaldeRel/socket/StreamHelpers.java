package JaldeRel.socket;

import java.io.InputStream;

public class StreamHelpers {

    public static InputStream getErrorStream(Process process) { return process.getErrorStream(); }
    public static StringBuilder appendChar(StringBuilder sb, char c) { return sb.append(c); }
}
