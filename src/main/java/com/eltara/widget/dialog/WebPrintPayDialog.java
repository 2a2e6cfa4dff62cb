/*
 * Shows a payment dialog for a batch of selected orders, some of them unpaid. initShowInfo fills
 * in the coloured summary and stores the comma-joined unpaid ids and the printer siid, which the
 * pay buttons then send through CourierHelperApi. Paying from the balance calls webPrintLeftPay
 * and, on success, dismisses the dialog and notifies the CallBack given to setCallBack. The WeChat
 * button asks the server for an order and, when some orders are still unpaid, sends a pay request
 * built from the returned JSON. One shared ProgressDialog covers each network call and is hidden
 * in every result callback.
 */
package com.eltara.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.courier.R;
import com.eltara.courier.wxapi.WXPayEntryActivity;
import com.eltara.courier.wxapi.WxApiRegister;
import com.eltara.courier.wxapi.WxUtils;
import com.eltara.util.FromHtmlUtil;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebPrintPayDialog extends MineDialog implements View.OnClickListener {

    @Click
    @FVBId(R.id.dialog_web_print_pay_close)
    private ImageView mClose;

    @FVBId(R.id.dialog_web_print_pay_title)
    private TextView mTitle;

    @Click
    @FVBId(R.id.dialog_web_print_pay_weixin)
    private TextView mWeiXin;

    @Click
    @FVBId(R.id.dialog_web_print_pay_left)
    private TextView mLeft;

    @Click
    @FVBId(R.id.dialog_web_print_pay_recharge)
    private TextView mRecharge;

    /**
     * Hex colour codes without a leading '#', handed to FromHtmlUtil.getHtmlString: plain text
     * versus the highlighted numbers.
     */
    private final String COLOR_NORMAL = "333333";
    private final String COLOR_KEY = "317ee7";

    /**
     * Both stay empty strings until initShowInfo runs, so a pay click before that sends empty
     * values to the server calls.
     */
    private String printerSiid = "";
    private String unpayExpids = "";
    private String wxJsonStr;
    private CallBack callBack;
    private ProgressDialog progressDialog;

    public WebPrintPayDialog(Context context) {
        super(context);
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_web_print_pay;
    }

    @Override protected void initDialog(View view) {
        // initShowInfo and onClick use the annotated view fields, which are assigned nowhere else
        // in this class.
        LW.go(this, view);
    }


    /**
     * Must be called before the pay buttons are used, because it sets the ids and siid that both
     * payment requests send.
     */
    public void initShowInfo(int total, int unpay, float singlePrice, JSONArray unpayArray, String siid) {
        // new BigDecimal(float) takes the float's exact binary value, and the product is turned
        // back into a float. For example, a price of 0.5 and 3 unpaid orders give 1.5.
        BigDecimal priceBd = new BigDecimal(singlePrice);
        BigDecimal nums = new BigDecimal(unpay);
        BigDecimal mul = priceBd.multiply(nums);

        float unpayPrice = mul.floatValue();
        mTitle.setText(
                Html.fromHtml(FromHtmlUtil.getHtmlString(COLOR_NORMAL, "您已选择")
                        + FromHtmlUtil.getHtmlString(COLOR_KEY, total + "")
                        + FromHtmlUtil.getHtmlString(COLOR_NORMAL, "条订单，其中待支付订单")
                        + FromHtmlUtil.getHtmlString(COLOR_KEY, unpay + "")
                        + FromHtmlUtil.getHtmlString(COLOR_NORMAL, "条，每单")
                        + FromHtmlUtil.getHtmlString(COLOR_KEY, singlePrice + "")
                        + FromHtmlUtil.getHtmlString(COLOR_NORMAL, "元，合计")
                        + FromHtmlUtil.getHtmlString(COLOR_KEY, unpayPrice + "")
                        + FromHtmlUtil.getHtmlString(COLOR_NORMAL, "元"))
        );
        mWeiXin.setText("微信支付支付" + unpayPrice + "元");
        // Cleared first so that a second call replaces the ids instead of appending to the
        // previous list.
        unpayExpids = "";
        // A comma goes before every id except the first, so ["a","b","c"] becomes "a,b,c" and an
        // empty array leaves "".
        for (int i = 0; i < unpayArray.length(); i++) {

            if (i != 0) {
                unpayExpids += ",";
            }
            unpayExpids = unpayExpids + (unpayArray.optString(i));
        }
        printerSiid = siid;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_web_print_pay_recharge:
                String url = "http://m.courier-service.example/order/app/cloudbox/recharge.jsp";
                TitleAndUrlWebView.open(mContext, url);
                break;
            case R.id.dialog_web_print_pay_left:
                progressShow("正在支付...");
                // Balance payment for the stored unpaid ids on the stored printer.
                CourierHelperApi.webPrintLeftPay(unpayExpids, printerSiid, new MyHttpCallBack() {
                    @Override public void suc(JSONObject result) {
                        progressHide();
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                        // The listener is optional; it runs only after a successful balance
                        // payment and after the dialog is dismissed.
                        if (callBack != null) {
                            callBack.leftPaySuc();
                        }
                    }

                    @Override public void notSuc(String why) {
                        progressHide();
                        Toast.makeText(mContext, "支付失败，" + why, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            case R.id.dialog_web_print_pay_weixin:
                progressShow("正在生成微信支付订单...");
                CourierHelperApi.createWeiXinOrder(printerSiid, unpayExpids, new CourierHelperApi.CreateWeiXinOrderCallBack() {
                    // The server reports nothing left to pay, so only a toast is shown and the
                    // dialog stays open.
                    @Override public void canPrint() {
                        progressHide();
                        Toast.makeText(mContext, "订单已经支付", Toast.LENGTH_SHORT).show();
                    }

                    // Only the wxJsonStr argument is read here; the other arguments are not used.
                    @Override public void someNotPay(int unPayExpids, float singlePrice, String wxJsonStr, JSONArray unPayOrderIds) {
                        progressHide();
                        try {
                            JSONObject payJSON = new JSONObject(wxJsonStr);

                            String timeStamp = payJSON.optString("timeStamp");
                            String nonceStr = payJSON.optString("nonceStr");
                            // Takes the text after the first '='; for example, "prepay_id=abc"
                            // gives "abc". Without an '=', index 1 is out of range and the catch
                            // below shows the parameter-error toast.
                            String prepay_id = payJSON.optString("packageValue").split("=")[1];
                            WXPayEntryActivity.payType = 11;
                            WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(prepay_id, nonceStr, timeStamp));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override public void createWeiXinOrderFail(String why) {
                        progressHide();
                        Toast.makeText(mContext, "生成微信支付账单失败，" + why, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.dialog_web_print_pay_close:
                dismiss();
                break;
        }
    }

    public void progressShow(String info) {
        progressShow(info, true);
    }

    /**
     * The single-argument overload passes true, so the progress dialog can be cancelled by
     * default.
     */
    public void progressShow(String info, boolean isCanCancel) {
        // Created lazily once and then reused, so every later call only updates the message and
        // the cancel flag.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setMessage(info);
        progressDialog.setCancelable(isCanCancel);
        // The dialog is shown only when the context is an Activity that is not finishing;
        // otherwise only the message is updated.
        if ((mContext instanceof Activity)) {
            Activity activity=(Activity)mContext;
            if(!activity.isFinishing()){
                progressDialog.show();
            }
        }
    }

    public void progressHide() {
        // The same Activity check as progressShow, and the dialog is dismissed only while it is
        // showing.
        if ((mContext instanceof Activity)) {
            Activity activity=(Activity)mContext;
            if(!activity.isFinishing()&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Notified only on a successful balance payment; the WeChat path never calls it.
     */
    public interface CallBack {
        void leftPaySuc();
    }
}
