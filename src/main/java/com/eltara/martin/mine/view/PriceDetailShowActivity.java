/*
 * Shows one price scheme from the launching intent as a numbered list of price rows, each with the
 * regions it covers, and lets the user delete the scheme, pause or resume it, or open a row for
 * editing. childCreateThing sets things up in a fixed order: the view model and its share-status
 * observer, the delete action, the list adapter, then initData. initData reads the intent extras,
 * groups and sorts the priceInfo JSON into prices and datas through showInfo, and asks for the
 * share status. The observer's later answer decides whether rows can be edited and whether delete
 * is shown. Deleting and switching status post to the server and report the outcome with toasts.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.brand.BrandShareManageActivity;
import com.eltara.courier.brand.BrandShareViewModel;
import com.eltara.courier.brand.bean.PriceShareStatusData;
import com.eltara.martin.mine.recyclerview.MyDecoration;
import com.eltara.martin.mine.view.price.PriceTableRefreshHelper;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceDetailShowActivity extends TitleFragmentActivity implements View.OnClickListener {
    /**
     * Hidden until a share status arrives; its click listener is attached only in the observer's
     * shareType 0 branch.
     */
    @FVBId(R.id.price_share_ll_tip)
    @Click
    private LinearLayout mLlShareTip;
    @FVBId(R.id.price_show_list)
    private RecyclerView mList;
    private PriceShowAdapter mAdapter;
    /**
     * Distinct price keys in display order. getItemCount reads its size. If adjustOrder throws
     * part-way, it holds fewer keys than datas.
     */
    private List<String> prices = new ArrayList<>();
    /**
     * Maps each price key to the region names that share it, in priceInfo order. Keys are
     * "first-over", "first-over+" for same-city rows, or STRING_CANT_SEND, and onBindViewHolder
     * looks each row's regions up here by its key in prices.
     */
    private Map<String, List<String>> datas;
    @FVBId(R.id.price_show_company_and_servicetype)
    private TextView mCompanyAndServiceType;
    @FVBId(R.id.price_share_iv_skip)
    private ImageView mIvTipSkip;
    @FVBId(R.id.price_show_change_status)
    @Click
    private TextView mChangeStatus;
    /**
     * deletePrice sends id, while the share-status query and changeStatus send schemeId; the row
     * editor gets both.
     */
    private String id;
    private String schemeId;
    private String priceInfo;
    private String serviceType;
    private String status;
    private String customerId;
    private String comName;
    private String source;
    /**
     * Built on the first delete tap and reused after that.
     */
    private MineYesOrNotDialog deleteConfirmDialog;
    private BrandShareViewModel viewModel;
    @FVBId(R.id.price_share_tv_tip)
    private TextView mTvShareTip;

    /**
     * Last non-null share status from the observer; onClickNotBack reads it to pick the delete
     * warning text.
     */
    private PriceShareStatusData mCurrentPriceShareStatus;

    /**
     * Key for regions that cannot be reached; it is also the text shown for that row, and
     * adjustOrder ranks it Integer.MAX_VALUE so it sorts after any real price.
     */
    private final String STRING_CANT_SEND = "不可派送";
    /**
     * onClickNotBack compares the button text with STRING_RESUME_USE_PRICE to pick a direction, so
     * initData and changeStatus must set exactly these literals.
     */
    private final String STRING_PAUSE_USE_PRICE = "暂停该价格";
    private final String STRING_RESUME_USE_PRICE = "启用该价格";
    /**
     * Read by every row bind and by initData; only the share-status observer changes it.
     */
    private boolean isShowModify = false;


    @Override
    protected String getTitleText() {
        return "价格表";
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_price_show;
    }

    /**
     * Must run before initData, because showInfo calls notifyDataSetChanged on mAdapter.
     */
    private void initListParams() {
        mAdapter = new PriceShowAdapter();
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new MyDecoration());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(manager);
    }

    private void initData() {
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // customerId is read only for month-plan launches; changeStatus and the row editor use it
        // only in that case.
        if (isFromMonth()) {
            customerId = getIntent().getStringExtra("customerId");
        }
        datas = new HashMap<>();
        comName = intent.getStringExtra("comName");
        id = intent.getStringExtra("id");
        schemeId = intent.getStringExtra("schemeId");
        status = intent.getStringExtra("status");
        // A status of "0" means the scheme is enabled, so the button offers to pause it; any other
        // value, including a missing extra, offers to resume.
        if ("0".equals(status)) {
            mChangeStatus.setText("暂停该价格");
        } else {
            mChangeStatus.setText("启用该价格");
        }
        serviceType = intent.getStringExtra("serviceType");
        mCompanyAndServiceType.setText(comName + "（" + serviceType + "）");
        priceInfo = intent.getStringExtra("priceInfo");
        // datas must exist before this call, since showInfo fills it.
        showInfo();
        if (needCheckPrice()) {
            checkPrice(schemeId, null, null);
        }
        if (!TextUtils.isEmpty(schemeId)) {
            // The answer comes back through the observer registered in initViewModel, which is why
            // initViewModel runs before initData.
            viewModel.getPriceShareStatus(Long.parseLong(schemeId));
        }
        // This runs after initTextRight and overrides it. The delete action stays hidden unless
        // isShowModify is already true and the screen is not from the month plan, until the
        // share-status observer shows it.
        if (isShowModify && !isFromMonth()) {
            mTextRight.setVisibility(View.VISIBLE);
        } else {
            mTextRight.setVisibility(View.GONE);
        }
    }

    /**
     * Each array element adds its name to the group for its price key, keeping first-seen key
     * order in prices. Example: {name A, firstprice 10, overprice 5, arrival 0}, {name B, same
     * prices}, {name C, arrival 1} give prices [10-5, STRING_CANT_SEND] and datas 10-5 → [A, B],
     * STRING_CANT_SEND → [C]. Any exception is printed and the list keeps whatever was built.
     */
    private void showInfo() {
        JSONArray arr;
        try {
            arr = new JSONArray(priceInfo);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                String pname = o.optString("pname");
                String name = o.optString("name");
                String firstprice = o.optString("firstprice");
                String overprice = o.optString("overprice");
                String price;
                // Only an arrival of "0" counts as deliverable; any other value, or a missing one
                // (optString gives ""), goes under STRING_CANT_SEND.
                if (o.optString("arrival").equals("0")) {
                    price = firstprice + "-" + overprice;
                    // The trailing "+" keeps same-city rows apart from a plain row with the same
                    // prices; binding strips it and adds the same-city label to the regions.
                    if (pname.equals("同城")) {
                        price += "+";
                    }
                } else {
                    price = STRING_CANT_SEND;
                }
                // checkIfExist compares both halves of the key, so "10-5" and "10-5+" stay
                // separate groups.
                if (checkIfExist(price)) {
                    datas.get(price).add(name);
                } else {
                    prices.add(price);
                    List<String> provinces = new ArrayList<>();
                    provinces.add(name);
                    datas.put(price, provinces);
                }
            }
            adjustOrder();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 是否是来自包月版的跳转
     */
    private boolean isFromMonth() {
        return source != null && source.equals("month");
    }

    /**
     * Sorts prices as a selection sort: each pass scans the remaining keys for the smallest one,
     * moves it to newPrices and removes it from prices. Keys are ordered by first-weight price,
     * then by over-weight price with the "+" removed. Example: [12-3, 10-5, 10-4+] picks 10-4+,
     * then 10-5, then 12-3.
     */
    private void adjustOrder() {
        List<String> newPrices = new ArrayList<>();
        while (prices.size() > 0) {
            String least = null;
            for (int j = 0; j < prices.size(); j++) {
                if (least == null) {
                    least = prices.get(j);
                } else {
                    String temp = prices.get(j);
                    // STRING_CANT_SEND has no numbers, so it gets Integer.MAX_VALUE for both parts
                    // and sorts last.
                    double mFirst = (least.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE
                            : Double.parseDouble(least.split("-")[0]));
                    double nFirst = (temp.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE
                            : Double.parseDouble(temp.split("-")[0]));
                    // Only when the first-weight prices tie does the comparison move on to the
                    // over-weight price below.
                    if (mFirst < nFirst) {
                        continue;
                    } else if (mFirst > nFirst) {
                        least = temp;
                        continue;
                    }
                    double m = (least.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE
                            : Double.parseDouble(removePlus(least.split("-")[1])));
                    double n = (temp.equals(STRING_CANT_SEND) ? Integer.MAX_VALUE
                            : Double.parseDouble(removePlus(temp.split("-")[1])));
                    // Using <= keeps the earlier key on a full tie, as between "10-5" and "10-5+",
                    // so their order from priceInfo is kept.
                    if (m <= n) {
                        continue;
                    } else {
                        least = temp;
                        continue;
                    }
                }
            }
            // The keys are distinct, so removing the first match removes exactly the chosen key.
            prices.remove(least);
            newPrices.add(least);
        }
        prices = newPrices;
    }

    /**
     * Moves STRING_CANT_SEND, if present, to the end of prices and keeps the order of the other
     * keys.
     */
    private void putCantLast() {
        if (prices.contains(STRING_CANT_SEND)) {
            prices.remove(STRING_CANT_SEND);
            prices.add(STRING_CANT_SEND);
        }
    }

    /**
     * @return 表中是否已有相应的价格表项
     */
    private boolean checkIfExist(String price) {
        // For keys with a single "-" the two-part comparison is the same as string equality;
        // STRING_CANT_SEND is matched only against itself.
        Set<String> exists = datas.keySet();
        if (price.equals(STRING_CANT_SEND)) {
            return exists.contains(price);
        } else {
            for (String exist : exists) {
                if (exist.equals(STRING_CANT_SEND)) {
                    continue;
                } else {
                    String firstP = exist.split("-")[0];
                    String remain = exist.split("-")[1];
                    String firstP2 = price.split("-")[0];
                    String remain2 = price.split("-")[1];
                    if (firstP.equals(firstP2) && remain.equals(remain2)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Drops the last character whenever "+" appears anywhere, so it relies on "+" being only the
     * suffix that showInfo appends.
     */
    private String removePlus(String price) {
        if (price.contains("+")) {
            String p = price.substring(0, price.length() - 1);
            return p;
        }
        return price;
    }

    /**
     * Finds the four row views once per inflated row, so rebinding does no lookups.
     */
    private static class PriceShowViewHolder extends RecyclerView.ViewHolder {
        public TextView mNumber;
        public TextView mPrice;
        public TextView mCities;
        public TextView mModify;

        public PriceShowViewHolder(View itemView) {
            super(itemView);
            mNumber = (TextView) itemView.findViewById(R.id.item_price_show_number);
            mCities = (TextView) itemView.findViewById(R.id.item_price_show_cities);
            mModify = (TextView) itemView.findViewById(R.id.item_price_show_modify);
            mPrice = (TextView) itemView.findViewById(R.id.item_price_show_price);
        }
    }

    private class PriceShowAdapter extends RecyclerView.Adapter<PriceShowViewHolder> {
        @NonNull
        @Override
        public PriceShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PriceDetailShowActivity.this).inflate(R.layout.item_price_show, parent, false);
            return new PriceShowViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PriceShowViewHolder holder, int position) {
            // Row numbers start at 1, e.g. position 0 shows "1.".
            holder.mNumber.setText(position + 1 + ".");
            String p = prices.get(position);
            String firstPrice = "";
            String remainPrice = "";
            // can is false only for the STRING_CANT_SEND key, which has no "-".
            boolean can = p.contains("-");
            boolean isSame = p.contains("+");
            if (can) {
                String[] temp = p.split("-");
                firstPrice = temp[0];
                remainPrice = temp[1];
                // Example: key "10-5+" shows first weight 10 and over weight 5 with the "+" cut
                // off, and its regions get the same-city suffix.
                holder.mPrice.setText("首重" + firstPrice + "元，续重"
                        + (isSame ? remainPrice.substring(0, remainPrice.length() - 1) : remainPrice) + "元");
            } else {
                holder.mPrice.setText(STRING_CANT_SEND);
            }
            // Final copies so the click lambda below can capture this row's prices.
            final String firstPrice2 = firstPrice;
            final String remainPrice2 = remainPrice;
            // Never null for a key in prices, because showInfo puts every new key into datas when
            // it adds it to prices.
            List<String> provinces = datas.get(p);
            StringBuilder sb = new StringBuilder();
            for (String item : provinces) {
                if (sb.length() == 0) {
                    sb.append(item);
                } else {
                    sb.append(",");
                    sb.append(item);
                }
            }
            if (isSame) {
                holder.mCities.setText(sb.toString() + "（同城）");
            } else {
                holder.mCities.setText(sb.toString());
            }

            // A fresh listener is set on each bind, so a recycled holder always opens the editor
            // for the row it now shows; sb carries the comma-joined regions.
            holder.mModify.setOnClickListener(v -> {
                Intent intent = new Intent(PriceDetailShowActivity.this,
                        PriceSetProvinceActivity.class);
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
                intent.putExtra("firstWeightUnit", getIntent().getStringExtra("firstWeightUnit"));
                intent.putExtra("overWeightUnit", getIntent().getStringExtra("overWeightUnit"));
                // Prices are sent only for deliverable rows, and the over price loses its
                // same-city "+" just as on screen.
                if (can) {
                    intent.putExtra("firstPrice", firstPrice2);
                    intent.putExtra("overPrice", isSame ?
                            remainPrice2.substring(0, remainPrice2.length() - 1) :
                            remainPrice2);
                }
                if (isFromMonth()) {
                    intent.putExtra("customerId", customerId);
                    intent.putExtra("source", "month");
                }
                startActivity(intent);
                // This screen finishes once the editor starts, so pressing back in the editor does
                // not return here.
                PriceDetailShowActivity.this.finish();
            });
            // Set on every bind because holders are recycled and isShowModify can change after the
            // first layout.
            if (isShowModify) {
                holder.mModify.setVisibility(View.VISIBLE);
            } else {
                holder.mModify.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return prices.size();
        }
    }

    @Override
    protected void childCreateThing() {
        // initData needs the view model, the delete action's label and the adapter, so it must run
        // last.
        initViewModel();
        initTextRight();
        initListParams();
        initData();
    }

    /**
     * Creates the shared view model and registers the share-status observer against this
     * activity's lifecycle.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(BrandShareViewModel.class);
        viewModel.initViewModel();

        // shareType 0 means this user shares the scheme: the tip shows the share count, opens the
        // share manager, and rows can be edited. shareType 1 means the scheme was shared by
        // someone else: the tip is static and rows are read-only. Any other type hides both the
        // tip and the delete action. A null result leaves delete visible and allows editing. The
        // delete action stays hidden for month-plan users in every branch.
        viewModel.getPriceShareStatus().observe(this, new Observer<PriceShareStatusData>() {
            @Override
            public void onChanged(@Nullable final PriceShareStatusData priceShareStatusData) {
                if (null != priceShareStatusData) {
                    // Stored before branching, so the delete dialog can see the share type
                    // whatever branch runs.
                    mCurrentPriceShareStatus = priceShareStatusData;
                    if (priceShareStatusData.getShareType() == 0) {
                        showDeleteAction();
                        mIvTipSkip.setVisibility(View.VISIBLE);
                        mTvShareTip.setText(Html.fromHtml("该价格表已共享给" +
                                "<font color='#FF7F02'>" + priceShareStatusData.getShareCount() +
                                "</font>" + "人"));
                        mLlShareTip.setVisibility(View.VISIBLE);
                        mLlShareTip.setClickable(true);
                        mLlShareTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 跳转到品牌共享管理页面
                                String kuaidiCom = priceShareStatusData.getKuaidiCom();
                                // Turns the status's courier code into a short name through
                                // DBHelper, for the share management screen.
                                String companyName = DBHelper.getShortNameByComcode(BaseApplication.get(),
                                        kuaidiCom);
                                startActivity(BrandShareManageActivity.Companion
                                        .newIntent(PriceDetailShowActivity.this,
                                                companyName, kuaidiCom));
                            }
                        });
                        isShowModify = true;
                        // Rebinding is what updates the modify buttons on rows already on screen.
                        if (null != mAdapter) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (priceShareStatusData.getShareType() == 1) {
                        showDeleteAction();
                        mIvTipSkip.setVisibility(View.GONE);
                        mTvShareTip.setText("该共享价格表来自"
                                + priceShareStatusData.getShareName() + "的共享，暂无法修改");
                        mLlShareTip.setVisibility(View.VISIBLE);
                        mLlShareTip.setClickable(false);
                        isShowModify = false;
                        if (null != mAdapter) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // In this branch the delete action is hidden even for non-month-plan
                        // users.
                        mTextRight.setVisibility(View.GONE);
                        mLlShareTip.setVisibility(View.GONE);
                        isShowModify = false;
                        if (null != mAdapter) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showDeleteAction();
                    mLlShareTip.setVisibility(View.GONE);
                    isShowModify = true;
                    if (null != mAdapter) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Runs before initData, whose own visibility check then overrides what this sets.
     */
    private void initTextRight() {
        mTextRight.setText("删除");
        showDeleteAction();
    }

    /** Month-plan users never get the delete action. */
    private void showDeleteAction() {
        mTextRight.setVisibility(isFromMonth() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.titleBar_action:
                // Built once; the listener's right button runs deletePrice and the left button
                // only closes it.
                if (null == deleteConfirmDialog) {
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
                // Because the dialog is reused, once the title and content switch to the
                // shared-scheme warning they stay that way for later taps.
                if (null != mCurrentPriceShareStatus && mCurrentPriceShareStatus.getShareType() == 0) {
                    deleteConfirmDialog.setDialogTitle("提示");
                    deleteConfirmDialog.setContent("删除后，您的好友将无法使用改价格表，请问是否继续？");
                }
                deleteConfirmDialog.show();
                break;
            case R.id.price_show_change_status:
                // The direction comes from the button text, not from status, so it follows the
                // last successful change.
                if (mChangeStatus.getText().toString().equals(STRING_RESUME_USE_PRICE)) {
                    changeStatus(true);
                } else {
                    changeStatus(false);
                }
                break;
        }
    }

    /**
     * Posts delPriceScheme with step 1 and id. On success it calls
     * PriceTableRefreshHelper.signNeedRefresh, shows a toast and closes the screen; on failure it
     * shows the server message and the screen stays open.
     */
    private void deletePrice() {
        String deletePriceHost = Constant.host + Constant.pricePath;
        HttpParams params = new HttpParams();
        params.put("method", "delPriceScheme");
        params.put("step", 1);
        params.put("id", id);
        progressShow("正在删除价格表...");
        RxVolleyHttpHelper.post(deletePriceHost, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                progressHide();
                PriceTableRefreshHelper.signNeedRefresh();
                Toast.makeText(PriceDetailShowActivity.this,
                        "价格表删除成功", Toast.LENGTH_SHORT).show();
                PriceDetailShowActivity.this.finish();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                Toast.makeText(PriceDetailShowActivity.this,
                        "价格表删除失败\r\n" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 暂停或启用
     */
    private void changeStatus(boolean open) {
        // open true sends status 0, the same value initData reads as enabled. Month-plan launches
        // post to the month host and add customerId; all others use the regular price path.
        String changeStatusHost = Constant.host + Constant.pricePath;
        HttpParams params = new HttpParams();
        if (isFromMonth()) {
            changeStatusHost = Constant.monthhost + Constant.monthpath;
            params.put("customerId", customerId);
        }
        params.put("method", "switchPriceSchemeStatus");
        params.put("status", open ? 0 : 1);
        params.put("id", schemeId);
        progressShow("正在" + (open ? "启用" : "停用") + "价格表...");
        RxVolleyHttpHelper.post(changeStatusHost, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                progressHide();
                PriceTableRefreshHelper.signNeedRefresh();
                super.suc(obj);
                // On success the button flips to offer the opposite action, which the next tap in
                // onClickNotBack reads.
                if (open) {
                    Toast.makeText(PriceDetailShowActivity.this, "价格表已启用", Toast.LENGTH_SHORT).show();
                    mChangeStatus.setText("暂停该价格");
                } else {
                    Toast.makeText(PriceDetailShowActivity.this, "价格表已停用", Toast.LENGTH_SHORT).show();
                    mChangeStatus.setText("启用该价格");
                }
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                // On failure the button text is left alone, so the next tap tries the same change
                // again.
                Toast.makeText(PriceDetailShowActivity.this, "价格表" + (open ? "启用" : "停用") + "失败\r\n" + msg, Toast.LENGTH_SHORT)
                        .show();
                super.notSuc(msg);
            }
        });
    }

    /**
     * 检查价格
     */
    protected void checkPrice(String schemeId, String firstWunit, String overWunit) {

    }

    /**
     * 是否需要检查价格
     */
    protected boolean needCheckPrice() {
        // Because this returns false, initData never calls checkPrice here; overriding it to
        // return true makes initData call checkPrice with schemeId and null units.
        return false;
    }
}
