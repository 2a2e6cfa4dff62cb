/*
 * Decides what a click means from the controller's state. While the controller is not finished and
 * its state equals 4, the click reports to the listener; otherwise it asks the callback to close.
 * onClick routes each click through an AndroidAOP join point, created on the first click and then
 * reused, which calls this body through the paired invoker class.
 */
package com.belrenor.clicks;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.clicklistener.ClickCallback;

public final class ReplayOrCloseClickListener implements View.OnClickListener {
    private volatile AndroidAopJoinPoint onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOPField;
    public final AdController controller;

    public ReplayOrCloseClickListener(AdController adController) {
        this.controller = adController;
    }

    @AopKeep
    public final void onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOP(View view) {
        // Both conditions must hold for the report branch. A finished controller, or any state
        // other than 4, goes to the close branch.
        if (!this.controller.finished && this.controller.state == 4) {
            // With no listener, the report branch does nothing and does not fall back to closing.
            if (this.controller.listener != null) {
                this.controller.listener.report(1, 39);
            }
        } else {
            ClickCallback clickCallback = this.controller.callback;
            // A null callback leaves the close branch without effect.
            if (clickCallback != null) {
                clickCallback.closer.close();
            }
        }
    }

    @Override // android.view.View.OnClickListener
    @AopKeep
    public final void onClick(View view) {
        try {
            if (this.onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOPField == null) {
                synchronized (this) {
                    // Rechecked under the lock so that only one join point is ever stored.
                    if (this.onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_c2_n$Invokeb66c7e6b131fd9a88212637cff71106a", ReplayOrCloseClickListener.class, "onClick", "onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ReplayOrCloseClickListener$Invokeb66c7e6b131fd9a88212637cff71106a(), false);
                        this.onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the clicked view on; the body ignores it and reads only the controller.
            this.onClick$$422370b9f1878151f25da11cfda610d1$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
