package com.eltara.courier.receive.list;

import com.eltara.util.HttpFunction;

class PrivateOrderAdapter$3$1 extends Thread {
   final PrivateOrderAdapter$3 this$1;

   PrivateOrderAdapter$3$1(final PrivateOrderAdapter$3 outer) {
      super();
      this.this$1 = outer;
   }

   /**
    * Both listener callbacks arrive on this worker thread, not the UI thread; the rob request runs
    * even without a listener.
    */
   public void run() {
      if(this.this$1.this$0.robBackListener != null) {
         this.this$1.this$0.robBackListener.RobStart();
      }

      String result = HttpFunction.robOrder(this.this$1.val$expid);
      if(this.this$1.this$0.robBackListener != null) {
         this.this$1.this$0.robBackListener.RobBack(result);
      }

      super.run();
   }
}
