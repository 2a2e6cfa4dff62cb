/*
 * Scans the SparseArray's values in index order, returning the position (not the key) of the first
 * match.
 */
package com.dornemex.mylibrary.util;

import android.util.SparseArray;

/**
 * Finds a string among the values of a SparseArray by equality (SparseArray.indexOfValue compares
 * by identity).
 */
public class SparaseArrayCompare {

    /**
     * @return the index of the first value equal to content, or -1 when there is none (or the
     * array is null)
     */
    public static int compareStringIntSparaseArray(SparseArray<String> array, String content) {
        if (array == null) {
            return -1;
        }
        for (int i = 0, len = array.size(); i < len; i++) {
            String value = array.valueAt(i);
            // A null content matches only a null value; otherwise String.equals decides, which is
            // false for a null value.
            if (content == null ? value == null : content.equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
