/*
 * Supplies the concrete settings for a price-table list screen whose shared behaviour lives in
 * PriceTableListAbstract: the request URL, the parameters for listing and for toggling visibility,
 * and the screen texts. The carrier code comes from the launching Intent under KEY_COMCODE and is
 * sent as "kuaidicom". An item counts as switched on when its showFlag is "0". After a successful
 * toggle the local item is set to the value that was sent, so the list matches the server without
 * a reload.
 */
package com.eltara.martin.mine.view.price;

import android.content.Intent;

import com.dornemex.mylibrary.constants.Constant;
import com.eltara.martin.mine.bean.PriceItemInfo;
import com.kymjs.rxvolley.client.HttpParams;

/**
 * 价格表
 */

public class PriceTableListNormal extends PriceTableListAbstract {
    public static final String KEY_COMCODE = "comcode";

    @Override
    protected String getUrl() {
        return Constant.host + Constant.pricePath;
    }

    @Override
    protected void initGetPriceDetailParams(HttpParams params) {
        params.put("method", "findlist");
        params.put("kuaidicom", getComcode());
    }

    @Override
    protected boolean getSwitchStatus(PriceItemInfo info) {
        return info.showFlag.equals("0");
    }

    @Override
    protected void changeStatusSetParams(HttpParams params, boolean isOn) {
        params.put("method", "switchshowstatus");
        // On sends 0 and off sends 1; getSwitchStatus and syncDataWhenStatusSetSuc use the same
        // mapping, and all three must change together.
        params.put("showFlag", isOn ? 0 : 1);
    }

    @Override
    protected void syncDataWhenStatusSetSuc(PriceItemInfo info, boolean isOn) {
        info.showFlag = isOn ? "0" : "1";
    }

    @Override
    protected String getComcode() {
        return getIntent().getStringExtra(KEY_COMCODE);
    }

    @Override
    protected String getAction(boolean isOpen) {
        return isOpen ? "展示" : "隐藏";
    }

    @Override
    protected void getPriceDetailAddExtraParams(HttpParams params) {

    }

    @Override
    protected String getShowTitle() {
        return "快递品牌及价格表设置";
    }

    @Override
    protected String getSwitchShowText() {
        return "已展示价格-已隐藏价格";
    }

    @Override
    protected boolean shouldShowEnsureCloseDialog() {
        return true;
    }

    @Override
    protected boolean showAddNew() {
        return true;
    }

    @Override
    protected boolean showSharePart() {
        return false;
    }

    @Override
    protected void toDetailAddExtra(Intent intent) {

    }
}
