/*
 * Map from int keys to objects, kept in two parallel arrays sorted by key and searched by binary
 * search. Slots holding the DELETED sentinel stay in place until gc compacts the arrays. When
 * garbage is set, size, keyAt and valueAt compact first, so their indices count only live entries.
 * put appends at the end when the key is larger than the last one and otherwise defers to insert.
 */
package app.sparse;

import app.util.ArrayUtils;

public class SparseMap<E> implements Cloneable {
    /**
     * Sentinel compared by identity: get treats a slot holding it as absent, and insert reuses
     * such a slot.
     */
    public static final Object DELETED = new Object();
    /**
     * Marks that DELETED slots may exist; gc clears it after compacting.
     */
    public boolean garbage = false;
    /**
     * Sorted ascending over the first size slots; slots past size are spare capacity.
     */
    public int[] keys;
    public Object[] values;
    /**
     * Number of used slots, counting DELETED ones until gc runs.
     */
    public int size;

    public SparseMap() {
        int initialCapacity = 10;
        // Both arrays always get the same length, here the one ArrayUtils.idealIntArraySize
        // returns for 10.
        int n = ArrayUtils.idealIntArraySize(initialCapacity);
        keys = new int[n];
        values = new Object[n];
    }

    public void put(int key, E value) {
        int i = size;
        // A key not above the last key needs a sorted insert or an overwrite. For example, with
        // keys [3, 8], put(5) goes to insert while put(9) appends.
        if (i != 0 && key <= keys[i - 1]) {
            insert(key, value);
            return;
        }

        // Compacting first may free enough room to avoid growing the arrays.
        if (garbage && i >= keys.length) gc();

        int pos = size;
        // When full, both arrays are copied into new ones sized from size + 1.
        if (pos >= keys.length) {
            int n = ArrayUtils.idealIntArraySize(pos + 1);
            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    @Override
    public SparseMap<E> clone() {
        SparseMap<E> clone = null;
        try {
            // super.clone copies fields shallowly. The arrays are cloned so the copy has its own
            // storage, but the stored values are shared.
            clone = (SparseMap<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(cnse);
        }
        return clone;
    }

    public final void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        // Two-pointer compaction: i scans every slot and o is the next free one. For example,
        // values [a, DELETED, b] become [a, b], size becomes 2 and the old slot 2 is nulled.
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    // Nulling the vacated slot drops its reference so the value can be collected.
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    public E get(int key) {
        return get(key, null);
    }

    public E get(int key, E valueIfKeyNotFound) {
        // The search covers only the first size keys; a negative result means the key is absent.
        int i = ArrayUtils.binarySearch(keys, size, key);

        // A DELETED slot counts as missing, so the default is returned.
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    public int keyAt(int index) {
        // Compacting first makes index count only live entries.
        if (garbage) gc();

        return keys[index];
    }

    public void insert(int key, E value) {
        int i = ArrayUtils.binarySearch(keys, size, key);

        // For an existing key the value is overwritten and size does not change.
        if (i >= 0) {
            values[i] = value;
        } else {
            // ~i turns the negative result into the insertion point. For example, with keys [2, 7]
            // and key 5 the result is ~1, so i becomes 1.
            i = ~i;

            // A DELETED slot at the insertion point is reused in place. Order stays sorted because
            // the new key falls between that slot's neighbours.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearch(keys, size, key);
            }

            // Still full after any compaction, so the arrays grow as in put.
            if (size >= keys.length) {
                int n = ArrayUtils.idealIntArraySize(size + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // The tail is shifted right by one to open slot i; this is skipped when appending at
            // the end.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    public int size() {
        if (garbage) gc();

        return size;
    }

    public E valueAt(int index) {
        if (garbage) gc();
        return (E) values[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so the size field, keyAt and valueAt used below see only live
        // entries.
        if (size() <= 0) {
            return "{}";
        }

        // The builder starts with room for 28 characters per entry and grows if needed.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            // A map stored as its own value prints as a placeholder instead of recursing without
            // end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
