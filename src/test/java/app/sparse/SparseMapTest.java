/*
 * Checks SparseMap, which keeps int keys sorted with parallel values. The tests cover growth
 * through out-of-order and appended puts, keyAt, get with and without a default, and that a clone
 * does not share its arrays. They also set the DELETED marker and the garbage flag by hand to
 * check skipping, slot reuse and toString.
 */
package app.sparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SparseMapTest {
    @Test
    public void keepsKeysSortedThroughGrowth() {
        SparseMap<Integer> map = new SparseMap<>();
        assertEquals("{}", map.toString());
        for (int k = 40; k > 0; k -= 2) map.put(k, k);   // out of order: inserted, growing past 13
        for (int k = 41; k < 60; k += 2) map.put(k, k);  // appended, growing past 29
        // Key 4 already exists, so insert replaces its value and the size stays at 30.
        map.insert(4, -4);
        assertEquals(30, map.size());
        // The 20 even keys fill positions 0 to 19 (2i+2: 2 to 40). The 10 odd keys fill positions
        // 20 to 29 (2i+1: 41 to 59).
        for (int i = 0; i < 20; i++) assertEquals(2 * i + 2, map.keyAt(i));
        for (int i = 20; i < 30; i++) assertEquals(2 * i + 1, map.keyAt(i));
        assertEquals(Integer.valueOf(-4), map.get(4));
        assertEquals(Integer.valueOf(59), map.get(59));
        assertNull(map.get(3));
        // A missing key gives the supplied default, 7.
        assertEquals(Integer.valueOf(7), map.get(3, 7));

        SparseMap<Integer> copy = map.clone();
        copy.insert(4, 4);
        copy.put(99, 99);
        // Changes to the copy leave the original's value for 4 and its size unchanged.
        assertEquals(Integer.valueOf(-4), map.get(4));
        assertNull(map.get(99));
        assertEquals(31, copy.size());
    }

    @Test
    public void deletedSlotsAreSkippedAndReused() {
        SparseMap<Object> map = new SparseMap<>();
        map.put(1, "a");
        map.put(3, "c");
        map.put(5, "e");
        map.values[1] = SparseMap.DELETED;  // what a removal leaves
        map.garbage = true;
        // A slot marked DELETED reads as absent even though key 3 is still stored.
        assertNull(map.get(3));
        map.insert(2, "b");                  // takes the deleted slot
        map.values[2] = SparseMap.DELETED;
        map.garbage = true;
        map.put(7, map);
        // toString skips the deleted keys 3 and 5 and shows a value that is the map itself as
        // "(this Map)".
        assertEquals("{1=a, 2=b, 7=(this Map)}", map.toString());
    }
}
