package android.app;

import java.util.ArrayList;

public class ListCalls {

    public static int countOf(ArrayList list) { return list.size(); }
}
