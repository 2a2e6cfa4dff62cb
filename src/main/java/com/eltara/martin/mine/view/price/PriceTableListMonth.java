/*
 * Configures the price list for a single customer. Every request goes to the monthly host and path
 * and carries the customerId extra this activity was started with. A status of "0" means enabled
 * and "1" means disabled. Adding new tables, the share section and the close confirmation are all
 * turned off.
 */
package com.eltara.martin.mine.view.price;

import android.content.Intent;

import com.dornemex.mylibrary.constants.Constant;
import com.eltara.martin.mine.bean.PriceItemInfo;
import com.kymjs.rxvolley.client.HttpParams;

public class PriceTableListMonth extends PriceTableListAbstract {
    public static final String KEY_CUSTOMERID = "customerId";

    @Override
    protected String getUrl() {
        return Constant.monthhost + Constant.monthpath;
    }

    @Override
    protected void initGetPriceDetailParams(HttpParams params) {
        params.put("method", "findCustomerList");
        params.put("feetype", "SELLING");
        params.put("customerId", getIntent().getStringExtra(KEY_CUSTOMERID));
    }

    @Override
    protected void getPriceDetailAddExtraParams(HttpParams params) {
        params.put("customerId", getIntent().getStringExtra(KEY_CUSTOMERID));
    }

    @Override
    protected boolean getSwitchStatus(PriceItemInfo info) {
        // Only an exact "0" counts as on; any other value, including empty, shows the switch off.
        return info.status.equals("0");
    }

    @Override
    protected void changeStatusSetParams(HttpParams params, boolean open) {
        params.put("customerId", getIntent().getStringExtra(KEY_CUSTOMERID));
        params.put("method", "switchPriceSchemeStatus");
        // Maps open to 0 and close to 1, the same encoding getSwitchStatus reads and
        // syncDataWhenStatusSetSuc writes back.
        params.put("status", open ? 0 : 1);
    }

    @Override
    protected void syncDataWhenStatusSetSuc(PriceItemInfo info, boolean open) {
        info.status = open ? "0" : "1";
    }

    @Override
    protected void toDetailAddExtra(Intent intent) {
        intent.putExtra(KEY_CUSTOMERID, getIntent().getStringExtra(KEY_CUSTOMERID));
        intent.putExtra(PriceTableListAbstract.KEY_SOURCE, "month");
    }

    @Override
    protected String getAction(boolean open) {
        return open ? "启用" : "停用";
    }

    @Override
    protected String getComcode() {
        return "";
    }

    @Override
    protected String getShowTitle() {
        return "专属价格表";
    }

    @Override
    protected String getSwitchShowText() {
        return "已启用价格-已停用价格";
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
    protected boolean showSharePart() {
        return false;
    }
}
