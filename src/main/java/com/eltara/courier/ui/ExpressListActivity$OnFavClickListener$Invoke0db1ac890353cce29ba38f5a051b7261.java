/*
 * Invoker that a row listener's click join point holds: it casts the target to OnFavClickListener,
 * passes args[0] as the clicked View to its click body method and returns null because that method
 * is void.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ExpressListActivity$OnFavClickListener$Invoke0db1ac890353cce29ba38f5a051b7261 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ExpressListActivity.OnFavClickListener listener = (ExpressListActivity.OnFavClickListener)obj;
                            listener.onClick$$18ade8c637229b2b73f09640a202b958$$AndroidAOP((View) args[0]);
        return null;
                    }
}
