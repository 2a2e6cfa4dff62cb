/*
 * Integer ids for binding variables; each name maps to a distinct fixed int, with _all as 0.
 */
package com.eltara.courier.print;

/*
  A data binding data class
 */
public class BR {
  public static final int _all = 0;

  public static final int LoginData = 1;

  public static final int clickHandlers = 2;

  public static final int handlers = 3;

  public static final int viewModel = 4;

  public static final int vm = 5;
}
