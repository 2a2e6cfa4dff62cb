/*
 * Reports whether a stop-printing request succeeded, or failed with a Throwable.
 */
package com.eltara.courier.print;

public interface IStopPrintListener {
  void onSuccess();
  void onFail(Throwable t);
}
