/*
 * Shows the line items of one monthly bill, read from the "id" extra, and lets the user collect
 * payment for it or cancel it. A RefreshAndLoadMoreFragment hosts the list and calls back into
 * this activity for paging, view holders and binding. getData fills the fragment's data list and
 * the count-and-price header from the "getReportDetl" response. Collecting payment goes through
 * MonthBillGetMoneyMenu, then either cash confirmation or an online QR flow. Success in either
 * flow, or a cancel, sets the bill list page's needRefresh flag and finishes this page. The
 * "source" extra picks pending mode (0, the default) or paid mode (1), which sets the title and
 * which actions are visible.
 */
package com.eltara.martin.mine.view.month.v2;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;
import com.eltara.martin.mine.bean.DidNotGenerateBillInfo;
import com.eltara.martin.mine.view.getcash.CollectionProtocolActivity;
import com.eltara.martin.mine.view.month.SettleAccountsPage;
import com.eltara.martin.mine.view.month.WaitToPayAndAlreadyPayBillPage;
import com.eltara.martin.order_detail.helper.NormalOrderHelper;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaitToPayAndAlreadyPayBillDetailPageV2 extends TitleFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    @FVBId(R.id.page_wait_to_pay_bill_detail_count_and_price)
    private TextView mCountAndPrice;

    @Click
    @FVBId(R.id.page_wait_to_pay_bill_detail_modify)
    private TextView mModifyBill;

    @Click
    @FVBId(R.id.page_wait_to_pay_bill_detail_get_money)
    private TextView mGetMoney;

    /**
     * Used both as the bottom-menu label and as the switch case in showMoreNew, so the two always
     * match.
     */
    private static final String OPERATION_CANCEL="取消账单";

    /**
     * -1 means the "source" extra has not been read yet; getSource replaces it on first use.
     */
    private int source=-1;
    private RefreshAndLoadMoreFragment<DidNotGenerateBillInfo> reLoFragment;

    @FVBId(R.id.page_wait_to_pay_bill_detail_list)
    private FrameLayout mList;

    /**
     * Both stay null until getData gets a response with a non-empty "data" array. onClickNotBack
     * uses a null totalPrice to tell that no data has arrived yet. optString gives "" rather than
     * null when a key is missing.
     */
    private String totalCount;
    private String totalPrice;

    /**
     * Static, so it outlives this instance. A successful getData clears it, and onResume reloads
     * the list while it is set.
     */
    public static boolean needRefresh = false;

    private MoreOperationMenu moreOperationMenu;
    private BottomMenu moreOperationMenuNew;
    private NormalOrderHelper normalOrderHelper;

    private MineYesOrNotDialog ifGetByCashDialog;
    private MineYesOrNotDialog ifCancelDialog;

    private MonthBillGetMoneyMenu monthBillGetMoneyMenu;

    /**
     * Kept apart from REQUEST_CODE_PAY so that onActivityResult can tell the open-online-pay
     * result from the payment result.
     */
    private static final int REQUEST_CODE_OPEN_ONLINE_PAY = 10001;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_wait_to_pay_bill_detail_v2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_wait_to_pay_bill_detail;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View inflatedView) {
        return new WaitToPayBillDetailViewHolder(inflatedView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {
        // Both instanceof checks must pass; any other holder or data type is left unbound.
        if(holder instanceof WaitToPayBillDetailViewHolder && data instanceof DidNotGenerateBillInfo){
            DidNotGenerateBillInfo billInfo = (DidNotGenerateBillInfo) data;
            WaitToPayBillDetailViewHolder viewHolder=(WaitToPayBillDetailViewHolder)holder;
            viewHolder.receiver.setText(billInfo.receiver);
            viewHolder.kuaidiNumber.setText(billInfo.kuaidiNumber);
            viewHolder.time.setText(billInfo.time);
            // Builds the weight and price text, e.g. weight "1.5" and price "12" give "1.5kg|12元".
            String weightAndPriceStr =billInfo.weight+"kg|"+billInfo.price+"元";
            viewHolder.weightAndPrice.setText(weightAndPriceStr);
            viewHolder.address.setText(billInfo.recAddr);
            // Finds the courier company's logo URL in the local database by company code. Glide
            // rounds it with GlideCircleTransform and falls back to the default logo drawable if
            // loading fails.
            String companyLogoUrlByNumber = DBHelper.getCompanyLogoUrlByNumber(this, billInfo.kuaidiComcode);
            Glide.with(this).load(companyLogoUrlByNumber).transform(new GlideCircleTransform()).error(R.drawable.kuaidi100logo).into(viewHolder.logo);
        }
    }

    @Override
    public void loadMoreDataTrigger(int currentDataCount) {
        getData(currentDataCount,true);
    }

    @Override
    public void refreshDataTrigger(int currentDataCount) {
        getData(currentDataCount,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefresh){
            refreshData();
        }
    }

    private void refreshData() {
        // The count is taken before clearDatas so the reload can ask for as many rows as were
        // shown. With 25 rows loaded, getData asks for beginrow 0 and limit 25.
        int dataCount = reLoFragment.getDatas().size();
        reLoFragment.clearDatas();
        // Starts the refresh animation here because this path does not come from a pull gesture.
        // Both outcomes of getData end it with endAnim.
        reLoFragment.startRefreshAnim();
        getData(dataCount,false);
    }

    private void initList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new WaitToPayBillDetailDecoration());
        // Puts the list fragment into the page's list container; the fragment then calls back
        // through the CallBack methods below.
        transaction.replace(R.id.page_wait_to_pay_bill_detail_list,reLoFragment);
        transaction.commit();
    }


    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_wait_to_pay_bill_detail_modify:
                Intent intent = new Intent(this, SettleAccountsPage.class);
                // Source 1 is passed to SettleAccountsPage with this bill's reportId. totalCount
                // may still be null if the list has not loaded yet.
                intent.putExtra("source",1);
                intent.putExtra("customerId",getIntent().getStringExtra("customerId"));
                intent.putExtra("reportId", getId());
                intent.putExtra("totalCount",totalCount);
                startActivity(intent);
                break;
            case R.id.page_wait_to_pay_bill_detail_get_money:
                // Blocks collection until the first load has set totalPrice, because the menu and
                // the QR page both show it.
                if(totalPrice==null){
                    showToast("正在获取数据，请稍等");
                    return;
                }
                showGetMoneyMenu();
                break;
            // Clicks on the view with id "back" open the more-operations menu instead.
            case R.id.back:
                showMoreNew();
                break;
        }
    }

    private void showGetMoneyMenu() {
        // A new menu is built on each call. The field keeps the latest one so the cash and online
        // success callbacks can dismiss it.
        monthBillGetMoneyMenu = new MonthBillGetMoneyMenu();
        Bundle bundle = new Bundle();
        bundle.putString("priceTotal",totalPrice);
        bundle.putString("billId",getId());
        monthBillGetMoneyMenu.setArguments(bundle);
        monthBillGetMoneyMenu.setCallBack(new MonthBillGetMoneyMenu.CallBack() {
            @Override
            public void getClick(final String payType) {
                // Stored so that, once the user finishes the open-online-pay screen,
                // onActivityResult can retry with the same pay type. Pay types other than the
                // three listed do nothing.
                currentPayType = payType;
                switch (payType){
                    case "CASH":
                        showIfGetByCashDialog();
                        break;
                    case "QR_ZHIFUBAO":
                    case "QR_WEIXIN":
                        // Online collection needs the account's online-pay feature. If it is open,
                        // payment goes ahead directly. If not, a manager is sent to the collection
                        // protocol screen for a result, and anyone else only sees a tip.
                        normalOrderHelper.checkHasOpenOnlinePay(status -> {
                            if (status.getOpenStatus()) {
                                doGetOnLine(payType);
                            } else {
                                if (LoginData.isManager()) {
                                    startActivityForResult(CollectionProtocolActivity.Companion.newIntent(WaitToPayAndAlreadyPayBillDetailPageV2.this, false), REQUEST_CODE_OPEN_ONLINE_PAY);
                                } else {
                                    normalOrderHelper.showOnlinePayOpenTip();
                                }
                            }
                            return null;
                        });
                        break;
                }
            }
        });
        monthBillGetMoneyMenu.show(getSupportFragmentManager(),null);
    }

    private String currentPayType = "";

    /**
     * Asks the server for a payment URL and order id for this bill. On success it dismisses the
     * pay menu and opens the QR page for a result under REQUEST_CODE_PAY. On failure it hides the
     * progress and shows the error message.
     */
    public void doGetOnLine(final String payType) {
        progressShow("正在获取支付信息...");
        CourierHelperApi.monthGetOnLine(getId(), payType,new CourierHelperApi.MonthGetOnLineCallBack() {
            @Override
            public void getOnLineSuc(String payUrl, String orderId) {
                progressHide();
                monthBillGetMoneyMenu.dismiss();
                Intent intent = new Intent(WaitToPayAndAlreadyPayBillDetailPageV2.this, QRcodeActivity.class);
                intent.putExtra("paytype",payType);
                intent.putExtra("price",totalPrice);
                intent.putExtra("isMonthBill",true);
                // Monthly bills pass an empty JSON object as the price breakdown; the other extras
                // identify the pay type, amount and server order.
                intent.putExtra("priceJsonBack","{}");
                intent.putExtra("payurl",payUrl);
                intent.putExtra("orderid",orderId);
                startActivityForResult(intent, REQUEST_CODE_PAY);
            }

            @Override
            public void getOnLineFail(String msg) {
                progressHide();
                showToast("获取支付信息失败，"+msg);
            }
        });
    }

    private static final int REQUEST_CODE_PAY = 17;

    private String id;

    /**
     * Reads the bill id from the launching intent once and caches it. If the extra is missing, the
     * field stays null and the intent is read again on each call.
     */
    private String getId() {
        if(id==null){
            id = getIntent().getStringExtra("id");
        }
        return id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A paid QR flow marks the bill list page for refresh, closes this page and opens the
        // success page. A failed or cancelled payment leaves this page as it is.
        if(requestCode== REQUEST_CODE_PAY &&resultCode ==RESULT_OK){
            WaitToPayAndAlreadyPayBillPage.needRefresh=true;
            finish();//在线支付成功后直接finish当前页面
            startActivity(new Intent(this,MonthPayOnlineSucPage.class));
        } else if (requestCode == REQUEST_CODE_OPEN_ONLINE_PAY) {
            // After the user opens online collection, the payment is retried with the pay type
            // stored before that screen was launched.
            if (resultCode == RESULT_OK) {
                doGetOnLine(currentPayType);
            } else {
                ToastExtKt.toast("未开通线上收款功能");
            }
        }
    }

    @Override
    protected String getTitleText() {
        // Source 0 is the pending-payment title and 1 the paid title. Any other value gets a
        // generic title.
        if(getSource()==0){
            return "待支付订单";
        }else if(getSource()==1){
            return "已支付订单";
        }
        return "页面";
    }

    private int getSource() {
        if(source==-1){
            // A missing extra defaults to 0, so the page opens in pending-payment mode.
            source = getIntent().getIntExtra("source",0);
        }
        return source;
    }

    @Override
    protected void childCreateThing() {
        // initList must run before anything calls getData, since getData and refreshData use
        // reLoFragment.
        initViewShow();
        initList();
        initNormalOrderHelper();
    }

    private void initViewShow() {
        // Pending bills show the right-hand "more" text. Paid bills hide the modify button,
        // keeping its space, and remove the collect button from the layout.
        if(getSource()==0){
            mTextRight.setText("更多");
            mTextRight.setVisibility(View.VISIBLE);
        }else if(getSource()==1){
            mModifyBill.setVisibility(View.INVISIBLE);
            mGetMoney.setVisibility(View.GONE);
        }
    }

    private void initNormalOrderHelper() {
        normalOrderHelper = new NormalOrderHelper().bind(this);
    }

    private void showMoreNew() {
        // The menu is built once with its single cancel item and reused on later clicks.
        if(moreOperationMenuNew==null){
            List<String> item = new ArrayList<>();
            item.add(OPERATION_CANCEL);
            moreOperationMenuNew=new BottomMenu(this);
            moreOperationMenuNew.setItems(item);
            moreOperationMenuNew.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String item) {
                    switch(item){
                        case OPERATION_CANCEL:
                            showIfCancelDialog();
                            break;
                    }
                }
            });
        }
        moreOperationMenuNew.appear();
    }

    private void showIfGetByCashDialog() {
        // Built once and reused; only the confirm button acts, and it starts cash collection.
        if(ifGetByCashDialog==null){
            ifGetByCashDialog = new MineYesOrNotDialog(this);
            ifGetByCashDialog.setDialogTitle("通过现金收款后会结束当前账单，确定要现金收款吗？");
            ifGetByCashDialog.setLeftButtonText("取消");
            ifGetByCashDialog.setRightButtonText("确定");
            ifGetByCashDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    monthGetByCash();
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        ifGetByCashDialog.show();
    }

    /**
     * Records cash payment for the bill on the server. On success it closes the pay menu, marks
     * the bill list for refresh and finishes, which ends the bill. On failure it shows the error
     * and keeps the page open.
     */
    private void monthGetByCash() {
        progressShow("正在现金收款...");
        CourierHelperApi.monthGetByCash(getId(), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                showToast("现金收款成功");
                monthBillGetMoneyMenu.dismiss();
                WaitToPayAndAlreadyPayBillPage.needRefresh=true;
                finish();
            }

            @Override
            public void notSuc(String errStr) {
                progressHide();
                showToast("现金收款失败，"+errStr);
            }
        });
    }

    private void showIfCancelDialog() {
        // Built once and reused; the "yes" button cancels the bill, "no" only closes the dialog.
        if(ifCancelDialog==null){
            ifCancelDialog = new MineYesOrNotDialog(this);
            ifCancelDialog.setDialogTitle("是否要取消账单？");
            ifCancelDialog.setLeftButtonText("否");
            ifCancelDialog.setRightButtonText("是");
            ifCancelDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    cancelBill();
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        ifCancelDialog.show();
    }

    /**
     * Sends a "delBill" request with the customer and report ids. On success it marks the bill
     * list for refresh and closes this page. On failure it shows the server's error text.
     */
    private void cancelBill() {
        String url = Constant.monthhost+ Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method","delBill");
        params.put("customerId",getIntent().getStringExtra("customerId"));
        params.put("reportId", getId());
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this,"账单已取消",Toast.LENGTH_SHORT).show();
                WaitToPayAndAlreadyPayBillPage.needRefresh=true;
                finish();
            }

            @Override
            public void notSuc(String errStr) {
                super.notSuc(errStr);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this,"账单取消失败，"+errStr,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches one page of line items. Loading more asks for 10 rows after the ones already shown.
     * A refresh starts at row 0 and asks for at least 10 rows, or the current count if larger, so
     * refreshing 25 shown rows asks for limit 25 and refreshing 3 asks for 10.
     */
    private void getData(int dataCount, final boolean isLoadMore) {
        String url = Constant.monthhost+Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method","getReportDetl");
        params.put("reportId", getId());
        params.put("beginrow",isLoadMore?dataCount:0);
        params.put("limit",isLoadMore||dataCount<10?10:dataCount);
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                // A refresh replaces the list, so old rows are dropped before the response is
                // checked. An empty refresh therefore leaves an empty list.
                if(!isLoadMore){
                    reLoFragment.getDatas().clear();
                }
                reLoFragment.endAnim();
                needRefresh = false;
                // The response holds one summary object in "data"[0], with the total count "sent",
                // the total "price" and the rows in "detl".
                JSONArray data =jsonObject.optJSONArray("data");
                if(data==null||data.length()==0){
                    if(isLoadMore){
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this,"没有更多了",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this,"没有数据",Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is notified even on the empty path so that rows cleared above
                    // disappear from the screen.
                    reLoFragment.getAdatper().notifyDataSetChanged();
                    return;
                }
                JSONObject jsonData = data.optJSONObject(0);
                totalCount = jsonData.optString("sent");
                totalPrice = jsonData.optString("price");
                setCountAndPrice(totalCount,totalPrice);
                JSONArray detls = jsonData.optJSONArray("detl");
                if(detls==null||detls.length()==0){
                    if(isLoadMore){
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this,"没有更多了",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this,"没有数据",Toast.LENGTH_SHORT).show();
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                    return;
                }
                for(int i=0;i<detls.length();i++){
                    DidNotGenerateBillInfo info = new DidNotGenerateBillInfo();
                    JSONObject detailObject = detls.optJSONObject(i);
                    info.sender = detailObject.optString("sendName");
                    info.receiver = detailObject.optString("recName");
                    info.kuaidiComcode = detailObject.optString("kuaidiCom");
                    info.weight = detailObject.optString("weight");
                    info.price = detailObject.optString("price");
                    info.kuaidiNumber = detailObject.optString("kuaidiNum");
                    info.time = detailObject.optString("dealTime");
                    info.expid = detailObject.optString("expid");
                    // The receiver region has its '#' separators removed, e.g. "A#B#C" becomes
                    // "ABC". "sendName" and "expid" are parsed but not shown by bindData.
                    info.recAddr = detailObject.optString("recXzq").replaceAll("#","");
                    reLoFragment.getDatas().add(info);
                }
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void notSuc(String errStr) {
                super.notSuc(errStr);
                reLoFragment.endAnim();
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this,"获取数据失败，"+errStr,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setCountAndPrice(String count, String price) {
        // Shows the count and the price in orange between grey words. The values are put into the
        // HTML as they are.
        Spanned spanned = Html.fromHtml("<font color=#333333>共</font>" +
                "<font color=#ff7f00>"+count+"</font><font color=#333333>单，费用</font>" +
                "<font color=#ff7f00>"+price+"</font>" +
                "<font color=#333333>元</font>");
        mCountAndPrice.setText(spanned);
    }

    /**
     * Holds the row views of item_wait_to_pay_bill_detail, looked up once per holder so bindData
     * only sets their content.
     */
    private class WaitToPayBillDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView receiver,kuaidiNumber,time,weightAndPrice,address;
        private ImageView logo;

        private WaitToPayBillDetailViewHolder(View itemView) {
            super(itemView);
            receiver = itemView.findViewById(R.id.item_wait_to_pay_detail_receiver);
            kuaidiNumber = itemView.findViewById(R.id.item_wait_to_pay_detail_kuaidi_number);
            logo = itemView.findViewById(R.id.item_wait_to_pay_detail_logo);
            time = itemView.findViewById(R.id.item_wait_to_pay_detail_time);
            weightAndPrice = itemView.findViewById(R.id.item_wait_to_pay_detail_weight_and_price);
            address = itemView.findViewById(R.id.item_wait_to_pay_detail_rec_address);
        }
    }

    private class WaitToPayBillDetailDecoration extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds 10dp below every row, the last one included, and no other spacing.
            outRect.set(0,0,0, ToolUtil.dp2px(10));
        }
    }
}
