package lasm;

import np.LongKeyedSparseMap;

public class AsmAccess {

    public static long keyAt(LongKeyedSparseMap<?> map, int index) { return map.keyAt(index); }
}
