/*
 * Confirm-button handler for the single-choice cargo dialog. It copies the pending index from
 * maybeTimeCheckPosition into timeCheckPosition and stores that Constants.ITEM_TYPE entry as the
 * address cargo. It then passes the entry to setCargo, sending the "其他" entry as an empty string,
 * and closes the dialog.
 */
package com.eltara.courier.market;

import android.content.DialogInterface;

import com.eltara.constants.Constants;

class MarketOnlineOrderFragment$1$2 implements DialogInterface.OnClickListener {
    final MarketOnlineOrderFragment$1 listener;

    MarketOnlineOrderFragment$1$2(final MarketOnlineOrderFragment$1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.fragment.timeCheckPosition = listener.fragment.maybeTimeCheckPosition;
        listener.fragment.mMarketOrderAddress.setCargo(Constants.ITEM_TYPE[listener.fragment.timeCheckPosition]);
        String itemType = Constants.ITEM_TYPE[listener.fragment.timeCheckPosition];
        String cargo;
        if ("其他".equals(itemType)) {
            cargo = "";
        } else {
            cargo = itemType;
        }
        listener.fragment.setCargo(cargo, true);
        dialog.dismiss();
    }
}
