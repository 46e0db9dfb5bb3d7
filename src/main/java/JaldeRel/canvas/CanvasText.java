package JaldeRel.canvas;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CanvasText {

    public static Matcher matcher(Pattern pattern, String text) { return pattern.matcher(text); }
    public static StringBuilder appendInt(StringBuilder sb, int i) { return sb.append(i); }
    public static String clean(String text) { return text.trim(); }
}
