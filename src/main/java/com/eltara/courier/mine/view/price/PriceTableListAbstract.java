/*
 * Abstract activity that fetches a list of price tables from a subclass-supplied URL, shows them
 * in a RecyclerView and lets the user open a table's details, switch its status, or start adding a
 * new one. loadData or onResume run getPriceInfo, which fills the shared datas list and notifies
 * PriceTableAdapter, which reads that list for every row. Tapping a row chains two requests,
 * getPriceDetail1 then getPriceDetail2, before toDetailPage opens the detail screen, and the
 * progress dialog stays up across both requests. The static needRefresh flag, shared by every
 * subclass instance, makes onResume fetch the list again. Subclasses supply the URL, request
 * parameters, texts and display flags through the abstract hooks.
 */
package com.eltara.courier.mine.view.price;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.CaptureActivity2;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.bean.PriceItemInfo;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.util.FakeDataFactory;
import com.eltara.util.ToolUtil;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PriceTableListAbstract extends ReLoadActivity {

    /**
     * These labels are both the menu texts and the switch keys in showAddTypeMenu, so changing one
     * changes which branch a tap takes.
     */
    private static final String ADD_TYPE_INPUT = "手动创建价格表";
    private static final String ADD_TYPE_COPY = "添加好友共享的价格";

    //是否需要刷新
    public static boolean needRefresh = false;

    private RecyclerView mList;
    /**
     * Final list that is cleared and refilled in place, so the adapter always reads the same
     * instance; positions below its size are table rows.
     */
    private final List<PriceItemInfo> datas = new ArrayList<>();
    private PriceTableAdapter mAdapter;

    private TextView mTitle;
    private ImageButton mBack;

    private BottomMenu addTypeMenu;

    /**
     * First fetch runs without the progress dialog and clears needRefresh beforehand; unlike
     * getPrice it does not clear datas, so rows are appended to whatever the list holds.
     */
    @Override
    protected void loadData() {
        needRefresh = false;
        getPriceInfo(false);
    }

    /**
     * Views must be looked up before initList, because initList attaches the adapter to mList.
     */
    @Override
    protected void initSucLayout() {
        initViewAndClickListener();
        initList();
    }

    @Override
    protected String getTitleText() {
        return getShowTitle();
    }

    @Override
    protected int getSucLayout() {
        return R.layout.activity_price_table;
    }

    private void initViewAndClickListener() {
        mTitle = findViewById(R.id.activity_title_text);
        mBack = findViewById(R.id.activity_title_back);
        // The activity itself handles the back button through the base class click handling.
        mBack.setOnClickListener(this);
        mList = findViewById(R.id.price_table_list);
    }

    /**
     * The decoration adds a 10dp gap under each row, including the bottom "add" row.
     */
    private void initList() {
        mAdapter = new PriceTableAdapter();
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new MyDecoration());
        mList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Re-fetches only when needRefresh was set, for example by another screen, while this one was
     * in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            getPrice();
        }

    }

    /**
     * Clearing first makes the re-fetch replace the rows instead of appending duplicates.
     */
    private void getPrice(){
        datas.clear();
        getPriceInfo(true);
    }

    /**
     * Builds its parameters only through the subclass hook, so the list request carries no fixed
     * fields of its own.
     */
    private void getPriceInfo(boolean needShowProgress) {
        String url = getUrl();
        MyHttpParams params = new MyHttpParams();
        initGetPriceDetailParams(params);
        if (needShowProgress) {
            progressShow("正在获取价格列表...");
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                // progressHide also runs when no dialog was shown (needShowProgress false); the
                // list is marked loaded before parsing starts.
                progressHide();
                loadSuc();
                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null) {
                    FakeDataFactory factory = new FakeDataFactory();
                    // Each array element becomes one PriceItemInfo, but an element without a
                    // usable scheme is skipped, so datas can end up shorter than the array.
                    for (int i = 0; i < array.length(); i++) {
                        PriceItemInfo info = new PriceItemInfo();
                        JSONObject price = array.optJSONObject(i);
                        info.id = price.optString("id");
                        // TODO: 多条的情况
                        JSONArray schemes = price.optJSONArray("schemes");
                        // Only the first scheme is read; a missing or empty schemes array yields
                        // null and takes the skip branch below.
                        JSONObject content = schemes == null ? null : schemes.optJSONObject(0);
                        if (content == null) {
                            Toast.makeText(PriceTableListAbstract.this, "数据异常", Toast.LENGTH_SHORT).show();
                            continue;
                        }
                        String kuaidicom = content.optString("kuaidicom");
                        info.status = content.optString("status");
                        info.showFlag = content.optString("showFlag");
                        // The display name comes from the local company database; a kuaidicom code
                        // that is not found shows as "未知".
                        info.name = getChShortName(kuaidicom);
                        info.comcode = kuaidicom;
                        info.logoUrl = DBHelper.getCompanyLogoUrlByNumber(PriceTableListAbstract.this, kuaidicom);
                        info.serviceType = content.optString("service");
                        info.schemeId = content.optString("schemeid");
                        // optDouble returns NaN for a missing key, which would then appear as
                        // "NaN" in the row's price text.
                        info.lowestFirst = content.optDouble("minFirstprice");
                        info.lowestOver = content.optDouble("minOverprice");
                        // 共享标记暂用随机数据
                        info.isSharePrice = factory.getRandomBoolean();
                        // Only a wishFlag of exactly 1 counts; a missing key reads as 0 and gives
                        // false.
                        info.canBeUseByBetterSend = content.optInt("wishFlag") == 1;
                        datas.add(info);
                    }
                    // The flag is reset only when a data array arrived; a response without one
                    // leaves it as it was.
                    needRefresh = false;
                }

                // Notified even without a data array so the list redraws after getPrice cleared
                // it.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String text) {
                // On failure the base class is told the load failed and the server text is shown
                // as a toast.
                super.notSuc(text);
                progressHide();
                loadFail();
                Toast.makeText(PriceTableListAbstract.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static and based on the application context, so it can be called without an activity; it
     * returns "未知" when the code has no company record.
     */
    public static String getChShortName(String enName) {
        Company company = DBHelper.getCompanyByNumber(CourierApplication.getInstance().getApplicationContext(), enName);
        if (company != null) {
            return company.getShortName();
        } else {
            return "未知";
        }

    }

    protected abstract void initGetPriceDetailParams(MyHttpParams params);

    protected abstract String getUrl();

    /**
     * Step 2 of the detail lookup: asks for the scheme by schemeId and reads the first data
     * element for its area id and weight units, then hands over to step 3. The progress dialog
     * opened here is closed only on a failure path or in getPriceDetail2. The fields are written
     * onto the same info object held in datas.
     */
    private void getPriceDetail1(final PriceItemInfo info) {
        final String url = getUrl();
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findById");
        params.put("step", "2");
        params.put("schemeid", info.schemeId);
        getPriceDetailAddExtraParams(params);
        progressShow("正在获取价格...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                JSONArray dataArray = jsonObject.optJSONArray("data");
                JSONObject data = dataArray == null ? null : dataArray.optJSONObject(0);
                if (data == null) {
                    progressHide();
                    showToast("没有数据");
                    return;
                }
                String areaId = data.optString("areaid");
                // Example: firstweight "1" gives "1Kg"; a missing key gives the empty string, so
                // the unit becomes just "Kg".
                info.firstWeightUnit = data.optString("firstweight") + "Kg";
                info.overWeightUnit = data.optString("overweight") + "Kg";
                getPriceDetail2(areaId, info);
            }

            @Override
            public void notSuc(String text) {
                super.notSuc(text);
                progressHide();
                showToast("价格读取失败，" + text);
            }
        });

    }

    protected abstract void getPriceDetailAddExtraParams(MyHttpParams params);

    /**
     * Step 3: fetches the price rows for the area found in step 2 and stores the raw data array as
     * a JSON string in info.priceInfo before opening the detail page. It shows no progress dialog
     * of its own because the one from step 2 is still open.
     */
    private void getPriceDetail2(final String areaID, final PriceItemInfo info) {
        final String url = getUrl();
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findById");
        params.put("step", "3");
        params.put("areaid", areaID);
        getPriceDetailAddExtraParams(params);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null) {
                    info.priceInfo = array.toString();
                    toDetailPage(info);
                } else {
                    showToast("没有数据");
                }
            }

            @Override
            public void notSuc(String text) {
                super.notSuc(text);
                progressHide();
                showToast("获取价格表数据失败，" + text);
            }
        });

    }

    /**
     * The menu is built on first use and then reused, so its two items and its listener are set
     * only once.
     */
    private void showAddTypeMenu() {
        if (addTypeMenu == null) {
            addTypeMenu = new BottomMenu(this);
            List<String> strings = new ArrayList<>();
            strings.add(ADD_TYPE_INPUT);
            strings.add(ADD_TYPE_COPY);
            addTypeMenu.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String itemText) {
                    switch (itemText) {
                        case ADD_TYPE_COPY:
                            toScanPage();
                            break;
                        case ADD_TYPE_INPUT:
                            toSetNewPage();
                            break;
                    }
                }
            });
            addTypeMenu.setItems(strings);
        }
        addTypeMenu.appear();
    }

    /**
     * The result of the scan screen is matched against this code in onActivityResult.
     */
    private final int REQUEST_CODE_SCAN = 11;

    private void toScanPage() {
        startActivityForResult(new Intent(this, CaptureActivity2.class), REQUEST_CODE_SCAN);
    }

    /**
     * Only a successful scan is handled, and then the scanned text is just shown as a toast; data
     * is expected to be non-null when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            showToast("扫描到" + data.getStringExtra("text"));
        }
    }

    /**
     * The cancel button does nothing, so the switch keeps its "on" state; only confirming sends
     * the close request through changeStatus.
     */
    private void showEnsureCloseDialog(final PriceItemInfo info, final ExpressBrandListSwitch switchState) {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        dialog.setDialogTitle("隐藏后，客户将看不到该价格表。确定要隐藏？");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                changeStatus(false, info, switchState);
            }
        });
        dialog.show();
    }

    protected abstract boolean shouldShowEnsureCloseDialog();


    /**
     * Shows one row per datas element, plus a trailing "add new" row when showAddNew returns true.
     */
    private class PriceTableAdapter extends RecyclerView.Adapter {

        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_BOTTOM = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // TYPE_NORMAL inflates a table row; any other type inflates the bottom row and sets
            // its label here, once per created holder.
            if (viewType == TYPE_NORMAL) {
                View itemView = LayoutInflater.from(PriceTableListAbstract.this)
                        .inflate(R.layout.item_price_table, viewGroup, false);
                return new PriceTableViewHolder(itemView);
            } else {
                View itemViewBottom = LayoutInflater.from(PriceTableListAbstract.this)
                        .inflate(R.layout.item_coms_bottom, viewGroup, false);
                TextView textView = itemViewBottom.findViewById(R.id.tv_desc);
                textView.setText("+添加新的价格表");
                return new BottomViewHolder(itemViewBottom);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
            // Every holder, including the bottom row, gets a click listener; the row type is
            // checked again at click time using the bound position i.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @AopKeep
                public void onClick(View v) {
                    if (getItemViewType(i) == TYPE_NORMAL) {
                        PriceItemInfo info = datas.get(i);
                        getPriceDetail1(info);
                    } else {
                        toSetNewPage();
                    }
                }
            });
            // Only table rows are bound to data; the bottom row needs nothing beyond its label.
            if (viewHolder instanceof PriceTableViewHolder) {
                final PriceTableViewHolder holderReal = (PriceTableViewHolder) viewHolder;
                final PriceItemInfo info = datas.get(i);
                // Visibility is set on every bind because holders are recycled and may still carry
                // another row's state.
                holderReal.mLineAboveShare.setVisibility(showSharePart() ? View.VISIBLE : View.GONE);
                holderReal.mPartShare.setVisibility(showSharePart() ? View.VISIBLE : View.GONE);
                if (showSharePart()) {
                    holderReal.mPartShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @AopKeep
                        public void onClick(View v) {
                            // A tap opens the share management page only for tables that are not
                            // shared prices; a shared price does nothing.
                            if (info.isSharePrice) {
                            } else {
                                //非共享价格，跳转至共享管理页
                                openPage(PriceSharePage.class);
                            }
                        }
                    });
                    // Shared prices show who they came from and hide the count and arrow; other
                    // tables show the share count and the arrow to the management page.
                    if (info.isSharePrice) {
                        String text = "来自“" + info.shareFromUser + "”的价格共享";
                        holderReal.mShareTextleft.setText(text);
                        holderReal.mShareCount.setVisibility(View.GONE);
                        holderReal.mShareArrow.setVisibility(View.GONE);
                    } else {
                        holderReal.mShareTextleft.setText("价格共享管理");
                        holderReal.mShareCount.setVisibility(View.VISIBLE);
                        String shareCount = "已共享" + info.shareCount + "人";
                        holderReal.mShareCount.setText(shareCount);
                        holderReal.mShareArrow.setVisibility(View.VISIBLE);
                    }
                }

                holderReal.mName.setText(info.name);
                holderReal.mServiceType.setText("(" + info.serviceType + ")");
                // The switch starts in the state the subclass reads from the item, with a label
                // text supplied by the subclass.
                holderReal.mSwitchState.setStatus(getSwitchStatus(info));
                holderReal.mSwitchState.setStatusShowText(getSwitchShowText());

                holderReal.mSwitchState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @AopKeep
                    public void onClick(View v) {
                        // The switch shown "on" means the tap closes the table, with a confirm
                        // dialog when the subclass asks for one; "off" means it opens it. The
                        // switch changes only after the server confirms, in changeStatus.
                        boolean status = holderReal.mSwitchState.getStatus();
                        if (status) {
                            if (shouldShowEnsureCloseDialog()) {
                                showEnsureCloseDialog(info, holderReal.mSwitchState);
                            } else {
                                changeStatus(false, info, holderReal.mSwitchState);
                            }
                        } else {
                            changeStatus(true, info, holderReal.mSwitchState);
                        }
                    }
                });
                double lowestFirst = info.lowestFirst;
                double lowestOver = info.lowestOver;
                // Example: lowestFirst 5 and lowestOver 2 give "首重5.0元起，续重2.0元起", since
                // concatenating a double keeps the ".0".
                String priceText = "首重" + lowestFirst + "元起，续重" + lowestOver + "元起";
                holderReal.mPrice.setText(priceText);
                // The company logo is loaded by Glide and drawn as a circle.
                Glide.with(PriceTableListAbstract.this).load(info.logoUrl).transform(new GlideCircleTransform()).into(holderReal.mLogo);
                // The badge needs both the subclass flag (false by default) and the item's
                // wishFlag.
                holderReal.mBetterSend.setVisibility(showBetterSendSign() && info.canBeUseByBetterSend ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Example: 3 tables with showAddNew true give 4 items, and position 3 is the bottom row.
         */
        @Override
        public int getItemCount() {
            if (showAddNew()) {
                return datas.size() + 1;
            }
            return datas.size();
        }

        /**
         * Any position at or past the end of datas is the bottom row, which works because it is
         * always last.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < datas.size()) {
                return TYPE_NORMAL;
            }
            return TYPE_BOTTOM;
        }
    }

    private class MyDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only a bottom offset of 10dp is applied, converted to pixels, for every item.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }

    private class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private class PriceTableViewHolder extends RecyclerView.ViewHolder {

        public ImageView mLogo;
        public TextView mName;
        public TextView mServiceType;
        public ExpressBrandListSwitch mSwitchState;
        public TextView mPrice;
        public RelativeLayout mPartShare;
        public ImageView mShareArrow;
        public TextView mShareTextleft;
        public TextView mShareCount;
        public View mLineAboveShare;
        public ImageView mBetterSend;


        /**
         * Caches the row's views once so binding does not look them up again.
         */
        public PriceTableViewHolder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_price_table_name);
            mServiceType = itemView.findViewById(R.id.item_price_service_type);
            mLogo = itemView.findViewById(R.id.item_price_table_logo);
            mSwitchState = itemView.findViewById(R.id.switch_button_state);
            mPrice = itemView.findViewById(R.id.item_price_table_price);
            mLineAboveShare = itemView.findViewById(R.id.item_price_table_line_above_share);
            mPartShare = itemView.findViewById(R.id.item_price_table_part_share);
            mShareTextleft = itemView.findViewById(R.id.item_price_table_share_text_left);
            mShareArrow = itemView.findViewById(R.id.item_price_table_arrow_share);
            mShareCount = itemView.findViewById(R.id.item_price_table_share_count_share);
            mBetterSend = itemView.findViewById(R.id.item_price_table_sign_better_send);
        }
    }

    protected abstract boolean showAddNew();

    protected abstract boolean showSharePart();

    protected abstract boolean getSwitchStatus(PriceItemInfo info);

    protected abstract String getSwitchShowText();

    public static final String KEY_SOURCE = "source";

    /**
     * The detail page gets the JSON price rows from step 3 and the weight units from step 2, and
     * the subclass can add its own extras before it starts.
     */
    private void toDetailPage(PriceItemInfo info) {
        Intent intent = new Intent(this, getDetailShowPageClass());
        intent.putExtra("priceInfo", info.priceInfo);
        intent.putExtra("comcode", info.comcode);
        intent.putExtra("comName", info.name);
        intent.putExtra("serviceType", info.serviceType);
        intent.putExtra("id", info.id);
        intent.putExtra("schemeId", info.schemeId);
        intent.putExtra("status", info.status);
        intent.putExtra("firstWeightUnit", info.firstWeightUnit);
        intent.putExtra("overWeightUnit", info.overWeightUnit);
        toDetailAddExtra(intent);
        startActivity(intent);
    }

    protected abstract void toDetailAddExtra(Intent intent);

    /**
     * Off by default; subclasses override this to show the badge on rows whose item allows it.
     */
    protected boolean showBetterSendSign() {
        return false;
    }

    /**
     * Subclasses can replace the detail screen opened after the two detail requests.
     */
    protected Class getDetailShowPageClass() {
        return PriceDetailShowActivity.class;
    }

    protected abstract String getShowTitle();

    @Override
    protected void onClickNotBack(View v) {

    }

    /**
     * Posts the change keyed by schemeId, not by the table id, with the subclass adding the open
     * or close fields. On success the subclass updates its data and then the switch is set to the
     * requested state; on failure the switch keeps its old state. getAction supplies the verb used
     * in the progress and toast texts.
     */
    private void changeStatus(final boolean open, final PriceItemInfo info, final ExpressBrandListSwitch mSwitchState) {
        String url = getUrl();
        // Uses the library HttpParams type because that is what changeStatusSetParams accepts.
        HttpParams params = new HttpParams();
        params.put("id", info.schemeId);
        changeStatusSetParams(params, open);
        progressShow("正在" + getAction(open) + "价格表...");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                syncDataWhenStatusSetSuc(info, open);
                mSwitchState.setStatus(open);
                showToast("价格表已" + getAction(open));
            }

            @Override
            public void notSuc(String text) {
                progressHide();
                showToast("价格表" + getAction(open) + "失败，" + text);
            }
        });
    }

    protected abstract void syncDataWhenStatusSetSuc(PriceItemInfo info, boolean open);

    protected abstract void changeStatusSetParams(HttpParams params, boolean open);

    protected abstract String getAction(boolean open);

    /**
     * Passes the existing tables as a comma-separated list of "comcode-serviceType" pairs, for
     * example codes a and b with services x and y give "a-x,b-y", and an empty list gives an empty
     * string.
     */
    private void toSetNewPage() {
        Intent intent = new Intent(this, getAddNewPageClass());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            PriceItemInfo info = datas.get(i);
            String comcode = info.comcode;
            String serviceType = info.serviceType;
            if (i == 0) {
                builder.append(comcode + "-" + serviceType);
            } else {
                builder.append(",");
                builder.append(comcode + "-" + serviceType);
            }
        }
        intent.putExtra("filterComcodes",builder.toString());
        intent.putExtra("hasCom",true);
        // hasCom is always true here, and the company code comes from the subclass.
        intent.putExtra("comcode",getComcode());
        startActivity(intent);
    }

    protected abstract String getComcode();

    /**
     * Subclasses can replace the screen opened for creating a new price table.
     */
    protected Class getAddNewPageClass() {
        return PriceChooseServiceTypeActivity.class;
    }
}
