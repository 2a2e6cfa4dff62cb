/*
 * Turns the HTTP result of a press-money request into a call on PrivateOrderAdapter's callBack. A
 * failure forwards the server's info text unchanged, and a success carries no data.
 */
package com.eltara.courier.receive.list;

import com.eltara.base.MyHttpCallBack;

import org.json.JSONObject;

/**
 * Reports the press-money request result to the adapter's callBack, which must be non-null; the
 * success JSON is ignored.
 */
class PressMoneyCallBack extends MyHttpCallBack {
   final PrivateOrderAdapter adapter;

   PressMoneyCallBack(final PrivateOrderAdapter adapter) {
      super();
      this.adapter = adapter;
   }

   public void notSuc(String info) {
      this.adapter.callBack.pressMoneyFail(info);
   }

   public void suc(JSONObject json) {
      this.adapter.callBack.pressMoneySuc();
   }
}
