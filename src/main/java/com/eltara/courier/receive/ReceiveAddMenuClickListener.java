/*
 * Handles taps on the receive page's "+" menu. Each tap is matched on the item's title and starts
 * the screen for that action, usually after counting an analytics event. The picture-order and
 * quick-scan entries first ask for camera and storage permission; their screen starts only from
 * the grant callback, and denial shows a tip. 列表设置 is started for a result, so the fragment's
 * onActivityResult can react when the user returns.
 */
package com.eltara.courier.receive;

import android.content.Intent;

import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.export.ExportOrderConfigActivity;
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.courier.mine_new.view.QueryPkgCodeActivity;
import com.eltara.courier.pic2order.PictureRecognitionActivity;
import com.eltara.courier.receive.order.BatchPlaceOrderActivity;
import com.eltara.courier.receive.order.ReceiveListDisplaySettingActivity;
import com.eltara.courier.receive.scan.view.ScanStampActivity;
import com.eltara.courier.scan.ScanGetOrderQuickPage;
import com.eltara.courier.scan.WebPrintScanPage;
import com.eltara.courier.sms.sendSms.view.SendSmsManagerActivity;
import com.eltara.widget.popup.ActionItem;
import com.eltara.widget.popup.TitlePopup;

/*
    弹出菜单各选项的点击处理
    */
class ReceiveAddMenuClickListener implements TitlePopup.OnItemOnClickListener {
    /**
     * The owning fragment. Every menu action uses its mParent as the Intent context.
     */
    final ReceiveFragment fragment;

    /**
     * ReceiveFragment creates a new listener each time it builds the "+" menu, so the fragment
     * held here is always the one that built that menu.
     */
    ReceiveAddMenuClickListener(final ReceiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        // Dispatch is on the displayed title, so renaming a menu label without updating its case
        // here makes that item silently do nothing.
        switch (item.mTitle.toString()) {
            case "传图下单":
                JAnalyticsUtil.countEvent("picture_order");
                // The screen opens only after camera and storage permission is granted. Denial
                // shows a tip instead.
                PermissionTools.Companion.request(fragment.mParent, PermissionTools.Companion.getPermissionCameraAndStorage(), () -> {
                    Intent toOrderIntent = new Intent(fragment.mParent, PictureRecognitionActivity.class);
                    // The extra is a plain string holding a class name, so renaming
                    // BatchPlaceOrderActivity does not update it.
                    toOrderIntent.putExtra("to", "BatchPlaceOrderActivity");
                    fragment.startActivity(toOrderIntent);
                    // The callbacks implement Kotlin function types, so from Java each lambda must
                    // return a value; null is returned.
                    return null;
                }, () -> {
                    // The tip text is identical in the quick-scan branch below, so a change of
                    // wording must be made in both places.
                    UIExtKt.showTip(fragment.requireActivity(), "提示", "拒绝存储权限可能影响部分功能使用。可稍后在系统设置打开。", "知道了", () -> null, null);
                    return null;
                });
                break;
            case "快速取件":
            // Both labels open the same quick scan page.
            case "快速收款": {
                JAnalyticsUtil.countEvent("convenient_payment");
                Intent intent = new Intent(fragment.mParent, ScanGetOrderQuickPage.class);
                intent.putExtra("fromScanGetOrderQuick", true);
                // The id is read at click time, before the permission result arrives.
                intent.putExtra("myRobId", fragment.getMyRobId());
                PermissionTools.Companion.request(fragment.mParent, PermissionTools.Companion.getPermissionCameraAndStorage(), () -> {
                    fragment.startActivity(intent);
                    return null;
                }, () -> {
                    UIExtKt.showTip(fragment.requireActivity(), "提示", "拒绝存储权限可能影响部分功能使用。可稍后在系统设置打开。", "知道了", () -> null, null);
                    return null;
                });

                break;
            }
            case "寄件二维码":
                // The event name is sent with an entrance attribute; 导出订单 passes the same entrance
                // value.
                JAnalyticsUtil.countEvent("QR_code", "entrance", "收件_+");
                // Unlike the camera entries above, this entry asks for no permission.
                fragment.startActivity(new Intent(fragment.mParent, MarketQRCodeActivity.class));
                break;
            case "批量下单":
            // Both labels open batch ordering.
            case "在线下单":
                JAnalyticsUtil.countEvent("batch_order_click");
                fragment.startActivity(BatchPlaceOrderActivity.Companion.getBatchPlaceOrderIntent(fragment.mParent));
                break;
            case "扫邮码打印":
                JAnalyticsUtil.countEvent("scan_stamp");
                fragment.startActivity(new Intent(fragment.mParent, ScanStampActivity.class));
                break;
            case "添加共享打印": {//进入扫描界面
                Intent intent = new Intent(fragment.mParent, WebPrintScanPage.class);
                intent.putExtra("FROM_WEB_PRINT", true);
                fragment.startActivity(intent);
                break;
            }
            case "自助查单码":
                // Starts the screen with no extras and counts no analytics event.
                fragment.startActivity(new Intent(fragment.mParent, QueryPkgCodeActivity.class));
                break;
            case "列表设置":
                // startActivityForResult is called on the fragment so the result comes back to
                // ReceiveFragment.onActivityResult. That method answers REQUEST_CODE_LIST_SETTING
                // by reloading the list display setting, whatever the result code.
                fragment.startActivityForResult(ReceiveListDisplaySettingActivity.Companion.newIntent(fragment.mParent), ReceiveFragment.REQUEST_CODE_LIST_SETTING);
                break;
            case "开启聚合列表":
            // Either label flips the current list mode.
            case "关闭聚合列表":
                // toggleReceiveListMode ends edit mode first and then switches the pager between
                // the plain and the grouped list. showAddMenu offers only the title that fits the
                // current mode.
                fragment.toggleReceiveListMode();
                break;
            case "导出订单": {
                JAnalyticsUtil.countEvent("export_orders", "entrance", "收件_+");
                Intent intent = new Intent(fragment.mParent, ExportOrderConfigActivity.class);
                intent.putExtra("source_of_this_activity", "from_receive_fragment");
                fragment.startActivity(intent);
                break;
            }
            case "寄件短信通知":
                JAnalyticsUtil.countEvent("sender_SMS_alerts_01");
                // showAddMenu puts a red dot on this item while showSmsTip is set. Tapping the
                // item does not clear that flag; only the SMS-count observer changes it.
                fragment.startActivity(SendSmsManagerActivity.Companion.newIntent(fragment.mParent));
                break;
            // Titles with no matching case are ignored.
            default:
                break;
        }
    }
}
