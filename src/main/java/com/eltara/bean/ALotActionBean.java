/*
 * Holds a selection state: type defaults to TYPE_NO_CHOOSE (0) or is TYPE_CHOOSE_SOME (1), with
 * total and chosen counts.
 */
package com.eltara.bean;

public class ALotActionBean {
    public int type = TYPE_NO_CHOOSE;
    public static final int TYPE_NO_CHOOSE = 0;
    public static final int TYPE_CHOOSE_SOME = 1;

    public int countTotal;

    public int chooseCount;
}
