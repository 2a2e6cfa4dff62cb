/*
 * Handles the four options of the receive page's scan menu, and each option opens
 * OtherScanSupportBase. The boolean extra put on the Intent chooses what that scan screen does.
 * Registration and check pass fragment.getMyRobId() and return a result to the fragment. Send-out
 * and put-in only start the screen.
 */
package com.eltara.courier.receive;

import android.content.Intent;

import com.eltara.constants.Constants;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.widget.ScanMenu;

/*
    扫描菜单的对应选项
    */
class ReceiveScanMenuClickListener implements ScanMenu.ClickListener {
    /**
     * The fragment provides the context (mParent), the menu to hide and the result handling. It is
     * set once in the constructor.
     */
    final ReceiveFragment fragment;

    ReceiveScanMenuClickListener(final ReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void scanGetClick() {//扫码登记点击
        // The menu is hidden before the scan screen opens.
        fragment.hideScanMenu();
        Intent intent = new Intent(fragment.mParent, OtherScanSupportBase.class);
        // This flag marks the registration mode for the scan screen, and check sets scanCheckInfo
        // in its place.
        intent.putExtra("getalot", true);
        intent.putExtra("myRobId", fragment.getMyRobId());
        // Registration and check both use request code 1, so the result handler cannot tell them
        // apart by code.
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void scanCheckClick() {//扫描查件点击
        fragment.hideScanMenu();
        Intent intent = new Intent(fragment.mParent, OtherScanSupportBase.class);
        // The target and request code match registration, and only this flag tells the two apart.
        intent.putExtra("scanCheckInfo", true);
        intent.putExtra("myRobId", fragment.getMyRobId());
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void scanSendOutClick() {//扫描出仓点击
        // When COURIER_TYPE is 132 the tap does nothing and the menu stays open.
        if (Constants.COURIER_TYPE == 132) {
            return;
        }
        fragment.hideScanMenu();
        Intent intent = new Intent(fragment.mParent, OtherScanSupportBase.class);
        // The analytics event is counted only after the 132 guard passes, so blocked taps are not
        // counted.
        JAnalyticsUtil.countEvent("barcode_output");
        intent.putExtra("isExport", true);
        // Started without a result, unlike registration and check.
        fragment.startActivity(intent);
    }

    @Override
    public void scanPutInClick() {//扫描入仓点击
        // This is the same guard as send-out, so for type 132 the menu stays open and nothing
        // starts.
        if (Constants.COURIER_TYPE == 132) {
            return;
        }
        fragment.hideScanMenu();
        Intent intent = new Intent(fragment.mParent, OtherScanSupportBase.class);
        // No myRobId is passed here, unlike registration and check.
        intent.putExtra("scanInput", true);
        fragment.startActivity(intent);
    }
}
