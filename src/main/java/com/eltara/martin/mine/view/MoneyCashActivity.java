/*
 * Withdraws money from the user's balance to a bound account. On start it loads the withdrawable
 * total and the bound account's nickname in two independent requests. The withdraw button reads
 * the amount, checkMoneyIfOk checks it against the loaded total and a minimum of 1, then a
 * "businesspay" request is sent; success reloads the total, and certain failure messages open
 * GetMoneyFailPage. Both the back button and the system back key finish with result code 1 so the
 * previous screen refreshes its balance.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.getcash.GetCashHistoryActivity;
import com.eltara.martin.mine.view.getcash.GetMoneyFailPage;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoneyCashActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.money_cash_max)
    private TextView mCashMax;
    @FVBId(R.id.money_cash_want)
    private EditText mCashWant;
    @Click
    @FVBId(R.id.money_cash_get)
    private TextView mGet;
    @Click
    @FVBId(R.id.money_cash_back)
    private ImageButton mBack;
    @FVBId(R.id.money_title)
    private TextView mTitle;
    @FVBId(R.id.money_cash_banding_info)
    private TextView mBindingInfo;


    @Click
    @FVBId(R.id.check_get_cash_history)
    private TextView checkGetCashHistory;

    /**
     * Largest amount allowed; stays 0 until getMoneyCount parses a value, so until then every
     * positive amount fails the maximum check.
     */
    private double cashMaxDouble;
    private String mCashWantedStr;
    /**
     * Nickname of the bound account, filled only when checkcashauth returns a first data entry;
     * shown in the success toast.
     */
    private String bindName;
    //检验错误信息
    private String reason = "未知原因";
    //是否提现成功
    private boolean moneyGet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_cash);
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("提现");
        // The two requests are independent and may complete in either order.
        this.getMoneyCount();
        this.getBindWeixinName();
    }

    private void getBindWeixinName() {
        HttpParams params = new HttpParams();
        params.put("method", "checkcashauth");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                JSONArray arr = result.optJSONArray("data");
                // A missing array or empty first entry leaves the binding label unchanged.
                JSONObject obj = arr == null ? null : arr.optJSONObject(0);
                if (obj == null) {
                    return;
                }
                bindName = obj.optString("nickName");
                mBindingInfo.setText("*已绑定微信号“" + bindName + "”");
            }

            @Override
            public void notSuc(String strMsg) {
                super.notSuc(strMsg);
            }
        });
    }

    private void getMoneyCount() {
        progressShow("正在获取可提现金额...");
        HttpParams params = new HttpParams();
        params.put("method", "allowwithdrawtotal");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                progressHide();
                JSONArray arr = result.optJSONArray("data");
                // The total arrives as the first element of "data", as a string.
                String moneyStr = arr.optString(0);
                try {
                    // A string that fails to parse keeps the previous maximum but is still
                    // displayed below.
                    cashMaxDouble = Double.parseDouble(moneyStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mCashMax.setText(moneyStr);
                // The input is pre-filled with the full withdrawable amount, cursor at the end, so
                // a tap withdraws everything by default.
                mCashWant.setText(moneyStr);
                mCashWant.setSelection(moneyStr.length());
            }

            @Override
            public void notSuc(String strMsg) {
                progressHide();
                Toast.makeText(MoneyCashActivity.this, "获取金额失败，" + strMsg, Toast.LENGTH_SHORT).show();
                super.notSuc(strMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_get_cash_history:
                Intent intent = new Intent(this, GetCashHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.money_cash_back:
                notifyMoneyChange();
                break;
            case R.id.money_cash_get:
                // Stored in a field because the success callback uses it in its toast.
                mCashWantedStr = mCashWant.getText().toString();
                if (checkMoneyIfOk()) {
                    progressShow("正在提现...");
                    HttpParams params = new HttpParams();
                    params.put("method", "businesspay");
                    params.put("amount", mCashWantedStr);
                    RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject result) {
                            super.suc(result);
                            progressHide();
                            // moneyGet records that at least one withdrawal succeeded during this
                            // visit.
                            moneyGet = true;
                            Toast.makeText(MoneyCashActivity.this, "成功提现" + mCashWantedStr + "元到账户“" + bindName + "”", Toast.LENGTH_SHORT).show();
                            goToSucPage = true;
                            //提现完成后获取余额更新页面
                            getMoneyCount();
                        }

                        @Override
                        public void notSuc(String strMsg) {
                            progressHide();
                            Toast.makeText(MoneyCashActivity.this, "提现失败，" + strMsg, Toast.LENGTH_SHORT).show();
                            // Only messages containing either of these two phrases lead to
                            // GetMoneyFailPage; other failures just show the toast.
                            if (strMsg != null && (strMsg.contains("真实姓名不一致") || strMsg.contains("非实名用户"))) {
                                Intent intent = new Intent(MoneyCashActivity.this, GetMoneyFailPage.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Shows the message checkMoneyIfOk stored in reason for the failed check.
                    Toast.makeText(MoneyCashActivity.this, reason, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private boolean checkMoneyIfOk() {
        try {
            Double doubleWanted = Double.parseDouble(mCashWantedStr);
            // The maximum is checked before the minimum: with a maximum of 0.5 and an input of
            // "0.8", the message is "exceeds maximum", not "minimum 1".
            if (cashMaxDouble < doubleWanted) {
                reason = "提现金额超过最大值";
                return false;
            }
            // Amounts from 1 up to the maximum inclusive pass; "0.99" fails here.
            if (doubleWanted < 1) {
                reason = "最少提现1元";
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            reason = "输入的金额不正确";
            return false;
        }
    }

    private boolean goToSucPage = false;

    //返回的时候setresult让上一个页面刷新一下
    @Override
    public void onBackPressed() {
        // Sets result code 1 so the previous screen refreshes, then lets the default back handling
        // run.
        notifyMoneyChange();
        super.onBackPressed();
    }

    private void notifyMoneyChange() {
        // Result code 1 is sent whether or not a withdrawal happened.
        setResult(1);
        finish();
    }
}
