/*
 * Collects per-province delivery prices and merges them into the JSON array held in priceInfo. The
 * user picks provinces, marks them deliverable or not, and enters a first-weight and an
 * over-weight price; modifyInfo writes each province into the array, and refreshPriceBottom groups
 * the entries by price pair for the RecyclerView. refreshUnsetCount asks PriceSetHelper how many
 * areas are still unset; outside the from-show mode, a count of zero starts a three-request save:
 * step1 gets a fee id, step2 a scheme id, and step3 posts the whole array. step3 then opens
 * PriceDetailShowActivity and finishes. When opened from the detail screen, each save goes
 * straight to step3 with the scheme id from the intent.
 */
package com.eltara.martin.mine.view;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.PayedOrderDetailFragmentNew;
import com.eltara.courier.R;
import com.eltara.martin.mine.helper.PriceSetHelper;
import com.eltara.martin.mine.recyclerview.MyDecoration;
import com.eltara.martin.mine.view.price.PriceTableRefreshHelper;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.martin.order_detail.presenter.UnPayOrderDetailPresenter;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择区域设置价格
 */

public class PriceSetProvinceActivity extends TitleFragmentActivity implements View.OnClickListener {
    /**
     * Matched in onActivityResult to accept the province picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE_PROVINCE = 0x00;
    @Click
    @FVBId(R.id.set_province_item_can)
    private StandardItem mCan;
    @Click
    @FVBId(R.id.set_province_item_province)
    private StandardItem mProvince;
    @FVBId(R.id.set_province_item_rl_first)
    private RelativeLayout mRlFirst;
    @FVBId(R.id.set_province_item_rl_over)
    private RelativeLayout mRlOver;
    @FVBId(R.id.set_province_item_first)
    private StandardItem mFirst;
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
    @FVBId(R.id.tv_center)
    private TextView mTitle;
    @FVBId(R.id.iv_back)
    @Click
    private ImageButton mBack;
    /**
     * Weight units come from the intent; they label the two price rows and are forwarded to the
     * detail screen after step3.
     */
    private String firstWeightUnit;
    private String overWeightUnit;

    //多次设置价格后把多次填的价格拼起来的 jsondata
    protected String priceInfo;
    private PriceShowAdapter mAdapter;

    /**
     * SET is normal entry and MODIFY follows a group's modify button; both only change the extras
     * sent to the province picker. MODIFY_FROM_SHOW is set once in initData and nothing overwrites
     * it. In that mode saves skip the automatic step1 and call step3 directly.
     */
    private final int OPERATION_SET = 0x00;
    private final int OPERATION_MODIFY = 0x01;
    private final int OPERATION_MODIFY_FROM_SHOW = 0x02;
    private int operation = OPERATION_SET;
    /**
     * Filled from step1's response; step2 sends it as feeid and step3's success handler passes it
     * as "id".
     */
    private String step1Id;
    /**
     * Filled from step2's response and used as schemeid in step3 outside the from-show mode.
     */
    private String step2Id;
    private String source;
    /**
     * Maps a group key ("first-over" or the can't-deliver label) to its provinces, while prices
     * keeps the same keys in display order. refreshPriceBottom rebuilds both together, so the
     * adapter can count one and index the other.
     */
    private HashMap<String, List<String>> datas = new HashMap<>();
    private List<String> prices = new ArrayList<>();;
    private String customerId;
    private final String STRING_CANT_SEND = "不可派送";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_province_price;
    }

    @Override
    protected String getTitleText() {
        return "价格表设置";
    }

    @Override
    protected void childCreateThing() {
        initData();
    }

    /**
     * source must be read before isFromMonth is used, and priceInfo before the two refresh calls
     * at the end that parse it. If no areas are unset on entry, refreshUnsetCount starts the save
     * chain right away.
     */
    private void initData() {
        source = getIntent().getStringExtra("source");
        setUnit();
        if (isFromMonth()) {
            customerId = getIntent().getStringExtra("customerId");
        }

        mCan.setRightText("可以派送");
        mFirst.setEditType();
        mOver.setEditType();
        mFirst.setTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mOver.setTextInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mAdapter = new PriceShowAdapter();
        mPriceList.setAdapter(mAdapter);
        mPriceList.addItemDecoration(new MyDecoration());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPriceList.setLayoutManager(manager);

        priceInfo = getIntent().getStringExtra("priceInfo");

        // From the detail screen the form is prefilled with one existing group, and the step label
        // and the abandon-others button are hidden.
        if (getIntent().getBooleanExtra("fromShow", false)) {
            operation = OPERATION_MODIFY_FROM_SHOW;
            tvStepLabel.setVisibility(View.GONE);
            mOtherAbandon.setVisibility(View.GONE);
            mNextStep.setText("确认修改");
            mProvince.setRightText(getIntent().getStringExtra("provinces"));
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

    private void setUnit() {
        firstWeightUnit = getIntent().getStringExtra("firstWeightUnit");
        overWeightUnit = getIntent().getStringExtra("overWeightUnit");
        mFirst.setLeftText("首重" + "(" + firstWeightUnit + ")");
        mOver.setLeftText("续重" + "(" + overWeightUnit + ")");
    }

    /**
     * The null check comes first because the intent may lack "source".
     */
    private boolean isFromMonth() {
        return source != null && source.equals("month");
    }

    @Override
    protected void onClickNotBack(View view) {
        // The delivery state lives only in mCan's displayed text, so these label strings act as
        // the flag for every branch below.
        String s = mCan.getRightText();
        boolean can = s.equals("可以派送");
        switch (view.getId()) {
            case R.id.set_province_item_can:
                if (can) {
                    mCan.setRightText("不可派送");
                    hidePrice();
                } else {
                    mCan.setRightText("可以派送");
                    showPrice();
                }
                break;
            case R.id.set_province_item_province:
                Intent intent = new Intent(this, ChooseProvinceActivity.class);
                // In SET mode the picker gets the provinces already priced, so it can exclude
                // them. In the modify modes it gets the isModify flag instead.
                if (operation == OPERATION_SET) {
                    intent.putExtra("alreadySet", PriceSetHelper.getAlreadySetProvinces(priceInfo));
                    intent.putExtra("choosedProvinces", mProvince.getRightText());
                } else {
                    intent.putExtra("choosedProvinces", mProvince.getRightText());
                    intent.putExtra("isModify", true);
                }
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_PROVINCE);
                break;
            case R.id.set_province_next_step:
                String provinces = mProvince.getRightText();
                // A province is always required, but prices are checked only when deliverable; a
                // can't-deliver save passes empty prices.
                if (TextUtils.isEmpty(provinces)) {
                    Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
                    return;
                }
                String price1 = mFirst.getRightText();
                String price2 = mOver.getRightText();
                if (can) {
                    if (TextUtils.isEmpty(price1)) {
                        Toast.makeText(this, "请输入首重价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(price2)) {
                        Toast.makeText(this, "请输入续重价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                modifyInfo(provinces, can, can ? price1 : "", can ? price2 : "");
                break;
            case R.id.set_province_other_abandon:
                // Abandoning the rest first saves the current form if it is complete. An
                // incomplete deliverable entry (either price empty) is dropped without a message.
                String provinces2 = mProvince.getRightText();
                String price3 = mFirst.getRightText();
                String price4 = mOver.getRightText();
                if (!TextUtils.isEmpty(provinces2)) {
                    if (can) {
                        if (!TextUtils.isEmpty(price3) && !TextUtils.isEmpty(price4)) {
                            modifyInfo(provinces2, true, price3, price4);
                        }
                    } else {
                        modifyInfo(provinces2, false, "", "");
                    }
                }
                // A save clears the form, and when it leaves no area unset, refreshUnsetCount has
                // already started the save chain.
                if (!TextUtils.isEmpty(provinces2) && TextUtils.isEmpty(mProvince.getRightText())
                        && PriceSetHelper.getUnSetCount(priceInfo) == 0) {
                    break;
                }
                // Any areas still unset are marked as can't-deliver in priceInfo, and the save
                // chain starts.
                priceInfo = PriceSetHelper.addOtherCant(priceInfo);
                step1();
                break;
            default:
                break;
        }
    }

    /**
     * Splits the comma-separated province list and updates each province in place or appends it.
     * priceInfo is reassigned only after the loop, so a parse failure, such as priceInfo not being
     * a JSON array, is printed and leaves priceInfo and the form unchanged. In from-show mode
     * step3 is posted before refreshPage clears the form.
     */
    private void modifyInfo(String provinces, boolean can, String price1, String price2) {
        try {
            String[] provinces_s = provinces.split(",");
            JSONArray array = new JSONArray(priceInfo);
            for (String p : provinces_s) {
                if (checkIfInArray(p, array)) {
                    //modify
                    modify(can, price1, price2, array, p);
                } else {
                    //add
                    add(p, can, price1, price2, array);
                }
            }
            priceInfo = array.toString();
            if (operation == OPERATION_MODIFY_FROM_SHOW) {
                step3();
            }
            refreshPage();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new entry with fixed defaults. arrival 0 means deliverable and 1 means not.
     * overprices holds a single "0-0" band built by string concatenation, so price2 "3" yields
     * {"0-0":3}.
     */
    private void add(String p, boolean can, String price1, String price2, JSONArray array) throws Exception {
        JSONObject object = new JSONObject();
        object.put("pname", PriceSetHelper.getPName(p));
        object.put("name", p);
        object.put("minipak", 1);
        object.put("firstprice", price1);
        object.put("overprice", price2);
        object.put("fixedprice", 1);
        object.put("minweight", 0);
        object.put("minprice", 0);
        object.put("arrival", 0);
        object.put("overprices", "{\"0-0\":" + price2 + "}");
        if (!can) {
            object.put("arrival", 1);
        }
        array.put(object);
    }

    /**
     * Changes only the price and arrival fields of every entry with a matching name, keeping its
     * other fields. arrival is reset to 0 before the can't-deliver check, so a province can switch
     * back to deliverable.
     */
    private void modify(boolean can, String price1, String price2, JSONArray array, String p) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String province = object.optString("name");
            if (p.equals(province)) {
                //找到了province
                object.put("arrival", 0);
                object.put("firstprice", price1);
                object.put("overprice", price2);
                object.put("overprices", "{\"0-0\":" + price2 + "}");
                if (!can) {
                    object.put("arrival", 1);
                }
            }
        }
    }

    /**
     * Entries are matched by their "name" field, the same key that modify searches on.
     */
    private boolean checkIfInArray(String p, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String province = object.optString("name");
            if (p.equals(province)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the form to deliverable with empty fields, then rebuilds the grouped list and the
     * unset count; that count may start the save chain. A MODIFY edit falls back to SET here.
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

    /**
     * With count 3 the tip reads "还有3个地区未设置价格" with the 3 in red. Every save and the initial load
     * pass through here, so the save chain starts as soon as the count reaches zero.
     */
    private void refreshUnsetCount() {

        int count = PriceSetHelper.getUnSetCount(priceInfo);
        Spanned tips = Html.fromHtml("<font>还有</font><font color=#ff0000>" + count + "</font><font>个地区未设置价格</font>");
        mTips.setText(tips);
        if (operation != OPERATION_MODIFY_FROM_SHOW) {
            if (count == 0) {
                step1();
            }
        }
    }

    /**
     * The progress dialog is left showing on success; step2 hides it once its own request
     * finishes.
     */
    protected void step1() {
        progressShow("正在添加价格表...");
        String url = Constant.host + Constant.pricePath;
        HttpParams params = new HttpParams();
        params.put("method", "savePriceScheme");
        params.put("step", "1");
        params.put("feeType", "SELLING");
        // The current time in milliseconds, as a decimal string, is sent as the partner name.
        params.put("partnerName", System.currentTimeMillis() + "");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                super.suc(object);
                // Takes the id of the first object in "data" as the fee id and chains directly to
                // step2.
                JSONArray array = object.optJSONArray("data");
                JSONObject jsonObject = array.optJSONObject(0);
                step1Id = jsonObject.optString("id");
                step2();
            }

            @Override
            public void notSuc(String data) {
                progressHide();
                super.notSuc(data);
                Toast.makeText(PriceSetProvinceActivity.this, "价格设置失败，" + data + " s1", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void step2() {
        String url = Constant.host + Constant.pricePath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "savePriceScheme");
        params.put("step", "2");
        params.put("feeid", step1Id);
        // Courier code and service type come from the intent that opened this screen.
        params.put("kuaidicom", getIntent().getStringExtra("comcode"));
        try {
            //用URLEncoder 对中文特殊字符进行编码
            params.put("service", URLEncoder.encode(getIntent().getStringExtra("serviceType"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("firstweight", getFirstWeightParam());
        params.put("overweight", getOverWeightParam());
        //最大值
        params.put("maxvol", "**");
        params.put("status", "0");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                super.suc(object);
                progressHide();
                JSONArray array = object.optJSONArray("data");
                JSONObject jsonObject = array.optJSONObject(0);
                step2Id = jsonObject.optString("id");
                step3();
            }

            @Override
            public void notSuc(String data) {
                progressHide();
                super.notSuc(data);
                Toast.makeText(PriceSetProvinceActivity.this, "价格设置失败，" + data + " s2", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the unit from the intent again rather than from the field. "1Kg" gives 1 and "0.5Kg"
     * gives 0.5; any other label also gives 1.
     */
    private float getOverWeightParam() {
        String overWeightUnit = getIntent().getStringExtra("overWeightUnit");
        if (overWeightUnit.equals("1Kg")) {
            return 1f;
        } else if (overWeightUnit.equals("0.5Kg")) {
            return 0.5f;
        }
        return 1f;
    }

    /**
     * Same mapping as getOverWeightParam: "0.5Kg" gives 0.5, and "1Kg" or any other label gives 1.
     */
    private float getFirstWeightParam() {
        String firstWeightUnit = getIntent().getStringExtra("firstWeightUnit");
        if (firstWeightUnit.equals("1Kg")) {
            return 1f;
        } else if (firstWeightUnit.equals("0.5Kg")) {
            return 0.5f;
        }
        return 1f;
    }

    protected void step3() {
        progressShow("正在修改价格表...");
        String url = Constant.host + Constant.pricePath;
        HttpParams params = new HttpParams();
        // Monthly-customer pricing goes to a different host and path, with the customer id added.
        if (isFromMonth()) {
            url = Constant.monthhost + Constant.monthpath;
            params.put("customerId", customerId);
        }
        params.put("method", "savePriceScheme");
        params.put("step", 3);
        // From-show edits reuse the scheme id passed in; otherwise the id comes from the preceding
        // step2.
        if (operation == OPERATION_MODIFY_FROM_SHOW) {
            params.put("schemeid", getIntent().getStringExtra("schemeId"));
        } else {
            params.put("schemeid", step2Id);
        }
        params.put("areaid", 0);
        //保留全部的jsonData
        params.put("jsonData", priceInfo);
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                super.suc(object);
                // Flags price tables to refresh, then opens the detail screen with the jsonData
                // echoed in the response's first data object and finishes.
                PriceTableRefreshHelper.signNeedRefresh();
                progressHide();
                Intent intent = new Intent(PriceSetProvinceActivity.this, PriceDetailShowActivity.class);
                intent.putExtra("priceInfo", object.optJSONArray("data").optJSONObject(0).optString("jsonData"));
                intent.putExtra("comName", getIntent().getStringExtra("comName"));
                intent.putExtra("comcode", getIntent().getStringExtra("comcode"));
                intent.putExtra("serviceType", getIntent().getStringExtra("serviceType"));
                intent.putExtra("firstWeightUnit", firstWeightUnit);
                intent.putExtra("overWeightUnit", overWeightUnit);

                if (operation == OPERATION_MODIFY_FROM_SHOW) {
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("schemeId", getIntent().getStringExtra("schemeId"));
                    intent.putExtra("status", getIntent().getStringExtra("status"));
                } else {
                    // Only a newly created scheme flags the company-support caches; it is passed
                    // to the detail screen with status "0".
                    UnPayOrderDetailPresenter.signNeedRefreshCompanySupportCache();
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
                startActivity(intent);
                finish();
            }

            @Override
            public void notSuc(String data) {
                progressHide();
                Toast.makeText(PriceSetProvinceActivity.this, data, Toast.LENGTH_SHORT).show();
                super.notSuc(data);
            }
        });
    }


    /**
     * Example: A at 10/5, B at 10.0/5 and C not deliverable give two groups. "10-5" holds [A, B]
     * because findExistKey compares the prices as numbers, and the can't-deliver label holds [C].
     * putCantLast then moves the can't-deliver group to the end.
     */
    private void refreshPriceBottom() {
        datas.clear();
        prices.clear();

        try {
            JSONArray array = new JSONArray(priceInfo);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);

                String province = object.optString("name");
                String firstPrice = object.optString("firstprice");
                String overPrice = object.optString("overprice");
                //不可派送分成一组
                String price;
                // optString turns a numeric arrival of 0 into "0", so entries from add and from
                // the server compare the same.
                if (object.optString("arrival").equals("0")) {
                    price = firstPrice + "-" + overPrice;
                } else {
                    price = "不可派送";
                }
                String existKey = findExistKey(price);
                if (existKey != null) {
                    //只加入省份
                    datas.get(existKey).add(province);
                } else {
                    prices.add(price);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(province);
                    datas.put(price, list);
                }
            }
            putCantLast();
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the can't-deliver group last in the list whatever order the entries came in.
     */
    private void putCantLast() {
        if (prices.contains("不可派送")) {
            prices.remove("不可派送");
            prices.add("不可派送");
        }
    }

    /**
     * Groups are keyed as "first-over" or as the can't-deliver label. The label is matched by
     * string only because it has no "-" to split. Returns the matched key in its stored spelling,
     * or null when price has no group yet.
     */
    private String findExistKey(String price) {
        Set<String> set = datas.keySet();
        if (price.equals("不可派送")) {
            return set.contains(price) ? price : null;
        } else {
            for (String key : set) {
                if (key.equals("不可派送")) {
                    continue;
                }
                String[] prices = key.split("-");
                String price1 = prices[0];
                String price2 = prices[1];
                String[] prices2 = price.split("-");
                String price3 = prices2[0];
                String price4 = prices2[1];
                // Numeric comparison makes "10" and "10.0" the same price, and the group keeps the
                // spelling of whichever entry came first.
                if (Double.parseDouble(price1) == Double.parseDouble(price3) && Double.parseDouble(price2) == Double.parseDouble(price4)) {
                    return key;
                }
            }
        }
        return null;
    }

    private void showPrice() {
        mRlFirst.setVisibility(View.VISIBLE);
        mRlOver.setVisibility(View.VISIBLE);
    }

    private void hidePrice() {
        mRlFirst.setVisibility(View.GONE);
        mRlOver.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the current province text unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_PROVINCE && resultCode == RESULT_OK) {
            String p = data.getStringExtra("provinces");
            mProvince.setRightText(p);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads a group back into the form for editing, showing the price rows only when deliverable.
     */
    private void inputInfo(String provinces, boolean can, String price1, String price2) {
        mProvince.setRightText(provinces);
        mCan.setRightText(can ? "可以派送" : "不可派送");
        if (can) {
            showPrice();
            mFirst.setRightText(price1);
            mOver.setRightText(price2);
        } else {
            hidePrice();
        }
    }

    /**
     * Shows one row per price group, reading keys from prices and province lists from datas.
     */
    private class PriceShowAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(PriceSetProvinceActivity.this).inflate(R.layout.item_price_show, parent, false);
            return new BaseViewHolder(v);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
            // Rows are numbered from 1.
            baseViewHolder.setText(R.id.item_price_show_number, (position + 1) + ".");
            String key = prices.get(position);
            String[] pss;
            // Price keys contain "-" and split into first and over price, while the can't-deliver
            // label has none and gets empty prices.
            if (key.contains("-")) {
                pss = key.split("-");
                baseViewHolder.setText(R.id.item_price_show_price, "首重" + pss[0] + "元，续重" + pss[1] + "元");
            } else {
                pss = new String[]{"", ""};
                baseViewHolder.setText(R.id.item_price_show_price, "不可派送");
            }

            String[] ps = pss;
            List<String> provinces = datas.get(key);
            // Joins provinces with commas, the same format modifyInfo splits, so a group's list
            // can be reloaded into the form and saved back.
            StringBuilder sb = new StringBuilder();
            for (String s : provinces
                    ) {
                if (sb.length() == 0) {
                    sb.append(s);
                } else {
                    sb.append(",");
                    sb.append(s);
                }
            }
            baseViewHolder.setText(R.id.item_price_show_cities, sb.toString());
            // The modify button switches to MODIFY unless in from-show mode and fills the form
            // with this group. Saving then updates those provinces in place, because
            // checkIfInArray finds them.
            baseViewHolder.getView(R.id.item_price_show_modify).setOnClickListener(view -> {
                if (operation != OPERATION_MODIFY_FROM_SHOW) {
                    operation = OPERATION_MODIFY;
                }
                inputInfo(sb.toString(), true, ps[0], ps[1]);
            });
        }

        @Override
        public int getItemCount() {
            // datas and prices hold the same keys, so this count matches the positions
            // onBindViewHolder reads.
            return datas.size();
        }
    }
}
