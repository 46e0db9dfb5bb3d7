package JaldeRel;

import org.json.JSONArray;

public class ArrayLength {

    public static int lengthOf(JSONArray a) { return a.length(); }
}
