/*
 * Builds an editable form from a JSON object of field keys to labels passed in the launching
 * intent, checks that every row is filled, and posts the values to the server as a JSON string
 * keyed by the original field keys. The same netKeysJson drives both directions: createItems turns
 * each key's value into a row label, and changeToParmas maps each label back to its key when
 * saving. A help link and, for one company code, an apply-account entry are shown beside the form.
 * On a successful save the page either returns the saved ExpressBrandInfo to its caller or opens a
 * follow-up screen, then closes.
 */
package com.eltara.courier.mine.view.ele;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.constants.HttpConfig;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.ele.EleBillDetailActivity;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToolUtil;
import com.eltara.widget.StandardItem;
import com.kymjs.rxvolley.client.HttpParams;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetInputNetPointDataPage extends TitleFragmentActivity {

    /**
     * onClickNotBack compares mApplyText against these two constants to pick its branch, so
     * editing either string keeps both places in sync automatically, but any other text set on
     * mApplyText disables the click.
     */
    public static final String APPLY_TEXT_NO_ACCOUNT = "没有电子面单账号？在线申请";
    public static final String APPLY_TEXT_HAS_ACCOUNT = "查看已申请账号";

    /**
     * Checked in onActivityResult to recognise the return from ApplyAccountListPage.
     */
    private static final int REQUEST_CODE_TO_APPLY_ACCOUNT_LIST = 0;

    @FVBId(R.id.page_set_input_net_point_data_container)
    private LinearLayout mDataContainer;

    @FVBId(R.id.page_set_input_net_point_data_complete)
    @Click
    private TextView mComplete;

    @FVBId(R.id.page_set_input_net_point_data_guide)
    private TextView mGuide;

    @FVBId(R.id.page_set_input_net_point_data_apply_container)
    @Click
    private LinearLayout mApplyContainer;

    @FVBId(R.id.page_set_input_net_point_data_apply_text)
    private TextView mApplyText;

    @FVBId(R.id.page_set_input_net_point_data_apply_pic)
    private ImageView mApplyPic;

    // 是否存在已申请账号
    private boolean haveApplyInfo = false;

    private String comcode;
    /**
     * Maps each server field key to its display label. Labels should be unique, because
     * changeToParmas stops at the first key whose label matches a row.
     */
    private JSONObject netKeysJson;
    /**
     * Defaults to 2 and is overwritten from the intent; only the value 6 makes isDianTongDa true,
     * which changes the guide link and adds an extra save field.
     */
    private int type = 2;
    private int operationType; // 操作类型--0:添加；1:修改

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_set_input_net_point_data;
    }

    @Override
    protected String getTitleText() {
        return "电子面单设置";
    }

    @Override
    protected void childCreateThing() {
        initData();
    }

    private void initData() {
        // The extra must be a JSON object string; an empty extra or one that fails to parse closes
        // the page before any row is built.
        String extraData = getIntent().getStringExtra("extra_data");
        if (TextUtils.isEmpty(extraData)) {
            showToast("网点数据为空");
            finish();
            return;
        }
        try {
            // A parse failure leaves netKeysJson null, and the null check below catches that case.
            netKeysJson = new JSONObject(extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (netKeysJson == null) {
            showToast("网点数据异常");
            finish();
            return;
        }
        type = getIntent().getIntExtra("extra_type", 2);

        comcode = getIntent().getStringExtra("comcode");
        // operationType 0:添加；1:修改
        operationType = getIntent().getIntExtra("operationType", 0);
        // Must run after netKeysJson is set, since createItems reads it to build the rows.
        addItems();
        // The isDianTongDa case uses a fixed help URL; every other case asks the server whether a
        // guide URL exists for comcode.
        if (isDianTongDa()) {
            showHowToGetGuide("https://m.courier.example/order/app/collegemanualdetail.jsp?id=405854872");
        } else {
            tryShowEleOrderAccountGetGuide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so that coming back from the apply pages refreshes the entry, until
        // a record has been seen and haveApplyInfo stops further requests.
        requestApplyInfo();
    }

    /**
     * Applying for an account is offered for a single fixed company code only; a null comcode
     * never qualifies.
     */
    private boolean comSupportApply() {
        if (comcode == null) {
            return false;
        }
        return comcode.equals("yuantong");
    }

    private void requestApplyInfo() {
        if (!comSupportApply()) {
            return;
        }
        // 有申请记录之后，就不必再去请求了
        if (haveApplyInfo) {
            return;
        }
        // A failed request does nothing, so the apply entry keeps whatever visibility and text it
        // already had.
        CourierHelperApi.getApplyInfo(comcode, new CourierHelperApi.GetApplyInfoCallBack() {
            @Override
            public void getApplyInfoSuc(ArrayList<ApplyInfo> infos) {
                mApplyContainer.setVisibility(View.VISIBLE);
                // An empty list shows the no-account prompt. One or more records show the
                // has-account prompt and set haveApplyInfo, so later resumes skip the request.
                if (infos.size() == 0) {
                    // 没有申请记录
                    haveApplyInfo = false;
                    mApplyPic.setImageResource(R.drawable.apply_icon_no_account);
                    mApplyText.setText(APPLY_TEXT_NO_ACCOUNT);
                } else {
                    // 有申请记录
                    haveApplyInfo = true;
                    mApplyPic.setImageResource(R.drawable.apply_icon_has_account);
                    mApplyText.setText(APPLY_TEXT_HAS_ACCOUNT);
                }
            }

            @Override
            public void getApplyInfoFail(String errInfo) {
            }
        });
    }

    // 获取如何获取电子面单账号教程
    private void tryShowEleOrderAccountGetGuide() {
        if (TextUtils.isEmpty(comcode)) {
            return;
        }
        // Sends method=kuaidiExtList with comcode. The guide appears only when the response's data
        // object has a url key; failures are left to the base callback.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "comcode"},
                new String[]{"kuaidiExtList", comcode},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject obj) {
                        super.suc(obj);
                        JSONObject dataObj = obj.optJSONObject("data");
                        if (dataObj != null && dataObj.has("url")) {
                            showHowToGetGuide(dataObj.optString("url"));
                        }
                    }

                    @Override
                    public void notSuc(String errInfo) {
                        super.notSuc(errInfo);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void showHowToGetGuide(final String guideUrl) {
        // The guide becomes visible first, then the isDianTongDa flag picks both its label and the
        // page title the link opens with.
        mGuide.setVisibility(View.VISIBLE);
        if (isDianTongDa()) {
            mGuide.setText("点通达面单常见问答");
            mGuide.setOnClickListener(v -> {
                WebHelper.openWeb(SetInputNetPointDataPage.this, guideUrl, "点通达面单常见问答");
            });
        } else {
            mGuide.setText("如何获取电子面单帐号？");
            mGuide.setOnClickListener(v -> {
                WebHelper.openWeb(SetInputNetPointDataPage.this, guideUrl, "如何获取" + getCompanyChName() + "电子面单");
            });
        }
    }

    private String getCompanyChName() {
        // Looks up the short company name in the local database; the guide page title uses it.
        return DBHelper.getShortNameByComcode(this, comcode);
    }

    private void addItems() {
        List<StandardItem> items = createItems();
        // Each row is switched to edit mode and gets its own layout params with a 10dp top margin.
        for (int i = 0; i < items.size(); i++) {
            StandardItem curItem = items.get(i);
            curItem.setEditType();
            LinearLayout.LayoutParams params = get10TopMarginParams();
            mDataContainer.addView(curItem, params);
        }
    }

    private LinearLayout.LayoutParams get10TopMarginParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ToolUtil.dp2px(10);
        return params;
    }

    /**
     * Returns null when netKeysJson is null. initData only calls addItems after that null check,
     * so addItems never receives null from there.
     */
    public List<StandardItem> createItems() {
        List<StandardItem> items = null;
        if (netKeysJson != null) {
            items = new ArrayList<>();
            // Rows appear in the order that JSONObject.keys() yields. Each row's left text is the
            // label, not the key.
            Iterator<String> keys = netKeysJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String showName = netKeysJson.optString(key);
                StandardItem item = new StandardItem(this);
                item.setLeftText(showName);
                items.add(item);
            }
        }
        return items;
    }

    private boolean isDianTongDa() {
        return type == 6;
    }

    @Override
    protected void onClickNotBack(View v) {
        int id = v.getId();
        if (id == R.id.page_set_input_net_point_data_apply_container) {
            // The current label text, set by requestApplyInfo, decides the target: the no-account
            // text opens the apply form, and the has-account text opens the record list for a
            // result. Any other text does nothing.
            String nowText = mApplyText.getText().toString();
            switch (nowText) {
                case APPLY_TEXT_NO_ACCOUNT:
                    openPage(ApplyAccountInputInfoPage.class, "comcode", comcode);
                    break;
                case APPLY_TEXT_HAS_ACCOUNT:
                    Intent intent = new Intent(this, ApplyAccountListPage.class);
                    intent.putExtra("comcode", comcode);
                    startActivityForResult(intent, REQUEST_CODE_TO_APPLY_ACCOUNT_LIST);
                    break;
            }
        } else if (id == R.id.page_set_input_net_point_data_complete) {
            // Nothing is sent unless every row has a value.
            if (checkValue()) {
                add();
            }
        }
    }

    private void add() {
        // The progress dialog is hidden in both the success and the failure callbacks.
        progressShow("正在添加网点电子面单...");
        addEleOrderNetPointType(mDataContainer, comcode, new AddEleOrderCallBack() {
            @Override
            public void addEleOrderSuc(ExpressBrandInfo info) {
                progressHide();

                Intent intent = new Intent();
                intent.putExtra("extra_data", info);

                // Modify mode hands the saved info back to the caller. Add mode opens either the
                // management screen or the detail screen, depending on the gray flag. Both paths
                // then finish this page.
                if (isModify()) {// 修改
                    showToast("修改网点电子面单成功");
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    // 新的电子面单管理界面
                    if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                        intent.setClass(SetInputNetPointDataPage.this, EleBillManageActivity.class);
                    } else {
                        intent.setClass(SetInputNetPointDataPage.this, EleBillDetailActivity.class);
                    }
                    showToast("添加网点电子面单成功");
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void addEleOrderFail(String errInfo) {
                progressHide();
                showToast((isModify() ? "修改" : "添加") + "网点电子面单失败，" + errInfo);
            }
        });
    }

    // operationType 0:添加；1:修改
    private boolean isModify() {
        return operationType == 1;
    }

    public interface AddEleOrderCallBack {
        void addEleOrderSuc(ExpressBrandInfo info);

        void addEleOrderFail(String errInfo);
    }

    /**
     * Merged into the params JSON after the row values. For the isDianTongDa case only, it adds
     * the net key.
     */
    private Map<String, String> getExtra() {
        Map<String, String> extra = new HashMap<>();
        if (isDianTongDa()) {
            extra.put("net", "yundadiantongda");
        }
        return extra;
    }

    private void addEleOrderNetPointType(ViewGroup addParentView, final String
            comcode, final AddEleOrderCallBack callBack) {
        String url = HttpConfig.host + HttpConfig.elecPath;

        JSONObject paramsJson = new JSONObject();
        // Walks the rows and skips any child that is not a StandardItem. Rows labelled with one of
        // three fixed names are also left out, even if netKeysJson has keys with those labels.
        for (int i = 0; i < addParentView.getChildCount(); i++) {
            View view = addParentView.getChildAt(i);
            if (!(view instanceof StandardItem)) {
                continue;
            }
            StandardItem item = (StandardItem) view;
            String itemKey = item.getLeftText();
            if (itemKey.equals("快递公司") || itemKey.equals("电子面单") || itemKey.equals("电子面单类型")) {
                continue;
            }
            String itemValue = item.getRightText();
            changeToParmas(paramsJson, itemKey, itemValue);
        }

        HttpParams params = new HttpParams();
        // With the gray flag on, the request uses the V2 method and the platform field, plus
        // elecId when the intent carries a non-empty id. Otherwise it uses the plain savebrand
        // method.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            // 灰度后更新逻辑
            params.put("method", "savebrandV2");   // 保存网点电子面单数据V2版
            params.put("platform", "net");         // 指定平台--net网点线上电子面单

            String eleId = getIntent().getStringExtra("id");
            if (!TextUtils.isEmpty(eleId)){
                params.put("elecId", eleId);
            }
        } else {
            params.put("method", "savebrand");
        }

        try {
            // Written after the row values, so a netKeysJson key named com, or a key matching an
            // extra, is overwritten here.
            paramsJson.put("com", comcode);
            for (Map.Entry<String, String> entry : getExtra().entrySet()) {
                paramsJson.put(entry.getKey(), entry.getValue());
            }
            // The whole JSON is sent as one form field named params. If building it throws, that
            // field is simply missing from the request.
            params.put("params", paramsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                // The response's data must be a non-empty array. Only its first object is used,
                // and it is marked with def = 1 before it reaches the callback.
                JSONArray array = obj.optJSONArray("data");
                if (array == null || array.length() == 0) {
                    callBack.addEleOrderFail("返回数据异常");
                    return;
                }
                ExpressBrandInfo info = ExpressBrandInfo.initWith(array.optJSONObject(0));
                info.def = 1;
                callBack.addEleOrderSuc(info);
            }

            @Override
            public void notSuc(String errInfo) {
                callBack.addEleOrderFail(errInfo);
            }

        });
    }

    /**
     * Does a reverse lookup from the row label to the netKeysJson key and stores the URL-encoded
     * value under that key. For example, {"partnerId":"Account"} with a row labelled Account
     * holding "a b" yields "partnerId":"a+b". A label with no matching key is dropped without
     * notice.
     */
    private void changeToParmas(JSONObject paramsJson, String itemKey, String itemValue) {
        try {
            if (netKeysJson != null) {
                Iterator<String> keys = netKeysJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = netKeysJson.optString(key);
                    if (value.equals(itemKey)) {
                        paramsJson.put(key, URLEncoder.encode(itemValue, "UTF-8"));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first empty row and names its label in the toast. Rows are checked in display
     * order.
     */
    private boolean checkValue() {
        for (int i = 0; i < mDataContainer.getChildCount(); i++) {
            View view = mDataContainer.getChildAt(i);
            if (!(view instanceof StandardItem)) {
                continue;
            }
            StandardItem item = (StandardItem) view;
            if (TextUtils.isEmpty(item.getRightText())) {
                showToast("请输入" + item.getLeftText());
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the apply-record list counts. Its data is passed straight up to
        // this page's caller before the page closes.
        super.onActivityResult(requestCode, resultCode, data);
        // 从申请记录返回时，如果有内容，直接关闭本页面
        if (requestCode == REQUEST_CODE_TO_APPLY_ACCOUNT_LIST &&
                resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
