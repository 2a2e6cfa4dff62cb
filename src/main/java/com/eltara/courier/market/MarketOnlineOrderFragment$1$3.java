/*
 * Item-click handler for the cargo choice dialog. It records the tapped index as the pending
 * choice without closing the dialog, and MarketOnlineOrderFragment$1$2 commits it later.
 */
package com.eltara.courier.market;

import android.content.DialogInterface;

// listener 用于接收 MarketOnlineOrderFragment$1 的实例
class MarketOnlineOrderFragment$1$3 implements DialogInterface.OnClickListener {
    final MarketOnlineOrderFragment$1 listener;

    MarketOnlineOrderFragment$1$3(final MarketOnlineOrderFragment$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.maybeTimeCheckPosition = which;
    }
}
