package luaj.compiler;

import android.util.SparseIntArray;

public class SparseLookup {

    public static int get(SparseIntArray array, int key) { return array.get(key); }
}
