package JaldeRel.socket;

import java.util.ArrayList;

public class SocketLists {

    public static boolean add(ArrayList<Integer> list, Integer id) { return list.add(id); }
    public static int seed() { return 0; }
}
