/*
 * Shows the item list of one monthly bill, chosen by the intent extras "id" and "source", and lets
 * the user collect payment for it, modify it or cancel it. A RefreshAndLoadMoreFragment shows the
 * list and calls back here for layouts, holders, binding and page loads; getData fills its rows
 * and sets totalCount and totalPrice, which collecting needs. Cash collection posts after a
 * confirmation, while the QR types fetch a pay URL and open QRcodeActivity for a result. Payment
 * or cancellation sets WaitToPayAndAlreadyPayBillPage.needRefresh and finishes, and this class's
 * own static needRefresh makes onResume reload.
 */
package com.eltara.courier.mine.view.month.v2;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.QRcodeActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.eltara.courier.mine.bean.DidNotGenerateBillInfo;
import com.eltara.courier.mine.view.getcash.CollectionAgreementActivity;
import com.eltara.courier.mine.view.getcash.WalletBalanceActivity;
import com.eltara.courier.mine.view.month.SettleAccountsPage;
import com.eltara.courier.mine.view.month.WaitToPayAndAlreadyPayBillPage;
import com.eltara.courier.order.helper.PayCodeRefreshHelper;
import com.eltara.courier.order.model.vo.MonthBillRequestPayInfo;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.util.ToolUtil;
import com.eltara.widget.BottomMenu;
import com.eltara.widget.MoreOperationMenu;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaitToPayAndAlreadyPayBillDetailPageV2 extends TitleFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack
{
    /**
     * -1 marks "not read yet"; getSource replaces it with the intent's "source" extra, defaulting
     * to 0, so 0 is the wait-to-pay view and 1 the already-paid view as used by getTitleText and
     * initViewShow.
     */
    private int source = -1;
    /**
     * Bill id, read lazily from the "id" intent extra by getId and sent as reportId or billId on
     * every request.
     */
    private String id;
    /**
     * Static flag shared by every instance: onResume reloads the list while it is true, and each
     * successful getData reply clears it.
     */
    public static boolean needRefresh;
    @FVBId(R.id.page_wait_to_pay_bill_detail_list)
    private FrameLayout mList;
    @Click
    @FVBId(R.id.page_wait_to_pay_bill_detail_get_money)
    private TextView mGetMoney;
    @Click
    @FVBId(R.id.page_wait_to_pay_bill_detail_modify)
    private TextView mModifyBill;
    @FVBId(R.id.page_wait_to_pay_bill_detail_count_and_price)
    private TextView mCountAndPrice;

    /**
     * Hosts the list; its data list is filled directly by getData and redrawn through its adapter.
     */
    private RefreshAndLoadMoreFragment<DidNotGenerateBillInfo> reLoFragment;
    /**
     * Both stay null until a getData reply carries a data row; the collect button checks
     * totalPrice for null and shows a wait toast instead of the menu.
     */
    private String totalPrice;
    private String totalCount;

    /**
     * Menu from the last showGetMoneyMenu call; the online and cash success paths dismiss it, so
     * they rely on the menu having been opened first.
     */
    private MonthBillGetMoneyMenu monthBillGetMoneyMenu;

    private static final String OPERATION_CANCEL = "取消账单";

    /**
     * Request codes matched in onActivityResult: REQUEST_CODE_PAY for QRcodeActivity, and
     * REQUEST_CODE_OPEN_ONLINE_PAY, whose OK result retries doGetOnLine.
     */
    private static final int REQUEST_CODE_PAY = 17;
    private static final int REQUEST_CODE_OPEN_ONLINE_PAY = 10001;


    private MoreOperationMenu moreOperationMenu;
    private MineYesOrNotDialog ifCancelDialog;
    private MineYesOrNotDialog ifGetByCashDialog;

    /**
     * Last type picked in the collect menu, kept so a successful REQUEST_CODE_OPEN_ONLINE_PAY
     * result can retry doGetOnLine with the same type.
     */
    private String currentPayType = "";

    private NormalOrderHelper normalOrderHelper;
    /**
     * Pay details of the latest QR request, handed to PayCodeRefreshHelper before QRcodeActivity
     * opens.
     */
    private MonthBillRequestPayInfo currentRequestPayParams = null;
    /**
     * Bottom menu behind the title's right text, built once by showMoreNew and reused.
     */
    private BottomMenu moreOperationMenuNew;

    // Lazily created join point that routes onResume through the lifecycle aspect
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Actual onResume body, reached only through the join point: the superclass call comes first,
     * then the list reloads if needRefresh was set while the page was away.
     */
    @AopKeep
    public final void onResume$$c04a21bf1cdfd4f119f43e09f66aa1f0$$AndroidAOP() {
        super.onResume();
        if (needRefresh) {
            refreshData();
        }
    }

    /**
     * Builds the join point once per activity with double-checked locking on the volatile field,
     * names MatchActLifecycle as the matching cut class, declares no arguments and a void return,
     * then executes it; the aspect chain ends in the Invoke class, which calls the body above.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_WaitToPayAndAlreadyPayBillDetailPageV2$Invokea046b926bb9aa689408da91009eb9952",
                                WaitToPayAndAlreadyPayBillDetailPageV2.class, "onResume",
                                "onResume$$c04a21bf1cdfd4f119f43e09f66aa1f0$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WaitToPayAndAlreadyPayBillDetailPageV2$Invokea046b926bb9aa689408da91009eb9952(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // Checked throwables from the aspect chain leave unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...) to end a branch.
        throw (T) thrown;
    }

    /**
     * Reloads from row 0 while keeping as many rows as were shown: the count is taken before
     * clearing, so 23 shown rows give beginrow 0 and limit 23, while 4 shown rows give the minimum
     * limit of 10.
     */
    private void refreshData() {
        int beginRow = reLoFragment.getDatas().size();
        reLoFragment.clearDatas();
        reLoFragment.startRefreshAnim();
        getData(beginRow, false);
    }

    /**
     * Puts a fresh list fragment into the list container and registers this activity as its
     * callback; commit is asynchronous, so reLoFragment is assigned before the fragment is
     * attached.
     */
    private void initList() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new WaitToPayBillDetailDecoration());
        transaction.replace(R.id.page_wait_to_pay_bill_detail_list, reLoFragment);
        transaction.commit();
    }

    /**
     * Modify opens SettleAccountsPage with source 1 and the bill's customer, id and count; collect
     * needs totalPrice from a loaded reply; the title's right text opens the bottom menu.
     */
    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.page_wait_to_pay_bill_detail_modify:
                Intent intent = new Intent(this, SettleAccountsPage.class);
                intent.putExtra("source", 1);
                intent.putExtra("customerId", getIntent().getStringExtra("customerId"));
                intent.putExtra("reportId", getId());
                intent.putExtra("totalCount", totalCount);
                startActivity(intent);
                break;

            case R.id.page_wait_to_pay_bill_detail_get_money:
                if (totalPrice == null) showToast("正在获取数据，请稍等");
                else showGetMoneyMenu();
                break;

            case R.id.activity_title_text_right:
                showMoreNew();
                break;
            default:
                break;
        }
    }

    /**
     * A new menu is built on each tap with the current total and bill id; its callback records the
     * chosen type, sends CASH to the confirmation dialog and the two QR types to doGetOnLine, and
     * ignores any other type.
     */
    private void showGetMoneyMenu() {
        monthBillGetMoneyMenu = new MonthBillGetMoneyMenu();
        Bundle bundle = new Bundle();
        bundle.putString("priceTotal", totalPrice);
        bundle.putString("billId", getId());
        monthBillGetMoneyMenu.setArguments(bundle);
        monthBillGetMoneyMenu.setCallBack(new MonthBillGetMoneyMenu.CallBack() {
            @Override
            public void getClick(String type) {
                currentPayType = type;
                switch (type){
                    case "CASH":
                        //现金收款
                        showIfGetByCashDialog();
                        break;
                    case "QR_WEIXIN":
                    case "QR_ZHIFUBAO":
                        doGetOnLine(type);
                        break;
                }
            }
        });
        monthBillGetMoneyMenu.show(getSupportFragmentManager(),null);
    }

    /**
     * Asks the server for a pay URL for the given QR type. On success the menu is dismissed, the
     * pay details go to PayCodeRefreshHelper and QRcodeActivity opens for REQUEST_CODE_PAY, with
     * the bill id passed as orderid.
     */
    public void doGetOnLine(String type) {
        progressShow("正在获取支付信息...");
        CourierHelperApi.monthGetOnLine(getId(), type, new CourierHelperApi.MonthGetOnLineCallBack() {
            @Override
            public void getOnLineSuc(String url,String orderId) {
                progressHide();
                monthBillGetMoneyMenu.dismiss();

                currentRequestPayParams = new MonthBillRequestPayInfo();
                currentRequestPayParams.setPayway(type);
                currentRequestPayParams.setReportId(getId());

                Intent intent = new Intent(WaitToPayAndAlreadyPayBillDetailPageV2.this, QRcodeActivity.class);
                intent.putExtra("paytype", type);
                intent.putExtra("price", totalPrice);
                intent.putExtra("isMonthBill", true);
                intent.putExtra("priceJsonBack","{}");
                intent.putExtra("payurl", url);
                intent.putExtra("orderid", getId());
                if(currentRequestPayParams != null){
                    PayCodeRefreshHelper.Companion.getINSTANCE().updateMonthBillRequestPayInfo(currentRequestPayParams);
                }
                startActivityForResult(intent,REQUEST_CODE_PAY);
            }

            @Override
            public void getOnLineFail(String errorInfo) {
                progressHide();
            }

            // Error code "203" shows an alert with two actions, opening
            // CollectionAgreementActivity or WalletBalanceActivity; "204" shows a one-button tip;
            // any other code shows a toast with the message.
            @Override
            public void onFailure(String error_code, String error_msg) {
                if (TextUtils.equals(error_code, "203")) {
                    UIExtKt.showAlert2(WaitToPayAndAlreadyPayBillDetailPageV2.this, "收款提示",
                        error_msg, "前往开通", dialog -> {
                            Intent intent = CollectionAgreementActivity.Companion.newIntent(WaitToPayAndAlreadyPayBillDetailPageV2.this,
                                null);
                            startActivity(intent);
                            dialog.dismiss();
                            return null;
                        }, "查看进度", dialog -> {
                            Intent intent1 = WalletBalanceActivity.Companion.newIntent(WaitToPayAndAlreadyPayBillDetailPageV2.this);
                            startActivity(intent1);
                            dialog.dismiss();
                            return null;
                        });
                } else if (TextUtils.equals(error_code, "204")) {
                    UIExtKt.showTip2(WaitToPayAndAlreadyPayBillDetailPageV2.this, "收款提示", error_msg, "确认", null);
                } else {
                    showToast("获取支付信息失败，" + error_msg);
                }
            }
        });

    }

    /**
     * Caches the intent's "id" extra on first use; if the extra is absent it stays null and is
     * read again on the next call.
     */
    private String getId() {
        if (id == null)
            id = getIntent().getStringExtra("id");
        return id;
    }

    /**
     * A successful QR payment marks the bill list for reload, finishes this page and opens
     * MonthPayOnlineSucPage; for the online-collection request an OK result retries doGetOnLine
     * with currentPayType and any other result shows a toast. Other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK){
            //跳转成功页面
            WaitToPayAndAlreadyPayBillPage.needRefresh = true;
            finish();
            startActivity(new Intent(this, MonthPayOnlineSucPage.class));
        }else if(requestCode == REQUEST_CODE_OPEN_ONLINE_PAY){
            if (resultCode == RESULT_OK) {
                //开通支付成功
                doGetOnLine(currentPayType);
            } else {
                //开通支付失败
                ToastExtKt.toast("未开通线上收款功能");
            }
        }
    }

    /**
     * Title follows getSource: 0 gives the wait-to-pay title, 1 the paid title, any other value a
     * generic one.
     */
    @Override
    protected String getTitleText() {
        if (getSource() == 0) {
            return "待支付订单";
        } else if (getSource() == 1) {
            return "已支付订单";
        }
        return "页面";
    }

    /**
     * Reads the extra once; because -1 is the sentinel, an extra of -1 would be read again on
     * every call.
     */
    private int getSource() {
        if (source == -1)
            source = getIntent().getIntExtra("source", 0);
        return source;
    }

    /**
     * Views are adjusted before the list fragment is added, and the order helper is bound last.
     */
    @Override
    protected void childCreateThing() {
        initViewShow();
        initList();
        initNormalOrderHelper();
    }

    /**
     * Source 0 shows the title's right text so the bill can be cancelled; source 1 keeps the
     * layout space of the modify button but removes the collect button entirely.
     */
    private void initViewShow() {
        if (getSource() == 0) {
            mTextRight.setText("更多");
            mTextRight.setVisibility(View.VISIBLE);
        } else if (getSource() == 1) {
            mModifyBill.setVisibility(View.INVISIBLE);
            mGetMoney.setVisibility(View.GONE);
        }
    }

    private void initNormalOrderHelper() {
        normalOrderHelper = new NormalOrderHelper().bind(this);
    }

    /**
     * The menu has one entry, OPERATION_CANCEL, which leads to the cancel confirmation.
     */
    private void showMoreNew() {
        if (moreOperationMenuNew == null) {
            //准备菜单数据
            List<String> menuList = new ArrayList<>();
            menuList.add(OPERATION_CANCEL);
            moreOperationMenuNew = new BottomMenu(this);
            moreOperationMenuNew.setItems(menuList);
            moreOperationMenuNew.setItemClickListener(new BottomMenu.ItemClickListener() {
                @Override
                public void itemClick(String itemText) {
                    switch (itemText) {
                        case OPERATION_CANCEL:
                            showIfCancelDialog();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        moreOperationMenuNew.appear();
    }

    /**
     * Dialog is built once; only the confirm button acts, calling monthGetByCash, while the cancel
     * handler is empty.
     */
    private void showIfGetByCashDialog() {
        if (ifGetByCashDialog == null) {
            ifGetByCashDialog = new MineYesOrNotDialog(this);
            ifGetByCashDialog.setDialogTitle("通过现金收款后会结束当前账单，确定要现金收款吗？");
            ifGetByCashDialog.setLeftButtonText("取消");
            ifGetByCashDialog.setRightButtonText("确定");
            ifGetByCashDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                }

                @Override
                public void rightButtonClick() {
                    monthGetByCash();
                }
            });
        }
        ifGetByCashDialog.show();
    }

    //请求现金收款
    private void monthGetByCash() {
        // On success the bill list is marked for reload and this page finishes; on failure the
        // server's text is appended to the toast and the page stays.
        progressShow("正在现金收款...");
        CourierHelperApi.monthGetByCash(getId(), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                progressHide();
                showToast("现金收款成功");
                monthBillGetMoneyMenu.dismiss();
                WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                finish();
            }

            @Override
            public void notSuc(String result) {
                progressHide();
                showToast("现金收款失败，" + result);
            }
        });
    }

    /**
     * Built once like the cash dialog; the yes button calls cancelBill.
     */
    private void showIfCancelDialog() {
        if (ifCancelDialog == null) {
            ifCancelDialog = new MineYesOrNotDialog(this);
            ifCancelDialog.setDialogTitle("是否要取消账单？");
            ifCancelDialog.setLeftButtonText("否");
            ifCancelDialog.setRightButtonText("是");
            ifCancelDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                }

                @Override
                public void rightButtonClick() {
                    cancelBill();
                }
            });
        }
        ifCancelDialog.show();
    }

    //请求取消账单
    private void cancelBill() {
        // Cancels by a GET to the monthly endpoint with method delBill, the customerId extra and
        // the bill id; success marks the bill list for reload and finishes, failure only shows a
        // toast.
        String url = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "delBill");
        params.put("customerId", getIntent().getStringExtra("customerId"));
        params.put("reportId", getId());
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this, "账单已取消", Toast.LENGTH_SHORT).show();
                WaitToPayAndAlreadyPayBillPage.needRefresh = true;
                finish();
            }

            @Override
            public void notSuc(String result) {
                super.notSuc(result);
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this, "账单取消失败，" + result, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Page request for the bill detail. Load more asks for 10 rows from beginRow; a refresh starts
     * at 0 and asks for 10 rows or beginRow rows, whichever is larger, so beginRow 30 gives limit
     * 30.
     */
    private void getData(int beginRow, boolean loadMore) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getReportDetl");
        params.put("reportId", getId());
        params.put("beginrow", loadMore ? beginRow : 0);
        params.put("limit", loadMore ? 10 : (beginRow < 10 ? 10 : beginRow));
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                // Refreshes from refreshDataTrigger arrive without a prior clear, so old rows are
                // dropped here; load more appends.
                if (!loadMore) {
                    reLoFragment.getDatas().clear();
                }
                reLoFragment.endAnim();
                // Any successful reply, even an empty one, ends the pending refresh.
                needRefresh = false;
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null && data.length() != 0) {
                    // Only the first element is read: it holds the totals ("sent" count and
                    // "price") and the "detl" item array, and each reply overwrites the totals
                    // shown at the top.
                    JSONObject object = data.optJSONObject(0);
                    totalCount = object.optString("sent");
                    totalPrice = object.optString("price");
                    setCountAndPrice(totalCount, totalPrice);
                    JSONArray jsonArray = object.optJSONArray("detl");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DidNotGenerateBillInfo info = new DidNotGenerateBillInfo();
                            JSONObject objectDetl = jsonArray.optJSONObject(i);
                            info.sender = objectDetl.optString("sendName");
                            info.receiver = objectDetl.optString("recName");
                            info.kuaidiComcode = objectDetl.optString("kuaidiCom");
                            info.weight = objectDetl.optString("weight");
                            info.price = objectDetl.optString("price");
                            info.kuaidiNumber = objectDetl.optString("kuaidiNum");
                            info.time = objectDetl.optString("dealTime");
                            info.expid = objectDetl.optString("expid");
                            // Strips every '#' from the address, so "A#B#C" shows as "ABC".
                            info.recAddr = objectDetl.optString("recXzq").replaceAll("#","");
                            reLoFragment.getDatas().add(info);
                        }
                    } else {
                        if (loadMore)
                            Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (loadMore)
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
                // The adapter is notified on every reply, so a refresh that cleared the list redraws
                // even when empty.
                reLoFragment.getAdatper().notifyDataSetChanged();

            }

            // Stops the animation but leaves needRefresh and the current rows unchanged, so a set
            // flag makes the next onResume try again.
            @Override
            public void notSuc(String result) {
                super.notSuc(result);
                reLoFragment.endAnim();
                Toast.makeText(WaitToPayAndAlreadyPayBillDetailPageV2.this, "获取数据失败，" + result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the summary as HTML so the count and the price show in orange and the text around
     * them in dark grey; count 5 and price 40 read as 共5单，费用40元.
     */
    private void setCountAndPrice(String count, String price) {
        String temp = "<font color=#333333>共</font><font color=#ff7f00>" + count +
            "</font>" + "<font color=#333333>单，费用</font><font color=#ff7f00>" + price + "</font>" + "<font color=#333333>元</font>";
        Spanned result = Html.fromHtml(temp);
        mCountAndPrice.setText(result);
    }


    /**
     * Both list triggers pass the fragment's currentPage to getData as beginRow; for a refresh it
     * only sizes the limit, for load more it is the start row.
     */
    @Override
    public void refreshDataTrigger(int currentPage) {
        getData(currentPage, false);
    }

    @Override
    public void loadMoreDataTrigger(int currentPage) {
        getData(currentPage, true);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_wait_to_pay_bill_detail;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new WaitToPayBillDetailViewHolder(view);
    }

    /**
     * Binds only matching holder and item types, so anything else leaves the row untouched. Weight
     * "1.5" and price "12" join as "1.5kg|12元"; the logo URL comes from the local database by
     * company code, and Glide shows it as a circle, falling back to kuaidi100logo on error.
     */
    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, Object o) {
        if (viewHolder instanceof WaitToPayBillDetailViewHolder && o instanceof DidNotGenerateBillInfo) {
            DidNotGenerateBillInfo info = (DidNotGenerateBillInfo) o;
            WaitToPayBillDetailViewHolder holder = (WaitToPayBillDetailViewHolder) viewHolder;
            holder.receiver.setText(info.receiver);
            holder.kuaidiNumber.setText(info.kuaidiNumber);
            holder.time.setText(info.time);
            String temp = info.weight + "kg|" + info.price + "元";
            holder.weightAndPrice.setText(temp);
            holder.address.setText(info.recAddr);
            String logoUrl = DBHelper.getCompanyLogoUrlByNumber(this, info.kuaidiComcode);
            Glide.with(this)
                    .load(logoUrl)
                    .transform(new GlideCircleTransform())
                    .error(R.drawable.kuaidi100logo)
                    .into(holder.logo);
        }
    }


    /**
     * Holds the row's views, looked up once per inflated row.
     */
    private class WaitToPayBillDetailViewHolder extends RecyclerView.ViewHolder {
        private final TextView receiver;
        private final TextView kuaidiNumber;
        private final ImageView logo;
        private final TextView time;
        private final TextView weightAndPrice;
        private final TextView address;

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

    /**
     * Leaves a 10dp gap under every row, the last one included.
     */
    private class WaitToPayBillDetailDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }

    /**
     * Every row uses the same view type, matching getItemLayout, which ignores its argument.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_wait_to_pay_bill_detail_v2;
    }
}
