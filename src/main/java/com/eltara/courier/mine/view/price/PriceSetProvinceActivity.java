/*
 * Edits a courier price table and uploads it; the table is held as a JSON array string with one
 * object per region. modifyInfo writes the form (region list, deliverable toggle, first-weight and
 * over-weight prices) into priceInfo. refreshPage then clears the form and rebuilds the list
 * below, which groups regions by equal price pairs. Outside the from-show mode, once no region is
 * left unset, step1, step2 and step3 run in turn as chained callbacks, each passing ids from its
 * response to the next, and step3 opens the detail page and finishes. In from-show mode a save
 * posts straight to step3 with the scheme id from the intent.
 */
package com.eltara.courier.mine.view.price;

import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.PayedOrderDetailFragmentNew;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.mine.helper.PriceSetHelper;
import com.eltara.courier.order_detail.presenter.UnPayOrderDetailPresenter;
import com.eltara.widget.StandardItem;
import com.eltara.widget.rv.OffsetDecoration;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格表设置 通过省份设置价格表的页面
 */
public class PriceSetProvinceActivity extends TitleFragmentActivity implements View.OnClickListener {
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @Click
    @FVBId(R.id.set_province_item_province)
    private StandardItem mProvince;
    /**
     * Its right text, 可以派送 or 不可派送, is the only record of the deliverable choice; onClickNotBack
     * and the save paths compare against that exact string.
     */
    @Click
    @FVBId(R.id.set_province_item_can)
    private StandardItem mCan;
    @FVBId(R.id.set_province_item_rl_first)
    private RelativeLayout mRlFirst;
    @FVBId(R.id.set_province_item_first)
    private StandardItem mFirst;
    @FVBId(R.id.set_province_item_rl_over)
    private RelativeLayout mRlOver;
    @FVBId(R.id.set_province_item_over)
    private StandardItem mOver;
    @Click
    @FVBId(R.id.set_province_next_step)
    private TextView mNextStep;
    @Click
    @FVBId(R.id.set_province_other_abandon)
    private TextView mOtherAbandon;
    @FVBId(R.id.set_province_price_show)
    private RecyclerView mPriceList;
    @FVBId(R.id.set_province_tips)
    private TextView mTips;

    @FVBId(R.id.tv_set_price_step_label)
    private TextView tvStepLabel;

    private static final int REQUEST_CODE_CHOOSE_PROVINCE = 0;

    private PriceShowAdapter mAdapter;

    // 省份、派送价格的 Json 数据
    protected String priceInfo;

    // 第一步、第二步接口返回的 id
    private String step1Id;
    private String step2Id;

    private final int OPERATION_SET = 0;                    // 新增设置
    private final int OPERATION_MODIFY = 1;                 // 修改已设置的价格
    private final int OPERATION_MODIFY_FROM_SHOW = 2;       // 从价格表展示页面进入修改
    /**
     * OPERATION_MODIFY_FROM_SHOW is set only in initData and is never left once entered, while
     * OPERATION_MODIFY returns to OPERATION_SET after each save in refreshPage.
     */
    private int operation = OPERATION_SET;                  // 标志当前页面的操作是添加 还是修改

    /**
     * Maps a price key to its region names; a key is first-over such as 12-6, or 不可派送. prices
     * holds the same keys in display order, so refreshPriceBottom clears and fills both together.
     */
    private final HashMap<String, List<String>> datas = new HashMap<>();
    // 用于保存价格
    private final List<String> prices = new ArrayList<>();
    /**
     * Must match the 不可派送 literal written into prices by refreshPriceBottom, since getExistKey
     * uses it to skip the numeric comparison.
     */
    private final String STRING_CANT_SEND = "不可派送";
    /**
     * Intent extra; the value month switches step3 to the monthly-account path and makes
     * customerId be read and passed on.
     */
    private String source;
    private String customerId;          // 如果是月结设置来源，那么会在返回的时候返回对应的月结账号id
    // 首重、续重重量标准
    private String firstWeightUnit;
    private String overWeightUnit;

    /**
     * Join point for onResume, built on the first resume and reused after; volatile so the
     * double-checked lock in onResume sees a fully built object.
     */
    private volatile AndroidAopJoinPoint onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOPField;

    /**
     * Reads the mode and units from the intent, sets both price fields to decimal number input and
     * attaches the grouped price list. It ends by rebuilding the list and unset count, so if no
     * region is unset and the mode is not from-show, the upload starts as soon as the page opens.
     */
    private void initData() {
        source = getIntent().getStringExtra("source");
        setUnit();
        // customerId is read only for the monthly source; otherwise it stays null, and step3 uses
        // it only when isFromMonth is true.
        if (isFromMonth()) {
            customerId = getIntent().getStringExtra("customerId");
        }

        mCan.setRightText("可以派送");
        mFirst.setEditType();
        mOver.setEditType();
        mFirst.setTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mOver.setTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // The adapter must exist before refreshPriceBottom, at the end of this method, calls
        // notifyDataSetChanged on it.
        mAdapter = new PriceShowAdapter();
        mPriceList.setAdapter(mAdapter);
        mPriceList.addItemDecoration(new OffsetDecoration(1));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPriceList.setLayoutManager(manager);

        // 价格表
        priceInfo = getIntent().getStringExtra("priceInfo");
        // 是否从总的 价格表显示页面 跳转
        if (getIntent().getBooleanExtra("fromShow", false)) {
            // From-show mode edits one existing group: the step label and the abandon button are
            // hidden, and the form is prefilled from the provinces, can, firstPrice and overPrice
            // extras.
            operation = OPERATION_MODIFY_FROM_SHOW;
            tvStepLabel.setVisibility(View.GONE);
            mOtherAbandon.setVisibility(View.GONE);
            mNextStep.setText("确认修改");
            mProvince.setRightText(getIntent().getStringExtra("provinces"));

            // 判断是否是不可派送
            if (getIntent().getBooleanExtra("can", false)) {
                mCan.setRightText("可以派送");
                mFirst.setRightText(getIntent().getStringExtra("firstPrice"));
                mOver.setRightText(getIntent().getStringExtra("overPrice"));
            } else {
                mCan.setRightText("不可派送");
                hidePrice();
            }

        }
        refreshPriceBottom();
        refreshUnsetCount();
    }

    /**
     * Labels show the raw unit extras, e.g. firstWeightUnit 1Kg gives 首重(1Kg); the weight param
     * methods parse the same extras to kilograms separately.
     */
    private void setUnit() {
        firstWeightUnit = getIntent().getStringExtra("firstWeightUnit");
        overWeightUnit = getIntent().getStringExtra("overWeightUnit");

        mFirst.setLeftText("首重(" + firstWeightUnit + ")");
        mOver.setLeftText("续重(" + overWeightUnit + ")");
    }

    /**
     * Null-tolerant check; only the exact string month counts as the monthly-account source.
     */
    private boolean isFromMonth() {
        return source != null && source.equals("month");
    }

    /**
     * 主体 内容区域 点击事件
     * @param v  被点击占中的控件
     */
    @Override
    protected void onClickNotBack(View v) {
        // Read before the switch, so the deliverable toggle below flips from the state shown
        // before this click.
        boolean can = mCan.getRightText().equals("可以派送");
        switch (v.getId()) {
            case R.id.set_province_item_province:
                // 跳转到地区选择页面
                Intent intent = new Intent(this, ChooseProvinceActivity.class);
                // When adding, the chooser receives the provinces already in priceInfo along with
                // the current choice; when modifying it gets isModify instead of the already-set
                // list.
                if (operation == OPERATION_SET) {
                    intent.putExtra("alreadySet", PriceSetHelper.getAlreadySetProvinces(priceInfo));
                    intent.putExtra("choosedProvinces", mProvince.getRightText());
                } else {
                    intent.putExtra("choosedProvinces", mProvince.getRightText());
                    intent.putExtra("isModify", true);          // 标志当前是修改而不是添加 不可用设置
                }
                // The chosen regions come back in onActivityResult under the provinces extra.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_PROVINCE);
                break;
            case R.id.set_province_item_can:
                if (can) {
                    mCan.setRightText("不可派送");
                    hidePrice();
                } else {
                    mCan.setRightText("可以派送");
                    showPrice();
                }
                break;
            case R.id.set_province_next_step:
                // The province text may hold several regions separated by commas, which modifyInfo
                // splits.
                String province = mProvince.getRightText();
                if (TextUtils.isEmpty(province)) {
                    Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                String first = mFirst.getRightText();
                String over = mOver.getRightText();
                // Prices are required only when deliverable; a non-deliverable save stores empty
                // strings for both.
                if (can) {
                    if (TextUtils.isEmpty(first)) {
                        Toast.makeText(this, "请输入首重价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(over)) {
                        Toast.makeText(this, "请输入续重价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                modifyInfo(province, can, can ? first : "", can ? over : "");
                break;
            case R.id.set_province_other_abandon:
                // 不可派送其他地区 通过此接口 直接保存
                String province_other_ = mProvince.getRightText();
                String firstPrice = mFirst.getRightText();
                String overPrice = mOver.getRightText();
                // The current form is saved first if complete. A deliverable form missing a price
                // is left out, and the upload below still runs unless that save already started it.
                if (!TextUtils.isEmpty(province_other_)) {
                    if (can) {
                        if (!TextUtils.isEmpty(firstPrice) && !TextUtils.isEmpty(overPrice)) {
                            modifyInfo(province_other_, true, firstPrice, overPrice);
                        }
                    } else {
                        modifyInfo(province_other_, false, "", "");
                    }
                }

                // A save clears the form, and when it leaves no region unset, refreshPage has
                // already started the upload.
                if (!TextUtils.isEmpty(province_other_) && TextUtils.isEmpty(mProvince.getRightText())
                        && PriceSetHelper.getUnSetCount(priceInfo) == 0) {
                    break;
                }
                // 不可派送其他地区并且 上传
                priceInfo = PriceSetHelper.addOtherCant(priceInfo);
                step1();
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        initData();
    }

    //修改
    private void modifyInfo(String province, boolean can, String firstPrice, String overPrice) {
        // If parsing or merging throws, the exception is printed and priceInfo keeps its old
        // value, because it is reassigned only after every region has been merged.
        try {
            // For example A,B merges two regions. Each is updated in place if a record with that
            // name exists, otherwise appended, so saving the same region again never adds a second
            // record.
            String[] split = province.split(",");
            JSONArray jsonArray = new JSONArray(priceInfo);
            for (String item : split) {
                if (checkIfInArray(item, jsonArray)) {

                    modify(can, firstPrice, overPrice, jsonArray, item);

                } else {    // 不包含 则增加

                    add(item, can, firstPrice, overPrice, jsonArray);
                }
            }
            priceInfo = jsonArray.toString();
            // In from-show mode the change is posted at once; refreshPage still runs after step3
            // is called and clears the form.
            if (operation == OPERATION_MODIFY_FROM_SHOW) {
                step3();
            }
            refreshPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a new region record; pname comes from PriceSetHelper.getPName, arrival is 0 for
     * deliverable and 1 otherwise, and the other numeric fields are fixed constants. overprices
     * embeds the over price in a one-entry object, e.g. overPrice 6 gives {"0-0":6}.
     */
    private void add(String item, boolean can, String firstPrice, String overPrice, JSONArray jsonArray) throws Exception {
        JSONObject object = new JSONObject();
        object.put("pname", PriceSetHelper.getPName(item));
        object.put("name", item);
        object.put("minipak", 1);
        object.put("firstprice", firstPrice);
        object.put("overprice", overPrice);
        object.put("fixedprice", 1);
        object.put("minweight", 0);
        object.put("minprice", 0);
        object.put("arrival", can ? 0 : 1);
        object.put("overprices", "{\"0-0\":" + overPrice + "}");
        jsonArray.put(object);
    }

    /**
     * Rewrites arrival and the three price fields on every record whose name equals item, leaving
     * pname and the fixed fields as they were.
     */
    private void modify(boolean can, String firstPrice, String overPrice, JSONArray jsonArray, String item) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject optJSONObject = jsonArray.optJSONObject(i);
            if (item.equals(optJSONObject.optString("name"))) {
                optJSONObject.put("arrival", can ? 0 : 1);
                optJSONObject.put("firstprice", firstPrice);
                optJSONObject.put("overprice", overPrice);
                optJSONObject.put("overprices", "{\"0-0\":" + overPrice + "}");
            }
        }
    }

    //判断 字符串是否在 json中存在
    private boolean checkIfInArray(String item, JSONArray jsonArray) {
        // Linear scan by name that stops at the first match; a record without name reads as the
        // empty string, so it never matches a non-empty region.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            if (item.equals(object.optString("name"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the form to a blank deliverable entry, then rebuilds the list and count.
     * refreshUnsetCount runs before operation is reset, so a save that leaves no region unset
     * starts step1 from here.
     */
    private void refreshPage() {
        mProvince.setRightText("");
        mCan.setRightText("可以派送");
        showPrice();

        mFirst.setRightText("");
        mOver.setRightText("");

        refreshPriceBottom();
        refreshUnsetCount();
        if (operation != OPERATION_MODIFY_FROM_SHOW) {
            operation = OPERATION_SET;
        }
    }

    //刷新未设置数量
    private void refreshUnsetCount() {
        int unSetCount = PriceSetHelper.getUnSetCount(priceInfo);
        // E.g. 3 unset regions render 还有3个地区未设置价格 with the 3 in red.
        Spanned spanned = Html.fromHtml("<font>还有</font><font color=#ff0000>" + unSetCount + "</font><font>个地区未设置价格</font>");

        mTips.setText(spanned);
        // This is the automatic trigger for the upload chain; from-show edits upload through
        // modifyInfo instead.
        if (operation != OPERATION_MODIFY_FROM_SHOW && unSetCount == 0) {
            step1();
        }
    }

    // 第一步获取 id
    protected void step1() {
        // The dialog shown here stays up through step1 and is hidden only when step2 answers or
        // either step fails.
        progressShow("正在添加价格表...");
        String url = HttpConfig.host + HttpConfig.pricePath;
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "savePriceScheme");
        httpParams.put("step", "1");
        httpParams.put("feeType", "SELLING");
        httpParams.put("partnerName", System.currentTimeMillis() + "");
        RxVolleyHttpHelper.get(url, httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                // The first element of the data array carries the id that step2 sends as feeid.
                JSONObject jsonObject = jo.optJSONArray("data").optJSONObject(0);
                step1Id = jsonObject.optString("id");
                step2();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                super.notSuc(msg);
                Toast.makeText(PriceSetProvinceActivity.this, "价格设置失败，" + msg + " s1", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //第二步
    private void step2() {
        String url2 = HttpConfig.host + HttpConfig.pricePath;
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.put("method", "savePriceScheme");
        httpParams.put("step", "2");
        // feeid carries step1Id, so step2 runs only after step1 has succeeded.
        httpParams.put("feeid", step1Id);
        httpParams.put("kuaidicom", getIntent().getStringExtra("comcode"));
        // The service type is URL-encoded as UTF-8; if encoding threw, the service parameter would
        // simply not be sent.
        try {
            httpParams.put("service", URLEncoder.encode(getIntent().getStringExtra("serviceType"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Units are sent as kilograms, e.g. 0.5Kg becomes 0.5.
        httpParams.put("firstweight", getFirstWeightParam());
        httpParams.put("overweight", getOverWeightParam());
        httpParams.put("maxvol", "**");
        httpParams.put("status", "0");
        RxVolleyHttpHelper.get(url2, httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                // Progress is hidden before step3, which shows its own dialog.
                progressHide();
                JSONObject jsonObject = jo.optJSONArray("data").optJSONObject(0);
                step2Id = jsonObject.optString("id");
                //开始第三步
                step3();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                super.notSuc(msg);
                Toast.makeText(PriceSetProvinceActivity.this, "价格设置失败，" + msg + " s2", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 获取续重标准接口所用参数 参数是以Kg 为单位
    private float getOverWeightParam() {
        // Reads the same extra that setUnit reads rather than the field: 1Kg gives 1, 0.5Kg gives
        // 0.5, and any other string falls back to 1.
        String overWeightUnit = getIntent().getStringExtra("overWeightUnit");
        if (overWeightUnit.equals("1Kg")) {
            return 1;
        } else if (overWeightUnit.equals("0.5Kg")) {
            return 0.5f;
        }
        return 1;
    }

    // 获取首重标准接口所用参数 参数是以Kg 为单位
    private float getFirstWeightParam() {
        // Same mapping for the first weight: 0.5Kg gives 0.5, while 1Kg or any other text gives 1.
        String firstWeightUnit = getIntent().getStringExtra("firstWeightUnit");
        if (firstWeightUnit.equals("1Kg")) {
            return 1;
        } else if (firstWeightUnit.equals("0.5Kg")) {
            return 0.5f;
        }
        return 1;
    }

    // 第三步
    protected void step3() {
        // Posts the whole priceInfo array as jsonData against one scheme, with areaid 0.
        progressShow("正在修改价格表...");
        String url3 = HttpConfig.host + HttpConfig.pricePath;
        HttpParams httpParams = new HttpParams();

        // Monthly-account pricing goes to a different path and carries customerId; the other
        // parameters stay the same.
        if (isFromMonth()) {
            url3 = HttpConfig.host + HttpConfig.monthpath;
            httpParams.put("customerId", customerId);
        }

        httpParams.put("method", "savePriceScheme");
        httpParams.put("step", 3);
        // From-show edits target the scheme id given by the intent; new tables use the id step2
        // returned, so on that path step3 runs only after step2 succeeds.
        if (operation == OPERATION_MODIFY_FROM_SHOW) {
            httpParams.put("schemeid", getIntent().getStringExtra("schemeId"));
        } else {
            httpParams.put("schemeid", step2Id);
        }
        httpParams.put("areaid", 0);
        httpParams.put("jsonData", priceInfo);
        RxVolleyHttpHelper.post(url3, httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jo) {
                super.suc(jo);
                // On success other screens are flagged to reload, and the detail page is opened
                // with the server's returned jsonData rather than the local priceInfo.
                PriceTableRefreshHelper.signNeedRefresh();      // 标志需要刷新
                progressHide();
                Intent intent = new Intent(PriceSetProvinceActivity.this, PriceDetailShowActivity.class);
                JSONObject jsonObject = jo.optJSONArray("data").optJSONObject(0);
                intent.putExtra("priceInfo", jsonObject.optString("jsonData"));
                intent.putExtra("comName", getIntent().getStringExtra("comName"));
                intent.putExtra("comcode", getIntent().getStringExtra("comcode"));
                intent.putExtra("serviceType", getIntent().getStringExtra("serviceType"));
                intent.putExtra("firstWeightUnit", firstWeightUnit);            //首重重量
                intent.putExtra("overWeightUnit", overWeightUnit);              //续重重量
                // From-show passes through the ids and status it was opened with. A new table
                // passes step1Id as id, step2Id as schemeId and status 0, and also flags the
                // order-detail company caches.
                if (operation == OPERATION_MODIFY_FROM_SHOW) {
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("schemeId", getIntent().getStringExtra("schemeId"));
                    intent.putExtra("status", getIntent().getStringExtra("status"));
                } else {
                    UnPayOrderDetailPresenter.signNeedRefreshCompanySupportCache();            // 标志需要刷新
                    PayedOrderDetailFragmentNew.signNeedRefreshCompanySupportCache();
                    intent.putExtra("id", step1Id);
                    intent.putExtra("schemeId", step2Id);
                    intent.putExtra("status", "0");
                }
                intent.putExtra("needCheckPrice", false);
                if (isFromMonth()) {
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("source", "month");
                }
                // finish ends this editor so it is not returned to after the save.
                startActivity(intent);
                finish();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                Toast.makeText(PriceSetProvinceActivity.this, msg, Toast.LENGTH_SHORT).show();
                super.notSuc(msg);
            }
        });
    }

    // 刷新下面的信息
    private void refreshPriceBottom() {
        // Rebuilds both collections from priceInfo; if parsing fails they stay cleared and the
        // adapter is not notified.
        datas.clear();
        prices.clear();
        try {
            JSONArray jsonArray = new JSONArray(priceInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                String name = object.optString("name");
                String firstPrice = object.optString("firstprice");
                String overPrice = object.optString("overprice");
                // Example: arrival 0 with firstprice 12 and overprice 6 gives key 12-6; any other
                // arrival value gives 不可派送.
                String wufa = object.optString("arrival").equals("0") ? firstPrice + "-" + overPrice : "不可派送";      //  可派送时以 首重-续重 为键，否则为不可派送
                // Keys that differ only in number format share a group, so 12-6 and 12.0-6 show as
                // one row under whichever key was seen first.
                String existKey = getExistKey(wufa);
                if (existKey != null) {
                    datas.get(existKey).add(name);
                } else {
                    prices.add(wufa);
                    List<String> item = new ArrayList<>();
                    item.add(name);
                    datas.put(wufa, item);
                }
            }
            // Runs after grouping so the 不可派送 row, if present, is always the last row; the other
            // rows keep the order in which their price first appeared.
            putCantLast();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将不可派送放到数组的末尾
    private void putCantLast() {
        // remove(Object) drops the single entry with that text and add appends it, so the order of
        // the other keys is kept.
        if (prices.contains("不可派送")) {
            prices.remove("不可派送");
            prices.add("不可派送");
        }
    }

    // 返回与 wufa 价格相同的已有键，没有则返回 null。wufa 格式为 0.0-0.0 或者 不可派送
    private String getExistKey(String wufa) {
        // The exact match is tried first, so 不可派送 finds its own key; after that only two numeric
        // keys are compared.
        for (String key : datas.keySet()) {
            if (key.equals(wufa)) {
                return key;
            }
            if (key.equals(STRING_CANT_SEND) || wufa.equals(STRING_CANT_SEND)) {
                continue;
            }
            // Both parts are compared as doubles, e.g. key 10-5 and wufa 10.00-5.0 both parse to
            // 10.0 and 5.0 and match.
            String[] split = key.split("-");
            String[] split1 = wufa.split("-");
            if (Double.parseDouble(split[0]) == Double.parseDouble(split1[0]) && Double.parseDouble(split[1]) == Double.parseDouble(split1[1])) {
                return key;
            }
        }
        return null;
    }

    //显示价格输入框
    private void showPrice() {
        // Visibility is toggled on the wrapping layouts, so typed prices stay in the fields while
        // hidden; a non-deliverable save passes empty strings, not these values.
        mRlFirst.setVisibility(View.VISIBLE);
        mRlOver.setVisibility(View.VISIBLE);
    }

    //隐藏价格输入框
    private void hidePrice() {
        mRlFirst.setVisibility(View.GONE);
        mRlOver.setVisibility(View.GONE);
    }

    /**
     * The chooser's result replaces the province text; a cancel or any other request code leaves
     * it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE_PROVINCE && resultCode == RESULT_OK) {

            String extra = data.getStringExtra("provinces");
            mProvince.setRightText(extra);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads one row into the form for editing; the next save rewrites every listed region with
     * these values through modifyInfo.
     */
    private void inputInfo(String provinces, boolean can, String firstPrice, String overPrice) {
        mProvince.setRightText(provinces);
        mCan.setRightText(can ? "可以派送" : "不可派送");
        if (can) {
            showPrice();
            mFirst.setRightText(firstPrice);
            mOver.setRightText(overPrice);
        } else {
            hidePrice();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_province_price;
    }

    @Override
    protected String getTitleText() {
        return "价格表设置";
    }

    /**
     * Builds the join point once under a double-checked lock, names the cut class by string and
     * registers the Invoke class that calls the onResume$$ method below. joinPointExecute then
     * runs on every resume, and any Throwable it throws is passed on unchanged through rethrow$.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceSetProvinceActivity$Invoke4f1521db32a11fe5fb9565f8c78b5101",
                                PriceSetProvinceActivity.class, "onResume",
                                "onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceSetProvinceActivity$Invoke4f1521db32a11fe5fb9565f8c78b5101(),
                                false);
                        onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reached through the Invoke class with this activity as target; it only forwards to
     * super.onResume().
     */
    @AopKeep
    public final void onResume$$028b5d53c35fc8691232e813e9f0e319$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The generic cast is unchecked and erased, so the original Throwable, checked or not, is
     * thrown as is; the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shows one row per price key in prices order: number, price text and comma-joined regions.
     * getItemCount reads datas while rows read prices, and the two stay the same size because
     * refreshPriceBottom fills them together.
     */
    class PriceShowAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * One join point per adapter, shared by every row's modify button; each click passes that
         * row's data in as arguments.
         */
        private volatile AndroidAopJoinPoint lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOPField;

        private PriceShowAdapter() {}

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(PriceSetProvinceActivity.this)
                    .inflate(R.layout.item_price_show, parent, false);
            return new BaseViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Rows are numbered from 1, so position 0 shows 1.
            holder.setText(R.id.item_price_show_number, position + 1 + ".");
            String price = prices.get(position);
            // The default of two empty strings is what the 不可派送 row passes on, since its key has
            // no dash; clicking modify there loads the form as deliverable with blank prices.
            String[] split = new String[]{"", ""};
            if (price.contains("-")) {
                split = price.split("-");
                holder.setText(R.id.item_price_show_price, "首重" + split[0] + "元，续重" + split[1] + "元");
            } else {
                holder.setText(R.id.item_price_show_price, "不可派送");
            }
            // Regions are joined with commas in record order, e.g. A and B become A,B, the same
            // format that modifyInfo splits.
            List<String> cities = datas.get(price);
            StringBuilder sb = new StringBuilder();
            for (String item : cities) {
                if (sb.length() == 0) {
                    sb.append(item);
                } else {
                    sb.append(",").append(item);
                }
            }
            holder.setText(R.id.item_price_show_cities, sb.toString());

            String[] finalSplit = split;
            // Inside the lambda this is the adapter, so the lock and the join point field belong
            // to the adapter, not to the row.
            holder.getView(R.id.item_price_show_modify).setOnClickListener(v -> {
                try {
                    if (lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceSetProvinceActivity$PriceShowAdapter$Invoke7338a7e7f842d1fc3bed0dc18bc39511",
                                        PriceShowAdapter.class, "lambda$onBindViewHolder$0",
                                        "lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOP", true,
                                        this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{StringBuilder.class, String[].class, View.class});
                                point.setParamNames(new String[]{"sb", "split", "v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new PriceSetProvinceActivity$PriceShowAdapter$Invoke7338a7e7f842d1fc3bed0dc18bc39511(),
                                        false);
                                lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOPField = point;
                            }
                        }
                    }
                    // Arguments are passed in the order declared by setArgClasses: sb, split, v.
                    lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOPField.joinPointExecute(new Object[]{sb,
                            finalSplit, v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            });
        }

        @AopKeep
        public final void _lambda$onBindViewHolder$0$$90cde6ee7d7b33c27692e5338c88e3d5$$AndroidAOP(StringBuilder sb,
                String[] split, View v) {
            // Editing from a list row switches plain setting to modify mode; from-show mode is
            // kept so its save still posts through step3.
            if (operation != OPERATION_MODIFY_FROM_SHOW) {
                operation = OPERATION_MODIFY;
            }
            // The form is always loaded as deliverable, with the row's first and over prices from
            // split.
            inputInfo(sb.toString(), true, split[0], split[1]);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
