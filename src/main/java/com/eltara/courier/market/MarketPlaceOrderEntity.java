/*
 * Builds the JSON request body for placing a marketplace courier order from the brand, market,
 * address and payment objects held in its fields. Callers set these through the setters and then
 * call toJSON, passing optional pickup identity details. Address and brand must be set first,
 * since toJSON reads them without checks, while payment may stay null and gets defaults. Free-text
 * fields go through filter, and the login singleton is read at call time to add the operator for
 * courier accounts.
 */
package com.eltara.courier.market;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场下单订单实体
 */
public class MarketPlaceOrderEntity {

    /**
     * 快递品牌信息
     */
    private MarketCompanyEntity marketCompanyEntity;

    /**
     * 市场信息
     */
    private MarketInfo marketInfo;

    /**
     * 市场订单地址信息
     */
    private MarketOrderAddress marketOrderAddress;

    /**
     * 付款信息
     */
    private MarketOrderPayInfo marketOrderPayInfo;

    /**
     * 获取市场信息
     *
     * @return 市场信息
     */
    public MarketInfo getMarketInfo() {
        return marketInfo;
    }

    /**
     * 设置市场信息
     *
     * @param marketInfo 市场信息
     */
    public void setMarketInfo(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;
    }

    /**
     * 获取市场订单地址信息
     *
     * @return 市场订单地址信息
     */
    public MarketOrderAddress getMarketOrderAddress() {
        return marketOrderAddress;
    }

    /**
     * 设置市场订单地址信息
     *
     * @param marketOrderAddress 市场订单地址信息
     */
    public void setMarketOrderAddress(MarketOrderAddress marketOrderAddress) {
        this.marketOrderAddress = marketOrderAddress;
    }

    /**
     * 获取品牌信息
     *
     * @return 品牌信息
     */
    public MarketCompanyEntity getMarketCompanyEntity() {
        return marketCompanyEntity;
    }

    /**
     * 设置品牌信息
     *
     * @param marketCompanyEntity 品牌信息
     */
    public void setMarketCompanyEntity(MarketCompanyEntity marketCompanyEntity) {
        this.marketCompanyEntity = marketCompanyEntity;
    }

    /**
     * 获取付款信息
     *
     * @return 付款信息
     */
    public MarketOrderPayInfo getMarketOrderPayInfo() {
        return marketOrderPayInfo;
    }

    /**
     * 设置付款信息
     *
     * @param marketOrderPayInfo 付款信息
     */
    public void setMarketOrderPayInfo(MarketOrderPayInfo marketOrderPayInfo) {
        this.marketOrderPayInfo = marketOrderPayInfo;
    }

    /**
     * 转换为json对象
     *
     * @param name     取件人姓名
     * @param cardNum  取件人身份证号码
     * @param cardType 取件人身份证类型
     * @return json对象
     */
    public JSONObject toJSON(String name, String cardNum, String cardType) {
        // A JSONException is caught below and only printed, so a failure part way returns an
        // object with just the keys put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platform", "KDYAPP");
            jsonObject.put("sendxzq", marketOrderAddress.getSentXzqName());
            jsonObject.put("recxzq", marketOrderAddress.getRecXzqName());

            // Each address is the district name followed by the detail address, joined before
            // filtering so both parts are cleaned. A null part becomes the text null, but a null
            // receiver, sender or cargo below would throw inside filter.
            String recAddress = filter(marketOrderAddress.getRecXzqName() + marketOrderAddress.getRecAddress())[0];
            String sendAddress = filter(marketOrderAddress.getSentXzqName() + marketOrderAddress.getSentAddress())[0];
            String recName = filter(marketOrderAddress.getReciver())[0];
            String sendName = filter(marketOrderAddress.getAddresser())[0];
            String cargo = filter(marketOrderAddress.getCargo())[0];

            jsonObject.put("recAddr", recAddress);
            jsonObject.put("sendAddr", sendAddress);
            jsonObject.put("recName", recName);
            jsonObject.put("sendName", sendName);
            // Phone numbers are sent unfiltered.
            jsonObject.put("sendMobile", marketOrderAddress.getSentPhone());
            jsonObject.put("recMobile", marketOrderAddress.getRecPhone());

            //收件地国家
            jsonObject.put("reccountry", marketOrderAddress.getReccountry());

            //货物取派方式
            jsonObject.put("gotaddr", marketOrderAddress.getGotaddr());

            jsonObject.put("cargo", cargo);
            jsonObject.put("com", marketCompanyEntity.getCom());
            // Without pay info the order defaults to a personal sender paid by the shipper, with a
            // declared value of zero.
            jsonObject.put("sentunit", marketOrderPayInfo == null ? "PERSONAL" : marketOrderPayInfo.getSentunit());
            jsonObject.put("payment", marketOrderPayInfo == null ? "SHIPPER" : marketOrderPayInfo.getPayment());
            jsonObject.put("recCompany", marketOrderAddress.getRecCompany());
            // In org.json a null value removes the key, so department, sender company and pay
            // account are left out when pay info is absent.
            jsonObject.put("department", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendDepartment());
            jsonObject.put("sendCompany", marketOrderPayInfo == null ? null : marketOrderPayInfo.getSendCompany());
            jsonObject.put("payaccount", marketOrderPayInfo == null ? null : marketOrderPayInfo.getPayaccount());
            jsonObject.put("valins", marketOrderPayInfo == null ? 0.0 : marketOrderPayInfo.getValins());
            jsonObject.put("servicetype", marketCompanyEntity.getServiceType());

            // Identity fields are added only when both name and card number have a value; card
            // type is copied as given.
            if (StringUtils.hasValue(name) && StringUtils.hasValue(cardNum)) {
                jsonObject.put("realname", name);
                jsonObject.put("cardno", cardNum);
                jsonObject.put("cardtype", cardType);
            }

            // The login data must already be loaded; the operator id is sent only for the COURIER
            // position.
            if ("COURIER".equals(LoginData.getInstance().getLoginData().getPosition())) {
                jsonObject.put("optor", LoginData.getInstance().getLoginData().getOptor());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Removes these patterns from each element in place and returns the same array. replaceAll
     * takes regexes, hence the escapes. Entities go first: "a&lt;b" gives "ab", but stripping "&"
     * and ";" first would leave "altb".
     */
    private String[] filter(String... info) {
        String[] strings = {"&lt;", "&gt;", "&amp;", "&quot;", "&apos;", "&copy;","\\;","\\:","\\&","\\*","\\$","\\#","<",">", "%"};
        // Works in place on the varargs array; a single string argument gets a fresh array, so
        // callers read the result through the returned element, as with [0] above.
        for (int i = 0; i < info.length; i++) {
            for (int j = 0; j < strings.length; j++) {
                info[i] = info[i].replaceAll(strings[j], "");
            }
        }
        return info;
    }
}
