package app.crypto;

import java.util.List;

public class ListAccess {

    public static Object get(List list, int index) { return list.get(index); }
}
