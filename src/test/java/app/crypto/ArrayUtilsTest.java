package app.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayUtilsTest {

    @Test
    public void binarySearchGivesIndexOrComplementOfInsertionPoint() {
        int[] sorted = {1, 3, 5, 9};
        assertEquals(2, ArrayUtils.binarySearch(sorted, 4, 5));
        assertEquals(~2, ArrayUtils.binarySearch(sorted, 3, 4));
        assertEquals(~3, ArrayUtils.binarySearch(sorted, 3, 9));
        assertEquals(~0, ArrayUtils.binarySearchLong(new long[] {7L}, 1, 2L));
    }

    @Test
    public void idealSizesRoundUpToPowerOfTwoLessTwelve() {
        assertEquals(20, ArrayUtils.idealSize(10));
        assertEquals(52, ArrayUtils.idealSize(21));
        assertEquals(13, ArrayUtils.idealIntSize(10));
    }
}
