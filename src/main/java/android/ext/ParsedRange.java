package android.ext;

/**
 * A search text with its count part: "value x count" gives the value text and the count.
 */
public class ParsedRange {
    public String text;
    public int number;
}
