/*
 * Shows one courier price table passed in the launching Intent as a JSON array of provinces.
 * Provinces with the same first-weight and extra-weight price are grouped together. The screen
 * lets the user delete the table, pause or resume it, or open the edit screen for one group.
 * childCreateThing runs setup in a fixed order: the share-status observer, the delete label, the
 * RecyclerView, then Intent parsing, which fills prices (ordered group keys) and datas (key to
 * province names) for the adapter. Delete and status switches are POSTed through
 * RxVolleyHttpHelper, and each success flags the price list for refresh.
 */
package com.eltara.courier.mine.view.price;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.brand.BrandShareManageActivity;
import com.eltara.courier.brand.BrandShareViewModel;
import com.eltara.courier.brand.bean.PriceShareStatusData;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc：价格自定义  修改 删除
 */

public class PriceDetailShowActivity extends TitleFragmentActivity implements View.OnClickListener {

    /**
     * Tip bar, shown only for share type 0 or 1; the observer gives it a click handler only for
     * type 0.
     */
    @Click
    @FVBId(R.id.price_share_ll_tip)
    private LinearLayout mLlShareTip;

    @FVBId(R.id.price_share_tv_tip)
    private TextView mTvShareTip;
    @FVBId(R.id.price_share_iv_skip)
    private ImageView mIvTipSkip;

    @FVBId(R.id.price_show_list)
    private RecyclerView mList;
    @FVBId(R.id.price_show_company_and_servicetype)
    private TextView mCompanyAndServiceType;
    @Click
    @FVBId(R.id.price_show_change_status)
    private TextView mChangeStatus;

    /**
     * Latest non-null share status from the view model. It stays null until the lookup answers and
     * is read only when the delete button is pressed.
     */
    private PriceShareStatusData mCurrentPriceShareStatus;

    private MineYesOrNotDialog deleteConfirmDialog;
    /**
     * Group keys in display order; entry i is adapter row i. Each key is "first-over", with a
     * trailing "+" for 同城 entries, or STRING_CANT_SEND.
     */
    private List<String> prices = new ArrayList<>();
    /**
     * Group key to the province names sharing that price. Its keys must match prices one to one,
     * since the adapter counts rows here but reads keys from prices.
     */
    private Map<String, List<String>> datas;

    private String comName;
    private String serviceType;
    private String priceInfo;
    private String id;
    private String schemeId;
    private String skipBrandKey;
    private String source;
    private String customerId;
    private String status;


    /**
     * These strings are also markers: STRING_CANT_SEND is a group key, and the toggle picks its
     * action by comparing the button label with STRING_RESUME_USE_PRICE.
     */
    private final String STRING_CANT_SEND = "不可派送";
    private final String STRING_PAUSE_USE_PRICE = "暂停该价格";
    private final String STRING_RESUME_USE_PRICE = "启用该价格";

    private PriceShowAdapter mAdapter;
    /**
     * Whether rows show the modify link. The share-status observer writes it and then rebinds the
     * list.
     */
    private boolean isShowModify = false;
    private BrandShareViewModel viewModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_price_show;
    }

    @Override
    protected String getTitleText() {
        return "价格表";
    }

    @Override
    protected void onClickNotBack(View v) {
        int viewId = v.getId();
        if (viewId == R.id.activity_title_text_right) {
            // 删除
            if (deleteConfirmDialog == null) {
                deleteConfirmDialog = new MineYesOrNotDialog(this);
                deleteConfirmDialog.setDialogTitle("是否要删除价格表？");
                deleteConfirmDialog.setLeftButtonText("取消");
                deleteConfirmDialog.setRightButtonText("确定");
                deleteConfirmDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                    @Override
                    public void leftButtonClick() {
                    }

                    @Override
                    public void rightButtonClick() {
                        deletePrice();
                    }
                });
            }
            // When the table is shared out, the title and content become a warning. Because the
            // dialog is reused, these texts stay for later shows.
            if (this.mCurrentPriceShareStatus != null && mCurrentPriceShareStatus.getShareType() == 0) {
                deleteConfirmDialog.setDialogTitle("提示");
                deleteConfirmDialog.setContent("删除后，您的好友将无法使用改价格表，请问是否继续？");
            }
            deleteConfirmDialog.show();
        } else if (viewId == R.id.price_show_change_status) {
            // 启用该价格  暂停该价格
            changeStatus(mChangeStatus.getText().toString().equals(STRING_RESUME_USE_PRICE));
        }

    }

    @Override
    protected void childCreateThing() {
        // initViewModel must come before initData, which starts the share-status lookup the
        // observer listens for. initListParams must also precede initData, because showInfo
        // notifies mAdapter.
        initViewModel();
        initTextRight();
        initListParams();
        initData();
    }

    private void initViewModel() {
        this.viewModel = ExtensionsKt.getViewModel(this, BrandShareViewModel.class);
        this.viewModel.initViewModel();
        // Share status decides the delete button, the tip bar and the modify links. 0 means this
        // table is shared out: the count is shown, the tip opens the manage page and modify is
        // allowed. 1 means it came from another user's share, so modify is hidden. Other values
        // hide delete and the tip. Null shows delete and modify. Delete stays hidden for month
        // customers.
        this.viewModel.getPriceShareStatus().observe(this, new Observer<PriceShareStatusData>() {
            // 0 显示共享  1 显示由***共享  其他 什么都不显示
            @Override
            public void onChanged(final PriceShareStatusData priceShareStatusData) {
                if (priceShareStatusData != null) {
                    PriceDetailShowActivity.this.mCurrentPriceShareStatus = priceShareStatusData;
                    if (priceShareStatusData.getShareType() == 0) {
                        //该价格表已共享
                        PriceDetailShowActivity.this.mTextRight.setVisibility(isFromMonth() ? View.GONE : View.VISIBLE);
                        PriceDetailShowActivity.this.mIvTipSkip.setVisibility(View.VISIBLE);
                        // Html.fromHtml is used so only the share count is coloured.
                        mTvShareTip.setText(Html.fromHtml("该价格表已共享给<font color='#FF7F02'>" + priceShareStatusData.getShareCount() + "</font>人"));
                        mLlShareTip.setVisibility(View.VISIBLE);
                        mLlShareTip.setClickable(true);
                        mLlShareTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转到管理页面
                                String brandName = DBHelper.getShortNameByComcode(BaseApplication.get(), priceShareStatusData.getKuaidiCom());
                                // The manage page gets the brand short name looked up from the
                                // table's company code, plus the code itself.
                                startActivity(BrandShareManageActivity.Companion.newIntent(
                                        PriceDetailShowActivity.this,
                                        brandName,
                                        priceShareStatusData.getKuaidiCom()
                                ));
                            }
                        });
                        // Rows are rebound so onBindViewHolder picks up the new isShowModify. The
                        // null check covers a status that arrives before initListParams creates
                        // the adapter.
                        isShowModify = true;
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    } else if (priceShareStatusData.getShareType() == 1) {
                        //该价格表由***共享
                        PriceDetailShowActivity.this.mTextRight.setVisibility(isFromMonth() ? View.GONE : View.VISIBLE);
                        PriceDetailShowActivity.this.mIvTipSkip.setVisibility(View.GONE);
                        mTvShareTip.setText("该共享价格表来自" + priceShareStatusData.getShareName() + "的共享，暂无法修改");
                        mLlShareTip.setVisibility(View.VISIBLE);
                        mLlShareTip.setClickable(false);
                        isShowModify = false;
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    } else {
                        //什么都不显示
                        PriceDetailShowActivity.this.mTextRight.setVisibility(View.GONE);
                        mLlShareTip.setVisibility(View.GONE);
                        isShowModify = false;
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null status shows no tip but allows modify, and shows delete outside month
                    // mode.
                    PriceDetailShowActivity.this.mTextRight.setVisibility(isFromMonth() ? View.GONE : View.VISIBLE);
                    mLlShareTip.setVisibility(View.GONE);
                    isShowModify = true;
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initTextRight() {
        this.mTextRight.setText("删除");
        this.mTextRight.setVisibility(isFromMonth() ? View.GONE : View.VISIBLE);
    }

    /**
     * Each row gets a 1dp bottom offset, leaving a thin gap between rows.
     */
    private void initListParams() {
        mAdapter = new PriceShowAdapter();
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, ToolUtil.dp2px(1));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // customerId is read only in month mode, and changeStatus and the modify intent send it
        // only in that mode.
        if (isFromMonth()) customerId = getIntent().getStringExtra("customerId");
        datas = new HashMap<>();
        comName = intent.getStringExtra("comName");
        id = intent.getStringExtra("id");
        schemeId = intent.getStringExtra("schemeId");
        status = intent.getStringExtra("status");
        // Status "0" means the table is active, so the button offers to pause it. Any other or
        // missing value offers to resume.
        if ("0".equals(status)) {
            mChangeStatus.setText(STRING_PAUSE_USE_PRICE);
        } else {
            mChangeStatus.setText(STRING_RESUME_USE_PRICE);
        }
        serviceType = intent.getStringExtra("serviceType");
        mCompanyAndServiceType.setText(comName + "（" + serviceType + "）");
        priceInfo = intent.getStringExtra("priceInfo");
        showInfo();
        // The base class returns false here, so checkPrice runs only when a subclass overrides
        // needCheckPrice.
        if (needCheckPrice()) {
            checkPrice(schemeId, null, null);
        }
        // 如果有schemeId 查询共享状态
        if (!TextUtils.isEmpty(schemeId)) {
            // The answer arrives later through the observer registered in initViewModel.
            this.viewModel.getPriceShareStatus(Long.parseLong(schemeId));
        }

        // This uses isShowModify as it stands now. Each later share-status update from the
        // observer resets mTextRight.
        if (isShowModify && !isFromMonth()) {
            mTextRight.setVisibility(View.VISIBLE);
        } else {
            mTextRight.setVisibility(View.GONE);
        }
    }

    private void showInfo() {
        try {
            // Malformed JSON throws here or in the loop and goes to the catch below.
            JSONArray provinces = new JSONArray(priceInfo);

            for (int i = 0; i < provinces.length(); i++) {
                JSONObject singleProvinceInfo = provinces.optJSONObject(i);
                String provinceName = singleProvinceInfo.optString("name");
                String provinceState = singleProvinceInfo.optString("pname");
                String firstPrice = singleProvinceInfo.optString("firstprice");
                String overPrice = singleProvinceInfo.optString("overprice");
                String key;
                // Only arrival "0" counts as deliverable. For example, firstprice "10", overprice
                // "2" and pname "同城" give key "10-2+". A province whose arrival is "1" joins the
                // STRING_CANT_SEND group.
                if (singleProvinceInfo.optString("arrival").equals("0")) {
                    key = firstPrice + "-" + overPrice;
                    if (provinceState.equals("同城")) key += "+";
                } else {
                    key = STRING_CANT_SEND;
                }
                // Groups are created in first-seen order; adjustOrder sorts them afterwards.
                if (checkIfExist(key)) {
                    // 存在 加入
                    datas.get(key).add(provinceName);
                } else {
                    // 不存在 新建列表加入
                    prices.add(key);
                    List<String> list = new ArrayList<>();
                    list.add(provinceName);
                    datas.put(key, list);
                }
            }
            // 调整顺序
            adjustOrder();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // 保持 prices 与 datas 一致，避免列表越界
            prices = new ArrayList<>(datas.keySet());
            putCantLast();
            mAdapter.notifyDataSetChanged();
            Toast.makeText(this, "价格表数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isFromMonth() {
        return source != null && source.equals("month");
    }

    /**
     * Selection sort by first-weight price, then by extra-weight price. Example: "12-3", "10-2+",
     * "10-1" and 不可派送. The first pass ends on "10-1", since 10 < 12 and 1 < 2. The result is
     * "10-1", "10-2+", "12-3", 不可派送.
     */
    private void adjustOrder() {
        List<String> pricesTmp = new ArrayList<>();
        while (prices.size() > 0) {
            String minKey = null;
            for (int i = 0; i < prices.size(); i++) {
                if (minKey == null) minKey = prices.get(i);
                else {
                    String toCompare = prices.get(i);
                    // STRING_CANT_SEND is ranked as Integer.MAX_VALUE, so it sorts after ordinary
                    // numeric keys. A non-numeric price throws NumberFormatException, which
                    // showInfo catches.
                    double firstPriceCompoareFirst = minKey.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE : Double.parseDouble(minKey.split("-")[0]);
                    double firstPriceCompoareTo = toCompare.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE : Double.parseDouble(toCompare.split("-")[0]);
                    // 首重指较小的 minKey
                    if (firstPriceCompoareFirst < firstPriceCompoareTo) {

                    }
                    // 首重指相同
                    else if (firstPriceCompoareFirst == firstPriceCompoareTo) {
                        // 续重较小的放在前面
                        double overPriceCompoareFirst = minKey.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE : Double.parseDouble(removePlus(minKey.split("-")[1]));
                        double overPriceCompoareTo = toCompare.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE : Double.parseDouble(removePlus(toCompare.split("-")[1]));
                        // On a full tie the earlier key stays minKey. The "+" is stripped before
                        // the extra-weight price is parsed.
                        if (overPriceCompoareFirst > overPriceCompoareTo) minKey = toCompare;
                    }
                    // 首重指较大的
                    else minKey = toCompare;
                }
            }
            // Keys are unique, so this removes exactly the chosen entry.
            prices.remove(minKey);
            pricesTmp.add(minKey);
        }
        prices = pricesTmp;
    }

    /**
     * Moves STRING_CANT_SEND to the end, if present, without reordering the rest.
     */
    private void putCantLast() {
        if (prices.contains(STRING_CANT_SEND)) {
            prices.remove(STRING_CANT_SEND);
            prices.add(STRING_CANT_SEND);
        }
    }

    /**
     * Compares both price parts as strings. So "10-2" and "10.0-2" form separate groups, and
     * "10-2" and "10-2+" differ by the "+" on the second part.
     */
    private boolean checkIfExist(String keyOfMap) {
        Set<String> set = datas.keySet();
        if (keyOfMap.equals(STRING_CANT_SEND)) return set.contains(keyOfMap);
        for (String key : set) {
            if (key.equals(STRING_CANT_SEND)) continue;
            String[] spilt = key.split("-");
            String firstPrice = spilt[0];
            String overPrice = spilt[1];
            String[] spiltOfInputKey = keyOfMap.split("-");
            String firstPriceInputKey = spiltOfInputKey[0];
            String overPriceInputKey = spiltOfInputKey[1];
            if (firstPrice.equals(firstPriceInputKey) && overPrice.equals(overPriceInputKey)) return true;
        }
        return false;
    }

    private String removePlus(String key) {
        // Drops the last character when a "+" is present; keys carry it only at the end.
        return key.contains("+") ? key.substring(0, key.length() - 1) : key;
    }

    /**
     * Empty hook here, called from initData only when needCheckPrice returns true.
     */
    protected void checkPrice(String id, String comcode, String data) {

    }

    protected boolean needCheckPrice() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void deletePrice() {
        String url = HttpConfig.host + HttpConfig.pricePath;
        HttpParams params = new HttpParams();
        params.put("method", "delPriceScheme");
        params.put("step", 1);
        // Deletion is keyed by id, while the status switch and the share lookup use schemeId.
        params.put("id", id);
        progressShow("正在删除价格表...");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject info) {
                progressHide();
                // Flags the price list to refresh, then closes this screen.
                PriceTableRefreshHelper.signNeedRefresh();
                Toast.makeText(PriceDetailShowActivity.this, "价格表删除成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                Toast.makeText(PriceDetailShowActivity.this, "价格表删除失败\r\n" + info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void changeStatus(boolean open) {
        String url = HttpConfig.host + HttpConfig.pricePath;
        HttpParams params = new HttpParams();
        // In month mode the request goes to the month path and carries the customer id.
        if (isFromMonth()) {
            url = HttpConfig.host + HttpConfig.monthpath;
            params.put("customerId", customerId);
        }
        params.put("method", "switchPriceSchemeStatus");
        // 0 enables and 1 pauses, matching the "0" check on the Intent status in initData.
        params.put("status", open ? 0 : 1);
        params.put("id", schemeId);
        progressShow("正在" + (open ? "启用" : "停用") + "价格表...");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject info) {
                progressHide();
                PriceTableRefreshHelper.signNeedRefresh();
                super.suc(info);
                if (open) {
                    Toast.makeText(PriceDetailShowActivity.this, "价格表已启用", Toast.LENGTH_SHORT).show();
                    // The label flips so the next press performs the opposite action.
                    mChangeStatus.setText(STRING_PAUSE_USE_PRICE);
                } else {
                    Toast.makeText(PriceDetailShowActivity.this, "价格表已停用", Toast.LENGTH_SHORT).show();
                    mChangeStatus.setText(STRING_RESUME_USE_PRICE);
                }
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                Toast.makeText(PriceDetailShowActivity.this, "价格表" + (open ? "启用" : "停用") + "失败\r\n" + info, Toast.LENGTH_SHORT).show();
                super.notSuc(info);
            }
        });
    }

    class PriceShowAdapter extends RecyclerView.Adapter<PriceShowViewHolder> {

        @Override
        public PriceShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(PriceDetailShowActivity.this).inflate(R.layout.item_price_show, parent, false);
            return new PriceShowViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PriceShowViewHolder holder, int position) {
            // Rows are numbered from 1.
            holder.mNumber.setText(position + 1 + ".");
            String[] split;
            String key = prices.get(position);
            // Numeric keys always contain "-" and STRING_CANT_SEND does not, so this separates
            // deliverable groups.
            boolean can = key.contains("-");
            boolean isSameCity = key.contains("+");
            if (can) {
                split = key.split("-");
                // For "10-2+" this shows 首重10元，续重2元, and the city line gets the （同城） suffix.
                holder.mPrice.setText("首重" + split[0] + "元，续重" + (isSameCity ? split[1].substring(0, split[1].length() - 1) : split[1]) + "元");
            } else {
                split = new String[]{"", ""};
                holder.mPrice.setText(STRING_CANT_SEND);
            }
            // This lookup relies on prices and datas holding the same keys.
            List<String> listTmp = datas.get(key);
            StringBuilder sb = new StringBuilder();
            for (String s : listTmp) {
                if (sb.length() == 0) sb.append(s);
                else sb.append(",").append(s);
            }
            if (isSameCity) holder.mCities.setText(sb + "（同城）");
            else holder.mCities.setText(sb.toString());
            // Opens PriceSetProvinceActivity with the table data and this group's comma-joined
            // provinces, then finishes this screen.
            holder.mModify.setOnClickListener(v -> {
                Intent intent = new Intent(PriceDetailShowActivity.this, PriceSetProvinceActivity.class);
                intent.putExtra("comcode", getIntent().getStringExtra("comcode"));
                intent.putExtra("comName", comName);
                intent.putExtra("id", id);
                intent.putExtra("schemeId", schemeId);
                intent.putExtra("serviceType", serviceType);
                intent.putExtra("priceInfo", priceInfo);
                intent.putExtra("fromShow", true);
                intent.putExtra("provinces", sb.toString());
                intent.putExtra("can", can);
                intent.putExtra("status", status);
                intent.putExtra("firstWeightUnit",getIntent().getStringExtra("firstWeightUnit"));
                intent.putExtra("overWeightUnit",getIntent().getStringExtra("overWeightUnit"));
                // Prices are passed only for deliverable groups, with the "+" removed from the
                // extra-weight price.
                if (can) {
                    intent.putExtra("firstPrice", split[0]);
                    String tmp = isSameCity ? split[1].substring(0, split[1].length() - 1) : split[1];
                    intent.putExtra("overPrice", tmp);
                }
                if (isFromMonth()) {
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("source", "month");
                }
                startActivity(intent);
                finish();
            });
            // 是否显示修改
            if (isShowModify)
                holder.mModify.setVisibility(View.VISIBLE);
            else {
                holder.mModify.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from datas while rows read prices; showInfo keeps the two the
            // same size.
            return datas.size();
        }
    }

    private static class PriceShowViewHolder extends RecyclerView.ViewHolder {
        TextView mNumber, mCities, mModify, mPrice;

        /**
         * Caches the row's four text views so binding avoids repeated lookups.
         */
        public PriceShowViewHolder(View itemView) {
            super(itemView);
            mNumber = itemView.findViewById(R.id.item_price_show_number);
            mCities = itemView.findViewById(R.id.item_price_show_cities);
            mModify = itemView.findViewById(R.id.item_price_show_modify);
            mPrice = itemView.findViewById(R.id.item_price_show_price);
        }
    }
}
