/*
 * Holds one express account's electronic waybill settings, built from a server JSON object by
 * initWith. Much of the data lives in a nested JSON string in value; getValueJson parses it again
 * on every read, and the setters parse, add one key and serialize it back into value. The platform
 * string net, read from that nested JSON, drives the isXAccount checks, which in turn drive
 * isThirdPartAccount, getAccountType, getAccountDesc and getChannel. Print sizes come either from
 * a ready size string or from separate width and height fields.
 */
package com.eltara.bean;

import android.text.TextUtils;

import com.eltara.courier.print.data.AccountType;
import com.eltara.util.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressBrandInfo implements Serializable {
    /**
     * initWith never sets appSize or webSize, so for such beans the size getters build the size
     * from the width and height fields.
     */
    public String comcode, appSize, webSize, appTempUrl, tempUrl, appTempName, appTempId, templateType;
    public String appHeight, appWidth, webHeight, webWidth;
    public String elecType;

    public String getNet() {
        return net;
    }

    /**
     * Filled by initWith from the "net" key of the nested value JSON; the text "null" becomes "",
     * and net stays null if value can't be parsed.
     */
    public String net;
    private String channel; //渠道代码

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * A non-empty channel wins. Otherwise cainiao maps to taobao and pinduoduoWx maps to
     * pinduoduo, and unknown nets give "net". A null net is treated as an unknown net.
     */
    public String getChannel() {
        if (StringUtils.hasValue(channel)) {
            return channel;
        }
        // A switch on a null String throws NullPointerException, so null is mapped to "" and falls
        // to the default case.
        switch (net == null ? "" : net) {
            case ACCOUNT_CAI_NIAO:
            case ACCOUNT_TAO_BAO:
                return ACCOUNT_TAO_BAO;

            case ACCOUNT_PDD:
            case ACCOUNT_PDD_WX:
                return ACCOUNT_PDD;

            case ACCOUNT_JD:
                return ACCOUNT_JD;

            case ACCOUNT_YUNDA_DIANTONGDA:
                return ACCOUNT_YUNDA_DIANTONGDA;
            default:
                return "net";
        }
    }

    //是否为第三方平台账号
    public boolean isThirdPartAccount() {
        // True for seven platforms; yundadiantongda is not among them, even though getChannel maps
        // it to itself.
        return isTaoBaoAccount() || isCaiNiaoAccount() || isJDAccount() || isPDDAccount() || isPDDWXAccount() || isKuaiShouAccount() || isDouYinAccount();
    }

    //第三方平台
    public boolean isTaoBaoAccount() {
        return ACCOUNT_TAO_BAO.equals(net);
    }

    public boolean isCaiNiaoAccount() {
        return ACCOUNT_CAI_NIAO.equals(net);
    }

    public boolean isJDAccount() {
        return ACCOUNT_JD.equals(net);
    }

    public boolean isPDDAccount() {
        return ACCOUNT_PDD.equals(net);
    }

    public boolean isPDDWXAccount() {
        return ACCOUNT_PDD_WX.equals(net);
    }

    public boolean isKuaiShouAccount() {
        return ACCOUNT_KUAISHOU.equals(net);
    }

    public boolean isDouYinAccount() {
        return ACCOUNT_DOUYIN.equals(net);
    }

    public static final String ACCOUNT_TAO_BAO = "taobao";
    public static final String ACCOUNT_JD = "jdalpha";
    public static final String ACCOUNT_CAI_NIAO = "cainiao";
    public static final String ACCOUNT_PDD = "pinduoduo";
    public static final String ACCOUNT_PDD_WX = "pinduoduoWx";
    public static final String ACCOUNT_KUAISHOU = "kuaishou";
    public static final String ACCOUNT_DOUYIN = "douyin";
    public static final String ACCOUNT_YUNDA_DIANTONGDA = "yundadiantongda";


    public int elecCanShare;//电子面单分享的数量
    public int priceCanShare;//价格表分享得到的数量
    public int shareCount;//已经使用的分享数量
    public boolean open;
    public int status;
    /**
     * value holds the nested JSON text read by the getters below; a non-empty field makes initWith
     * set ifSetEleOrder.
     */
    public String field, value;
    public String payment;//PREPAY为百亿补贴电子面单
    public String id;
    public String tempName;
    public String tempId;//云打印模板
    public String userTempId;
    public int priceTableCount;
    /**
     * initWith sets -3 when the "remain" key is missing.
     */
    public int leftCount;
    public boolean ifSetEleOrder;

    public String fromUser;
    public String printLogo;//蓝牙打印机是否需要logo
    public String cloudLogo;//云打印是否需要logo
    public boolean canBeUseByBetterSend;//用于更好寄是否在使用
    public boolean ifPDOUse;//用于判断电子面单与代打单关联
    public String applyStatus;//线下认证的申请状态
    public String applyId;//线下认证的申请id
    public String applyResult;//线下认证的申请结果
    public int def;
    public boolean hundredFlag;//表示百亿补贴电子面单是否已存在

    public String getDefAddress() {
        return getValueFromValueJson("defAddr");
    }

    public void setDefAddress(String defaultAddress) {
        try {
            // If value isn't a valid JSON object this starts from an empty object, so the
            // rewritten value then holds only defAddr.
            JSONObject valueJson = getValueJson();
            valueJson.put("defAddr", defaultAddress);
            value = valueJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //由"defAddr"字段得到网点地址
    public String getNetAddress() {
        if(isJDAccount()){
            // JD addresses are split on "|" and the last part is returned, for example "A|B|C"
            // gives "C".
            String[] split = getValueFromValueJson("defAddr").split("\\|");
            if (split.length>0) {
                return split[split.length-1];
            }
            return "地址格式错误";
        }
        // Other accounts keep the whole address with every "#" and "|" removed, for example
        // "A#B|C" gives "ABC".
        return getValueFromValueJson("defAddr").replaceAll("#", "").replaceAll("\\|", "");
    }

    public String getPartnerId() {
        return getValueFromValueJson("partnerId");
    }

    public String getTbNet() {
        return getValueFromValueJson("tbNet");
    }

    public void setTbNet(String tbNet) {
        try {
            JSONObject valueJson = getValueJson();
            // putOpt does nothing for a null tbNet, so passing null leaves any existing tbNet in
            // value untouched.
            valueJson.putOpt("tbNet", tbNet);
            value = valueJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getPartnerName() {
        return getValueFromValueJson("partnerName");
    }

    public String getAccountDesc() {
        String accName = "未知账号";
        if (isTaoBaoAccount()) {
            accName = "淘宝账号";
        } else if (isCaiNiaoAccount()) {
            accName = "菜鸟账号";
        } else if (isJDAccount()) {
            accName = "京东账号";
        } else if (isPDDAccount()) {
            accName = "拼多多商家授权";
        } else if (isPDDWXAccount()) {
            accName = "拼多多个人授权";
        } else if (isKuaiShouAccount()) {
            accName = "快手账号";
        } else if (isDouYinAccount()) {
            accName = "抖音账号";
        }
        // The account label is followed by partnerName in full-width parentheses; a missing
        // partnerName gives empty parentheses.
        return accName + "（" + getValueFromValueJson("partnerName") + "）";
    }


    public boolean blueToothIfPrintLogo() {
        // Any value other than "0", including null or "", counts as printing the logo;
        // cloudIfPrintLogo follows the same rule.
        return !"0".equals(printLogo);
    }

    public boolean cloudIfPrintLogo() {
        return !"0".equals(cloudLogo);
    }

    /**
     * @return 云打单需要用到的纸张大小 格式: 宽*高
     */
    public String getCloudSize() {
        // With no webSize the result joins width and height, for example webWidth "100" and
        // webHeight "180" give "100*180"; a missing field shows up as "null" or "".
        if (webSize == null) {
            return webWidth + "*" + webHeight;
        }
        return webSize;
    }

    public String getBlueToothSize() {
        if (appSize == null) {
            return appWidth + "*" + appHeight;
        }
        return appSize;
    }

    //显示认证通过的电子面单与已授权的第三方平台的电子面单
    public boolean ifShowOpenEleOrder() {
        // Only accounts with a waybill setting are shown; third-party ones also need a non-empty
        // tbNet in value.
        if (ifSetEleOrder) {
            if (isThirdPartAccount()) {//是第三方平台的电子面单
                return StringUtils.hasValue(getTbNet());
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean isApply() {
        // "0" means applying and "2" means failed; both count as an application, and any other
        // status counts as none.
        return "0".equals(applyStatus) || "2".equals(applyStatus);
    }

    public boolean isApplying() {
        return "0".equals(applyStatus);
    }

    public boolean isApplyFail(){
        return "2".equals(applyStatus);
    }

    private String getValueFromValueJson(String key) {
        // optString returns "" for a missing key, so the getters built on this never return null.
        return getValueJson().optString(key);
    }

    private JSONObject getValueJson() {
        try {
            // Text that isn't a valid JSON object falls through to the empty object below, so
            // readers get "" rather than an exception.
            return new JSONObject(value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    public static ExpressBrandInfo initWith(JSONObject jsonObject) {
        ExpressBrandInfo expressBrandInfo = new ExpressBrandInfo();
        expressBrandInfo.comcode = jsonObject.optString("kuaidicom");
        // optInt gives 0 for a missing key, so a missing takeOrder also marks the account open.
        expressBrandInfo.open = jsonObject.optInt("takeOrder") == 0;
        expressBrandInfo.priceTableCount = jsonObject.optInt("priceTotal");
        expressBrandInfo.ifSetEleOrder = StringUtils.hasValue(jsonObject.optString("field"));
        expressBrandInfo.value = jsonObject.optString("value");
        expressBrandInfo.id = jsonObject.optString("id");
        expressBrandInfo.tempId = jsonObject.optString("tempId");
        expressBrandInfo.tempName = jsonObject.optString("tempName");
        expressBrandInfo.userTempId = jsonObject.optString("userTempId");
        expressBrandInfo.appTempId = jsonObject.optString("appTempId");
        expressBrandInfo.appTempName = jsonObject.optString("appTempName");
        expressBrandInfo.templateType = jsonObject.optString("templateType");
        expressBrandInfo.leftCount = jsonObject.optInt("remain", -3);
        expressBrandInfo.printLogo = jsonObject.optString("logo");
        expressBrandInfo.cloudLogo = jsonObject.optString("pcLogo");
        expressBrandInfo.applyStatus = jsonObject.optString("applyStatus");
        expressBrandInfo.applyId = jsonObject.optString("applyId");
        expressBrandInfo.applyResult = jsonObject.optString("applyResult");
        // Both flags are true only for the exact value 1; missing keys read as 0 and give false.
        expressBrandInfo.ifPDOUse = jsonObject.optInt("dispatchFlag") == 1;
        expressBrandInfo.canBeUseByBetterSend = jsonObject.optInt("wishFlag") == 1;
        String webHeight = jsonObject.optString("webHeight");
        // Sizes are cut at the first ".", with no rounding: "76.0" gives "76" and "99.9" gives
        // "99".
        expressBrandInfo.webHeight = webHeight.contains(".") ? webHeight.substring(0, webHeight.indexOf(".")) : webHeight;
        String webWidth = jsonObject.optString("webWidth");
        expressBrandInfo.webWidth = webWidth.contains(".") ? webWidth.substring(0, webWidth.indexOf(".")) : webWidth;
        String appHeight = jsonObject.optString("appHeight");
        expressBrandInfo.appHeight = appHeight.contains(".") ? appHeight.substring(0, appHeight.indexOf(".")) : appHeight;
        String appWidth = jsonObject.optString("appWidth");
        expressBrandInfo.appWidth = appWidth.contains(".") ? appWidth.substring(0, appWidth.indexOf(".")) : appWidth;
        expressBrandInfo.field = jsonObject.optString("field");
        try {
            // A value that isn't valid JSON lands in the catch and leaves net null; getChannel and
            // the isXAccount checks accept null.
            JSONObject node = new JSONObject(expressBrandInfo.value);
            String n = node.optString("net");
            expressBrandInfo.net = ("null".equals(n) ? "" : n);
        } catch (Exception e) {
            e.printStackTrace();
        }
        expressBrandInfo.channel = jsonObject.optString("channel");//渠道代码
        expressBrandInfo.tempUrl = jsonObject.optString("tempUrl");
        expressBrandInfo.appTempUrl = jsonObject.optString("appTempUrl");
        expressBrandInfo.shareCount = jsonObject.optInt("shareCount");
        expressBrandInfo.priceCanShare = jsonObject.optInt("priceCanShare");
        expressBrandInfo.elecCanShare = jsonObject.optInt("elecCanShare");
        expressBrandInfo.status = jsonObject.optInt("status");
        expressBrandInfo.fromUser = jsonObject.optString("fromUser");

        return expressBrandInfo;
    }

    //是否开通平台账号
    public boolean isPlatAcctOpened() {
        return StringUtils.hasValue(getTbNet());
    }

    //电子面单账号类型
    public int getAccountType() {
        // Nets not listed, including yundadiantongda and null, give -1; for example pinduoduoWx
        // gives 5, which getAccountName passes to AccountType.getAccountName.
        int type = -1;
        if (isCaiNiaoAccount()) {
            type = 0;
        } else if (isTaoBaoAccount()) {
            type = 1;
        } else if (isJDAccount()) {
            type = 3;
        } else if (isPDDAccount()) {
            type = 4;
        } else if (isPDDWXAccount()) {
            type = 5;
        }else if (isDouYinAccount()) {
            type = 7;
        }else if (isKuaiShouAccount()) {
            type = 8;
        }

        return type;
    }

    public String getAccountName() {
        return AccountType.getAccountName(getAccountType());
    }

    public boolean isUseInPDO() {
        return ifPDOUse;
    }

    /**
     * Only read and written through its getter and setter; initWith doesn't fill it.
     */
    private String netKeys;

    public String getNetKeys() {
        return netKeys;
    }

    public void setNetKeys(String netKeys) {
        this.netKeys = netKeys;
    }
    /**
     * 是否为百亿补贴
     * @return true 百亿补贴
     */
    public boolean isPrePayHundredEle() {
        // TextUtils.equals accepts null, so a missing payment gives false.
        return TextUtils.equals(this.payment, "PREPAY");
    }
}
