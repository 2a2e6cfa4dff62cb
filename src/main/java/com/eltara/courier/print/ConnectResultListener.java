/*
 * Outcome callbacks for connectAndSave; BTPrinterManager posts either one through the UI handler.
 */
package com.eltara.courier.print;

public interface ConnectResultListener {
  void onConnectSuccess();

  void onConnectFail(Exception e);
}
