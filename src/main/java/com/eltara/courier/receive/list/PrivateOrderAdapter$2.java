package com.eltara.courier.receive.list;

import com.eltara.base.MyHttpCallBack;

import org.json.JSONObject;

/**
 * Reports the press-money request result to the adapter's callBack, which must be non-null; the
 * success JSON is ignored.
 */
class PrivateOrderAdapter$2 extends MyHttpCallBack {
   final PrivateOrderAdapter this$0;

   PrivateOrderAdapter$2(final PrivateOrderAdapter outer) {
      super();
      this.this$0 = outer;
   }

   public void notSuc(String info) {
      this.this$0.callBack.pressMoneyFail(info);
   }

   public void suc(JSONObject json) {
      this.this$0.callBack.pressMoneySuc();
   }
}
