/*
 * Splits company codes into electronic-waybill groups and uses the result to label, build and
 * translate waybill attribute fields. setNetPointRules stores a raw JSON array of per-company
 * rules, each with a "com" code and a "param" object that maps attribute keys to display labels.
 * init compares that array with a list of codes and fills four static collections. getEleType
 * reads those collections to classify a code as 4 (in both), 5 (only in onlyCaiNiao), 6 (only in
 * onlyNetPoint) or 7 (neither), and the view builders and changeToParmas choose a rule array by
 * that type. All state is static and shared, so every lookup depends on init having run after
 * setNetPointRules.
 */
package com.eltara.martin.mine.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.application.MyApplication;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.ToggleLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  电子面单的帮助类
 */

public class EleOrderHelper {

    private static String netPointSupportRules;//网点规则的原始字符串
    private static JSONArray netPointRuleArray;//只有网点公司的对象
    private static JSONArray bothRuleArray;//第三方和网点都支持的对象
    /**
     * Codes from the list given to init that have no rule with the same "com" in the net-point
     * JSON.
     */
    private static ArrayList<String> onlyCaiNiao;
    /**
     * Codes of net-point rules whose "com" is absent from init's list; netPointRuleArray holds the
     * same rules as full objects, in the same order.
     */
    private static ArrayList<String> onlyNetPoint;



    /**
     * True as soon as raw rules are stored, even before init has split them; isInit also requires
     * all four collections to be built.
     */
    public static boolean isNetPointRulesInit() {
        return netPointSupportRules!=null;
    }

    public static boolean isInit() {
        return netPointSupportRules!=null && onlyCaiNiao !=null && onlyNetPoint !=null
                && bothRuleArray!=null&& netPointRuleArray!=null;
    }

    /**
     * Only stores the string and parses nothing, so a new value takes effect only when init runs
     * again.
     */
    public static void setNetPointRules(String netPointRules) {
        netPointSupportRules=netPointRules;
    }

    /**
     *  功能: 初始化,把两个都请求到的电子面单规则对象放在一起
     */
    public static void init(ArrayList<String> caiNiaoSupportCompanies) {
        // The list must be non-null, because it is logged and iterated before any guard.
        ToggleLog.d("EleOrderHelper","获取到支持菜鸟的公司有"+ caiNiaoSupportCompanies.toString());
        // Each call replaces all four collections, so results never mix with an earlier init. They
        // are assigned before parsing, so a JSON failure leaves them empty or partly filled while
        // isInit still reports true.
        onlyCaiNiao =new ArrayList<>();
        onlyNetPoint =new ArrayList<>();
        netPointRuleArray=new JSONArray();
        bothRuleArray=new JSONArray();
        //遍历网点的数据
        try {
            JSONArray netPointSupportArray=new JSONArray(netPointSupportRules);
            // First pass: for each incoming code, the first rule with the same "com" goes to
            // bothRuleArray, and codes with no rule go to onlyCaiNiao. For example, codes [a, b]
            // with rules [{com:b}, {com:c}] give bothRuleArray [{com:b}] and onlyCaiNiao [a].
            for (String comcodeInCaiNiaoSupportArray : caiNiaoSupportCompanies) {
                boolean findInNetPointSupportArray=false;
                for (int i = 0; i < netPointSupportArray.length(); i++) {
                    JSONObject jsonNetPointSuppport =netPointSupportArray.optJSONObject(i);
                    if(jsonNetPointSuppport.optString("com").equals(comcodeInCaiNiaoSupportArray)){
                        findInNetPointSupportArray=true;
                        bothRuleArray.put(jsonNetPointSuppport);
                        break;
                    }
                }
                if (!findInNetPointSupportArray) {
                    onlyCaiNiao.add(comcodeInCaiNiaoSupportArray);
                }
            }


            //再遍历一遍网点的数据，找出哪些是网点独有的
            for (int i = 0; i < netPointSupportArray.length(); i++) {
                JSONObject jsonNetPointSuppport =netPointSupportArray.optJSONObject(i);
                String comcodeInNetPointArray = jsonNetPointSuppport.optString("com");
                boolean findInCaiNiaoSupportArray=false;
                for (String comcodeInCaiNiaoSupportArray : caiNiaoSupportCompanies) {
                    if (comcodeInCaiNiaoSupportArray.equals(comcodeInNetPointArray)) {
                        findInCaiNiaoSupportArray = true;
                        break;
                    }
                }
                if (!findInCaiNiaoSupportArray) {
                    onlyNetPoint.add(comcodeInNetPointArray);
                    netPointRuleArray.put(jsonNetPointSuppport);
                }
            }

            ToggleLog.d("EleOrderHelper","初始化结束-------------------");
            ToggleLog.d("EleOrderHelper","只支持菜鸟的是"+ onlyCaiNiao.toString());
            ToggleLog.d("EleOrderHelper","只支持网点的是"+ onlyNetPoint.toString());
            ToggleLog.d("EleOrderHelper","网点rules="+ netPointRuleArray.toString());
            ToggleLog.d("EleOrderHelper","bothRules="+ bothRuleArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static String getChName(String enName) {
        // Looks the company up by code in the local database; a missing row gives the fixed label
        // "未知" instead of null.
        Company companyByNumber = DBHelper.getCompanyByNumber(MyApplication.getInstance().getApplicationContext(), enName);
        if (companyByNumber != null) {
            return companyByNumber.getName();
        }else {
            return "未知";
        }
    }

    public static String getChShortName(String enName) {
        // Same lookup as getChName, but returns the short name.
        Company companyByNumber = DBHelper.getCompanyByNumber(MyApplication.getInstance().getApplicationContext(), enName);
        if (companyByNumber != null) {
            return companyByNumber.getShortName();
        }else {
            return "未知";
        }
    }

    public static String getComcode(String chName) {
        // Reverse lookup from display name to code; a null result is replaced by "unknown".
        String comcode = DBHelper.getComcodeByChName(MyApplication.getInstance().getApplicationContext(), chName);
        if (comcode == null) {
            comcode="unknown";
        }
        return comcode;
    }

    /**
     *  功能：获取订单上 电子面单属性的框框组
     */
    public static List<TextView> getTextViewByValue(String valueStr,Context context,String comcodeInForeground){
        // The type is worked out once for the whole object and then reused for every key passed to
        // createTextView.
        int eleType = getEleType(comcodeInForeground);

        List<TextView> textViews=new ArrayList<>();
        try {
            // valueStr must be a JSON object; a parse error is caught and printed, and an empty
            // list is returned.
            JSONObject valueJson = new JSONObject(valueStr);
            Iterator<String> keys = valueJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = valueJson.optString(key);
                // The "com" key is skipped, and so are values that read as the text "null", which
                // is how optString renders JSON null. Every other key becomes one view, in the
                // object's iteration order.
                if (value != null && !value.equals("null") && !key.equals("com")) {
                    TextView textView = createTextView(key, value, comcodeInForeground, context,eleType);
                    textViews.add(textView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
         return textViews;
    }


    /**
     * 动态获取 填写或查看电子面单属性的item
     */
    public static List<StandardItem> getItemsByValue(String valueStr,Context context,String comcodeInBackground,int eleType){
        // Same walk as getTextViewByValue, except that the caller supplies eleType and each kept
        // key becomes an editable StandardItem through createBasicItem.
        List<StandardItem> standardItems=new ArrayList<>();
        try {
            JSONObject valueJson = new JSONObject(valueStr);
            Iterator<String> keys = valueJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = valueJson.optString(key);
                if (value != null && !value.equals("null") && !key.equals("com")) {//有些属性不在显示范围
                    StandardItem standardItem = createBasicItem(key, value, comcodeInBackground, context,eleType);
                    standardItems.add(standardItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return standardItems;
    }

    private static TextView createTextView(String key, String value,String comcodeInForegound,Context context,int eleType) {
        // Finds the company's rule in the array that eleType selects, and uses its param object to
        // turn the key into a display label. For example, key "acc" with param {"acc":"账号"} and
        // value "123" gives "账号：123". A key absent from param gives an empty label. No matching
        // rule, a type other than 4 or 6, or any exception falls through to the label "未知属性".
        try {
            if (eleType==4) {//菜鸟和网点都支持
                for (int i = 0; i < bothRuleArray.length(); i++) {
                    JSONObject ruleJson = bothRuleArray.optJSONObject(i);
                    String ruleComcode = ruleJson.optString("com");
                    if (ruleComcode.equals(comcodeInForegound)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        String chKey = paramsJson.optString(key);
                        return getTextViewWithText(value, context, chKey);
                    }
                }
            }else if (eleType==6) {//只有网点
                for (int i = 0; i < netPointRuleArray.length(); i++) {
                    JSONObject ruleJson = netPointRuleArray.optJSONObject(i);
                    String ruleComcode = ruleJson.optString("com");
                    if (ruleComcode.equals(comcodeInForegound)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        String chKey = paramsJson.optString(key);
                        return getTextViewWithText(value, context, chKey);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getTextViewWithText(value, context, "未知属性");
    }
    private static StandardItem createBasicItem(String key, String value,String comcodeInBackground,Context context,int eleType){
        // Same lookup as createTextView, but produces an editable StandardItem with the label on
        // the left and the value on the right.
        try {
            if (eleType==4) {//菜鸟和网点都支持
                for (int i = 0; i < bothRuleArray.length(); i++) {
                    JSONObject ruleJson = bothRuleArray.optJSONObject(i);
                    String ruleComcode = ruleJson.optString("com");
                    if (ruleComcode.equals(comcodeInBackground)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        String chKey = paramsJson.optString(key);
                        return getBasicSettingItemWithText(value, context, chKey);
                    }
                }
            } else if (eleType == 6) {//只有网点
                for (int i = 0; i < netPointRuleArray.length(); i++) {
                    JSONObject ruleJson = netPointRuleArray.optJSONObject(i);
                    String ruleComcode = ruleJson.optString("com");
                    if (ruleComcode.equals(comcodeInBackground)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        String chKey = paramsJson.optString(key);
                        return getBasicSettingItemWithText(value, context, chKey);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getBasicSettingItemWithText(value, context, "未知属性");
    }

    @NonNull
    private static TextView getTextViewWithText(String value, Context context, String leftText) {
        TextView textView = new TextView(context);
        // The label and the value are joined with a full-width colon.
        textView.setText(leftText+"："+value);
        return textView;
    }

    @NonNull
    private static StandardItem getBasicSettingItemWithText(String value, Context context, String leftText) {
        StandardItem standardItem = new StandardItem(context);
        standardItem.setEditType();
        standardItem.setLeftText(leftText);
        standardItem.setRightText(value);
        return standardItem;
    }

    /**
     * 获取应该需要再修改面单属性页面增加的属性
     */
    public static List<StandardItem> getShouldAddItem(String comcodeInForeground,Context context){
        // Convenience overload that classifies the code with getEleType first.
        return getShouldAddItem(comcodeInForeground,context,getEleType(comcodeInForeground));
    }

    public static List<StandardItem> getShouldAddItem(String comcodeInForeground,Context context,int eleType){
        // Builds one StandardItem per entry of the matching rule's param, with the display label
        // as left text and no value, in the param object's iteration order. It returns null rather
        // than an empty list when eleType is not 4 or 6, when no rule matches, or when an
        // exception occurs. A type 5 code has no rule in either array, so it always gets null.
        List<StandardItem> standardItems=new ArrayList<>();
        try {
            if (eleType == 4) {//菜鸟和网点都支持
                for (int i = 0; i < bothRuleArray.length(); i++) {
                    JSONObject ruleJson = bothRuleArray.optJSONObject(i);
                    String ruleComcode = ruleJson.optString("com");
                    if (ruleComcode.equals(comcodeInForeground)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        Iterator<String> keys = paramsJson.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            String value = paramsJson.optString(next);
                            StandardItem standardItem = new StandardItem(context);
                            standardItem.setLeftText(value);
                            standardItems.add(standardItem);
                        }
                        // Returns at the first rule whose code matches, so any later rule with the
                        // same code is ignored.
                        return standardItems;
                    }
                }
            } else if (eleType == 6) {//只有网点
                for (int i = 0; i < netPointRuleArray.length(); i++) {
                    JSONObject ruleJson = netPointRuleArray.optJSONObject(i);
                    String ruleComcode = ruleJson.optString("com");
                    if (ruleComcode.equals(comcodeInForeground)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        Iterator<String> keys = paramsJson.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            String value = paramsJson.optString(next);
                            StandardItem standardItem = new StandardItem(context);
                            standardItem.setLeftText(value);
                            standardItems.add(standardItem);
                        }
                        return standardItems;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void changeToParmas(String comcodeInForeground,JSONObject json,String leftText,String rightText) {
        // Convenience overload that classifies the code with getEleType before translating.
        changeToParmas(comcodeInForeground, json, leftText, rightText,getEleType(comcodeInForeground));
    }

    /**
     *  功能：转化中文到英文 键值对
     */
    public static void changeToParmas(String comcodeInForeground,JSONObject json,String leftText,String rightText,int eleType) {
        // Reverse of createTextView: finds the param key whose label equals leftText and stores
        // rightText under that key in the caller's json, URL-encoded as UTF-8. For example, param
        // {"acc":"账号"} with leftText "账号" and rightText "a b" puts "acc" -> "a+b". Only the first
        // matching key is written; if no label matches, json is left unchanged.
        try {
            if (eleType == 4) {//菜鸟和网点都支持
                for (int i = 0; i < bothRuleArray.length(); i++) {
                    JSONObject ruleJson = bothRuleArray.optJSONObject(i);
                    String com = ruleJson.optString("com");
                    if (com.equals(comcodeInForeground)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        Iterator<String> keys = paramsJson.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            String value = paramsJson.optString(next);
                            if (value.equals(leftText)) {
                                json.put(next, URLEncoder.encode(rightText, "UTF-8"));
                                return;
                            }
                        }
                    }
                }
            } else {//其余按网点处理
                for (int i = 0; i < netPointRuleArray.length(); i++) {
                    JSONObject ruleJson = netPointRuleArray.optJSONObject(i);
                    String com = ruleJson.optString("com");
                    if (com.equals(comcodeInForeground)) {
                        JSONObject paramsJson = ruleJson.optJSONObject("param");
                        Iterator<String> keys = paramsJson.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            String value = paramsJson.optString(next);
                            if (value.equals(leftText)) {
                                json.put(next, URLEncoder.encode(rightText, "UTF-8"));
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  功能： 获取该公司在电子面单的中有的种类
     */
    public static int getEleType(String comcodeInForeground){
        try {
            // Checks bothRuleArray first, then onlyCaiNiao, then onlyNetPoint, and the first hit
            // decides. With the example in init, b gives 4, a gives 5, c gives 6 and any other
            // code gives 7.
            for (int i = 0; i < bothRuleArray.length(); i++) {
                JSONObject ruleJson = bothRuleArray.optJSONObject(i);
                String comcodeRule = ruleJson.optString("com");
                if (comcodeRule.equals(comcodeInForeground)) {
                    return 4;//都支持
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < onlyCaiNiao.size(); i++) {
            if (comcodeInForeground.equals(onlyCaiNiao.get(i))) {
                return 5;//只有菜鸟
            }
        }
        for (int i = 0; i < onlyNetPoint.size(); i++) {
            if (comcodeInForeground.equals(onlyNetPoint.get(i))) {
                return 6;//只有网点
            }
        }
        return 7;//都不支持
    }

    public static void print(){
        try {
            // Logs bothRuleArray; before init, the exception from the null array is caught and
            // printed.
            ToggleLog.d("rule", "rule=" + bothRuleArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ExpressBrandInfo changeToEleObj(JSONObject netPoint) {
        // Copies one net-point JSON object into a new ExpressBrandInfo, field by field, without
        // touching the static rule state. open is true only when takeOrder is 0, and a missing
        // takeOrder also reads as 0. leftCount falls back to -3 when remain is absent or not a
        // number.
        ExpressBrandInfo tempInfo=new ExpressBrandInfo();
        tempInfo.comcode=netPoint.optString("kuaidicom");
        tempInfo.open =netPoint.optInt("takeOrder")==0;
        tempInfo.priceTableCount= netPoint.optInt("priceTotal");
        tempInfo.ifSetEleOrder = StringUtils.hasValue(netPoint.optString("field"));
        tempInfo.value= netPoint.optString("value");
        tempInfo.id= netPoint.optString("id");
        tempInfo.tempId= netPoint.optString("tempId");
        tempInfo.tempName= netPoint.optString("tempName");
        tempInfo.userTempId= netPoint.optString("userTempId");
        tempInfo.appTempId= netPoint.optString("appTempId");
        tempInfo.appTempName= netPoint.optString("appTempName");
        tempInfo.templateType= netPoint.optString("templateType");
        tempInfo.leftCount= netPoint.optInt("remain",-3);//缺省为-3
        tempInfo.printLogo= netPoint.optString("logo");
        tempInfo.cloudLogo= netPoint.optString("pcLogo");
        tempInfo.applyStatus= netPoint.optString("applyStatus");
        tempInfo.applyId= netPoint.optString("applyId");
        tempInfo.applyResult= netPoint.optString("applyResult");
        // The four size fields are cut at the first dot, so "120.5" becomes "120", while "120" is
        // kept as is.
        String webHeight = netPoint.optString("webHeight");
        if (webHeight.contains(".")) {
            webHeight = webHeight.substring(0,webHeight.indexOf("."));
        }
        tempInfo.webHeight= webHeight;

        String webWidth = netPoint.optString("webWidth");
        if (webWidth.contains(".")) {
            webWidth = webWidth.substring(0,webWidth.indexOf("."));
        }
        tempInfo.webWidth=webWidth;

        String appHeight= netPoint.optString("appHeight");
        if (appHeight.contains(".")) {
            appHeight= appHeight.substring(0,appHeight.indexOf("."));
        }
        tempInfo.appHeight= appHeight;

        String appWidth = netPoint.optString("appWidth");
        if (appWidth.contains(".")) {
            appWidth = appWidth.substring(0,appWidth.indexOf("."));
        }
        tempInfo.appWidth= appWidth;
        // The same text is stored raw here and was also tested with StringUtils.hasValue to set
        // ifSetEleOrder above.
        tempInfo.field= netPoint.optString("field");
        //设置电子面单类型
        try {
            // value is parsed again as a JSON object, and each account flag is set by comparing
            // its "net" entry with one fixed text, so at most one flag is true. If value is not
            // valid JSON, the exception is caught, the flags are not assigned here, and the filled
            // object is still returned.
            JSONObject fields=new JSONObject(tempInfo.value);
            String net = fields.optString("net");
            tempInfo.isTaoBaoAccount=net.equals("taobao");//电子面单淘宝账户
            tempInfo.isCaiNiaoAccount=net.equals("cainiao");
            tempInfo.isJDAccount=net.equals("jdalpha");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempInfo;
    }
}
