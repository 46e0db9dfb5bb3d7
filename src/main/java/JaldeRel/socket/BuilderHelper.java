package JaldeRel.socket;

public class BuilderHelper {

    public static StringBuilder appendChar(StringBuilder sb, char c) { return sb.append(c); }
}
