/*
 * Holds static readers that turn an order JSONObject into display strings. Most of them go through
 * getStringFromJson, which swaps in a default whenever StringUtils.noValue holds. The contact
 * getters fall back from mobile to landline, the address getters join three fields, and the fee
 * checks scan groups of fields. The class is abstract and is used only through its static methods.
 */
package com.eltara.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.db.sqlite.DBHelper;

import org.json.JSONObject;

/**
 * 订单信息（订单/支付订单）
 */
public abstract class OrderInfoUtil {

    /**
     * Maps the order's tabId to its label. SENTFINISH and UNKNOWN share "已寄出". A missing tabId
     * reads as "" and falls to the default.
     */
    public static String findStateStr(JSONObject jo) {
        String tabId = jo.optString("tabId");
        switch (tabId) {
            case "TRANS":
                return "未签收";
            case "PRINTWAIT":
                return "待打印";
            case "SENTWAIT":
                return "待寄件";
            case "PROBLEM":
                return "异常";
            case "SIGNED":
                return "签收";
            case "ATTENTION":
                return "手工关注";
            case "EXCHANGE":
                return "退换货";
            case "CANCEL":
                return "订单取消";
            case "SENTFINISH":
            case "UNKNOWN":
                return "已寄出";
            case "CHECKWAIT":
                return "待审核";
            case "UNPASS":
                return "审核不通过";
            case "STAMPINPUTWAIT":
                return "已贴票";
            case "SENDING":
                return "派件";
            case "OUTPUTWAIT":
                return "待出库";
            case "DEL":
                return "已删除";
            case "GOTWAIT":
                return "待取件";
            case "INPUTWAIT":
                return "待入库";
            case "ALL":
                return "所有页签";
            default:
                return "未知状态";
        }
    }

    //region 发件人-收件人相关

    /**
     * 获取发件人地址，如：北京北京市东城区(获取属性:sendxzq+sendaddr+sendaddrdet)
     *
     * @return 完整地址
     */
    public static String getCompleteSenderAddress(JSONObject jo) {
        // Missing address parts arrive as "" and are joined by buildOrderDetailDisplayAddress.
        return StringExtKt.buildOrderDetailDisplayAddress(
                jo.optString("sendxzq"),
                jo.optString("sendaddr"),
                jo.optString("sendaddrdet")
        );
    }

    /**
     * 获取发件人名字，如 张三
     *
     * @return 发件人名字
     */
    public static String getSenderName(JSONObject jo) {
        return jo.optString("sendname");
    }

    /**
     * 获取发件人联系方式（注意该属性一般存放手机号码，但也会有座机号码，需手动判断以作处理）（获取属性:sendtel,sentmobile）
     *
     * @return 发件人联系方式，一般是手机号，极少数情况下是固定电话
     */
    public static String getSenderContact(JSONObject jo) {
        // Reads sendmobile. When replaceNull turns it into "无", sendtel is used instead, and its
        // replaceNull result is returned even if that is also "无".
        String sendTel = StringUtils.replaceNull(jo.optString("sendmobile"));
        if (sendTel.equals("无")) { //没有手机号码，则取固定电话号码
            sendTel = StringUtils.replaceNull(jo.optString("sendtel"));
        }
        return sendTel;
    }

    /**
     * 获取收件人地址，如：北京北京市东城区(获取属性:recxzq+recaddr+recaddrdet)
     *
     * @return 完整地址
     */
    public static String getCompleteReceiverAddress(JSONObject jo) {
        return StringExtKt.buildOrderDetailDisplayAddress(
                jo.optString("recxzq"),
                jo.optString("recaddr"),
                jo.optString("recaddrdet")
        );
    }

    /**
     * 获取收件人名字，如：张三
     *
     * @return 收件人名字
     */
    public static String getReceiverName(JSONObject jo) {
        return jo.optString("recname");
    }

    /**
     * 获取收件人联系方式（注意该属性一般存放手机号码，但也会有座机号码，需手动判断以作处理）（获取属性:rectel,recmobile）
     *
     * @return 收件人联系方式
     */
    public static String getReceiverContact(JSONObject jo) {
        // Uses the same fallback as the sender: recmobile first, then rectel when the mobile
        // result is "无".
        String recTel = StringUtils.replaceNull(jo.optString("recmobile"));
        if (recTel.equals("无")) { //没有手机号码，则取固定电话号码
            recTel = StringUtils.replaceNull(jo.optString("rectel"));
        }
        return recTel;
    }

    //endregion 发件人-收件人相关信息

    //region 订单头部

    /**
     * 获取json中的字符串字段值，如果为空或不存在则返回“”
     *
     * @param propName 属性名
     * @return 对应属性的值
     */
    public static String getStringFromJson(JSONObject jo, String propName) {
        return getStringFromJson(jo, propName, "");
    }

    /**
     * 获取json中的字符串字段值，为空时返回默认值
     *
     * @param propName     属性名
     * @param defaultValue 默认值
     * @return 对应属性的值
     */
    public static String getStringFromJson(JSONObject jo, String propName, String defaultValue) {
        // The value is returned unchanged unless StringUtils.noValue rejects it. For example, a
        // missing weight becomes "0.5" and a missing pkgcount becomes "1".
        String value = jo.optString(propName);
        if (StringUtils.noValue(value)) {
            return defaultValue;
        } else
            return value;
    }

    /**
     * 获取物品-获取属性:cargo
     *
     * @return 物品名称
     */
    public static String getCargo(JSONObject jo) {
        return getStringFromJson(jo, "cargo");
    }

    /**
     * 获取订单创建时间
     */
    public static String getCreateTime(JSONObject jo) {
        // Reads the raw value without the getStringFromJson default, so a missing key gives plain
        // optString output.
        return jo.optString("created");
    }

    /**
     * 获取订单备注 获取属性:comment
     *
     * @return 订单备注
     */
    public static String getNote(JSONObject jo) {
        return getStringFromJson(jo, "comment");
    }

    /**
     * 获取取件地址-获取属性:gotaddr
     *
     * @return 取件地址
     */
    public static String getGotAddress(JSONObject jo) {
        return getStringFromJson(jo, "gotaddr");
    }
    //endregion 订单头部

    //region 注意！！！以下都是底部属性

    /**
     * 获取服务类型-获取属性:servicetype
     *
     * @return 服务类型
     */
    public static String getServiceType(JSONObject jo) {
        return getStringFromJson(jo, "servicetype");
    }

    /**
     * 获取公司名称
     *
     * @return 快递公司
     */
    public static String getCompany(@NonNull FragmentActivity activity, JSONObject jo) {
        // An empty comcode returns "" without touching the database. Otherwise the short company
        // name is looked up through DBHelper using the activity.
        String comcode = jo.optString("comcode");
        if (StringUtils.noValue(comcode)) {
            return "";
        } else {
            return DBHelper.getShortNameByComcode(activity, jo.optString("comcode"));
        }
    }

    /**
     * 获取运单号-获取属性:kuaidinum
     *
     * @return 运单号
     */
    public static String getExpressNumber(JSONObject jo) {
        return getStringFromJson(jo, "kuaidinum");
    }

    /**
     * 获取重量-获取属性:weight
     *
     * @return 重量
     */
    public static String getWeight(JSONObject jo) {
        // Returns "0.5" when weight has no value.
        return getStringFromJson(jo, "weight", "0.5");
    }

    /**
     * 订单费用-------------------------------------------------------
     */


    /**
     * 获取运费-获取属性：freight
     *
     * @return 运费数值  单位元
     */
    public static String getFreight(JSONObject jo) {
        return getStringFromJson(jo, "freight");
    }

    /**
     * 获取订单保价-获取属性：valins
     *
     * @return 保价金额
     */
    public static String getValins(JSONObject jo) {
        return getStringFromJson(jo, "valins");
    }

    /**
     * 获取订单保价费用-获取属性：valinspay
     *
     * @return 保价费
     */
    public static String getValinsPay(JSONObject jo) {
        return getStringFromJson(jo, "valinspay");
    }

    /**
     * 获取其他费用-获取属性：otherfee
     *
     * @return 其他费用
     */
    public static String getOtherFee(JSONObject jo) {
        return getStringFromJson(jo, "otherfee");
    }

    /**
     * 获取包装费-获取属性：baggingfee
     *
     * @return 包装费
     */
    public static String getPackageFee(JSONObject jo) {
        return getStringFromJson(jo, "baggingfee");
    }

    /**
     * 判断除运费外是否有其他费用可显示
     *
     * @return true有其他费用可显示，反之false
     */
    public static boolean hasMoreFee(JSONObject jo) {
        // True if any of the eight listed fee or value fields has a value. Freight is not in the
        // list, so a freight-only order returns false.
        return hasValue(jo, "valins", "valinspay", "otherfee", "visitfee", "transfee"
                , "baggingfee", "selfPremium", "selfDeclareValue");
    }

    /**
     * 判断指定属性是否有值可显示（为空或0则认为无值）
     *
     * @param propNames 属性
     * @return true有值，反之false
     */
    public static boolean hasValue(JSONObject jo, String... propNames) {
        // Stops at the first field that has a value. An empty propNames returns false.
        for (int i = 0; i < propNames.length; i++) {
            String value = jo.optString(propNames[i]);
            if (StringUtils.hasValue(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取总费用，不是用户支付的！-获取属性：price
     *
     * @return 总费用
     */
    public static String getTotalPrice(JSONObject jo) {
        // Returns "0" when price has no value.
        return getStringFromJson(jo, "price", "0");
    }

    /**
     * 获取体积-获取属性：volume
     *
     * @return 体积
     */
    public static String getVolume(JSONObject jo) {
        return getStringFromJson(jo, "volume");
    }

    /**
     * 获取包裹数-获取属性：pkgcount
     *
     * @return 包裹数
     */
    public static String getPackageCount(JSONObject jo) {
        // Returns "1" when pkgcount has no value.
        return getStringFromJson(jo, "pkgcount", "1");
    }

    /**
     * 判断是否有子单（注意，2个孩子的时候也是,逗号的）-获取属性：kidsnum
     */
    public static boolean ifHasChildOrder(JSONObject jo) {
        // Any value in kidsnum counts, whether it holds one child number or a comma-separated
        // list.
        String result = jo.optString("kidsnum");
        return StringUtils.hasValue(result);
    }

    /**
     * 子单数组。注意 ！！请同时使用ifHasChildOrder()来判断是否有子单（以防子单数组里只有一个空字符串）-获取属性：kidsnum
     *
     * @return 子单数组
     */
    public static String[] getChildNumsArray(JSONObject jo) {
        String result = jo.optString("kidsnum");
        // Splits on commas. "A,B" gives ["A","B"], "A," gives ["A"] because String.split drops
        // trailing empty strings, and ",A" gives ["","A"]. A kidsnum with no value gives an empty
        // array.
        return StringUtils.hasValue(result) ? result.split(",") : new String[0];
    }

    /**
     * 到付金额-获取属性：collection
     * （如果是到付，则显示对应金额，不是的话，显示“--”，注意，和服务人员确认逻辑）
     *
     * @return 到付金额
     */
    public static String getCollection(JSONObject jo) {
        // Passes "" explicitly, which matches the one-argument form.
        return getStringFromJson(jo, "collection", "");
    }

    /**
     * 到付账号-获取属性：colAcctNumber
     *
     * @return 到付账号
     */
    public static String getCollectionNumber(JSONObject jo) {
        return getStringFromJson(jo, "colAcctNumber", "");
    }

    /**
     * 到付客户名称-获取属性：colAcctName
     *
     * @return 到付客户名称
     */
    public static String getCollectionName(JSONObject jo) {
        return getStringFromJson(jo, "colAcctName", "");
    }


    /**
     * 结算-【已结算详情页的〖平台服务费〗，未结算详情页的〖服务费〗】预计扣除金额
     *
     * @return 数值前带了“-”
     */
    public static String getPDOCut(JSONObject jo) {
        String result = getStringFromJson(jo, "sysServiceFee"); //平台费
        // The minus sign is added only when there is a value: "3.5" becomes "-3.5", while "" stays
        // "".
        return StringUtils.hasValue(result) ? "-" + result : result;
    }

    /**
     * 结算-夜间服务费
     *
     * @return 数值前带了“-”
     */
    public static String getPDONightCut(JSONObject jo) {
        String result = getStringFromJson(jo, "sysNightFee"); //夜间服务费
        // Uses the same rule for sysNightFee: a value gets a leading "-", and no value returns "".
        return StringUtils.hasValue(result) ? "-" + result : result;
    }

    /**
     * 获取平台保价-获取属性：selfDeclareValue
     *
     * @return 平台保价
     */
    public static String getValinsPlatform(JSONObject jo) {
        return getStringFromJson(jo, "selfDeclareValue");
    }

    /**
     * 获取平台保价费用-获取属性：selfPremium
     *
     * @return 平台保价费用
     */
    public static String getValinsPayPlatform(JSONObject jo) {
        // Returns "免保费" when selfPremium has no value. The overload below lets the caller choose
        // that fallback instead.
        return getStringFromJson(jo, "selfPremium", "免保费");
    }

    public static String getValinsPayPlatform(JSONObject jo, String defaultValue) {
        return getStringFromJson(jo, "selfPremium", defaultValue);
    }

    //endregion
}
