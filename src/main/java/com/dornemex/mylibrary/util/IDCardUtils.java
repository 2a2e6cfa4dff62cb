/*
 * Tests a string for ASCII digits only, rejecting at the first char outside '0'..'9'.
 */
package com.dornemex.mylibrary.util;

/**
 * Checks on typed-in numbers.
 */
public class IDCardUtils {

    /**
     * @return true when str is made of the digits 0-9 only (false for null or an empty string)
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Compares char codes, so non-ASCII digits such as full-width ones fail.
            if (str.charAt(i) < '0' || str.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
