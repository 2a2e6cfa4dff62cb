/*
 * Confirms the creation of a coupon with an SMS check code sent to the logged-in user's phone. The
 * caller passes a CreateCouponRequest as the "createcoupon" extra. The user can ask for a code,
 * which starts a 30-second countdown on the button. Submitting writes the code into that request
 * and posts it. On success the activity returns RESULT_OK with an "isActive" flag, which says
 * whether the coupon's begin date has already been reached. Both network calls share one lazily
 * created progress dialog.
 */
package com.eltara.courier.newcourier.module.coupon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.R;
import com.eltara.courier.newcourier.data.remote.entity.api.AddCourierCouponApi;
import com.eltara.courier.newcourier.data.remote.entity.api.SendSmsCheckCodeApi;
import com.eltara.courier.newcourier.data.remote.entity.request.base.CreateCouponRequest;
import com.eltara.courier.newcourier.data.remote.entity.resulte.AddCouponResponse;
import com.eltara.courier.newcourier.utils.ToastUtils;
import com.eltara.scanner.base.BaseActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VerifyPhoneNumActivity extends BaseActivity {

    @BindView(R.id.page_valid_code_and_undo_get_valid_code)
    TextView mGetValidCode;
    @BindView(R.id.page_valid_code_and_undo_valid_code)
    EditText mValidCode;
    @BindView(R.id.page_valid_code_and_undo_phone)
    TextView mPhone;

    private ProgressDialog progressDialog;
    private Handler handler=new Handler();
    /**
     * Filled in by the caller. The submit button adds the check code to it, and the success
     * handler reads its begin time.
     */
    private CreateCouponRequest createcoupon;

    /**
     * Delay between countdown ticks, in milliseconds.
     */
    final int TIME = 1000;
    final int SUM = 30;                                     //设置倒计时总时间 30秒
    /**
     * Shared countdown state. Each tick decrements it, and it is reset to SUM once it reaches 0,
     * so a later countdown starts from 30 again.
     */
    int count = SUM;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_phonenum);
        ButterKnife.bind(this);
        // Shows the phone number of the current login, which is where the code is expected to
        // arrive.
        mPhone.setText(LoginData.getInstance().getLoginData().getPhone());
        createcoupon = (CreateCouponRequest) getIntent().getSerializableExtra("createcoupon");
    }

    @OnClick({R.id.page_valid_code_and_undo_button_bottom, R.id.page_valid_code_and_undo_get_valid_code, R.id.rl_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.page_valid_code_and_undo_button_bottom:
                String validCode=mValidCode.getText().toString();
                // Empty input only shows a toast and returns early, so no request is sent.
                if (TextUtils.isEmpty(validCode)){
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // The code is trimmed before it is stored in the request that createCouponCard
                // sends.
                createcoupon.setCheckcode(validCode.trim());
                createCouponCard();
                break;
            case R.id.page_valid_code_and_undo_get_valid_code:
                sendSmsCheckCode();
                break;
        }
    }

    private void sendSmsCheckCode() {
        progressShow("正在获取验证码...");
        SendSmsCheckCodeApi postEntity = new SendSmsCheckCodeApi(new HttpOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                progressHide();
                // The countdown starts only after the server accepts the SMS request. On error the
                // button stays clickable so the user can retry.
                countDown();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressHide();
                ToastUtils.showShort(e.getMessage());
            }
        }, this);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    //每秒刷新一次按钮文字，倒计时结束后恢复可点击
    protected void countDown() {
        // Trace from count = 30: the first run shows "30秒", disables clicks and leaves count at
        // 29. Later ticks show 29 down to 1, one per second. The tick after "1秒" sees 0 and
        // restores the button, about 30 seconds after the start.
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Only the first tick disables the button. Later ticks keep it disabled simply by
                // not touching clickability.
                if (count == SUM) {
                    mGetValidCode.setClickable(false);
                    String message = count-- + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(VerifyPhoneNumActivity.this,R.color.textColor_888888));
                    mGetValidCode.setText(message);
                    handler.postDelayed(this, TIME);
                } else if (count < SUM && count > 0) {
                    String message = count-- + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(VerifyPhoneNumActivity.this,R.color.textColor_888888));
                    mGetValidCode.setText(message);
                    handler.postDelayed(this, TIME);
                } else if (count == 0) {
                    // Resetting here, before the button is re-enabled, makes the next click start
                    // at the first branch again.
                    count = SUM;
                    mGetValidCode.setClickable(true);
                    mGetValidCode.setText("获取验证码");
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_pressed);
                    mGetValidCode.setTextColor(ContextCompat.getColor(VerifyPhoneNumActivity.this,R.color.blue_kuaidi100));
                }
            }
        });
    }

    public void progressShow(String message) {
        progressShow(message, true);
    }
    public void progressShow(String message, boolean cancelable) {
        // The dialog is created once and reused, so hiding always targets the same instance.
        if (progressDialog==null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // Skips showing while the activity is finishing, because the window is going away.
        if (!isFinishing())
            progressDialog.show();
    }
    public void progressHide() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void createCouponCard() {
        progressShow("正在创建优惠券...");
        AddCourierCouponApi postEntity = new AddCourierCouponApi(new HttpOnNextListener<AddCouponResponse>() {            //新增优惠券
            @Override
            public void onNext(AddCouponResponse result) {
                ToastUtils.showShort("创建优惠券成功");
                // Compares at day precision. A begin date later than today gives 1, so isActive is
                // false. The same day or an earlier date gives 0 or -1, so isActive is true.
                int compare=compare_date(createcoupon.getBegin_time(), getCurrentTime());
                Intent intent = new Intent();
                if (compare>0){
                    intent.putExtra("isActive", false);                          //未到生效时间
                }else {
                    intent.putExtra("isActive", true);
                }
                // The result carries only the isActive flag; the caller reads it in
                // onActivityResult.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressHide();
                ToastUtils.showShort(e.getMessage());
            }
        }, this);
        // The request, with the check code set in onClick, must be attached before the call is
        // dispatched.
        postEntity.setReqparams(createcoupon);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    //比较时间大小
    public static int compare_date(String DATE1, String DATE2) {
        // DateFormat.parse reads from the start of the string and ignores trailing text, so any
        // time part after yyyy-MM-dd plays no role.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int result = 0;
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                result = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                result = -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
    //获取当前系统时间
    private String getCurrentTime(){
        // Uses the same pattern as compare_date, so today's date parses back to midnight and
        // compares by day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Date());
    }
}
