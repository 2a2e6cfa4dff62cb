/*
 * Integer ids naming data-binding variables; DataBinderMapperImpl maps each back to its name in
 * convertBrIdToString.
 */
package com.eltara.courier.user;

/**
 * Data-binding variable ids of the user module; the same ids as com.eltara.courier.base.BR, so that a
 * binding of this module and one of the base module agree. 0 (_all) stands for every bound variable.
 */
public class BR {
    public static final int _all = 0;
    public static final int LoginData = 1;
    public static final int clickHandlers = 2;
    public static final int handlers = 3;
    public static final int viewModel = 4;
    public static final int vm = 5;

}
