/*
 * Keeps a bitmask of optional services for each company code, built from a JSON description, and
 * answers whether a company offers a service or a set of services. Each flag is a distinct bit, so
 * flags can be ORed together into one request.
 */
package com.eltara.martin.order_detail.bean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompanySupportData {
    //退回单
    public static final int SUPPORT_BACK_ORDER = 0b1;
    //子母件
    public static final int SUPPORT_CHILD_ORDER = 0b10;
    //代收货款
    public static final int SUPPORT_COLLECTION = 0b100;
    //物品回收/收件人付件
    public static final int SUPPORT_GET_GIVE = 0b1000;
    //保价
    public static final int SUPPORT_VALINS = 0b10000;
    //可输入快递单号
    public static final int SUPPORT_INPUT_EXPRESS_NUMBER = 0b100000;
    //同城配送上门取件
    public static final long SUPPORT_DELIVERY_SERVICE = 0b1000000;

    private Map<String, Integer> maps;

    public CompanySupportData() {
        maps = new HashMap<>();
    }

    public void addData(String companyCode, JSONObject jsonObject) {
        int dataLong = 0;
        if (jsonObject.optBoolean("valins")) {
            dataLong |= SUPPORT_VALINS;
        }
        if (jsonObject.optBoolean("backnum")) {
            dataLong |= SUPPORT_BACK_ORDER;
        }
        if (jsonObject.optBoolean("kidsnum")) {
            dataLong |= SUPPORT_CHILD_ORDER;
        }
        if (jsonObject.optBoolean("collection")) {
            dataLong |= SUPPORT_COLLECTION;
        }
        if (jsonObject.optBoolean("consignee")) {
            dataLong |= SUPPORT_GET_GIVE;
        }
        // The input-number bit is set unless handbacklimit is the string "1", so a missing field
        // also sets it.
        if (!jsonObject.optString("handbacklimit").equals("1")) {
            dataLong |= SUPPORT_INPUT_EXPRESS_NUMBER;
        }
        if (jsonObject.optBoolean("delivery")) {
            dataLong |= SUPPORT_DELIVERY_SERVICE;
        }
        // A repeated company code replaces the earlier mask.
        maps.put(companyCode, dataLong);
    }

    /**
     * 判断是否支持指定服务
     */
    public boolean ifSupport(String companyCode, long requestService) {
        Integer i = maps.get(companyCode);
        if (i == null) {
            //如果未提供，则默认为支持
            return true;
        }
        // Every requested bit must be present: asking for SUPPORT_VALINS | SUPPORT_COLLECTION
        // (0b10100) fails if either one is missing.
        return (i & requestService) == requestService;
    }
}
