package app.util;

/**
 * Array helpers for SparseMap.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * The int array length to allocate for at least need entries: a byte size of a power of two,
     * less 12 bytes of object header, so that arrays grow in steps that waste little memory.
     */
    public static int idealIntArraySize(int need) {
        // Example: need 5 is 20 bytes, which fits 32 - 12 = 20, giving 5 ints. Need 6 is 24 bytes,
        // so it takes 64 - 12 = 52, giving 13 ints.
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 4;
    }

    /**
     * Searches the first size entries of the sorted array; returns the index of value, or the
     * complement of the index where it would be inserted.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        // ~lo is always negative, so a miss never looks like a hit. ~result gives back the
        // insertion index.
        return ~lo;
    }
}
