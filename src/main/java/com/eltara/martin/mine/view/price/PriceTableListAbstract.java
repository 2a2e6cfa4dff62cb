/*
 * Shows a server-provided list of price schemes in a RecyclerView and leaves the endpoint, request
 * parameters, switch meaning and several display choices to subclasses through abstract hooks.
 * Loading runs through getPriceInfo, which turns the first scheme of each response entry into a
 * PriceItemInfo and appends it to datas, the list the adapter reads. Tapping a row chains two
 * detail requests (step 2 yields an area id, step 3 the price data) before the detail page opens.
 * Tapping the footer row opens the add page. Flipping a row's switch posts a status change and
 * moves the switch only once the server reports success. The public static needRefresh flag, when
 * set, makes onResume clear the list and fetch it again.
 */
package com.eltara.martin.mine.view.price;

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
import com.google.zxing.client.android.CaptureActivity2;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.bean.PriceItemInfo;
import com.eltara.martin.mine.view.PriceChooseServiceTypeActivity;
import com.eltara.martin.mine.view.PriceDetailShowActivity;
import com.eltara.martin.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.util.FakeDataFactory;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses supply the URL and parameters for every request plus the text and behaviour hooks;
 * the base class owns the list, the adapter and all network flows.
 */
public abstract class PriceTableListAbstract extends ReLoadActivity {

    private RecyclerView mList;
    private PriceTableAdapter mAdapter;
    private TextView mTitle;
    private ImageButton mBack;
    /**
     * The single backing list for the adapter, where index i is row i. Only getPrice clears it, so
     * every other fetch appends to whatever it already holds.
     */
    private List<PriceItemInfo> datas=new ArrayList<>();
    private final int REQUEST_CODE_SCAN=  11;
    private BottomMenu addTypeMenu;
    private static final String ADD_TYPE_INPUT="手动创建价格表";
    private static final String ADD_TYPE_COPY="添加好友共享的价格";
    /**
     * Static, so it is shared by every instance of every subclass.
     */
    public static boolean needRefresh;

    @Override
    protected void loadData() {
        // First load fetches without a progress dialog; the progress dialog is only shown when the
        // list is refetched.
        needRefresh=false;
        getPriceInfo(false);
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected int getSucLayout() {
        return R.layout.activity_price_table;
    }

    @Override
    protected void initSucLayout() {
        initViewAndClickListener();
        initList();
    }

    @Override
    protected String getTitleText() {
        return getShowTitle();
    }

    private void initViewAndClickListener(){
        mTitle=(TextView)findViewById(R.id.price_table_title);
        mBack=(ImageButton)findViewById(R.id.mine_price_table_back);
        mList=(RecyclerView)findViewById(R.id.price_table_list);

        mBack.setOnClickListener(this);
    }

    private void initList(){
        mAdapter=new PriceTableAdapter();
        mList.setAdapter(mAdapter);
        mList.addItemDecoration(new MyDecoration());
        mList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the flag is set, the list is cleared and refetched with a progress dialog.
        if(needRefresh){
            getPrice();
        }
    }

    private void getPrice() {
        datas.clear();
        getPriceInfo(true);
    }

    /**
     * Builds the parameters through the subclass hook, issues a GET, and on success appends one
     * PriceItemInfo per response entry before notifying the adapter. The refresh flag only
     * controls whether a progress dialog is shown.
     */
    private void getPriceInfo(boolean refresh) {
        final String url=getUrl();
        HttpParams params=new HttpParams();
        initGetPriceDetailParams(params);
        if(refresh){
            progressShow("正在获取价格列表...");
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                // Marks the page loaded before parsing, even when the response has no data array.
                loadSuc();
                JSONArray data=response.optJSONArray("data");
                if (data!=null){
                    FakeDataFactory fakeDataFactory=new FakeDataFactory();
                    for (int i = 0; i <data.length(); i++) {
                        PriceItemInfo info=new PriceItemInfo();
                        JSONObject item=data.optJSONObject(i);
                        info.id=item.optString("id");
                        // Only the first scheme of each entry is read; any further schemes are
                        // ignored.
                        JSONObject scheme=item.optJSONArray("schemes").optJSONObject(0);
                        // Returning here leaves the whole callback, so later entries are not
                        // parsed and rows already appended stay in datas.
                        if (scheme==null){
                            Toast.makeText(PriceTableListAbstract.this,"数据异常",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String code=scheme.optString("kuaidicom");
                        info.status=scheme.optString("status");
                        info.showFlag=scheme.optString("showFlag");
                        // Display name comes from the local company table, not from the response.
                        info.name=getChShortName(code);
                        info.comcode=code;
                        info.logoUrl=DBHelper.getCompanyLogoUrlByNumber(PriceTableListAbstract.this,code);
                        info.serviceType=scheme.optString("service");
                        info.schemeId=scheme.optString("schemeid");
                        info.lowestFirst=scheme.optDouble("minFirstprice");
                        info.lowestOver=scheme.optDouble("minOverprice");
                        info.isSharePrice=fakeDataFactory.getRandomBoolean();
                        // True only when wishFlag is exactly 1; a missing key reads as 0 and gives
                        // false.
                        info.canBeUseByBetterSend=scheme.optInt("wishFlag")==1;
                        datas.add(info);
                    }
                    // The flag is cleared again only when a data array was present.
                    needRefresh=false;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String strMsg) {
                super.notSuc(strMsg);
                progressHide();
                loadFail();
                Toast.makeText(PriceTableListAbstract.this, strMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Subclass adds the query parameters for the list request; the URL comes from getUrl.
     */
    protected abstract void initGetPriceDetailParams(HttpParams params);

    protected abstract String getUrl();

    /**
     * Looks the code up through the application context so it can be called statically. It returns
     * a fixed fallback label when no company matches, including for an unmatched or empty code.
     */
    public static String getChShortName(String comcode){
        Company company =DBHelper.getCompanyByNumber(CourierApplication.getInstance().getApplicationContext(), comcode);
        if (company!=null) {
            return company.getShortName();
        }
        return "未知";
    }

    private class MyDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every row, the footer included, gets a 10dp gap below it and no other offset.
            outRect.set(0,0,0, ToolUtil.dp2px(10));
        }
    }

    /**
     * Holds the views of one price row; the share views are toggled per row by showSharePart and
     * isSharePrice.
     */
    private class PriceTableViewHolder extends RecyclerView.ViewHolder{
        public TextView mName;
        public ExpressBrandListSwitch mSwitchState;
        public TextView mPrice;
        public ImageView mLogo;
        public TextView mServiceType;
        public View mLineAboveShare;
        public RelativeLayout mPartShare;
        public TextView mShareTextleft;
        public TextView mShareCount;
        public ImageView mShareArrow;
        public ImageView mBetterSend;

        public PriceTableViewHolder(View itemView) {
            super(itemView);
            mName=(TextView)itemView.findViewById(R.id.mine_item_price_table_name);
            mServiceType=(TextView)itemView.findViewById(R.id.item_price_service_type);
            mLogo=(ImageView)itemView.findViewById(R.id.item_price_table_logo);
            mSwitchState=(ExpressBrandListSwitch)itemView.findViewById(R.id.switch_button_state);
            mPrice=(TextView)itemView.findViewById(R.id.item_price_table_price);
            mLineAboveShare=itemView.findViewById(R.id.item_price_table_line_above_share);
            mPartShare=(RelativeLayout)itemView.findViewById(R.id.item_price_table_part_share);
            mShareTextleft=(TextView)itemView.findViewById(R.id.item_price_table_share_text_left);
            mShareArrow=(ImageView)itemView.findViewById(R.id.item_price_table_arrow_share);
            mShareCount=(TextView)itemView.findViewById(R.id.item_price_table_share_count_share);
            mBetterSend=(ImageView) itemView.findViewById(R.id.item_price_table_sign_better_send);
        }
    }

    private class BottomViewHolder extends RecyclerView.ViewHolder{
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rows 0 to datas.size()-1 are price rows. When showAddNew is true, one extra footer row
     * follows at index datas.size().
     */
    private class PriceTableAdapter extends RecyclerView.Adapter{
        private static final int TYPE_NORMAL=0;
        private static final int TYPE_BOTTOM=1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType==TYPE_NORMAL){
                View view=LayoutInflater.from(PriceTableListAbstract.this).inflate(R.layout.item_price_table,parent,false);
                return new PriceTableViewHolder(view);
            }else {
                View view=LayoutInflater.from(PriceTableListAbstract.this).inflate(R.layout.item_coms_bottom,parent,false);
                ((TextView)view.findViewById(R.id.item_bottom_coms_hint)).setText("+添加新的价格表");
                return new BottomViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // The position is captured at bind time, and the view type decides whether a tap opens
            // the detail flow or the add page.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemViewType(position)==TYPE_NORMAL) {
                        PriceItemInfo info=datas.get(position);
                        getPriceDetail1(info);
                    }else {
                        toSetNewPage();
                    }
                }
            });
            if (holder instanceof PriceTableViewHolder){
                final PriceItemInfo info=datas.get(position);
                final PriceTableViewHolder holderReal=(PriceTableViewHolder) holder;
                // The separator line and the share block are shown or hidden together for all
                // rows, according to the subclass flag.
                holderReal.mLineAboveShare.setVisibility(showSharePart()?View.VISIBLE:View.GONE);
                holderReal.mPartShare.setVisibility(showSharePart()?View.VISIBLE:View.GONE);
                if (showSharePart()) {
                    holderReal.mPartShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Rows shared from another user ignore taps on the share block; only
                            // the user's own schemes open the share page.
                            if (info.isSharePrice) {
                                return;
                            }
                            openPage(PriceSharePage.class);
                        }
                    });
                    if (info.isSharePrice) {
                        String leftText = "来自“" + info.shareFromUser + "”的价格共享";
                        holderReal.mShareTextleft.setText(leftText);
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
                holderReal.mServiceType.setText("("+info.serviceType+")");
                // Initial switch state comes from the subclass reading info. The listener below
                // reads the switch's current state, not info.
                holderReal.mSwitchState.setStatus(getSwitchStatus(info));
                holderReal.mSwitchState.setStatusShowText(getSwitchShowText());
                holderReal.mSwitchState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A switch that is on means the user is turning it off, which may first
                        // need confirmation. In both directions the switch is only moved by
                        // changeStatus after the server succeeds.
                        if (holderReal.mSwitchState.getStatus()){
                            if (shouldShowEnsureCloseDialog()) {
                                showEnsureCloseDialog(info, holderReal.mSwitchState);
                            }else {
                                changeStatus(false, info, holderReal.mSwitchState);
                            }
                        }else {
                            changeStatus(true, info, holderReal.mSwitchState);
                        }
                    }
                });
                // Uses the minimum prices from the list response. optDouble yields NaN for a
                // missing key, which then appears in the text.
                holderReal.mPrice.setText("首重"+info.lowestFirst+"元起，续重"+info.lowestOver+"元起");
                Glide.with(PriceTableListAbstract.this).load(info.logoUrl).transform(new GlideCircleTransform()).into(holderReal.mLogo);
                // The badge needs both the subclass opt-in and the row's wishFlag; either one
                // false hides it.
                holderReal.mBetterSend.setVisibility((!showBetterSendSign()||!info.canBeUseByBetterSend)? View.GONE :View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Example: with 3 schemes and showAddNew true, the count is 4 and position 3 is the
            // footer.
            if (showAddNew()) {
                return datas.size() + 1;
            }
            return datas.size();
        }

        // rows past the data are the "add new" footer
        @Override
        public int getItemViewType(int position) {
            // Any position at or past the data size is the footer; getItemCount only exposes one
            // such row.
            if (position<datas.size()){
                return TYPE_NORMAL;
            }else {
                return TYPE_BOTTOM;
            }
        }
    }

    /**
     * First detail step: fetches the scheme by schemeid and reads area and weight units from the
     * first result row. The progress dialog opened here is closed in either this step's failure
     * callback or the next step's callbacks.
     */
    private void getPriceDetail1(final PriceItemInfo info){
        final String url=getUrl();
        HttpParams params=new HttpParams();
        params.put("method","findById");
        params.put("step","2");
        params.put("schemeid",info.schemeId);
        getPriceDetailAddExtraParams(params);
        progressShow("正在获取价格...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                // The progress dialog is deliberately left open because getPriceDetail2 continues
                // the flow.
                super.suc(response);
                JSONObject firstItem=response.optJSONArray("data").optJSONObject(0);
                String areaId=firstItem.optString("areaid");
                // The weight units are stored on the row's info. For example, a firstweight of "1"
                // becomes "1Kg".
                info.firstWeightUnit=firstItem.optString("firstweight")+"Kg";
                info.overWeightUnit=firstItem.optString("overweight")+"Kg";
                getPriceDetail2(areaId,info);
            }

            @Override
            public void notSuc(String strMsg) {
                super.notSuc(strMsg);
                progressHide();
                showToast("价格读取失败，"+strMsg);
            }
        });
    }

    protected abstract void getPriceDetailAddExtraParams(HttpParams params);

    /**
     * Second detail step: fetches the price data for the area and, when it exists, passes it to
     * the detail page as a raw JSON string.
     */
    private void getPriceDetail2(String areaId,final PriceItemInfo info){
        final String url=getUrl();
        HttpParams params=new HttpParams();
        params.put("method","findById");
        params.put("step","3");
        params.put("areaid",areaId);
        getPriceDetailAddExtraParams(params);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                JSONArray values=response.optJSONArray("data");
                if (values!=null) {
                    // The whole data array is serialized. The detail page receives it as the
                    // priceInfo extra, not as parsed objects.
                    info.priceInfo = values.toString();
                    toDetailPage(info);
                }else {
                    showToast("没有数据");
                }
            }

            @Override
            public void notSuc(String strMsg) {
                super.notSuc(strMsg);
                progressHide();
                showToast("获取价格表数据失败，"+strMsg);
            }
        });
    }

    /**
     * The menu is built once and reused. The clicked label string is matched against the two
     * constants to pick manual creation or scanning.
     */
    private void showAddTypeMenu() {
        if (addTypeMenu==null) {
            addTypeMenu = new BottomMenu(this);
            List<String > items=new ArrayList<>();
            items.add(ADD_TYPE_INPUT);
            items.add(ADD_TYPE_COPY);
            addTypeMenu.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String itemJustClick) {
                    switch (itemJustClick){
                        case ADD_TYPE_INPUT:
                            toSetNewPage();
                            break;
                        case ADD_TYPE_COPY:
                            toScanPage();
                            break;
                    }
                }
            });
            addTypeMenu.setItems(items);
        }
        addTypeMenu.appear();
    }

    /**
     * The result comes back in onActivityResult under REQUEST_CODE_SCAN.
     */
    private void toScanPage(){
        Intent intent = new Intent(PriceTableListAbstract.this, CaptureActivity2.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    protected abstract String getSwitchShowText();

    protected abstract boolean shouldShowEnsureCloseDialog();

    /**
     * Confirming runs the same close request as a direct toggle. Cancelling does nothing, so the
     * switch stays on.
     */
    private void showEnsureCloseDialog(final PriceItemInfo info, final ExpressBrandListSwitch expressBrandListSwitch) {
        MineYesOrNotDialog dialog=new MineYesOrNotDialog(PriceTableListAbstract.this);
        dialog.setDialogTitle("隐藏后，客户将看不到该价格表。确定要隐藏？");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void rightButtonClick() {
                changeStatus(false, info, expressBrandListSwitch);
            }

            @Override
            public void leftButtonClick() {

            }
        });
        dialog.show();
    }

    private void toDetailPage(PriceItemInfo info){
        // The target class is a hook so subclasses can open a different detail page. Subclasses
        // can add more extras through toDetailAddExtra before the start.
        Intent intent=new Intent(PriceTableListAbstract.this,getDetailShowPageClass());
        intent.putExtra("priceInfo",info.priceInfo);
        intent.putExtra("comcode",info.comcode);
        intent.putExtra("comName",info.name);
        intent.putExtra("serviceType",info.serviceType);
        intent.putExtra("id",info.id);
        intent.putExtra("schemeId",info.schemeId);
        intent.putExtra("status",info.status);
        intent.putExtra("firstWeightUnit",info.firstWeightUnit);
        intent.putExtra("overWeightUnit",info.overWeightUnit);
        toDetailAddExtra(intent);
        startActivity(intent);
    }

    protected Class getDetailShowPageClass() {
        return PriceDetailShowActivity.class;
    }

    protected abstract void toDetailAddExtra(Intent intent);

    /**
     * Posts to the same URL with id set to the scheme id; the subclass adds the method and status
     * fields. On success the local info is synced first, then the switch is set. On failure
     * neither changes, so the row keeps its old state.
     */
    private void changeStatus(final boolean open, final PriceItemInfo info, final ExpressBrandListSwitch expressBrandListSwitch) {
        final String url=getUrl();
        HttpParams params=new HttpParams();
        params.put("id",info.schemeId);
        changeStatusSetParams(params,open);
        progressShow("正在"+getAction(open)+"价格表...");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject response) {
                progressHide();
                syncDataWhenStatusSetSuc(info,open);
                expressBrandListSwitch.setStatus(open);
                showToast("价格表已"+getAction(open));
            }

            @Override
            public void notSuc(String strMsg) {
                progressHide();
                showToast("价格表"+getAction(open)+"失败，"+strMsg);
            }
        });
    }

    /**
     * Passes the existing company-service pairs so the add page can filter them. Two rows give
     * "A-x,B-y"; an empty list gives an empty string.
     */
    private void toSetNewPage(){
        Intent intent =new Intent(PriceTableListAbstract.this, getAddNewPageClass());
        StringBuilder builder=new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            PriceItemInfo info=datas.get(i);
            String comcode=info.comcode;
            String service=info.serviceType;
            if (i==0){
                builder.append(comcode+"-"+service);
            }else {
                builder.append(",");
                builder.append(comcode+"-"+service);
            }
        }
        intent.putExtra("filterComcodes",builder.toString());
        intent.putExtra("hasCom",true);
        intent.putExtra("comcode",getComcode());
        startActivity(intent);
    }

    protected Class getAddNewPageClass() {
        return PriceChooseServiceTypeActivity.class;
    }

    protected abstract String getComcode();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results are handled, and only when the scan was confirmed; the scanned text is
        // shown in a toast.
        if (requestCode==REQUEST_CODE_SCAN){
            if (resultCode==RESULT_OK){
                showToast("扫描到"+data.getStringExtra("text"));
            }
        }
    }

    protected abstract boolean showAddNew();

    protected abstract boolean getSwitchStatus(PriceItemInfo info);

    protected abstract void changeStatusSetParams(HttpParams params, boolean open);

    protected abstract void syncDataWhenStatusSetSuc(final PriceItemInfo info, final boolean open);

    protected abstract String getAction(boolean open);

    protected abstract boolean showSharePart();
    /**
     * Defaults to hiding the better-send badge on every row; subclasses may override it.
     */
    protected boolean showBetterSendSign() {
        return false;
    }
    /**
     * Intent extra key that subclasses set in toDetailAddExtra to tell the detail page which list
     * opened it.
     */
    public static final String KEY_SOURCE="source";

    protected abstract String getShowTitle();
}
