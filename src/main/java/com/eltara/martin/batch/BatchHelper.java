/*
 * Abstract holder of a private static check that returns false for any codes.
 */
package com.eltara.martin.batch;

public abstract class BatchHelper {

    private static boolean isSameType(String curCompanyCode, String curServiceCode, String curPkgCode) {
        return false;
    }
}
