/*
 * Shows a server-fetched list of courier price tables, one row per entry, plus a trailing "add"
 * row except in monthly-customer mode. The intent's source extra selects one of three request
 * shapes (brand-specific, monthly customer, normal), and most methods re-check that mode through
 * isFromMonth and isFromExpressBrandNew. onResume reloads through getPrice while the static
 * needRefresh flag is set. Each load ends in lowestPriceAllGet, which may start the standard-table
 * flow: getOnlyCompany, then checkIfHasUseablePriceTable, then a yes/no dialog or toSetNewPage.
 * Tapping a row chains findById step 2 and step 3 before opening the detail page, and the row
 * switch posts a status change; the onResume and onClick bodies run through lazily built
 * AndroidAopJoinPoint objects.
 */
package com.eltara.courier.mine.view.price;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.bean.PriceItemInfo;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceTableListActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CUSTOMERID = "customerId";
    public static final String KEY_COMCODE = "comcode";
    public static final String SOURCE_NORMAL = "normal";
    public static final String SOURCE_MONTH = "month";
    public static final String SOURCE_NEW_EXPRESS_BRAND = "newExpressBrand";
    /**
     * Static, so the value is shared across instances of this screen. initData sets it on every
     * creation and lowestPriceAllGet clears it after a load, so a later onResume skips the refetch
     * unless something sets it again.
     */
    public static boolean needRefresh = true;
    /**
     * These three views are first touched in initData, which runs after setContentView and
     * LW.go(this) in onCreate.
     */
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.price_table_list)
    private RecyclerView mList;
    private PriceTableAdapter mAdapter;
    /**
     * Backs every price row by position. getPrice clears it, getServiceType appends to it, and
     * toSetNewPage reads it to build the filter list.
     */
    private final List<PriceItemInfo> datas = new ArrayList<>();
    private String source;
    private String customerId;
    private int checkIndex;
    /**
     * 从弹窗提醒点击的设置新价格表
     */
    private boolean isFromNew;
    /**
     * Filled by getOnlyCompany from the first entry the server returns. Used in the dialog title,
     * in the checkStandardPrice and initprice requests, and as extras when setNewFrom is
     * SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE.
     */
    private String firstCompany;
    private String firstCompanyComcode;
    /**
     * Built once, on first use; its title keeps the firstCompany value that was current at that
     * moment.
     */
    private MineYesOrNotDialog ifUseStandard;
    //是否已尝试弹出标准价格表弹窗
    private boolean alreadyTryShow;
    /**
     * Records which path led to toSetNewPage. SET_NEW_FROM_LIST comes from the list's bottom row;
     * the other value adds the auto, comName and comcode extras.
     */
    private int setNewFrom;
    private static final int SET_NEW_FROM_LIST = 0;
    private static final int SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE = 1;
    /**
     * Volatile so that the double-checked locking in onClick and onResume publishes each join
     * point fully built.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    private final boolean useLowestPriceInFirstInterface = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setContentView must come before LW.go, and initSource must set the source
        // field before initData calls isFromMonth.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_table);
        LW.go(this);
        initSource();
        initData();
    }

    private void initData() {
        // Forces the first onResume of this instance to load the list, even if an earlier instance
        // had cleared the static flag.
        needRefresh = true;
        mTitle.setText(isFromMonth() ? "专属价格表" : "快递品牌及价格表设置");
        // Reads the same extra again into a local. "new" matches none of the SOURCE_ constants, so
        // that case takes the normal request path.
        String source = getIntent().getStringExtra(KEY_SOURCE);
        isFromNew = "new".equals(source);
        ToggleLog.d("source", "source=" + source);
        initList();
    }

    private void initSource() {
        source = getIntent().getStringExtra(KEY_SOURCE);
        if (isFromMonth()) {
            // customerId stays null unless the source is SOURCE_MONTH, and only month-mode
            // requests send it.
            customerId = getIntent().getStringExtra(KEY_CUSTOMERID);
        }
    }

    private void initList() {
        this.mAdapter = new PriceTableAdapter();
        mList.setAdapter(mAdapter);
        // Adds MyDecoration's 10dp bottom gap under every row, the bottom row included.
        mList.addItemDecoration(new MyDecoration());
        mList.setLayoutManager(new LinearLayoutManager(this));

    }

    @AopKeep
    public final void onResume$$d15888a891cdf9c4e8bc902176be473b$$AndroidAOP() {
        super.onResume();
        if (needRefresh) getPrice();
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked lock: the first call builds the join point with the lifecycle match
            // class and the resume Invoke class, and every later call reuses it. The method takes
            // no arguments, so joinPointExecute gets null.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceTableListActivity$Invoked811081f1a7434206f2f55d86b116b91",
                                PriceTableListActivity.class, "onResume",
                                "onResume$$d15888a891cdf9c4e8bc902176be473b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceTableListActivity$Invoked811081f1a7434206f2f55d86b116b91(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so whatever the join point chain raises escapes
            // unchanged, checked exceptions included, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    private void getPrice() {
        // Drops the previous load's entries before the request; the success handler appends the
        // fresh ones.
        datas.clear();
        // 获取业务种类
        getServiceType();
    }

    /**
     * Builds the list request for the current mode. Brand-new mode sends method=findlist with
     * kuaidicom taken from the intent's comcode and no feetype. Month mode sends feetype=SELLING,
     * customerId and method=findCustomerList to monthpath. Any other mode sends feetype=SELLING
     * and findlist to pricePath.
     */
    private void getServiceType() {
        String url = HttpConfig.host + HttpConfig.pricePath;
        HttpParams params = new HttpParams();
        if (isFromExpressBrandNew()) {
            params.put("method", "findlist");
            params.put("kuaidicom", getIntent().getStringExtra(KEY_COMCODE));
        } else {
            params.put("feetype", "SELLING");
            if (isFromMonth()) {
                params.put(KEY_CUSTOMERID, customerId);
                params.put("method", "findCustomerList");
                url = HttpConfig.host + HttpConfig.monthpath;
            } else {
                params.put("method", "findlist");
            }
        }
        // Every completion path hides this progress: lowestPriceAllGet, the branch with no data
        // array, or notSuc.
        progressShow("正在获取价格列表...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jso) {
                super.suc(jso);
                JSONArray arr = jso.optJSONArray("data");
                // A present but empty array still takes this branch. datas then stays empty, and
                // lowestPriceAllGet still reaches tryShowStandardDialog.
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        PriceItemInfo info = new PriceItemInfo();
                        JSONObject object = arr.optJSONObject(i);
                        info.id = object.optString("id");
                        // Only the first scheme of each entry is read. An entry with none is
                        // skipped with an error toast.
                        JSONArray schemes = object.optJSONArray("schemes");
                        JSONObject scheme = schemes == null ? null : schemes.optJSONObject(0);
                        if (scheme == null) {
                            Toast.makeText(PriceTableListActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            continue;
                        }
                        // The row name and logo come from the local company database keyed by this
                        // kuaidicom code; an unknown code gets the fallback name from
                        // getChShortName.
                        String company = scheme.optString("kuaidicom");
                        info.status = scheme.optString("status");
                        info.showFlag = scheme.optString("showFlag");
                        info.name = getChShortName(company);
                        info.comcode = company;
                        info.logoUrl = DBHelper.getCompanyLogoUrlByNumber(PriceTableListActivity.this, company);
                        info.serviceType = scheme.optString("service");
                        info.schemeId = scheme.optString("schemeid");
                        // optDouble yields NaN when the field is missing, and the row's price text
                        // prints that value as it is.
                        info.lowestFirst = scheme.optDouble("minFirstprice");
                        info.lowestOver = scheme.optDouble("minOverprice");
                        datas.add(info);
                    }
                    // Resets checkIndex, then finishes the load through checkLowestPriceById,
                    // which goes straight to lowestPriceAllGet.
                    checkIndex = 0;
                    checkLowestPriceById();
                } else {
                    // No data array at all: hides progress, shows the emptied list, and gives
                    // tryShowStandardDialog its chance.
                    progressHide();
                    mAdapter.notifyDataSetChanged();
                    tryShowStandardDialog();
                }
            }

            @Override
            public void notSuc(String errMsg) {
                super.notSuc(errMsg);
                progressHide();
                Toast.makeText(PriceTableListActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static lookup through the application context, so it needs no activity instance. Returns the
     * local company's short name, or the fallback text when no company has that code.
     */
    public static String getChShortName(String enName) {
        Company com = DBHelper.getCompanyByNumber(CourierApplication.getInstance().getApplicationContext(), enName);
        if (com != null) return com.getShortName();
        return "未知";
    }

    private boolean isFromExpressBrandNew() {
        return source != null && source.equals(SOURCE_NEW_EXPRESS_BRAND);
    }

    private boolean isFromMonth() {
        return source != null && source.equals(SOURCE_MONTH);
    }

    /**
     * Runs only once per instance, only with an empty list, and only when opened with source
     * "new". Example: opened from "new" and the server returns no tables, so getOnlyCompany runs;
     * any existing row stops it here.
     */
    private void tryShowStandardDialog() {
        if (alreadyTryShow) return;
        alreadyTryShow = true;
        if (datas.size() != 0) return;//已有价格表则不弹窗
        if (!isFromNew) return;//不是从弹窗的改价来的则不弹窗询问（不启用标准价格表）
        getOnlyCompany();
    }

    /**
     * 获取第一家可用公司
     */
    private void getOnlyCompany() {
        HttpParams params = new HttpParams();
        // Sends method=param with param={"type":"COMAUTH"}. A JSON exception is only printed, and
        // the request is still sent.
        try {
            params.put("method", "param");
            JSONObject jo = new JSONObject();
            jo.put("type", "COMAUTH");
            params.put("param", jo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jso) {
                progressHide();
                JSONArray arr = jso.optJSONArray("data");
                if (arr == null || arr.length() <= 0) {
                    Toast.makeText(PriceTableListActivity.this, "没有可用的公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first available company is used; the rest of the array is ignored.
                JSONObject object = arr.optJSONObject(0);
                //第一个可用公司的comcode
                firstCompanyComcode = object.optString("kuaidicom");
                Company company = DBHelper.getCompanyByNumber(PriceTableListActivity.this, firstCompanyComcode);
                firstCompany = company == null ? "未知" : company.getName();
                // When StringUtils.noValue reports no city, it skips the server check and the
                // dialog and goes straight to automatic setup with the first company. Otherwise
                // checkIfHasUseablePriceTable decides.
                if (StringUtils.noValue(LoginData.getInstance().getLoginData().getMktInfo().getCity())) {//没有市，不弹窗确认，直接跳设置页面
                    ToggleLog.d("showDialog", "noCity");
                    setNewFrom = SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE;
                    toSetNewPage();
                } else checkIfHasUseablePriceTable();
            }

            @Override
            public void notSuc(String errMsg) {
                progressHide();
                Toast.makeText(PriceTableListActivity.this, "获取公司失败\r\n" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 展示是否使用标准价格表的弹窗
     */
    private void showIfUseStandardPriceTableDialog() {
        // The dialog is built once. Its title keeps the company name that was current at first
        // creation, and later calls only show it again.
        if (ifUseStandard == null) {
            ifUseStandard = new MineYesOrNotDialog(this);
            ifUseStandard.setDialogTitle("是否使用" + firstCompany + "官网价格表？");
            ifUseStandard.setLeftButtonText("否");
            ifUseStandard.setRightButtonText("是");
            ifUseStandard.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    // "No" goes to automatic setup for firstCompany; "Yes" asks the server to
                    // enable the standard table.
                    setNewFrom = SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE;
                    toSetNewPage();
                }

                @Override
                public void rightButtonClick() {
                    useStandardPriceTable();
                }
            });
        }
        ifUseStandard.show();
    }

    /**
     * 查询该公司、地区是否存在可用的价格表
     */
    private void checkIfHasUseablePriceTable() {
        String city = LoginData.getInstance().getLoginData().getMktInfo().getCity();
        // Calls checkStandardPrice with the first company's code and the encoded city. A true
        // result opens the yes/no dialog, false goes to automatic setup, and a failure only shows
        // a toast.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "com", "city"},
                new String[]{"checkStandardPrice", firstCompanyComcode, EncodeHelper.encode(city)},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject jso) {
                        super.suc(jso);
                        boolean result = jso.optBoolean("result");
                        if (result) showIfUseStandardPriceTableDialog();
                        else {
                            setNewFrom = SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE;
                            toSetNewPage();
                        }
                    }

                    @Override
                    public void notSuc(String errMsg) {
                        Toast.makeText(PriceTableListActivity.this, "查询是否有可用价格表出错，" + errMsg, Toast.LENGTH_SHORT).show();
                        super.notSuc(errMsg);
                    }
                });
    }

    /**
     * 使用标准价格表
     */
    private void useStandardPriceTable() {
        progressShow("正在启用标准价格表...");
        String city = LoginData.getInstance().getLoginData().getMktInfo().getCity();
        // Calls initprice with the same company and city. On success getPrice reloads the list,
        // and its own completion paths hide this progress. Because alreadyTryShow is already true,
        // the reload does not prompt again.
        RxVolleyHttpHelper.veryEasyGet(new String[]{"method", "com", "city"},
                new String[]{"initprice", firstCompanyComcode, EncodeHelper.encode(city)},
                new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject jso) {
                        Toast.makeText(PriceTableListActivity.this, "标准价格表启用成功", Toast.LENGTH_SHORT).show();
                        getPrice();
                    }

                    @Override
                    public void notSuc(String errMsg) {
                        progressHide();
                        Toast.makeText(PriceTableListActivity.this, "标准价格表启用失败\r\n" + errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void checkLowestPriceById() {
        lowestPriceAllGet();
    }

    private void lowestPriceAllGet() {
        // Ends every successful load: clears needRefresh so the next resume skips the fetch, hides
        // progress, redraws all rows, then tries the standard-table flow.
        needRefresh = false;
        progressHide();
        mAdapter.notifyDataSetChanged();
        tryShowStandardDialog();
    }

    /**
     * First of two chained lookups for a tapped row: findById step 2 by schemeId, sent to
     * monthpath with customerId in month mode. The first data element supplies areaid and the
     * weight units. Example: firstweight "1" becomes "1Kg". Progress stays up until step three or
     * a failure hides it.
     */
    private void checkStepTwo(final PriceItemInfo info) {
        String url = HttpConfig.host + HttpConfig.pricePath;
        HttpParams params = new HttpParams();
        params.put("method", "findById");
        params.put("step", "2");
        params.put("schemeid", info.schemeId);
        if (isFromMonth()) {
            params.put(KEY_CUSTOMERID, customerId);
            url = HttpConfig.host + HttpConfig.monthpath;
        }

        progressShow("正在获取价格...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jso) {
                super.suc(jso);
                JSONArray data = jso.optJSONArray("data");
                JSONObject object = data == null ? null : data.optJSONObject(0);
                if (object == null) {
                    progressHide();
                    showToast("没有数据");
                    return;
                }
                String areaId = object.optString("areaid");
                info.firstWeightUnit = object.optString("firstweight") + "Kg";
                info.overWeightUnit = object.optString("overweight") + "Kg";
                CheckStepThree(areaId, info);
            }

            @Override
            public void notSuc(String errMsg) {
                super.notSuc(errMsg);
                progressHide();
                showToast("价格读取失败，" + errMsg);
            }
        });
    }

    /**
     * Second lookup: findById step 3 by the areaid from step two. The data array's JSON text
     * becomes priceInfo and the detail page opens. When data is missing, a toast is shown; when
     * the request fails, checkLowestPriceById hides progress and redraws the list.
     */
    private void CheckStepThree(final String areaId, final PriceItemInfo info) {
        String url = HttpConfig.host + HttpConfig.pricePath;
        HttpParams params = new HttpParams();
        params.put("method", "findById");
        params.put("step", "3");
        params.put("areaid", areaId);
        if (isFromMonth()) {
            params.put(KEY_CUSTOMERID, customerId);
            url = HttpConfig.host + HttpConfig.monthpath;
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jso) {
                JSONArray data = jso.optJSONArray("data");
                if (data != null) {
                    info.priceInfo = data.toString();
                    progressHide();
                    toDetailPage(info);
                } else {
                    progressHide();
                    showToast("没有数据");
                }
            }

            @Override
            public void notSuc(String errMsg) {
                super.notSuc(errMsg);
                checkLowestPriceById();
            }
        });
    }

    /**
     * 检查各公司最低价是否已经获取
     */
    private boolean checkIfAllHaveValue() {
        for (int i = 0; i < datas.size(); i++) {
            PriceItemInfo info = datas.get(i);
            if (info.lowestFirst == -1 || info.lowestOver == -1) return false;
        }
        return true;
    }

    @AopKeep
    public final void onClick$$c1a768cfce6224252a38d834c8e79de0$$AndroidAOP(View view) {
        if (view.getId() == R.id.activity_title_back) {
            finish();
        }
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceTableListActivity$Invoke4bc7f29f621e33b8872dec770efb552e",
                                PriceTableListActivity.class, "onClick",
                                "onClick$$c1a768cfce6224252a38d834c8e79de0$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceTableListActivity$Invoke4bc7f29f621e33b8872dec770efb552e(),
                                false);
                        onClickJoinPoint = point;
                    }
                }
            }
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Caches the views of one price row so binding does not repeat the lookups.
     */
    private class PriceTableViewHolder extends RecyclerView.ViewHolder {

        public TextView mName;
        public TextView mPrice;
        public ImageView mLogo;
        public ExpressBrandListSwitch mSwitchState;
        public TextView mServiceType;

        public PriceTableViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.item_price_table_name);
            mServiceType = (TextView) itemView.findViewById(R.id.item_price_service_type);
            mLogo = (ImageView) itemView.findViewById(R.id.item_price_table_logo);
            mSwitchState = (ExpressBrandListSwitch) itemView.findViewById(R.id.switch_button_state);
            mPrice = (TextView) itemView.findViewById(R.id.item_price_table_price);
        }
    }

    /**
     * Holds the trailing "add new" row, which binds no data.
     */
    private class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Positions 0 to datas.size()-1 are price rows, followed by one bottom row except in month
     * mode. Example: 3 entries give 4 items with the bottom row at position 3, or 3 items in month
     * mode.
     */
    class PriceTableAdapter extends RecyclerView.Adapter {

        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_BOTTOM = 1;

        private PriceTableAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_NORMAL) {
                View view = LayoutInflater.from(PriceTableListActivity.this).inflate(R.layout.item_price_table, parent, false);
                return new PriceTableViewHolder(view);
            } else {
                // Every non-normal type uses the bottom layout, with its description text
                // replaced.
                View view = LayoutInflater.from(PriceTableListActivity.this).inflate(R.layout.item_coms_bottom, parent, false);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvDesc.setText("+添加新的价格表");
                return new BottomViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // A new listener, with its own join point, is set on each bind. It captures the
            // position at bind time and uses that position when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint itemClickJoinPoint;

                @AopKeep
                public final void onClick$$51ec9ed0c1269c835971241a5465f170$$AndroidAOP(View v) {
                    // A price row starts the step-two lookup for its entry. The bottom row opens
                    // the new-table page with SET_NEW_FROM_LIST, so no auto extras are sent.
                    if (getItemViewType(position) == TYPE_NORMAL) {
                        PriceItemInfo item = datas.get(position);
                        checkStepTwo(item);
                    } else {
                        setNewFrom = SET_NEW_FROM_LIST;
                        toSetNewPage();
                    }
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        // getClass() supplies the listener's own anonymous class; the matching
                        // Invoke class calls the body method on it by name through reflection.
                        if (itemClickJoinPoint == null) {
                            synchronized (this) {
                                if (itemClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceTableListActivity$PriceTableAdapter$1$Invoke8b845b20a51a281610259f36208a5b76",
                                            getClass(), "onClick",
                                            "onClick$$51ec9ed0c1269c835971241a5465f170$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new PriceTableListActivity$PriceTableAdapter$1$Invoke8b845b20a51a281610259f36208a5b76(),
                                            false);
                                    itemClickJoinPoint = point;
                                }
                            }
                        }
                        itemClickJoinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }

                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // Only price rows get data; the bottom row keeps its layout text.
            if (holder instanceof PriceTableViewHolder) {
                final PriceItemInfo info = datas.get(position);
                PriceTableViewHolder priceHolder = (PriceTableViewHolder) holder;
                priceHolder.mName.setText(info.name);
                priceHolder.mServiceType.setText("(" + info.serviceType + ")");
                // The switch is on when the relevant flag equals "0": status in month mode,
                // showFlag otherwise. Example: showFlag "0" shows the switch on, and "1" shows it
                // off.
                priceHolder.mSwitchState.setStatus((isFromMonth() ? info.status : info.showFlag).equals("0"));
                if (isFromMonth()) {
                    priceHolder.mSwitchState.setStatusShowText("已启用价格-已停用价格");
                }
                priceHolder.mSwitchState.setOnClickListener(new View.OnClickListener() {
                    private volatile AndroidAopJoinPoint switchClickJoinPoint;

                    @AopKeep
                    public final void onClick$$3596d34871316e421cb6043fb5549b11$$AndroidAOP(View v) {
                        // Switch currently on: month mode disables the table directly, while other
                        // modes first ask for confirmation to hide it. Switch off: enable
                        // directly. The switch changes only after changeStatus succeeds.
                        if (((PriceTableViewHolder) holder).mSwitchState.getStatus()) {//关闭
                            if (isFromMonth()) {//关闭价格
                                changeStatus(false, info, ((PriceTableViewHolder) holder).mSwitchState);
                            } else {//隐藏价格
                                showEnsureCloseDialog(info, ((PriceTableViewHolder) holder).mSwitchState);
                            }
                        } else {//开启
                            changeStatus(true, info, ((PriceTableViewHolder) holder).mSwitchState);
                        }
                    }

                    @Override
                    @AopKeep
                    public void onClick(View v) {
                        try {
                            if (switchClickJoinPoint == null) {
                                synchronized (this) {
                                    if (switchClickJoinPoint == null) {
                                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceTableListActivity$PriceTableAdapter$2$Invokef4863740c562ac4f28a08d3679f8789b",
                                                getClass(), "onClick",
                                                "onClick$$3596d34871316e421cb6043fb5549b11$$AndroidAOP", false, this);
                                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                        point.setArgClasses(new Class[]{View.class});
                                        point.setParamNames(new String[]{"v"});
                                        point.setReturnClass(void.class);
                                        point.setInvokeMethod(new PriceTableListActivity$PriceTableAdapter$2$Invokef4863740c562ac4f28a08d3679f8789b(),
                                                false);
                                        switchClickJoinPoint = point;
                                    }
                                }
                            }
                            switchClickJoinPoint.joinPointExecute(new Object[]{v}, null);
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }

                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                // Prints both doubles as Java formats them; for example 12.0 and 2.0 appear as
                // "12.0" and "2.0".
                priceHolder.mPrice.setText("首重" + info.lowestFirst + "元起，续重" + info.lowestOver + "元起");
                Glide.with(PriceTableListActivity.this).load(info.logoUrl).transform(new GlideCircleTransform()).into(priceHolder.mLogo);
            }
        }

        @Override
        public int getItemCount() {
            // Month mode has no bottom "add" row, so the count is just the entries.
            return isFromMonth() ? datas.size() : datas.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the entries is the bottom row.
            if (position < datas.size()) return TYPE_NORMAL;
            else return TYPE_BOTTOM;
        }
    }

    /**
     * A fresh dialog each time. Cancel does nothing, and confirm hides the table through
     * changeStatus(false).
     */
    private void showEnsureCloseDialog(final PriceItemInfo info, final ExpressBrandListSwitch switchView) {
        final MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        dialog.setDialogTitle("隐藏后，客户将看不到该价格表。确定要隐藏？");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                changeStatus(false, info, switchView);
            }
        });
        dialog.show();
    }

    /**
     * Passes the tapped entry's fields, including the raw step-three JSON. In month mode it also
     * passes customerId and SOURCE_MONTH.
     */
    private void toDetailPage(PriceItemInfo info) {
        Intent toDetail = new Intent(this, PriceDetailShowActivity.class);
        toDetail.putExtra("priceInfo", info.priceInfo);
        toDetail.putExtra("comName", info.name);
        toDetail.putExtra("serviceType", info.serviceType);
        toDetail.putExtra("id", info.id);
        toDetail.putExtra("schemeId", info.schemeId);
        toDetail.putExtra("status", info.status);
        toDetail.putExtra("firstWeightUnit", info.firstWeightUnit);
        toDetail.putExtra("overWeightUnit", info.overWeightUnit);
        if (isFromMonth()) {
            toDetail.putExtra(KEY_CUSTOMERID, customerId);
            toDetail.putExtra(KEY_SOURCE, SOURCE_MONTH);
        }
        startActivity(toDetail);
    }

    /**
     * 切换状态
     *
     * @param open true表示要开启
     */
    private void changeStatus(final boolean open, final PriceItemInfo info, final ExpressBrandListSwitch switchView) {
        String url = HttpConfig.host + HttpConfig.pricePath;
        HttpParams params = new HttpParams();
        if (isFromMonth()) {
            url = HttpConfig.host + HttpConfig.monthpath;
            params.put("customerId", customerId);
            params.put("method", "switchPriceSchemeStatus");
            params.put("status", !open ? 1 : 0);//1：停用，0：启用
        } else {
            params.put("method", "switchshowstatus");
            params.put("showFlag", !open ? 1 : 0);//1：隐藏，0：展示
        }
        params.put("id", info.schemeId);
        progressShow("正在" + (isFromMonth() ? (open ? "启用" : "停用") : (open ? "展示" : "隐藏")) + "价格表...");
        RxVolleyHttpHelper.post(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jso) {
                progressHide();
                if (isFromMonth()) info.status = !open ? "1" : "0";
                else info.showFlag = !open ? "1" : "0";
                switchView.setStatus(open);
                if (open) Toast.makeText(PriceTableListActivity.this, "价格表已" + (isFromMonth() ? "启用" : "展示"), Toast.LENGTH_SHORT).show();
                else Toast.makeText(PriceTableListActivity.this, "价格表已" + (isFromMonth() ? "停用" : "隐藏"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notSuc(String errMsg) {
                progressHide();
                Toast.makeText(PriceTableListActivity.this, "价格表" + (isFromMonth() ? (open ? "启用" : "停用") : (open ? "展示" : "隐藏")) + "失败\r\n" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toSetNewPage() {
        Intent toPriceTable = new Intent(this, PriceChooseServiceTypeActivity.class);
        // Joins each entry as comcode-serviceType, separated by commas. Example: entries (A, x)
        // and (B, y) give "A-x,B-y", and an empty list gives an empty string.
        StringBuilder comcodes = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            PriceItemInfo info = datas.get(i);
            String comcode = info.comcode;
            String serviceType = info.serviceType;
            if (i == 0) comcodes.append(comcode + "-" + serviceType);
            else {
                comcodes.append(",");
                comcodes.append(comcode + "-" + serviceType);
            }
        }
        toPriceTable.putExtra("filterComcodes", comcodes.toString());
        // The automatic path passes the first available company for the next page to use.
        if (setNewFrom == SET_NEW_FROM_DIALOG_OR_NO_CITY_OR_NO_PRICE_TABLE) {
            toPriceTable.putExtra("auto", true);
            toPriceTable.putExtra("comName", firstCompany);
            toPriceTable.putExtra("comcode", firstCompanyComcode);
        }
        // Brand-new mode adds hasCom and its intent comcode; putExtra replaces any comcode already
        // set by the automatic branch.
        if (isFromExpressBrandNew()) {
            toPriceTable.putExtra("hasCom", true);
            toPriceTable.putExtra("comcode", getIntent().getStringExtra(KEY_COMCODE));
        }
        startActivity(toPriceTable);
    }

    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A 10dp gap below every row and no other offsets.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }
}
