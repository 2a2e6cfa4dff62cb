/*
 * Runs one rob-order request on its own thread. The listener's expid names the order. The
 * adapter's robBackListener is told before the request and then handed the raw result string.
 */
package com.eltara.courier.receive.list;

import com.eltara.util.HttpFunction;

class RobOrderThread extends Thread {
   final PrivateOrderAdapter$3 clickListener;

   RobOrderThread(final PrivateOrderAdapter$3 clickListener) {
      super();
      this.clickListener = clickListener;
   }

   /**
    * Both listener callbacks arrive on this worker thread, not the UI thread; the rob request runs
    * even without a listener.
    */
   public void run() {
      if(this.clickListener.adapter.robBackListener != null) {
         this.clickListener.adapter.robBackListener.RobStart();
      }

      // This waits for HttpFunction.robOrder to return its result string, which is why the request
      // runs off the UI thread.
      String result = HttpFunction.robOrder(this.clickListener.expid);
      // robBackListener is read again here, so a listener set or cleared during the request
      // decides whether RobBack runs.
      if(this.clickListener.adapter.robBackListener != null) {
         this.clickListener.adapter.robBackListener.RobBack(result);
      }

      super.run();
   }
}
