package luaj.compiler;

public class CompilerAppender {

    public static StringBuilder appendObject(StringBuilder builder, Object o) { return builder.append(o); }
}
