/*
 * Lets a courier pick a reason for cancelling either one order, identified by an "expid" extra,
 * or, when no expid is given, a batch of orders, and then sends the cancel request. onCreate reads
 * the intent to choose single or multi mode; single mode first fetches the order to decide the
 * send-box tip and whether the transfer button may appear, while multi mode builds the reason list
 * at once. Tapping a reason row goes through chooseSelf, which keeps exactly one row checked and
 * shows or hides the free-text box, transfer button and recycle-number row. Submitting calls
 * hasReason, which fills cancelReason; that field then drives needFillInfo, the confirmation
 * dialog, the request parameters and the follow-up tips page.
 */
package com.eltara.courier;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.mine.view.platform_dispatch_orders.OrderTransferActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.EncodeHelper;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.CancelReasonItem;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelReasonPage extends BaseFragmentActivity implements View.OnClickListener {

    //取消原因
    public static final String REASON_WRONG_OR_REPEAT = "客户下错单，或重复下单";
    public static final String REASON_OUT_OF_RANGE = "订单超出我的取件范围";
    public static final String REASON_NOT_GOOD_THING = "违禁品";
    public static final String REASON_NOT_GOOD_PLACE = "寄件目的地不能派送";
    public static final String REASON_NOT_GOOD_TIME_OR_PRICE = "客户对取件时间/价格有异议";
    public static final String REASON_CAN_NOT_CONNECT = "电话联系不上客户";
    public static final String REASON_NOT_NEED_PRINT = "已取件，手写面单无需打印";
    public static final String REASON_NOT_NEED_PAY = "已取件，已通过线下方式支付";
    public static final String REASON_OTHER = "其他";

    /**
     * Mode flags: TYPE_SINGLE cancels the order in expid, TYPE_MULTI cancels a batch through
     * cancelAll without sending any ids.
     */
    private static final int TYPE_SINGLE = 11;
    private static final int TYPE_MULTI = 12;

    /**
     * Intent extra key; when true, the two already-picked-up reasons are added to the list.
     */
    public static final String SHOW_ALREADY_GET_ITEM = "showAlreadyGetItem";

    /**
     * Request code for FillInfoPage; RESULT_GET_CASH is handed back to the caller instead of
     * RESULT_OK when that page completes.
     */
    public static final int REQUEST_CODE_FILL_INFO = 0xC9;
    public static final int RESULT_GET_CASH = 0xCA;

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.page_cancel_reason_for_pdo_scrollview)
    private ScrollView mScrollView;
    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.page_cancel_reason_for_pdo_pass)
    @Click
    private TextView mPass;
    @FVBId(R.id.page_cancel_reason_for_pdo_submit)
    @Click
    private TextView mCancel;
    @FVBId(R.id.page_cancel_reason_container)
    private LinearLayout mReasonContainer;
    @FVBId(R.id.page_cancel_reason_input)
    private EditText mReasonInput;
    @FVBId(R.id.page_cancel_reason_recover_number)
    @Click
    private LinearLayout mRecoverNumber;
    @FVBId(R.id.page_cancel_reason_pic_recover)
    private ImageView mPicRecover;
    private MineYesOrNotDialog cancelConsequenceDialog;
    private String expid;

    /**
     * Nine reasons, the same as the list below plus REASON_NOT_NEED_PRINT and REASON_NOT_NEED_PAY;
     * those two route submission to FillInfoPage.
     */
    private final String[] REASONS_WITH_ALREADY_GET_ITEM =
            {REASON_WRONG_OR_REPEAT, REASON_OUT_OF_RANGE, REASON_NOT_GOOD_THING, REASON_NOT_GOOD_PLACE, REASON_NOT_GOOD_TIME_OR_PRICE,
                    REASON_CAN_NOT_CONNECT, REASON_NOT_NEED_PRINT, REASON_NOT_NEED_PAY, REASON_OTHER};
    private final String[] REASONS_WITHOUT_ALREADY_GET_ITEM =
            {REASON_WRONG_OR_REPEAT, REASON_OUT_OF_RANGE, REASON_NOT_GOOD_THING, REASON_NOT_GOOD_PLACE, REASON_NOT_GOOD_TIME_OR_PRICE,
                    REASON_CAN_NOT_CONNECT, REASON_OTHER};
    /**
     * Points at one of the two arrays above, chosen in initReasons.
     */
    private String[] reasons;
    private int type;
    /**
     * Recycle-number toggle; it is sent only while mRecoverNumber is visible, and hideRecover
     * resets it to false.
     */
    private boolean recover = false;
    /**
     * 是否显示是否需要回收单号服务
     */
    private boolean showRecover = false;
    /**
     * 是否显示已取件的取消原因
     */
    private boolean showAlreadyGetItem = false;
    /**
     * Created while the activity is constructed, so scrollToBottom runs its delayed scroll on the
     * main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Set only once the single-order fetch succeeds; submit is refused in single mode until then.
     */
    private boolean getOrderInfo = false;
    /**
     * Gates the transfer button; stays false in multi mode because only the single-order fetch
     * sets it.
     */
    private boolean showEarnMoney = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason_page);
        LW.go(this);
        // Must run before getOrderInfo, since the mode it sets decides whether a fetch happens at
        // all.
        initIntentThing();
        getOrderInfo();
    }

    private void initIntentThing() {
        if (getIntent() != null) {
            expid = getIntent().getStringExtra("expid");
            showRecover = getIntent().getBooleanExtra("showRecover", false);
            showAlreadyGetItem = getIntent().getBooleanExtra(SHOW_ALREADY_GET_ITEM, false);
            // StringUtils.noValue decides the mode: an expid with no value means a batch cancel.
            if (StringUtils.noValue(expid)) {
                type = TYPE_MULTI;
            } else {
                type = TYPE_SINGLE;
            }
        } else {
            // With no intent at all, single mode is assumed with a null expid.
            type = TYPE_SINGLE;
        }
    }

    private void getOrderInfo() {
        if (type == TYPE_MULTI) {
            initData();
            return;
        }
        progressShow("正在获取数据...");

        CourierHelperApi.findOrderInfoByExpid(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
            @Override
            public void findOrderInfoByExpidSuc(String result) {
                // Set before parsing, so a JSON failure still marks data as loaded, but that path
                // finishes the page anyway.
                getOrderInfo = true;
                progressHide();

                try {
                    boolean outside = LoginData.isOutside();
                    boolean manager = LoginData.isManager();
                    JSONObject obj = new JSONObject(result);
                    String source = obj.optString("source");
                    boolean isAppOrApplet = "微信小程序寄件".equals(source)
                            || "APP寄件".equals(source);
                    boolean kdType = obj.optString("kdType").equals("2");
                    boolean inChangeDispatchArea = LoginData.getInstance().getLoginData().ifInChangeDispatchArea();
                    // All five conditions must hold; for example an outside manager on an app-sent
                    // order in a change-dispatch area still gets false when kdType is "2".
                    showEarnMoney = outside && manager && isAppOrApplet && inChangeDispatchArea && !kdType;

                    // sendBoxFlag 1 shows a tip before the list is built; a missing flag reads as
                    // 0 and shows nothing.
                    boolean isSendBoxOrder = obj.optInt("sendBoxFlag") == 1;
                    if (isSendBoxOrder) {
                        showSendBoxOrderCancelTip();
                    }
                    initData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("获取数据失败（E），请重试");
                    // Either failure closes the page, since without order data submit could never
                    // get past its guard.
                    finish();
                }
            }

            @Override
            public void findOrderInfoByExpidFail(String msg) {
                progressHide();
                showToast("获取数据失败，请重试");
                finish();
            }
        });
    }

    private void showSendBoxOrderCancelTip() {
        UIExtKt.showTip(this, "提示", "取消订单前,需联系用户将物品从柜中取出并归还用户", "确定", null, null);
    }

    private void initData() {
        mTitle.setText("取消订单");
        initReasons();
    }

    private void initReasons() {
        // Chooses 9 or 7 reasons from showAlreadyGetItem, which comes from the intent.
        reasons = showAlreadyGetItem ? REASONS_WITH_ALREADY_GET_ITEM : REASONS_WITHOUT_ALREADY_GET_ITEM;
        for (int i = 0; i < reasons.length; i++) {
            String reason = reasons[i];
            CancelReasonItem cancelReasonItem = new CancelReasonItem(this);
            cancelReasonItem.setReason(reason);

            // Every row has a bottom line and only the first has a top line, so the rows stack
            // into one bordered list.
            cancelReasonItem.setHasBottomLine(true);
            if (0 == i) {
                cancelReasonItem.setHasTopLine(true);
            }
            // All rows but the last get an 18 dp indent on the bottom line; with 7 reasons,
            // indexes 0 to 5 are indented and index 6 runs full width.
            if (i != reasons.length - 1) {
                cancelReasonItem.setBottomLineMargin(ToolUtil.dp2px(18));
            }
            cancelReasonItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseSelf(v);
                }
            });

            mReasonContainer.addView(cancelReasonItem);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.page_cancel_reason_recover_number:
                // Toggles the recycle flag and swaps the icon so the picture always matches the
                // flag.
                recover = !recover;
                mPicRecover.setImageResource(recover ? R.drawable.recover_order_yes : R.drawable.recover_order_no);
                break;
            case R.id.page_cancel_reason_for_pdo_submit:
                // In single mode submit waits for the order fetch; multi mode never fetches, so it
                // skips the wait.
                if (!getOrderInfo && type != TYPE_MULTI) {
                    showToast("未获取数据，请稍等");
                    return;
                }
                // hasReason also stores cancelReason, which every later step in this branch reads,
                // so it must run first.
                if (!hasReason()) {
                    Toast.makeText(this, "请选择或者填写原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (type == TYPE_MULTI) {
                    showCancelConsequenceDialog();
                } else {
                    // Picked-up reasons skip the warning dialog and open FillInfoPage, passing
                    // through the guessed number and price extras from this page's intent.
                    if (needFillInfo()) {
                        Intent intent = new Intent(this, FillInfoPage.class);
                        intent.putExtra("expid", expid);
                        intent.putExtra("fill_info_maybe_number", getIntent().getStringExtra("fill_info_maybe_number"));
                        intent.putExtra("fill_info_maybe_price", getIntent().getStringExtra("fill_info_maybe_price"));
                        startActivityForResult(intent, REQUEST_CODE_FILL_INFO);
                    } else {
                        showCancelConsequenceDialog();
                    }
                }
                break;
            case R.id.page_cancel_reason_for_pdo_pass:
                //转件操作
                getAddressInfo();
                break;
        }
    }

    /**
     * Fetches the order again to open the transfer screen; expid must parse as a long here.
     */
    private void getAddressInfo() {
        progressShow("正在获取信息...");
        CourierHelperApi.findOrderInfoByExpidNew(expid, new CourierHelperApi.FindOrderInfoByExpidCallBack() {
            @Override
            public void findOrderInfoByExpidSuc(String result) {
                progressHide();
                try {
                    JSONObject obj = new JSONObject(result);
                    Intent intent = new Intent(CancelReasonPage.this, OrderTransferActivity.class);
                    intent.putExtra("expid", Long.parseLong(expid));
                    intent.putExtra("sendxzq", obj.optString("sendaddr"));
                    intent.putExtra("sendaddr", obj.optString("sendaddrdet"));
                    // The pickup address is built by OrderInfoUtil from the whole response rather
                    // than read from one field.
                    intent.putExtra("gotaddr", OrderInfoUtil.getGotAddress(obj));
                    CancelReasonPage.this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    CancelReasonPage.this.showToast("获取数据失败，json异常");
                }
            }

            @Override
            public void findOrderInfoByExpidFail(String msg) {
                progressHide();
                CancelReasonPage.this.showToast("获取数据失败，" + msg);
            }
        });
    }

    /**
     * The dialog is built once and reused; since cancelReason is read only when the right button
     * is pressed, a reused dialog still sends the latest reason.
     */
    private void showCancelConsequenceDialog() {
        if (cancelConsequenceDialog == null) {
            cancelConsequenceDialog = new MineYesOrNotDialog(this);
            cancelConsequenceDialog.setDialogTitle("取消订单会影响您的取件完成率，建议让客户取消订单");
            cancelConsequenceDialog.setLeftButtonText("关闭");
            cancelConsequenceDialog.setRightButtonText("继续取消订单");
            cancelConsequenceDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {

                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    // The mode picks the request: batch cancel or cancel of the single expid.
                    if (type == TYPE_MULTI) {
                        cancelAll();
                    } else {
                        cancelOrder();
                    }
                }
            });
        }
        cancelConsequenceDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result is ignored and the page stays open; a completed fill-in is
        // passed up as RESULT_GET_CASH with its data and this page closes.
        if (requestCode == CancelReasonPage.REQUEST_CODE_FILL_INFO && resultCode == RESULT_OK) {
            setResult(RESULT_GET_CASH, data);
            finish();
        }
    }

    /**
     * Returns whether a usable reason is chosen and stores it in cancelReason as a side effect.
     */
    private boolean hasReason() {
        String revReason = "";
        for (int i = 0; i < mReasonContainer.getChildCount(); i++) {
            View cancelReasonItem = mReasonContainer.getChildAt(i);
            // Only the first checked row counts; chooseSelf keeps at most one row checked.
            if (cancelReasonItem instanceof CancelReasonItem) {
                boolean check = ((CancelReasonItem) cancelReasonItem).isCheck();
                if (check) {
                    revReason = ((CancelReasonItem) cancelReasonItem).getReason();
                    cancelReason = revReason;
                    // For REASON_OTHER the trimmed typed text replaces the label, so
                    // whitespace-only input counts as no reason.
                    if (revReason.equals("其他")) {
                        revReason = mReasonInput.getText().toString().trim();
                        cancelReason = revReason;
                        return !(TextUtils.isEmpty(revReason));
                    } else {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    private void cancelOrder() {
        MyHttpParams params = new MyHttpParams();
        params.put("method", "cancelorder");
        params.put("cancel", "true");
        // recycle=1 is added only when the row is visible and toggled on; otherwise the parameter
        // is left out entirely.
        if (mRecoverNumber.getVisibility() == View.VISIBLE) {
            if (recover) {
                params.put("recycle", "1");
            }
        }
        // cancelReason is encoded before being put in the query, and the order is named by the ids
        // parameter.
        params.put("cancelmsg", EncodeHelper.encode(cancelReason));
        params.put("ids", expid);
        progressShow("正在取消订单...");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                Toast.makeText(CancelReasonPage.this, "成功取消", Toast.LENGTH_SHORT).show();
                // Result and finish come before the tips page is started; the tips page appears
                // only for the out-of-range reason.
                setResult(RESULT_OK);
                finish();
                int i = showTip();
                if (i != -1) {
                    Intent intent = new Intent(CancelReasonPage.this, CancelTipsPage.class);
                    intent.putExtra("showtype", i);
                    startActivity(intent);
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                progressHide();
                Toast.makeText(CancelReasonPage.this, "取消失败，" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Precondition: cancelReason is non-null, which holds because this only runs after hasReason
     * returned true.
     */
    private boolean needFillInfo() {
        return cancelReason.equals(REASON_NOT_NEED_PRINT) ||
                cancelReason.equals(REASON_NOT_NEED_PAY);
    }

    private void cancelAll() {
        //取消所有的订单并关闭页面
        progressShow("正在取消所有的订单...");
        // Unlike cancelOrder this posts to cancelovertimeexp with ishistory=true and no ids.
        MyHttpParams params = new MyHttpParams();
        params.put("ishistory", "true");
        params.put("cancelmsg", EncodeHelper.encode(cancelReason));
        RxVolleyHttpHelper.easyPost("cancelovertimeexp", params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                ToggleLog.e("cancelovertimeexp", json.toString());
                ToastExtKt.toast("已取消");
                int i = showTip();
                if (i != -1) {
                    Intent intent = new Intent(CancelReasonPage.this, CancelTipsPage.class);
                    intent.putExtra("showtype", i);
                    startActivity(intent);
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                progressHide();
                ToastExtKt.toast("取消失败，请稍后重试" + msg);
            }
        });
    }

    /**
     * Null until hasReason finds a checked row; needFillInfo, showTip and both requests read it
     * afterwards.
     */
    private String cancelReason;

    /**
     * Returns the CancelTipsPage showtype: 0 for the out-of-range reason, -1 meaning no tips page.
     */
    private int showTip() {
        if (cancelReason.equals("订单超出我的取件范围")) {
            return 0;
        }
        return -1;
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Checks the tapped row and unchecks all others, then updates the dependent widgets for the
     * chosen reason only.
     */
    private void chooseSelf(View v) {
        int childCount = mReasonContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cancelReasonItem = mReasonContainer.getChildAt(i);
            if (cancelReasonItem instanceof CancelReasonItem) {
                boolean check = cancelReasonItem == v;
                ((CancelReasonItem) cancelReasonItem).setCheck(check);
                if (check) {
                    String reason = ((CancelReasonItem) cancelReasonItem).getReason();
                    // REASON_OTHER opens the text box and scrolls it into view; any other reason
                    // hides it, keeping its text.
                    if (reason.equals("其他")) {
                        showInputBox();
                        scrollToBottom();
                    } else {
                        hideInputBox();
                    }
                    // Transfer shows only if both the reason allows it and showEarnMoney is true,
                    // e.g. REASON_CAN_NOT_CONNECT with showEarnMoney false stays hidden.
                    mPass.setVisibility(canPass(reason) && showEarnMoney ? View.VISIBLE : View.GONE);
                    // The recycle row is touched only when the caller asked for it; picked-up
                    // reasons hide it and clear the flag.
                    if (showRecover) {
                        if (reason.equals(REASON_NOT_NEED_PRINT) ||
                                reason.equals(REASON_NOT_NEED_PAY)) {
                            hideRecover();
                        } else {
                            showRecover();
                        }
                    }
                }
            }
        }


    }

    /**
     * Reasons that allow handing the order to another courier; the other reasons return false.
     */
    private boolean canPass(String reason) {
        switch (reason) {
            case REASON_OUT_OF_RANGE:
            case REASON_NOT_GOOD_PLACE:
            case REASON_NOT_GOOD_TIME_OR_PRICE:
            case REASON_CAN_NOT_CONNECT:
            case REASON_OTHER:
                return true;
        }
        return false;
    }

    private void scrollToBottom() {
        // Delayed 300 ms rather than run at once, so the scroll happens after the newly shown
        // input box has had time to lay out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 300);
    }

    private void showRecover() {
        mRecoverNumber.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the flag as well as hiding the row, so a hidden row can never send recycle=1.
     */
    private void hideRecover() {
        recover = false;
        mRecoverNumber.setVisibility(View.GONE);
    }

    private void hideInputBox() {
        mReasonInput.setVisibility(View.GONE);
    }

    /**
     * Both focus flags are set before requestFocus so the EditText can take focus in touch mode.
     */
    private void showInputBox() {
        mReasonInput.setVisibility(View.VISIBLE);
        mReasonInput.setFocusable(true);
        mReasonInput.setFocusableInTouchMode(true);
        mReasonInput.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
