/*
 * Gives each data binding variable name a fixed integer id, with _all as 0.
 */
package com.eltara.courier.receive;

/**
 * A data binding holder class.
 */
public class BR {
  public static final int _all = 0;

  public static final int LoginData = 1;

  public static final int clickHandlers = 2;

  public static final int handlers = 3;

  public static final int viewModel = 4;

  public static final int vm = 5;
}
