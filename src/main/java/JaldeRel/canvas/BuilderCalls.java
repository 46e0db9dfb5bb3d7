package JaldeRel.canvas;

public class BuilderCalls {

    public static StringBuilder append(StringBuilder sb, int i) { return sb.append(i); }
}
