/*
 * Fills the hooks of PriceTableListAbstract for a customer's price list, sending requests to
 * HttpConfig.host plus monthpath. The customerId extra from the launching intent is copied into
 * the detail request, its extra parameters, the status-switch request and the detail-page intent.
 * A status string of "0" means enabled: getSwitchStatus reads it that way, changeStatusSetParams
 * sends 0 for on and 1 for off, and syncDataWhenStatusSetSuc writes the same mapping back to the
 * item. The share part, the close confirmation and add-new are all turned off.
 */
package com.eltara.courier.mine.view.price;

import android.content.Intent;

import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.mine.bean.PriceItemInfo;
import com.kymjs.rxvolley.client.HttpParams;

public class PriceTableListMonth extends PriceTableListAbstract {


    @Override
    protected String getUrl() {
        return HttpConfig.host + HttpConfig.monthpath;
    }

    @Override
    protected String getComcode() {
        return "";
    }

    @Override
    protected void initGetPriceDetailParams(MyHttpParams params) {
        params.put("method", "findCustomerList");
        params.put("feetype", "SELLING");
        // If the launching intent has no such extra, this is null, and null is what gets put as
        // the customerId parameter.
        String customerId = getIntent().getStringExtra(KEY_CUSTOMERID);
        params.put(KEY_CUSTOMERID, customerId);
    }

    @Override
    protected void getPriceDetailAddExtraParams(MyHttpParams params) {
        params.put(KEY_CUSTOMERID, getIntent().getStringExtra(KEY_CUSTOMERID));
    }

    /*客户ID*/
    public static final String KEY_CUSTOMERID = "customerId";

    @Override
    protected boolean getSwitchStatus(PriceItemInfo item) {
        // Only "0" reads as on and every other value reads as off. status must not be null here.
        return item.status.equals("0");
    }

    @Override
    protected void changeStatusSetParams(HttpParams params, boolean status) {
        params.put(KEY_CUSTOMERID, getIntent().getStringExtra(KEY_CUSTOMERID));
        params.put("method", "switchPriceSchemeStatus");
        // true is sent as 0 and false as 1, the same mapping that getSwitchStatus reads.
        params.put("status", status ? 0 : 1);
    }

    @Override
    protected void syncDataWhenStatusSetSuc(PriceItemInfo item, boolean status) {
        // Writes the same 0/1 mapping back, so that getSwitchStatus later reads the state that was
        // sent.
        item.status = status ? "0" : "1";
    }

    @Override
    protected void toDetailAddExtra(Intent intent) {
        intent.putExtra(KEY_CUSTOMERID, getIntent().getStringExtra(KEY_CUSTOMERID));
        // Marks the detail page's source as "month", alongside the customerId copied from this
        // page's own intent.
        intent.putExtra("source", "month");
    }

    @Override
    protected String getShowTitle() {
        return "专属价格表";
    }

    @Override
    protected String getAction(boolean status) {
        return status ? "启用" : "停用";
    }

    @Override
    protected String getSwitchShowText() {
        return "已启用价格-已停用价格";
    }

    @Override
    protected boolean showSharePart() {
        return false;
    }

    @Override
    protected boolean shouldShowEnsureCloseDialog() {
        return false;
    }

    @Override
    protected boolean showAddNew() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
