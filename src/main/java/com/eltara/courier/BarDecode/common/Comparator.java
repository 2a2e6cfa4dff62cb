/*
 * Declares a two-argument comparison over untyped objects, returning an int.
 */
package com.eltara.courier.BarDecode.common;

public abstract interface Comparator
{
  public abstract int compare(Object first, Object second);
}
