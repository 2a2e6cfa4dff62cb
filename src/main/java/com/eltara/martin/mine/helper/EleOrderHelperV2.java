/*
 * Fetches three data sets through CourierHelperApi and caches them in static fields: per-company
 * net point rules with parameter labels, and the company code lists supported by CaiNiao and
 * JingDong. init chains the three requests in that fixed order, skips any set already cached, and
 * reports the outcome to a weakly held callback. Once isInit is true, the ifSupport methods answer
 * from these caches. The remaining methods use a company's param JSON to pair labels with values
 * as TextViews or StandardItems, to map an edited label back to its key, and to turn a JSON record
 * into an ExpressBrandInfo.
 */
package com.eltara.martin.mine.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.martin.mine.widget.StandardItem;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EleOrderHelperV2 {

    /**
     * Receives the result of init; each step in the chain either moves to the next step or ends
     * the run with initFail.
     */
    public interface InitCallBack {
        void initSuc();

        void initFail(String errorMsg);
    }

    /**
     * Held weakly so that a pending request does not keep the caller, such as an Activity, alive;
     * each init call replaces it, so only the latest caller is notified.
     */
    private static WeakReference<InitCallBack> initCallBackWeakReference;

    /**
     * True only once all three caches are filled; ifSupportCaiNiao and ifSupportJingDong read
     * their lists directly, so this must hold before they are called.
     */
    public static boolean isInit() {
        if (mNetPointDatas != null && mCaiNiaoSupportCompanies != null
                && mJingDongSupportCompanies != null)
            return true;
        return false;
    }

    /**
     * Runs the steps net point rules, then CaiNiao, then JingDong, fetching each only while its
     * field is null. A repeated init after a failure therefore resumes at the first missing set,
     * and a failure at any step stops the chain.
     */
    public static void init(InitCallBack initCallBack) {
        initCallBackWeakReference = new WeakReference<>(initCallBack);
        if (mNetPointDatas == null) {
            //快递点
            CourierHelperApi.getNetPointRules(new CourierHelperApi.GetNetPointRulesCallBack() {
                @Override
                public void getNetPointRulesSuc(String jsonData) {
                    // The field is set before parsing, so even a payload that does not parse marks
                    // this step as done and leaves the previous entries in place.
                    mNetPointDatas = new NetPointData();
                    mNetPointDatas.init(jsonData);
                    callGetCaiNiaoSupportInterface();
                }

                @Override
                public void getNetPointRulesFail(String errorMsg) {
                    weakReferenceCallFail("获取网点支持信息失败，" + errorMsg);
                }
            });
        } else {
            callGetCaiNiaoSupportInterface();
        }
    }

    /**
     * The message is dropped when the callback has been collected, or when it is an Activity that
     * is finishing.
     */
    private static void weakReferenceCallFail(String errorMsg) {
        if (initCallBackWeakReference != null) {
            InitCallBack initCallBack = initCallBackWeakReference.get();
            if (initCallBack != null) {
                if (initCallBack instanceof Activity) {
                    if (((Activity) initCallBack).isFinishing())
                        return;
                }
                initCallBack.initFail(errorMsg);
            }
        }

    }

    /**
     * Uses the same guards as weakReferenceCallFail, on the success path.
     */
    private static void weakReferenceCallSuc() {
        if (initCallBackWeakReference != null) {
            InitCallBack initCallBack = initCallBackWeakReference.get();
            if (initCallBack != null) {
                if (initCallBack instanceof Activity) {
                    if (((Activity) initCallBack).isFinishing())
                        return;
                }
                initCallBack.initSuc();
            }
        }

    }

    /**
     * Second step: stores the CaiNiao list, then moves on to JingDong.
     */
    private static void callGetCaiNiaoSupportInterface() {
        if (mCaiNiaoSupportCompanies == null) {
            //菜鸟
            CourierHelperApi.GetCaiNiaoSupportCompany(new CourierHelperApi.GetCaiNiaoSupportCallBack() {
                @Override
                public void getSuc(ArrayList<String> companies) {
                    mCaiNiaoSupportCompanies = companies;
                    callGetJingDongSupportInterface();
                }

                @Override
                public void getFail(String errorMsg) {
                    weakReferenceCallFail("获取菜鸟支持信息失败，" + errorMsg);
                }
            });
        } else {
            callGetJingDongSupportInterface();
        }

    }

    /**
     * Last step; success is reported only here, after all three sets are present.
     */
    private static void callGetJingDongSupportInterface() {
        if (mJingDongSupportCompanies == null) {
            //京东
            CourierHelperApi.getJingDongSupportCompanies(new CourierHelperApi.GetJingDongSupportCompaniesCallBack() {
                @Override
                public void getSuc(List<String> companies) {
                    mJingDongSupportCompanies = companies;
                    weakReferenceCallSuc();
                }

                @Override
                public void getFail(String errorMsg) {
                    weakReferenceCallFail("获取京东支持信息失败，" + errorMsg);
                }
            });
        } else {
            weakReferenceCallSuc();
        }

    }

    //快递点
    private static NetPointData mNetPointDatas;

    //菜鸟
    private static ArrayList<String> mCaiNiaoSupportCompanies;

    //京东
    private static List<String> mJingDongSupportCompanies;


    /**
     * Looks up the company by code in the local DBHelper database and returns 未知 when no row
     * matches.
     */
    public static String getChName(String comcode) {
        String chName = "未知";
        Company c = DBHelper.getCompanyByNumber(MyApplication.getInstance().getApplicationContext(), comcode);
        if (c != null) {
            chName = c.getName();
        }
        return chName;
    }

    public static String getChShortName(String comcode) {
        String chShortName = "未知";
        Company c = DBHelper.getCompanyByNumber(MyApplication.getInstance().getApplicationContext(), comcode);
        if (c != null) {
            chShortName = c.getShortName();
        }
        return chShortName;
    }

    /**
     * Reverse lookup from Chinese name to code; it falls back to the literal unknown.
     */
    public static String getComcode(String chName) {
        String comcode = "unknown";
        String oldComcode = DBHelper.getComcodeByChName(MyApplication.getInstance().getApplicationContext(), chName);
        if (oldComcode != null) {
            comcode = oldComcode;
        }
        return comcode;
    }

    /**
     * @return 返回的是不带下划线的value和key的一一对应textview
     */
    public static List<TextView> getTextViewByValue(String jsonData, Context context, String kuaiDiComcode) {
        List<TextView> mTvFileds = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // optString renders a JSON null as the text "null", which is skipped below, and so
                // is the com key, which names the company rather than a parameter.
                String value = jsonObject.optString(key);

                if (value == null) {
                    continue;
                }
                if (value.equals("null")) {
                    continue;
                }
                if (key.equals("com")) {
                    continue;
                }
                // The label for this key is read from the company's param JSON inside
                // createTextView.
                mTvFileds.add(createTextView(key, value, kuaiDiComcode, context));
            }
        } catch (Exception e) {
            // A parse error ends the loop; the views built so far are still returned, so malformed
            // input yields an empty list.
            e.printStackTrace();
        }

        return mTvFileds;
    }

    /**
     * @return 返回的是文本标签值对应的标准界面item
     */
    public static List<StandardItem> getItemsByValue(String jsonData, Context context, String kuaiDiComcode) {
        List<StandardItem> mStandardItems = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);

                if (value == null) {
                    continue;
                }
                if (value.equals("null")) {
                    continue;
                }
                if (key.equals("com")) {
                    continue;
                }
                // Uses the same filtering as getTextViewByValue, but builds editable rows with the
                // label on the left and the value on the right.
                mStandardItems.add(createBasicItem(key, value, kuaiDiComcode, context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mStandardItems;
    }

    /**
     * The label is the param JSON's entry for this key. A key absent from that JSON gives an empty
     * label, and a company with no net point entry gives 未知属性.
     */
    private static TextView createTextView(String paramKey, String text, String comcode, Context context) {
        JSONObject jsonObject = NetPointData.getParamsJson(comcode);
        if (jsonObject != null) {
            return getTextViewWithText(text, context, jsonObject.optString(paramKey));
        } else {
            return getTextViewWithText(text, context, "未知属性");
        }
    }

    private static StandardItem createBasicItem(String paramKey, String text, String comcode, Context context) {
        JSONObject jsonObject = NetPointData.getParamsJson(comcode);
        if (jsonObject != null) {
            return getBasicSettingItemWithText(text, context, jsonObject.optString(paramKey));
        } else {
            return getBasicSettingItemWithText(text, context, "未知属性");
        }
    }

    private static TextView getTextViewWithText(String text, Context context, String s) {
        TextView textView = new TextView(context);
        // The label and value are joined by a full-width colon, for example label 账号 and value abc
        // give 账号：abc.
        String content = s + "：" + text;
        textView.setText(content);
        return textView;
    }

    private static StandardItem getBasicSettingItemWithText(String text, Context context, String s) {
        StandardItem standardItem = new StandardItem(context);
        standardItem.setEditType();
        standardItem.setLeftText(s);
        standardItem.setRightText(text);
        return standardItem;
    }

    /**
     * @return 还没有设置过的标签
     */
    public static List<StandardItem> getShouldAddItem(String comcode, Context context) {
        // Creates one label-only item, with no value, for every key in the company's param JSON.
        // It returns null rather than an empty list when the company has no entry, so callers must
        // check for null.
        List<StandardItem> standardItems = new ArrayList<>();
        JSONObject jsonObject = NetPointData.getParamsJson(comcode);
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                StandardItem item = new StandardItem(context);
                item.setLeftText(value);
                standardItems.add(item);
            }
        } else {
            standardItems = null;
        }
        return standardItems;
    }

    /**
     * @param comcode   快递公司
     * @param json      该变json
     * @param name      要改变的名字
     * @param newPraram 改变后的值，不用写下划线
     */
    public static void changeToParmas(String comcode, JSONObject json, String name, String newPraram) {
        // Reverses the label lookup: it finds the param key whose label equals name and stores
        // newPraram under that key in json, URL-encoded as UTF-8, so a space becomes +. If no
        // label matches or the company is unknown, json is left unchanged.
        try {

            JSONObject jsonObject = NetPointData.getParamsJson(comcode);
            if (jsonObject != null) {
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jsonObject.optString(key);
                    if (value.equals(name)) {
                        json.put(key, URLEncoder.encode(newPraram, "UTF-8"));
                        // Stops at the first match in key order, so when two keys share a label
                        // only one of them is written.
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean ifSupportNetPoint(String comcode) {
        // Answers from NetPointData, which starts as an empty list, so this returns false for
        // every code until the rules are loaded.
        return NetPointData.find(comcode);
    }

    public static boolean ifSupportCaiNiao(String comcode) {
        return mCaiNiaoSupportCompanies.contains(comcode);
    }

    public static boolean ifSupportJingDong(String comcode) {
        return mJingDongSupportCompanies.contains(comcode);
    }

    public static boolean allNotSupport(String comcode) {
        // True only when none of the three sources lists the code. The checks short-circuit, so a
        // list is read only if the checks before it returned false.
        return !ifSupportNetPoint(comcode) && !ifSupportCaiNiao(comcode) && !ifSupportJingDong(comcode);
    }

    //快递点数据源 begin
    private static class NetPointData {
        /**
         * Shared by every lookup below; init refills this list in place rather than replacing it.
         */
        static List<CompanyNetPointInfo> datas = new ArrayList<>();

        private static class CompanyNetPointInfo {
            String comcode;
            String chShortName;
            JSONObject paramJson;
        }

        /**
         * Each array element, holding com, comName and param, becomes one entry. The old entries
         * are cleared only after the array parses, so an input that is not an array keeps the
         * previous data.
         */
        public static void init(String jsonData) {
            try {
                JSONArray array = new JSONArray(jsonData);

                if (datas == null) {
                    datas = new ArrayList<>();
                } else {
                    datas.clear();
                }

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    CompanyNetPointInfo c = new CompanyNetPointInfo();
                    c.comcode = jsonObject.optString("com");
                    c.chShortName = jsonObject.optString("comName");
                    c.paramJson = jsonObject.optJSONObject("param");
                    datas.add(c);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Linear search by code. It returns the first matching entry's param object, which is
         * itself null when that element had no param object, and null when no entry matches;
         * callers treat both cases as an unknown company.
         */
        public static JSONObject getParamsJson(String comcode) {
            for (int i = 0; i < datas.size(); i++) {
                CompanyNetPointInfo companyNetPointInfo = datas.get(i);
                if (companyNetPointInfo.comcode.equals(comcode)) {
                    return companyNetPointInfo.paramJson;
                }
            }
            return null;
        }

        public static boolean find(String comcode) {
            for (int i = 0; i < datas.size(); i++) {
                CompanyNetPointInfo companyNetPointInfo = datas.get(i);
                if (companyNetPointInfo.comcode.equals(comcode)) {
                    return true;
                }
            }
            return false;
        }

    }
    //快递点数据源 end

    /**
     * @return 拿到界面的ExpressBrandInfo对象
     */
    public static ExpressBrandInfo changeToEleObj(JSONObject json){
        ExpressBrandInfo info=new ExpressBrandInfo();
        //公司code
        info.comcode=json.optString("kuaidicom");
        //是否开启
        int takeOrder = json.optInt("takeOrder");
        // Zero means open. Any other value means closed, and a missing key also reads as 0 and so
        // counts as open.
        info.open= takeOrder == 0;
        //价格表数量
        info.priceTableCount=json.optInt("priceTotal");
        //是否设置过底单字段
        info.ifSetEleOrder = StringUtils.hasValue(json.optString("field"));
        //帐号密码值
        info.value=json.optString("value");
        //value对应的id
        info.id=json.optString("id");
        //网点tmpId
        info.tempId =json.optString("tempId");
        //网点temName
        info.tempName = json.optString("tempName");
        //用户自定义模板id
        info.userTempId = json.optString("userTempId");
        //app用户自定义模板id
        info.appTempId = json.optString("appTempId");
        //app用户自定义模板name
        info.appTempName = json.optString("appTempName");
        //模板类型
        info.templateType = json.optString("templateType");
        //余额
        info.leftCount=json.optInt("remain",-3);
        //打印机logo
        info.printLogo=json.optString("logo");
        //网页打印logo
        info.cloudLogo = json.optString("pcLogo");
        //审核状态
        info.applyStatus=json.optString("applyStatus");
        //审核id
        info.applyId = json.optString("applyId");
        //活动审核的时候，记录回调参数，第三方商家专用
        info.applyResult = json.optString("applyResult");
        //是否可以被点单付调用
        info.ifPDOUse = json.optInt("dispatchFlag") == 1;
        //是否允许被 绑定到精灵速递，支持极速
        info.canBeUseByBetterSend = json.optInt("wishFlag") == 1;
        //宽高只保留整数部分，如 webHeight=20.0000 appHeight=20.0000
        String wHeight = json.optString("webHeight");
        // Cuts at the first dot without rounding, so 20.0000 gives 20 and 76.5 gives 76; a value
        // with no dot, including an empty one, is kept as it is.
        info.webHeight = wHeight.contains(".") ? wHeight.substring(0, wHeight.indexOf(".")) : wHeight;
        String wWidth = json.optString("webWidth");
        info.webWidth = wWidth.contains(".") ? wWidth.substring(0, wWidth.indexOf(".")) : wWidth;
        String aHeight = json.optString("appHeight");
        info.appHeight = aHeight.contains(".") ? aHeight.substring(0, aHeight.indexOf(".")) : aHeight;
        String aWidth = json.optString("appWidth");
        info.appWidth = aWidth.contains(".") ? aWidth.substring(0, aWidth.indexOf(".")) : aWidth;
        info.field = json.optString("field");

        //是否是淘宝账号 是的话要特殊处理
        try {
            // value is expected to be a JSON string whose net field names the account type. An
            // empty or non-JSON value makes the first parse throw, and all three flags keep the
            // values ExpressBrandInfo starts with.
            info.isTaoBaoAccount = new JSONObject(info.value).optString("net").equals("taobao");
            //是菜鸟账号 对于现在
            info.isCaiNiaoAccount = new JSONObject(info.value).optString("net").equals("cainiao");
            //是否是京东账号
            info.isJDAccount = new JSONObject(info.value).optString("net").equals("jdalpha");
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.tempUrl = json.optString("tempUrl");

        // The share counts and status read as 0 when their keys are missing.
        info.shareCount = json.optInt("shareCount");
        info.priceCanShare = json.optInt("priceCanShare");
        info.elecCanShare = json.optInt("elecCanShare");
        info.status = json.optInt("status");
        return info;
    }
}
