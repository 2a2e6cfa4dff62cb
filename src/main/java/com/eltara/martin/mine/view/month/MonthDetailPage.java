/*
 * Shows one monthly-settlement customer account. onCreate reads the account fields from the
 * launching Intent, fills the header, asks the monthly endpoint for the customer's selling price
 * schemes to build a row of courier logos, and requests a banner for this page position. Each
 * onResume fetches the statistics again: shipment counts, amounts and bill counts. Taps are routed
 * by view id through onClick to the edit, price, bill, QR-code and web pages, and the edit page
 * hands changed fields back through onActivityResult. The enable/disable button's text holds the
 * account state: changeStatus sends the status that text names and flips the text on success.
 */
package com.eltara.martin.mine.view.month;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.courier.R;
import com.eltara.data.api.ADSystem;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.bean.PriceItemInfo;
import com.eltara.martin.mine.view.price.PriceTableListMonth;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.JsonHelper;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 月结当前账户详情
 */
public class MonthDetailPage extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request code for the edit page; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUESTCODE_MODIFY = 0;

    @FVBId(R.id.page_month_detail_banner)
    private ImageView mBanner;

    @FVBId(R.id.page_month_detail_name)
    private TextView mName;
    @FVBId(R.id.page_month_detail_no)
    private TextView mNo;

    /**
     * Distinct courier company codes from initIcon, in first-seen order. It stays null until that
     * request succeeds, and the QR-code click uses null to tell that the data has not arrived.
     */
    private List<String> comcodes;

    @Click
    @FVBId(R.id.page_month_detail_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.page_month_detail_top)
    private RelativeLayout mTopPart;

    @Click
    @FVBId(R.id.page_month_detail_rl_qrcode)
    private RelativeLayout mQrcodeItem;

    @Click
    @FVBId(R.id.page_month_detail_icon_container)
    private LinearLayout mIconContainer;

    @Click
    @FVBId(R.id.page_month_detail_icon_hsv)
    private HorizontalScrollView mIconHSV;

    @Click
    @FVBId(R.id.page_month_detail_row_price)
    private RelativeLayout mRowPrice;

    @FVBId(R.id.page_month_detail_count_today_get) // 今日收件
    private TextView mTodayGet;

    @FVBId(R.id.page_month_detail_count_month_get) // 本月收件
    private TextView mMonthGet;

    @FVBId(R.id.page_month_detail_count_total_get) // 累计收件
    private TextView mTotalGet;

    @FVBId(R.id.page_month_detail_money_today_get) // 今日金额
    private TextView mTodayMoney;

    @FVBId(R.id.page_month_detail_money_month_get) // 本月金额
    private TextView mMonthMoney;

    @FVBId(R.id.page_month_detail_money_total_get) // 累计金额
    private TextView mTotalMoney;


    @Click
    @FVBId(R.id.page_month_detail_did_not_generate_bill) // 未出账单
    private RelativeLayout mDidNotGenerateBill;

    @Click
    @FVBId(R.id.page_month_detail_wait_to_pay_bill) // 待支付账单
    private RelativeLayout mWaitToPayBill;

    @Click
    @FVBId(R.id.page_month_detail_already_pay_bill) // 已支付账单
    private RelativeLayout mAlreadyPayBill;

    @FVBId(R.id.page_month_detail_count_unbuild) // 未出单数量
    private TextView mCountUnbuild;

    @FVBId(R.id.page_month_detail_count_waitpay) // 待支付账单数量
    private TextView mCountWaitPay;

    @FVBId(R.id.page_month_detail_count_already_pay) // 已支付账单数量
    private TextView mCountAlreadyPay;

    /**
     * Status passed in by the caller, and only "ACTIVE" counts as active. changeStatus never
     * updates it, because after launch the button text carries the state.
     */
    private String status;

    /**
     * Customer id, sent as "customerId" or "id" in every request and forwarded to the child pages.
     */
    private String id;

    private String name;

    private String no;

    private String contact;

    private String phone;

    private String bindCourierId;

    /**
     * Optional promotion entry. A title makes the hidden row visible, and tapping the row opens
     * activityUrl.
     */
    private String activityTitle, activityDes, activityUrl;

    @Click
    @FVBId(R.id.page_month_detail_hide_item)
    private RelativeLayout mHideItem;

    @FVBId(R.id.page_month_detail_hide_item_title)
    private TextView mHideItemTitle;

    @FVBId(R.id.page_month_detail_hide_item_content)
    private TextView mHideItemContent;

    @FVBId(R.id.page_month_detail_line_above_hide_item)
    private View mLineAboveHideItem;


    @Click
    @FVBId(R.id.page_month_detail_use_or_pause)
    private TextView mUseOrPause; // 文字是操作
    public static final String TEXT_USE = "启用";
    public static final String TEXT_PAUSE = "停用";

    /**
     * Shared key for fetching the banner and for reporting its show and click events, so all three
     * refer to the same slot.
     */
    private static final String BANNER_POSITION = "month_customer_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_month_detail);
        // Runs after setContentView and before initData, which writes to the annotated view
        // fields.
        LW.go(this);
        initData();
        checkIfHasBanner();
    }

    private void checkIfHasBanner() {
        // On success the banner is made visible, a show event is reported at once, and the
        // banner's click reports a click event before opening the click URL. On failure nothing
        // changes, so the banner keeps its layout visibility.
        CourierHelperApi.getBannerInfo(BANNER_POSITION, new CourierHelperApi.GetBannerCallBack() {
            @Override
            public void getBannerInfoSuc(final String imageUrl, final String clickUrl,final String id) {
                mBanner.setVisibility(View.VISIBLE);
                // 上报显示事件
                ADSystem.Companion.reportShowEvent(id, BANNER_POSITION, clickUrl);
                Glide.with(MonthDetailPage.this).load(imageUrl).into(mBanner);
                mBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ADSystem.Companion.reportClickEvent(id, BANNER_POSITION, clickUrl);
                        TitleAndUrlWebView.open(MonthDetailPage.this, LoginData.addIdInfo(clickUrl));
                    }
                });
            }

            @Override
            public void getBannerInfoFail(String msg) {

            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void initData() {
        // Each value comes from an Intent extra, so any extra the caller did not put arrives as
        // null.
        status = getIntent().getStringExtra("status");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        contact = getIntent().getStringExtra("contact");
        phone = getIntent().getStringExtra("phone");
        bindCourierId = getIntent().getStringExtra("bindCourierId");

        activityTitle = getIntent().getStringExtra("activityTitle");
        activityDes = getIntent().getStringExtra("activityDes");
        activityUrl = getIntent().getStringExtra("activityUrl");

        // The promotion row and its divider are made visible only when the title has a value;
        // otherwise they keep the layout's setting.
        if (!StringUtils.noValue(activityTitle)) { // 有标题
            mLineAboveHideItem.setVisibility(View.VISIBLE);
            mHideItem.setVisibility(View.VISIBLE);
            mHideItemTitle.setText(activityTitle);
            mHideItemContent.setText(activityDes);
        }

        mName.setText(name);
        // The settlement number is kept in a field as well as shown, because the QR-code page is
        // launched with it.
        no = getIntent().getStringExtra("no");
        mNo.setText("结算号：" + no);

        // Example: status "ACTIVE" gives a button reading TEXT_PAUSE, while any other value, such
        // as "DELETE", gives TEXT_USE.
        if (isStatusActive()) { // 如果现在是启用状态
            mUseOrPause.setText(TEXT_PAUSE);
        } else {
            mUseOrPause.setText(TEXT_USE);
        }

        // Called only from onCreate, so the logos are added to the container once per page
        // instance.
        initIcon();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when returning from the bill and edit pages, so the figures are
        // refetched each time the page becomes visible.
        refreshPageData();
    }

    private void refreshPageData() {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "statistics");
        params.put("customerId", id);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                super.suc(object);
                JSONArray dataArray = object.optJSONArray("data");
                // Only the first element of the "data" array holds the statistics.
                JSONObject dataZero = dataArray.optJSONObject(0);
                // Each figure passes "0" as the fallback value to JsonHelper.getValue.
                String sentToday = JsonHelper.getValue(dataZero, "sentToday", "0");
                String sentMonth = JsonHelper.getValue(dataZero, "sentMonth", "0");
                String sentAll = JsonHelper.getValue(dataZero, "sentAll", "0");

                String payToday = JsonHelper.getValue(dataZero, "payToday", "0");
                String payMonth = JsonHelper.getValue(dataZero, "payMonth", "0");
                String payAll = JsonHelper.getValue(dataZero, "payAll", "0");

                // Only the unbuilt-bill count gets the unit suffix; for example, waitBuild 3
                // displays as "3单".
                String waitBuild = JsonHelper.getValue(dataZero, "waitBuild", "0") + "单";
                String waitPay = JsonHelper.getValue(dataZero, "waitPay", "0");
                // The already-paid count is read from the key "payedBill".
                String alreadyPay = JsonHelper.getValue(dataZero, "payedBill", "0");

                mTodayGet.setText(sentToday);
                mMonthGet.setText(sentMonth);
                mTotalGet.setText(sentAll);

                mTodayMoney.setText(payToday);
                mMonthMoney.setText(payMonth);
                mTotalMoney.setText(payAll);

                mCountUnbuild.setText(waitBuild);
                mCountWaitPay.setText(waitPay);
                mCountAlreadyPay.setText(alreadyPay);
            }

            // Failure is only passed to the base callback, so the views keep their previous
            // figures.
            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
            }
        });
    }


    private boolean isStatusActive() {
        // Exact, case-sensitive comparison against "ACTIVE".
        return status.equals("ACTIVE");
    }

    private void initIcon() {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "findCustomerList");
        // Limits the list to the customer's SELLING fee schemes, which are also the source of the
        // logo row.
        params.put("feetype", "SELLING");
        params.put("customerId", id);
        RxVolleyHttpHelper.get(Constant.monthhost + Constant.monthpath, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                super.suc(object);
                JSONArray dataArray = object.optJSONArray("data");
                if (dataArray != null) {
                    int size = dataArray.length();
                    List<String> kuaidiComs = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        PriceItemInfo priceItemInfo = new PriceItemInfo();
                        JSONObject jsonObject = dataArray.optJSONObject(i);

                        priceItemInfo.id = jsonObject.optString("id");

                        JSONArray schemes = jsonObject.optJSONArray("schemes");
                        // Only the first scheme of each price item contributes a company code.
                        JSONObject schemeZero = schemes.optJSONObject(0);
                        String kuaidicom = schemeZero.optString("kuaidicom");

                        kuaidiComs.add(kuaidicom);
                    }
                    // Duplicates are removed so each company shows one logo; for example,
                    // ["a","b","a"] becomes ["a","b"].
                    comcodes = getNoSameList(kuaidiComs);


                    for (int i = 0; i < comcodes.size(); i++) {
                        String comCode = comcodes.get(i);
                        // The logo URL is looked up in the local database by company code.
                        String logoUrl = DBHelper.getCompanyLogoUrlByNumber(MonthDetailPage.this, comCode);
                        ImageView iv = new ImageView(MonthDetailPage.this);
                        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                                ToolUtil.dp2px(28), ToolUtil.dp2px(28));
                        // Icons are 28dp squares, and only those after the first get a 10dp left
                        // margin, so spacing appears between icons and not before the first.
                        if (i != 0) {
                            iconParams.leftMargin = ToolUtil.dp2px(10);
                        }
                        mIconContainer.addView(iv, iconParams);

                        // Each logo is cropped to a circle, and a failed load falls back to the
                        // bundled logo drawable.
                        Glide.with(MonthDetailPage.this).load(logoUrl)
                                .transform(new GlideCircleTransform(MonthDetailPage.this))
                                .error(R.drawable.kuaidi100logo)
                                .into(iv);
                    }
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                // On failure the server message is shown and comcodes stays null, so the QR-code
                // row keeps asking the user to wait.
                Toast.makeText(MonthDetailPage.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 去掉相同的项
     *
     * @param list 有相同的项的列表
     * @return 去掉相同项的列表
     */
    private List<String> getNoSameList(List<String> list) {
        // Keeps the first occurrence of each string and preserves order, checking each item
        // against the result built so far through existInList.
        List<String> newList = new ArrayList<String>();
        for (String str : list) {
            boolean flag = existInList(newList, str);
            if (!flag) {
                newList.add(str);
            }
        }

        return newList;
    }

    /**
     * 判断一个字符串是否存在于一个集合中
     *
     * @param list 集合
     * @param str  字符串
     * @return true or false
     */
    private boolean existInList(List<String> list, String str) {
        // Linear scan with equals that stops at the first match; an empty list returns false.
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(str)) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_month_detail_back:
                finish();
                break;
            case R.id.page_month_detail_top:
                // The edit page receives the current values, and its answer is handled in
                // onActivityResult under REQUESTCODE_MODIFY.
                Intent modifyIntent = new Intent(MonthDetailPage.this, CreateOrModifyMonthPeopleInfoPage.class);
                modifyIntent.putExtra("type", "modify");
                modifyIntent.putExtra("id", id);
                modifyIntent.putExtra("name", name);
                modifyIntent.putExtra("contact", contact);
                modifyIntent.putExtra("phone", phone);
                modifyIntent.putExtra("bindCourierId", bindCourierId);
                startActivityForResult(modifyIntent, REQUESTCODE_MODIFY);
                break;
            // The price row and the logo container open the same price-table page; the customer id
            // is read from the Intent again and matches the id field.
            case R.id.page_month_detail_row_price: //到价格模板页
            case R.id.page_month_detail_icon_container:
                Intent intent = new Intent(this, PriceTableListMonth.class);
                intent.putExtra("customerId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.page_month_detail_wait_to_pay_bill: // 待支付账单
                intent = new Intent(this, WaitToPayAndAlreadyPayBillPage.class);
                intent.putExtra("customerId", id);
                // One bill page serves both lists, and "source" selects which one: 0 for waiting
                // to pay, 1 for already paid.
                intent.putExtra("source", 0); // 表明 是从详情的待支付调过来的
                startActivity(intent);
                break;
            case R.id.page_month_detail_already_pay_bill: // 已支付账单
                intent = new Intent(this, WaitToPayAndAlreadyPayBillPage.class);
                intent.putExtra("customerId", id);
                intent.putExtra("source", 1); // 表明 是从详情的已支付调过来的
                startActivity(intent);
                break;
            case R.id.page_month_detail_rl_qrcode: // 二维码页
                // comcodes is non-null only after initIcon has succeeded, so the QR page opens
                // only once the price data has loaded.
                if (comcodes == null) {
                    Toast.makeText(this, "正在获取数据，请稍等...", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    intent = new Intent(this, MonthQRCodePage.class);
                    intent.putExtra("name", name);
                    intent.putExtra("no", no);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.page_month_detail_use_or_pause: // 停用或启用操作
                changeStatus();
                break;
            case R.id.page_month_detail_did_not_generate_bill: // 未出账单
                intent = new Intent(this, DidNotGenerateBillPage.class);
                intent.putExtra("customerId", id);
                startActivity(intent);
                break;
            case R.id.page_month_detail_hide_item: // 隐藏条目
                // The customer id is appended as an extra query parameter after the id information
                // added to the promotion URL.
                TitleAndUrlWebView.open(this, LoginData.addIdInfo(activityUrl)+"&customerId="+id);
                break;
        }
    }

    /**
     * Joins at most the first five codes with commas. The check at i == 4 comes after appending,
     * so [a,b,c,d,e,f] gives "a,b,c,d,e", and an empty list gives "".
     */
    private String getFiveCompanies() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < comcodes.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(comcodes.get(i));
            if (i == 4) { // 只显示5个快递公司编码
                break;
            }

        }

        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit page is applied, and null data is ignored. Only the name
        // is redrawn; contact, phone and courier id are stored so the next edit launch carries
        // them.
        if (requestCode == REQUESTCODE_MODIFY && resultCode == RESULT_OK) {
            if (data != null) {
                name = data.getStringExtra("name");
                mName.setText(name);

                contact = data.getStringExtra("contact");

                phone = data.getStringExtra("phone");

                bindCourierId = data.getStringExtra("bindCourierId");
            }
        }
    }

    /**
     * The requested status comes from the button text: TEXT_USE sends "ACTIVE" and anything else
     * sends "DELETE". The progress dialog stays up until either callback hides it.
     */
    private void changeStatus() {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "updmktfee");
        params.put("id", id);
        // This local status shadows the field, so the field keeps the value the page was launched
        // with.
        String status;
        if (mUseOrPause.getText().equals(TEXT_USE)) { // 当前按钮显示的字样是启用的话
            status = "ACTIVE";
            progressShow("正在启用结算账户...");
        } else {
            status = "DELETE";
            progressShow("正在停用结算账户...");
        }
        params.put("status", status);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                progressHide();
                // Raises the shared static flag MonthPeopleListPage.needRefreshData after a
                // successful change.
                MonthPeopleListPage.needRefreshData = true;
                // The text still names the requested action, because it is flipped only here. For
                // example, TEXT_USE means enabling succeeded, so the button turns to TEXT_PAUSE.
                if (mUseOrPause.getText().equals(TEXT_USE)) { // 当前按钮显示的字样是启用的话
                    showToast("结算账户启用成功");
                    mUseOrPause.setText(TEXT_PAUSE);
                } else {
                    showToast("结算账户停用成功");
                    mUseOrPause.setText(TEXT_USE);
                }
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                // Failure leaves the text unchanged, so the next tap retries the same action.
                if (mUseOrPause.getText().equals(TEXT_USE)) { // 当前按钮显示的字样是启用的话
                    showToast("结算账户启用失败，" + msg);
                } else {
                    showToast("结算账户停用失败，" + msg);
                }
            }
        });
    }

}
