/*
 * A dialog button handler that only dismisses the dialog. It keeps the owning
 * MarketOnlineOrderFragment$1 reference but never reads it.
 */
package com.eltara.courier.market;

import android.content.DialogInterface;

class MarketOnlineOrderFragment$1$1 implements DialogInterface.OnClickListener {
    final MarketOnlineOrderFragment$1 listener;

    MarketOnlineOrderFragment$1$1(final MarketOnlineOrderFragment$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();// 关闭弹框
    }
}
