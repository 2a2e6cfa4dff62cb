/*
 * Holds one order's print payload: the order JSON, the express result JSON, the chosen templates,
 * and counters for printing a main waybill plus its child waybills. Getters read fields from
 * order, with a few from express, and fall back to caches for company and courier names.
 * setExpressInfo fixes the main number and adds one copy per child number, so the counters are
 * only complete after it runs. printOne then steps through the child numbers one copy at a time.
 * getCustomContent and getCustomMap flatten the fields into a JSON string and a string map.
 */
package com.eltara.courier.print.params;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.db.sqlite.CompanyCache;
import com.eltara.courier.pojo.Payment;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.data.BlueTemplate;
import com.eltara.courier.print.data.BlueXMLTemplate;
import com.eltara.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderData implements IPrintData {

    public Bitmap comLogo;
    /**
     * Order fields read by most getters; it must be non-null before any of them is called, since
     * each dereferences it directly.
     */
    public JSONObject order;
    /**
     * Express result set by setExpressInfo; it supplies the waybill and child numbers and
     * payaccount, and updateBulkPen writes bulkpen and pkgName into it.
     */
    public JSONObject express;

    /**
     * Starts empty so that setExpressInfo can fill it; printOne replaces it with each child number
     * in turn.
     */
    public String kuaidiNum = ""; // 当前打印的单号，主单/子单
    public String mainOrderKuaidiNum; //主单号
    /**
     * Split from the express childNum field; it stays null when there is none, which hasChildOrder
     * treats as having no child orders.
     */
    private String[] childNumbers;

    /**
     * Starts at 1 for the main waybill; setExpressInfo adds one per child number.
     */
    private int shouldPrintCount = 1; // 应该打印的总份数
    private int alreadyPrintCount = 0; // 已经打印的份数
    /**
     * Package count as text, copied into the custom map as-is.
     */
    public String pkgCount = "1";
    /**
     * Stays 0 until set, which matches neither orientation constant, so getCustomMap then reports
     * reversePrint as "0".
     */
    private int printOrientation;
    private File childTemplateFile;
    private File copyTemplateFile;
    /**
     * When true, freight is added both to the custom content and to the map's printFreight flag.
     */
    private boolean printFreight;

    public BlueTemplate template;

    /**
     * XML 模板信息。
     */
    public BlueXMLTemplate xmlTemplate;

    public File getChildTemplateFile() {
        return childTemplateFile;
    }

    public void setChildTemplateFile(File childTemplateFile) {
        this.childTemplateFile = childTemplateFile;
    }

    public File getCopyTemplateFile() {
        return copyTemplateFile;
    }

    public void setCopyTemplateFile(File copyTemplateFile) {
        this.copyTemplateFile = copyTemplateFile;
    }

    public String getSendMobile() {
        // A mobile of "无" counts as no mobile, so the sendtel landline field is returned instead.
        String sendmobile = StringUtils.replaceNull(order.optString("sendmobile"));
        if (sendmobile.equals("无")) {
            return StringUtils.replaceNull(order.optString("sendtel"));
        } else {
            return sendmobile;
        }
    }

    /**
     * Same fallback as getSendMobile, from recmobile to rectel.
     */
    public String getRecMobile() {
        String mobile = StringUtils.replaceNull(order.optString("recmobile"));
        if (mobile.equals("无")) {
            return StringUtils.replaceNull(order.optString("rectel"));
        } else {
            return mobile;
        }
    }

    public String getRecCompany() {
        return order.optString("reccompany");
    }

    public String getStampId() {
        return order.optString("stampid");
    }

    /**
     * 收件人手机后4位
     */
    public String getRecMobileTail() {
        return StringExtKt.takeLastJ(getRecMobile(), 4);
    }

    public String getWeight() {
        return order.optString("weight");
    }

    public String getExpId() {
        return order.optString("expid");
    }

    public String getCargo() {
        return order.optString("cargo");
    }

    public String getCompanyNameCh() {
        String com = order.optString("kuaidicom");
        // An empty kuaidicom falls back to the cached short name looked up by comcode.
        if (TextUtils.isEmpty(com)) {
            com = CompanyCache.getShortName(order.optString("comcode"));
        }
        return com;
    }

    public String getCreateTime() {
        return order.optString("created");
    }

    public String getPaymentCh() {
        // A missing payment field defaults to the code "SHIPPER" before the name lookup.
        return Payment.getNameCh(order.optString("payment", "SHIPPER"));
    }

    public String getServiceType() {
        return order.optString("servicetype");
    }

    public String getValins() {
        return order.optString("valins");
    }

    public String getValinsPay() {
        return order.optString("valinspay");
    }

    public String getCount() {
        return order.optString("count");
    }

    public String getComment() {
        return order.optString("comment");
    }

    public String getPayAccount() {
        return express.optString("payaccount");
    }

    public String getComCode() {
        return order.optString("comcode");
    }

    public String getCom() {
        return order.optString("kuaidicom");
    }

    public String getFreight() {
        return order.optString("freight");
    }

    public String getCollection() {
        return order.optString("collection");
    }

    public String getStamp() {
        return order.optString("stamp");
    }

    public int getPrintCount() {
        return shouldPrintCount;
    }

    /**
     * Counts one finished copy and moves kuaidiNum to the child number at index count minus one.
     * Example: childNum "A,B" gives 3 copies; the first call sets "A", the second sets "B", and
     * the third indexes past the array, so the exception is logged and kuaidiNum stays "B".
     * Without child numbers the null array throws, and kuaidiNum keeps the main number.
     */
    public void printOne() {
        alreadyPrintCount++;

        try {
            kuaidiNum = childNumbers[alreadyPrintCount - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True once the counted copies reach the total; with no children that happens after one
     * printOne call.
     */
    public boolean isAllPrint() {
        return alreadyPrintCount >= shouldPrintCount;
    }

    /**
     * The express kuaidinum is taken, and recorded as the main number, only while no current
     * number is set; each call adds the parsed child count to the total.
     */
    public void setExpressInfo(JSONObject express) {
        this.express = express;

        if (StringUtils.noValue(kuaidiNum)) {
            kuaidiNum = express.optString("kuaidinum");
            mainOrderKuaidiNum = kuaidiNum;
        }

        int childCount = getChildOrderCount();
        if (childCount > 0) {
            shouldPrintCount += childCount;
        }
    }

    /**
     * 解析子运单号
     *
     * @return 子单数目
     */
    private int getChildOrderCount() {
        String num = express.optString("childNum");
        if (StringUtils.hasValue(num)) {
            // Side effect: the split numbers are stored in childNumbers. A value like "A,B,"
            // yields two entries, because split drops trailing empty strings.
            childNumbers = num.split(",");
            return childNumbers.length;
        } else {
            return 0;
        }
    }

    /**
     * 当前打印的是否为子运单
     *
     * @return 有子单 && 打印到了第二张
     */
    public boolean isChildPrinting() {
        // A count of at least 1 means printOne has already run, so the current number is a child
        // number.
        return hasChildOrder() && alreadyPrintCount >= 1;
    }

    public boolean hasChildOrder() {
        return !(childNumbers == null || childNumbers.length == 0);
    }

    /**
     * One-based position of the copy about to print: with two children it reads "1/3" before any
     * printOne call and "2/3" after one.
     */
    public String getOrderPosition() {
        return (alreadyPrintCount + 1) + "/" + shouldPrintCount;
    }

    public String getCourierName() {
        // Without a gotcourier id the name is empty, and the cache is not consulted.
        String gotcourier = order.optString("gotcourier");
        if (StringUtils.noValue(gotcourier)) {
            return "";
        }
        return CourierListCache.getCourierName(gotcourier);
    }

    /**
     * 判断模板是否打印logo
     */
    public boolean isPrintLogo() {
        // False when there is no template.
        return template != null && template.isPrintLogo();
    }

    /**
     * 获取模板类型
     */
    public String getTemplateType() {
        // A null template or a null type both give an empty string, so isCaiNiaoTemplate can call
        // contains without a null check.
        return template != null ? template.getType() == null ? "" : template.getType() : "";
    }

    /**
     * 获取模板名称
     */
    public String getTemplateName() {
        // The XML template's name takes precedence; with neither template set the name is empty.
        if (xmlTemplate != null) {
            return xmlTemplate.name;
        }
        if (template != null) {
            return template.getName();
        }
        return "";
    }

    /**
     * 是否值的去获取快递信息
     */
    public boolean shouldFetchExpressInfo() {
        return !ignoreFetchExpressInfo();
    }

    /**
     * 德邦按服务类型区分是否获取快递信息，其余按黑名单判断
     */
    public boolean ignoreFetchExpressInfo() {
        String comCode = getComCode();
        String servCode = getServiceType();

        // For this carrier the service type decides: one value forces a fetch and the other skips
        // it. Any other service type falls through to the list check, which does not contain this
        // code, so the info is fetched.
        if ("debangwuliu".equals(comCode)) {
           if ("德邦快递".equals(servCode)) {
               return false;
           }
           else if ("德邦物流".equals(servCode)) {
               return true;
           }
        }

        return COM_BLACK_LIST.contains(comCode);
    }

    /**
     * Carrier codes whose express info fetch is skipped; built once through an anonymous HashSet
     * subclass initializer.
     */
    private static final Set<String> COM_BLACK_LIST = new HashSet<String>() {{
        add("tnt");
        add("fedex");
        add("ups");
        add("dhl");
    }};

    /**
     * 是否是拼多多模板
     */
    public boolean isPDDTemplate() {
        // Requires an exact match on the type, unlike isCaiNiaoTemplate, which accepts any type
        // containing its marker.
        return "PDD".equals(getTemplateType());
    }

    /**
     * 是否是菜鸟模板
     */
    public boolean isCaiNiaoTemplate() {
        return getTemplateType().contains("CAINIAO");
    }

    public boolean isPrintFreight() {
        return printFreight;
    }

    public void setPrintFreight(boolean printFreight) {
        this.printFreight = printFreight;
    }

    public int getPrintOrientation() {
        return printOrientation;
    }

    public void setPrintOrientation(int printOrientation) {
        this.printOrientation = printOrientation;
    }

    /**
     * Only non-empty bulkpen and pkgName values are copied, so existing values in express survive
     * empty ones; express must already be set, since it is written directly.
     */
    public void updateBulkPen(JSONObject json) {
        String bulkPen = json.optString("bulkpen"); // 大头笔
        String pkgName = json.optString("pkgName"); // 集包地
        try {
            if (StringExtKt.isNotEmptyStrict(bulkPen)) {
                express.put("bulkpen", bulkPen);
            }
            if (StringExtKt.isNotEmptyStrict(pkgName)) {
                express.put("pkgName", pkgName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * payment: 快递费付方式
     * gotcouriername: 揽件员
     * weight: 重量
     * cargo: 商品类型
     * count: 件数
     * comment: 备注
     * reccompany: 收件人公司
     * stampid: 盖戳编号
     */
    public String getCustomContent() {
        // Keys are added only for non-empty values, and freight only when printFreight is on; any
        // exception yields an empty string.
        try {
            JSONObject jsonObject = new JSONObject();
            if (StringExtKt.isNotEmptyStrict(getPaymentCh())) {
                jsonObject.put("payment", getPaymentCh());
            }
            if (StringExtKt.isNotEmptyStrict(getCourierName())) {
                jsonObject.put("gotcouriername", getCourierName());
            }
            if (StringExtKt.isNotEmptyStrict(getWeight())) {
                jsonObject.put("weight", getWeight());
            }
            if (StringExtKt.isNotEmptyStrict(getCargo())) {
                jsonObject.put("cargo", getCargo());
            }
            if (StringExtKt.isNotEmptyStrict(getCount())) {
                jsonObject.put("count", getCount());
            }
            if (StringExtKt.isNotEmptyStrict(getComment())) {
                jsonObject.put("comment", getComment());
            }
            if (StringExtKt.isNotEmptyStrict(getRecCompany())) {
                jsonObject.put("reccompany", getRecCompany());
            }
            if (StringExtKt.isNotEmptyStrict(getStampId())) {
                jsonObject.put("stampid", getStampId());
            }
            if (isPrintFreight() && StringExtKt.isNotEmptyStrict(getFreight())) {
                jsonObject.put("freight", getFreight());
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Map<String, String> getCustomMap() {
        Map<String, String> map = new HashMap<>();
        map.put("expid", getExpId());
        // Only ORIENTATION_BACK (12) gives "1"; front and the unset value 0 both give "0".
        map.put("reversePrint", printOrientation == IPrintParams.ORIENTATION_BACK ? "1" : "0");
        map.put("childOrderPosition", getOrderPosition());
        // Both login lines dereference the logged-in user data directly, so it must be present.
        map.put("userLoginName", LoginData.getInstance().getLoginData().getName());
        map.put("userLoginPhone", LoginData.getInstance().getLoginData().getPhone());
        map.put("marketShop", LoginData.isInside() ? "1" : "");
        map.put("gotcourierName", getCourierName());
        map.put("companyChNameLong", CompanyCache.getName(getComCode()));
        map.put("printFreight", isPrintFreight() ? "1" : "0");
        map.put("freight", getFreight());
        map.put("com", getCompanyNameCh());
        map.put("payment", getPaymentCh());
        map.put("pkgCount", pkgCount);
        map.put("collection", getCollection());
        map.put("serviceType", getServiceType());
        // Weight and the logo URL are the only entries left out when empty; every other key is
        // always present, possibly with an empty value.
        if (StringExtKt.isNotEmptyStrict(getWeight())) {
            map.put("weight", getWeight());
        }
        map.put("count", getCount());
        // Falls back to the expid when no current waybill number is known yet.
        map.put("childOrderKuaidiNum", StringUtils.noValue(kuaidiNum)? getExpId() : kuaidiNum);
        map.put("valins", getValins());
        map.put("valinsPay", getValinsPay());
        String logoUrl = CompanyCache.getLogoUrl(getComCode());
        if (!TextUtils.isEmpty(logoUrl)) {
            map.put("kuaidiLogo", logoUrl);
        }
        return map;
    }
}
