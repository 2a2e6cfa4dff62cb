/*
 * Runs one SMS verification screen that serves four flows, chosen by intent extras: changing the
 * phone number (no extra), cancelling the account (IS_UNDO), unbinding a bank card (IS_UNBIND) and
 * the WX unbind (IS_UNBIND_WX). The get-code button sends a code through the request that matches
 * the mode, then runs a 30-second countdown on that same button. The bottom button copies the
 * typed code into validCode and passes it to the check for the active mode. A successful check
 * leads on to another page, an ID-card verification activity or a confirmation dialog, and
 * onActivityResult resumes each flow by its request code. The mode flags are read in
 * childCreateThing, so they must be set before any click is handled.
 */
package com.eltara.courier.mine.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.api.SessionManager;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.AppRouter;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.mine.view.getcash.CollectionProtocolHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.user.GetIdCardInfoActivity;
import com.eltara.util.CourierListUtil;
import com.eltara.util.SpannableUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.ValidCodePicView;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码验证页面，可用于更换手机号的短信验证，也可以用于注销账号的短信验证
 */
public class ValidCodeAndUnDoPage extends TitleFragmentActivity {
    /*注销账号，解绑银行卡，微信解绑都需要验证，并且验证的交互和界面是一样的*/
    public static final String IS_UNDO = "isUnDo";
    public static final String IS_UNBIND = "isUnBind";
    public static final String IS_UNBIND_WX = "isUnBindWX";

    /**
     * Picture captcha; it is shown only after a send fails with server code 10010 or 10011, and
     * while it is visible every later phone-change send must include its input.
     */
    @FVBId(R.id.page_undo_valid_code_pic_view)
    private ValidCodePicView mValidCodePicView;

    @Click
    @FVBId(R.id.page_valid_code_and_undo_get_valid_code)
    private TextView mGetValidCode;  //获取验证码

    @FVBId(R.id.page_valid_code_and_undo_phone)
    private TextView mPhone;

    @FVBId(R.id.page_valid_code_and_undo_valid_code)
    private EditText mValidCode;

    @Click
    @FVBId(R.id.page_valid_code_and_undo_can_not_use)
    private TextView mCanNotUse; //接收不到验证码

    @Click
    @FVBId(R.id.page_valid_code_and_undo_button_bottom)//底部按钮点击，进行1.注销验证;2.银行卡解绑验证
    private TextView mButtonBottom;

    @Click
    @FVBId(R.id.page_valid_code_and_undo_real_name)//完成实名后支持通过账户验证更换手机号码；跳转实名
    private TextView mRealName;

    /**
     * Handler created on the activity's thread; countDown posts its ticks here, so the view
     * updates run on that thread.
     */
    private final Handler handler = new Handler();
    final int TIME = 1000; //计数间隔：一秒钟
    final int SUM = 30; //一共记30个间隔，倒计时30秒
    /**
     * Seconds still to show on the get-code button; it equals SUM when no countdown is running,
     * counts down to 0, and is then reset to SUM.
     */
    int count = 30;
    /**
     * Last code typed before the bottom button was pressed; the check requests and the WX unbind
     * dialog read it from here rather than from the EditText.
     */
    private String validCode;

    private boolean isUnDo;
    private boolean isUnBind;
    private boolean isUnBindWX;

    private static final int REQUEST_CODE_CAN_NOT_USE = 0;
    private static final int REQUEST_CODE_UNDO_CHECK_VALID_CODE = 12;
    private static final int REQUEST_CODE_UNBIND = 11;
    private final boolean letGo = false;
    /**
     * Starts as unknown and is set only by the result of checkIfBindId or by a successful ID
     * binding; dispatchPageByBindStatus acts only on BIND_STATUS_UNBIND, so taps before the check
     * returns or after it fails do nothing.
     */
    private int bindStatus = BIND_STATUS_UNKNOWN;

    private static final int BIND_STATUS_BIND = 21; //已绑定身份证
    private static final int BIND_STATUS_UNBIND = 22; //未绑定身份证
    private static final int BIND_STATUS_UNKNOWN = 23;  //身份证绑定情况未知
    private static final int BIND_STATUS_CHECK_FAILED = 24; //查询绑定情况失败

    private static final int REQUEST_CODE_BIND_ID = 5; //绑定身份证

    /*
    注销流程：发送短信验证码，校验验证码，已绑定身份证时再校验身份证，最后确认注销
     */
    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.page_valid_code_and_undo_get_valid_code:
                // The send request depends on the mode, and only the account-cancel and
                // phone-change sends use the logged-in phone; the two unbind sends pass a fixed
                // message code instead.
                if (isUnDo) {
                    /*注销账号，发送验证码*/
                    CourierHelperApi.unDoGetValidCode(LoginData.getInstance().getLoginData().getPhone(), new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject object) {
                            // Stores the server's "message" field as the session string before the
                            // countdown starts.
                            SessionManager.getInstance().setSession(object.optString("message"));
                            showToast("发送成功");
                            countDown();
                        }

                        @Override
                        public void notSuc(String response) {
                            showToast("发送失败，" + response);
                        }
                    });
                } else if (isUnBind) {
                    /*解绑账号时，直接发送银行卡的解绑短信*/
                    unBindGetValidCode("UNBDCARDNUM");
                } else if (isUnBindWX) {
                    unBindGetValidCode("UNBINDWECHAT");
                } else {
                    /*更换手机时，直接发送验证码*/
                    getValidCode(LoginData.getInstance().getLoginData().getPhone(), null);
                }

                break;

            case R.id.page_valid_code_and_undo_button_bottom:
                validCode = mValidCode.getText().toString();
                // An empty code stops here for every mode, so none of the check requests is ever
                // sent with a blank code.
                if (TextUtils.isEmpty(validCode)) {
                    showToast("请输入验证码");
                } else if (isUnDo) {
                    /*注销账号，进行注销验证*/
                    checkUnDoValidCode();
                } else if (isUnBind) {
                    /*短信验证后进入身份证验证*/
                    unBindCheckValidCode();
                } else if (isUnBindWX) {
                    // No server check runs at this point for the WX unbind; the typed code is sent
                    // only when the dialog's confirm button calls protocolHelper.unBindWeiXin.
                    showUnBindTipsDialog();
                } else {
                    /*更换手机号时，校验验证码，通过后进入新手机号页面*/
                    checkValidCode();
                }
                break;

            case R.id.page_valid_code_and_undo_can_not_use:
                /*接收不到验证码时，校验身份证后更换手机号*/
                Intent intent = new Intent(this, GetIdCardInfoActivity.class);
                // Marks the ID-card page as opened from this phone-change path; a RESULT_OK under
                // REQUEST_CODE_CAN_NOT_USE then opens NewPhonePage and closes this page.
                intent.putExtra("fromModifyPassword", true);
                startActivityForResult(intent, REQUEST_CODE_CAN_NOT_USE);
                break;

            case R.id.page_valid_code_and_undo_real_name:
                //前往实名
                dispatchPageByBindStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Created and bound in childCreateThing, so it is set by the time the WX unbind dialog can be
     * confirmed.
     */
    private CollectionProtocolHelper protocolHelper;
    private MineYesOrNotDialog unBindTipsDialog;

    private void showUnBindTipsDialog() {
        // The dialog is built once and reused, so its listener is attached only a single time.
        if (unBindTipsDialog == null) {
            unBindTipsDialog = new MineYesOrNotDialog(this);
            unBindTipsDialog.setDialogTitle("解绑微信会影响以下内容：");
            unBindTipsDialog.setContent("1、不能使用线上收款与提现\r\n" +
                    "2、不能使用微信登陆\r\n" +
                    "重新绑定后，仍然可以继续使用。");
            unBindTipsDialog.setContentSize(18);
            unBindTipsDialog.setLeftButtonText("取消");
            unBindTipsDialog.setRightButtonText("继续解绑");
            unBindTipsDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                }

                @Override
                public void rightButtonClick() {
                    // validCode is read when the confirm button is pressed, so it holds the code
                    // from the latest bottom-button press; on success this page returns RESULT_OK
                    // and closes.
                    protocolHelper.unBindWeiXin(validCode, () -> {
                        setResult(Activity.RESULT_OK);
                        finish();
                        return null;
                    });
                }
            });
        }
        unBindTipsDialog.show();
    }


    /**
     * Bank-card unbind, step two: the server checks the SMS code, and on success the flow moves to
     * ID verification through toEnsureIdPage.
     */
    private void unBindCheckValidCode() {
        progressShow("正在验证手机号...");
        CourierHelperApi.unBindCheckValidCode(validCode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                progressHide();
                showToast("手机号通过验证");
                toEnsureIdPage();
            }

            @Override
            public void notSuc(String information) {
                progressHide();
                showToast("手机号验证失败，" + information);
            }
        });
    }

    /*发送银行卡解绑或微信解绑时，直接发送相应短信的验证码*/
    private void unBindGetValidCode(final String msgCode) {
        progressShow("正在获取验证码...");
        CourierHelperApi.getUnBindValidCode(msgCode, new CourierHelperApi.GetUnBindValidCodeCallBack() {
            @Override
            public void getUnBindValidCodeSuc(String session) {
                progressHide();
                showToast("验证码已发送");
                // Clears the stored session and then stores the one returned by this send, so the
                // unbind session replaces any earlier value.
                SessionManager.getInstance().clearInstance();
                SessionManager.getInstance().setSession(session);
                mValidCode.requestFocus();
                countDown();
            }

            @Override
            public void getUnBindValidCodeFail(String message) {
                progressHide();
                showToast("验证码发送失败，" + message);
            }
        });
    }

    private MineYesOrNotDialog confirmUnDoDialog;

    /**
     * Built once and reused; confirming it calls undo, which is the only call on this page that
     * cancels the account.
     */
    private void showConfirmUnDoDialog() {
        if (confirmUnDoDialog == null) {
            confirmUnDoDialog = new MineYesOrNotDialog(this);
            confirmUnDoDialog.setDialogTitle("注销账号会清空所有数据和信息，您确定要注销吗？");
            confirmUnDoDialog.setLeftButtonText("取消");
            confirmUnDoDialog.setRightButtonText("确认注销");
            confirmUnDoDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    undo();
                }
            });
        }
        confirmUnDoDialog.show();
    }

    /*注销验证*/
    private void checkUnDoValidCode() {
        progressShow("正在验证验证码...");
        CourierHelperApi.checkUnDoValidCode(validCode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                progressHide();
                checkIdCard();
            }

            @Override
            public void notSuc(String information) {
                progressHide();
                showToast("验证验证码失败，" + information);
            }
        });
    }

    /*注销时：验证是否绑定身份证；未绑定身份证，弹出注销确认框；已绑定身份证，需要进入身份验证页面*/
    private void checkIdCard() {
        progressShow("正在检查是否绑定了身份证...");

        // The three outcomes are handled separately: a bound ID requires identity verification
        // before the confirm dialog, no ID goes straight to the dialog, and a failed query shows a
        // toast and stops the flow.
        CourierHelperApi.checkIfBindId(new CourierHelperApi.CheckIfBindIdCallBack() {
            @Override
            public void hasId(String message) {
                progressHide();
                Intent intent = new Intent(ValidCodeAndUnDoPage.this, GetIdCardInfoActivity.class);
                intent.putExtra("fromUnDo", true);
                // A RESULT_OK under this request code makes onActivityResult show the cancel
                // confirmation dialog.
                startActivityForResult(intent, REQUEST_CODE_UNDO_CHECK_VALID_CODE);
            }

            @Override
            public void noId() {
                progressHide();
                showConfirmUnDoDialog();
            }

            @Override
            public void checkIfBindIdFail(String failMsg) {
                progressHide();
                showToast("检查身份信息失败，" + failMsg);
            }
        });
    }

    private void undo() {
        progressShow("正在注销...");
        CourierHelperApi.unDo(new CourierHelperApi.UnDoCallBack() {
            @Override
            public void unDoSuc() {
                showToast("注销成功");
                progressHide();
                // Opens the success page on top of this one; this page does not call finish here.
                startActivity(new Intent(ValidCodeAndUnDoPage.this, UnDoSucPage.class));
            }

            @Override
            public void unDoFail(String message) {
                progressHide();
                showToast("注销失败，" + message);
            }
        });
    }

    @Override
    protected String getTitleText() {
        // The bank-card flag is checked before the cancel flag, and any other combination,
        // including the WX unbind alone, keeps the phone-change title.
        boolean isUnDo = getIntent().getBooleanExtra(IS_UNDO, false);
        boolean isBank = getIntent().getBooleanExtra(IS_UNBIND, false);
        String title = "更换手机号码";
        if (isBank) {
            title = "验证手机号码";
        } else if (isUnDo) {
            title = "注销账号";
        }
        return title;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_undo;
    }

    @Override
    protected void childCreateThing() {
        protocolHelper = new CollectionProtocolHelper();
        // bind receives this activity before any dialog can call the helper.
        protocolHelper.bind(this);

        String phone = LoginData.getInstance().getLoginData().getPhone();
        // Shows the logged-in phone after passing it through encryptAsPhone.
        mPhone.setText(StringExtKt.encryptAsPhone(phone));
        isUnDo = getIntent().getBooleanExtra(IS_UNDO, false);
        isUnBind = getIntent().getBooleanExtra(IS_UNBIND, false);
        isUnBindWX = getIntent().getBooleanExtra(IS_UNBIND_WX, false);

        // The ID-binding query runs only in phone-change mode, because only that mode shows the
        // real-name link or the "cannot receive code" link.
        if (!isUnDo && !isUnBind && !isUnBindWX) {
            checkIfBindId(false);
        }

        if (!isUnDo) {
            mButtonBottom.setText("确定，进入下一步");
        }

        // Fixes the get-code button at its first measured width; the listener removes itself first
        // so this runs once, and the button then keeps its size while the shorter countdown text
        // replaces "获取验证码".
        mGetValidCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetValidCode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = mGetValidCode.getMeasuredWidth();
                mGetValidCode.setWidth(width);
            }
        });


    }


    public boolean isIdAuth() {
        // A missing "auth" value counts as not authenticated, because null returns false.
        Boolean idAuth = CourierListUtil.getMyInfo("auth", Boolean.class);
        return idAuth != null && idAuth;
    }



    /**
     * Each tick shows count as "N秒", decrements it and posts itself again after TIME ms. Example:
     * the first tick shows 30秒 and disables clicks, ticks 29 to 1 follow a second apart, and the
     * tick at count 0 resets count to 30 and restores the clickable button, about 30 seconds after
     * the send.
     */
    protected void countDown() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The count == SUM branch runs only on the first tick, and it is the only place
                // clicks are turned off; later ticks change just the text and style.
                if (count == SUM) {
                    mGetValidCode.setClickable(false);
                    String timeStr = count-- + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(ValidCodeAndUnDoPage.this, R.color.textColor_888888));
                    mGetValidCode.setText(timeStr);
                    handler.postDelayed(this, TIME);
                } else if (count < SUM && count > 0) {
                    String timeStr = count-- + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(ValidCodeAndUnDoPage.this, R.color.textColor_888888));
                    mGetValidCode.setText(timeStr);
                    handler.postDelayed(this, TIME);
                } else if (count == 0) {
                    count = SUM;
                    mGetValidCode.setClickable(true);
                    mGetValidCode.setText("获取验证码");
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_pressed);
                    mGetValidCode.setTextColor(ContextCompat.getColor(ValidCodeAndUnDoPage.this, R.color.blue_kuaidi100));
                }
            }
        });
    }

    /*获取验证码*/
    protected void getValidCode(String mobile, String smsType) {
        final String phone = mobile;
        final MyHttpParams params = new MyHttpParams();
        params.put("name", phone);
        // A non-empty smsType adds the "smstype" parameter and switches the progress text to the
        // voice-code message; the only caller shown passes null.
        boolean createSpecial = StringUtils.hasValue(smsType);
        if (createSpecial) {
            params.put("smstype", smsType);
        }
        // The "pl" parameter is added in every mode except account cancel.
        if (!isUnDo) {
            params.put("pl", "app");
        }
        // While the picture captcha is showing, an empty captcha cancels the send before any
        // progress dialog or request starts.
        if (mValidCodePicView.isShow()) {
            String validCode = mValidCodePicView.getValidCode();
            if (StringUtils.noValue(validCode)) {
                showToast("请输入图片验证码");
                return;
            } else {
                params.put("validcode", validCode);
            }
        }
        String createUrl = createSpecial ? "正在发送语音验证码..." : "正在发送验证码...";
        progressShow(createUrl);
        RxVolleyHttpHelper.post(HttpConfig.sso_kuaidi100_com + HttpConfig.ssoSmsSend, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject obj) {
                super.suc(obj);
                // Hides the captcha after a successful send, so the next send goes out without
                // "validcode" unless the server asks for it again.
                mValidCodePicView.setVisibility(View.GONE);
                progressHide();
                showToast("发送成功");
                mValidCode.requestFocus();
                countDown();
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                progressHide();
                showToast("发送短信失败，" + msg);
                // Server codes 10010 and 10011 make the picture captcha appear, loaded for this
                // phone, so the user can enter it before sending again.
                if (getCode().equals("10010") || getCode().equals("10011")) {
                    mValidCodePicView.setVisibility(View.VISIBLE);
                    mValidCodePicView.loadPic(phone);
                }
            }
        });
    }

    /**
     * Phone-change step two posts the code as "dpassword" using method "forgetpwf", and only
     * status "200" opens NewPhonePage. Status 1001 shows a fixed not-registered message, while the
     * other statuses show the server's message.
     */
    private void checkValidCode() {
        //验证当前手机号的短信验证码
        MyHttpParams params = new MyHttpParams();
        params.put("method", "forgetpwf");
        params.put("name", LoginData.getInstance().getLoginData().getPhone());
        params.put("dpassword", validCode);
        progressShow("正在验证验证码...");
        RxVolleyHttpHelper.post(HttpConfig.sso_kuaidi100_com + HttpConfig.ssoMktApi, params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        progressHide();
                        ToggleLog.e("forgetpwf", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            if ("200".equals(status)) {
                                Intent intent = new Intent(ValidCodeAndUnDoPage.this, NewPhonePage.class);
                                startActivity(intent);
                            } else if ("401".equals(status)) {
                                String message = object.optString("message");
                                showToast("验证失败，" + message);
                            } else if ("1001".equals(status)) {
                                showToast("验证失败，该账号未注册");
                            } else {
                                String message = object.optString("message");
                                showToast("验证失败，" + message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("服务器错误，请稍候再试");
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        progressHide();
                        showToast("服务器错误，请稍候再试");
                    }
                });

    }

    /**
     * Bank-card unbind, step three: a RESULT_OK under REQUEST_CODE_UNBIND returns RESULT_OK to
     * this page's caller and closes it.
     */
    private void toEnsureIdPage() {
        Intent intent = new Intent(this, GetIdCardInfoActivity.class);
        intent.putExtra("fromUnBind", true);
        startActivityForResult(intent, REQUEST_CODE_UNBIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch matches both its request code and RESULT_OK, so a cancelled child page
        // leaves this screen unchanged.
        if (requestCode == REQUEST_CODE_CAN_NOT_USE && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this, NewPhonePage.class));
            finish();
        } else if (requestCode == REQUEST_CODE_UNBIND && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CODE_UNDO_CHECK_VALID_CODE && resultCode == Activity.RESULT_OK) {
            showConfirmUnDoDialog();
        } else if (requestCode == REQUEST_CODE_BIND_ID && resultCode == RESULT_OK) {
            // After a successful real-name binding, the UI is switched to the same state
            // checkIfBindId sets for a bound ID, and the login data records the ID as
            // authenticated.
            mRealName.setVisibility(View.GONE);
            mCanNotUse.setVisibility(View.VISIBLE);
            bindStatus = BIND_STATUS_BIND;
            LoginData.getInstance().setIsCardNumAuth(1);
        }
    }

    /*查询身份证是否已经绑定后，切换接收不到验证码，上传身份证，已绑定身份证的显示*/
    private void checkIfBindId(final boolean fromClick) {
        CourierHelperApi.checkIfBindId(new CourierHelperApi.CheckIfBindIdCallBack() {
            @Override
            public void hasId(String message) {
                mRealName.setVisibility(View.GONE);
                mCanNotUse.setVisibility(View.VISIBLE);
                bindStatus = BIND_STATUS_BIND;
            }

            @Override
            public void noId() {
                mRealName.setVisibility(View.VISIBLE);
                mCanNotUse.setVisibility(View.GONE);
                // Builds the prompt as two lines, with the second line "前往实名" coloured as a link;
                // tapping the view calls dispatchPageByBindStatus.
                mRealName.setText(new SpannableStringBuilder()
                        .append("完成实名后支持通过账户验证更换手机号码")
                        .append("\n")
                        .append(SpannableUtil.color(Color.parseColor("#0082FA"), "前往实名"))
                );

                bindStatus = BIND_STATUS_UNBIND;
            }

            @Override
            public void checkIfBindIdFail(String reason) {
                mRealName.setVisibility(View.GONE);
                mCanNotUse.setVisibility(View.GONE);
                bindStatus = BIND_STATUS_CHECK_FAILED;
            }
        });
    }

    /*未绑定身份证时，跳转实名认证*/
    private void dispatchPageByBindStatus() {
        // Opens ID authentication only when the ID is known to be unbound, and the result returns
        // under REQUEST_CODE_BIND_ID.
        if (bindStatus == BIND_STATUS_UNBIND) {
            AppRouter.INSTANCE.navToIdCardAuth(this, REQUEST_CODE_BIND_ID);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
