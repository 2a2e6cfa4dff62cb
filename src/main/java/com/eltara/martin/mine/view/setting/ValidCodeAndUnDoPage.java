/*
 * Verifies the logged-in user's phone number with an SMS code, for one of four flows chosen by
 * intent extras: account cancellation, unbinding a card number, unbinding WeChat, or, by default,
 * changing the phone number. childCreateThing reads the mode flags and prepares the views, and
 * onClickNotBack then routes the get-code and submit buttons to the requests for the current mode.
 * Each successful step starts the next one: a code check, then an ID-card page or a confirmation
 * dialog, then the final action. All code-sending paths share one countdown that locks the
 * get-code button after a successful send.
 */
package com.eltara.martin.mine.view.setting;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.GetIdCardInfoActivity;
import com.eltara.martin.mine.view.getcash.CollectionProtocolHelper;
import com.eltara.session.SessionManager;
import com.eltara.util.MyInfoUtil;
import com.eltara.util.ToggleLog;
import com.eltara.widget.ValidCodePicView;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ValidCodeAndUnDoPage extends TitleFragmentActivity {

    /**
     * Created while the activity is constructed, so it uses the main looper and every countdown
     * tick runs on the UI thread, where the button is updated.
     */
    private Handler handler = new Handler();
    /**
     * TIME is the tick delay in milliseconds and SUM is the countdown length in seconds. count
     * holds the seconds left, and it equals SUM only while no countdown is running.
     */
    final int TIME = 1000;
    final int SUM = 30;
    int count = SUM;
    private boolean letGo = false;
    /**
     * Filled from the input box on each submit. The WeChat dialog reads it only when its right
     * button is pressed, so it always sends the code from the latest submit.
     */
    private String validCode;
    /**
     * Boolean extra keys that pick the flow. When several are set, onClickNotBack gives
     * cancellation priority over unbinding, and unbinding priority over WeChat.
     */
    public static final String IS_UNDO = "isUnDo";
    public static final String IS_UNBIND = "isUnBind";
    public static final String IS_UNBIND_WX = "isUnBindWX";
    private boolean isUnDo;
    private boolean isUnBind;
    private boolean isUnBindWX;
    /**
     * Request codes that onActivityResult uses to tell apart the ID-card pages this screen opens.
     */
    private static final int REQUEST_CODE_UNBIND = 11;
    private static final int REQUEST_CODE_UNDO_CHECK_VALID_CODE = 12;

    @FVBId(R.id.page_valid_code_and_undo_phone)
    private TextView mPhone;

    @FVBId(R.id.page_valid_code_and_undo_valid_code)
    private EditText mValidCode;

    @FVBId(R.id.page_valid_code_and_undo_get_valid_code)
    @Click
    private TextView mGetValidCode;

    @FVBId(R.id.page_valid_code_and_undo_can_not_use)
    @Click
    private TextView mCanNotUse;

    /**
     * Request code for the ID-card page opened from the "can not use" link in the phone-change
     * flow.
     */
    private static final int REQUEST_CODE_CAN_NOT_USE = 0;

    @FVBId(R.id.page_undo_valid_code_pic_view)
    private ValidCodePicView mValidCodePicView;

    @FVBId(R.id.page_valid_code_and_undo_button_bottom)
    @Click
    private TextView mButtonBottom;

    private MineYesOrNotDialog confirmUnDoDialog;
    private MineYesOrNotDialog unBindTipsDialog;
    private CollectionProtocolHelper protocolHelper;

    @Override
    protected void onClickNotBack(View v) {
        // Both buttons check the mode flags in the same order: undo, then unbind, then WeChat,
        // then the default phone change.
        switch (v.getId()) {
            case R.id.page_valid_code_and_undo_get_valid_code:
                if (isUnDo) {
                    //发送获取注销验证码的请求
                    CourierHelperApi.unDoGetValidCode(mPhone.getText().toString(), new MyHttpCallBack() {
                        @Override
                        public void suc(JSONObject data) {
                            //存储session
                            SessionManager.getInstance().setSession(data.optString("message"));

                            showToast("发送成功");
                            countDown();
                        }

                        @Override
                        public void notSuc(String errorMsk) {
                            showToast("发送失败，" + errorMsk);
                        }
                    });
                } else if (isUnBind) {
                    // The two unbind flows differ only in the SMS type string they send.
                    unBindGetValidCode("UNBDCARDNUM");
                } else if (isUnBindWX) {
                    unBindGetValidCode("UNBINDWECHAT");
                } else {
                    // A null smstype makes getValidCode send a normal text SMS rather than a voice
                    // code.
                    getValidCode(mPhone.getText().toString(), null);
                }
                break;
            case R.id.page_valid_code_and_undo_button_bottom:
                validCode = mValidCode.getText().toString();
                // An empty code stops every flow here, before any request or dialog.
                if (TextUtils.isEmpty(validCode)) {
                    showToast("请输入验证码");
                    return;
                }

                if (isUnDo) {
                    checkUnDoValidCode();
                    break;
                }

                if (isUnBind) {
                    unBindCheckValidCode();
                    break;
                }

                if (isUnBindWX) {
                    showUnBindTipsDialog();
                    break;
                }

                checkValidCode();
                break;
            case R.id.page_valid_code_and_undo_can_not_use:
                //开启修改身份证页面
                Intent intent = new Intent(this, GetIdCardInfoActivity.class);
                intent.putExtra("fromModifyPassword", true);
                startActivityForResult(intent, REQUEST_CODE_CAN_NOT_USE);
                break;
        }
    }

    /**
     * Built on first use and reused after that. The WeChat unbind happens only after the user
     * confirms here, and the code is checked by that unbind call itself rather than beforehand.
     */
    private void showUnBindTipsDialog() {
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
                    // When the unbind succeeds, RESULT_OK is passed back to the caller and this
                    // page closes. The null return satisfies Function0<Unit>.
                    protocolHelper.unBindWeiXin(validCode, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            setResult(RESULT_OK);
                            finish();
                            return null;
                        }
                    });
                }
            });
        }

        unBindTipsDialog.show();
    }

    /**
     * Step two of the card-unbind flow. A correct code leads to ID confirmation through
     * toEnsureIdPage.
     */
    private void unBindCheckValidCode() {
        progressShow("正在验证手机号...");
        CourierHelperApi.unBindCheckValidCode(validCode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                showToast("手机号通过验证");
                toEnsureIdPage();
            }

            @Override
            public void notSuc(String errorMsk) {
                progressHide();
                showToast("手机号验证失败，" + errorMsk);
            }
        });
    }

    /**
     * 获取解绑二次验证验证码
     *
     * @param smsType 短信类型，UNBDCARDNUM 或 UNBINDWECHAT
     */
    private void unBindGetValidCode(String smsType) {
        progressShow("正在获取验证码...");

        CourierHelperApi.getUnBindValidCode(smsType, new CourierHelperApi.GetUnBindValidCodeCallBack() {
            @Override
            public void getUnBindValidCodeSuc(String session) {
                progressHide();
                showToast("验证码已发送");
                //需要清空数据
                SessionManager.getInstance().clearInstance();
                //再存储session
                SessionManager.getInstance().setSession(session);

                mValidCode.requestFocus();
                countDown();
            }

            @Override
            public void getUnBindValidCodeFail(String errMsg) {
                progressHide();
                showToast("验证码发送失败，" + errMsg);
            }
        });
    }

    /**
     * Reached in two ways: from checkIdCard when no ID is bound, or from onActivityResult after
     * the ID page returns OK. Only the right button goes on to undo().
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

    //校验注销验证码是否正确
    private void checkUnDoValidCode() {
        progressShow("正在验证验证码...");
        CourierHelperApi.checkUnDoValidCode(validCode, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                progressHide();
                checkIdCard();
            }

            @Override
            public void notSuc(String errorMsk) {
                progressHide();
                showToast("验证验证码失败，" + errorMsk);
            }
        });
    }

    /**
     * Chooses how to confirm cancellation. With a bound ID, the user must first pass the ID-card
     * page. With no ID, the confirm dialog opens at once. On failure, the flow stops with a toast.
     */
    private void checkIdCard() {
        progressShow("正在检查是否绑定了身份证...");
        CourierHelperApi.checkIfBindId(new CourierHelperApi.CheckIfBindIdCallBack() {
            @Override
            public void hasId(String fullName) {
                progressHide();

                //已绑定身份证则开启身份证验证页面，传递一个UnDo标志
                Intent intent = new Intent(ValidCodeAndUnDoPage.this, GetIdCardInfoActivity.class);
                intent.putExtra("fromUnDo", true);
                // The result comes back to onActivityResult under
                // REQUEST_CODE_UNDO_CHECK_VALID_CODE.
                startActivityForResult(intent, REQUEST_CODE_UNDO_CHECK_VALID_CODE);
            }

            @Override
            public void noId() {
                progressHide();
                //不存在开启可否注销的对话框
                showConfirmUnDoDialog();
            }

            @Override
            public void checkIfBindIdFail(String errMsg) {
                progressHide();
                showToast("检查身份信息失败，" + errMsg);
            }
        });
    }

    //执行注销
    private void undo() {
        progressShow("正在注销...");

        CourierHelperApi.unDo(new CourierHelperApi.UnDoCallBack() {
            @Override
            public void unDoSuc() {
                showToast("注销成功");
                progressHide();
                //开启注销成功的页面
                startActivity(new Intent(ValidCodeAndUnDoPage.this, UnDoSucPage.class));
            }

            @Override
            public void unDoFail(String errMsg) {
                progressHide();
                showToast("注销失败，" + errMsg);
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Reads the extras directly instead of the fields set in childCreateThing. IS_UNBIND_WX is
        // not checked, so the title depends only on the undo and unbind flags.
        boolean isUnDo = getIntent().getBooleanExtra(IS_UNDO, false);
        boolean isUnBind = getIntent().getBooleanExtra(IS_UNBIND, false);
        if (isUnBind) {
            return "验证手机号码";
        }
        return isUnDo ? "注销账号" : "更换手机号码";
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.page_undo;
    }

    @Override
    protected void childCreateThing() {
        // Bound here, before any click can open the WeChat dialog that uses it.
        protocolHelper = new CollectionProtocolHelper();
        protocolHelper.bind(this);

        mPhone.setText(LoginData.getInstance().getLoginData().getPhone());

        isUnDo = getIntent().getBooleanExtra(IS_UNDO, false);
        isUnBind = getIntent().getBooleanExtra(IS_UNBIND, false);
        isUnBindWX = getIntent().getBooleanExtra(IS_UNBIND_WX, false);
        // The "can not use" link appears only in the phone-change flow, and only when MyInfoUtil
        // reports the ID as authenticated.
        if (!isUnDo && !isUnBind && MyInfoUtil.isIdAuth() && !isUnBindWX) {
            mCanNotUse.setVisibility(View.VISIBLE);
        }

        // In every mode except cancellation, the bottom button is relabelled as a next-step
        // button.
        if (!isUnDo) {
            mButtonBottom.setText("确定，进入下一步");
        }
        mGetValidCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the width is measured and
                // fixed once.
                mGetValidCode.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //固定为首次测量的宽度，避免倒计时文字变化时宽度跳动
                int measuredWidth = mGetValidCode.getMeasuredWidth();
                mGetValidCode.setWidth(measuredWidth);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are acted on, and any other result leaves the page as it is. Each
        // request code continues its own flow: phone change goes to NewPhonePage, unbind passes OK
        // back and finishes, and cancellation shows the confirm dialog.
        if (requestCode == REQUEST_CODE_CAN_NOT_USE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, NewPhonePage.class);
            startActivity(intent);
            finish();
        } else if (requestCode == REQUEST_CODE_UNBIND && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CODE_UNDO_CHECK_VALID_CODE && resultCode == RESULT_OK) {
            //显示是否注销的对话框
            showConfirmUnDoDialog();
        }
    }

    /**
     * Worked trace: the first run sees count 30, so it disables the button, shows "30秒", sets
     * count to 29 and reposts itself one second later. Later runs show 29 down to 1. The run that
     * finds count at 0 re-enables the button and puts count back to 30. So the button stays locked
     * for about 30 seconds.
     */
    protected void countDown() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only this first tick disables clicking, so the button stays unclickable until
                // the count reaches 0.
                if (count == SUM) {
                    mGetValidCode.setClickable(false);
                    String temp = String.valueOf(count--) + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(ValidCodeAndUnDoPage.this, R.color.textColor_888888));

                    mGetValidCode.setText(temp);
                    handler.postDelayed(this, TIME);
                } else if (count < SUM && count > 0) {
                    String temp = String.valueOf(count--) + "秒";
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_normal);
                    mGetValidCode.setTextColor(ContextCompat.getColor(ValidCodeAndUnDoPage.this, R.color.textColor_888888));

                    mGetValidCode.setText(temp);
                    handler.postDelayed(this, TIME);
                } else if (count == 0) {
                    // Resetting count to the value of SUM lets the next countdown take the
                    // first-tick branch again.
                    count = 30;
                    mGetValidCode.setClickable(true);
                    mGetValidCode.setText("获取验证码");
                    mGetValidCode.setBackgroundResource(R.drawable.btn_daoshu_pressed);
                    mGetValidCode.setTextColor(ContextCompat.getColor(ValidCodeAndUnDoPage.this, R.color.blue_kuaidi100));
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone   手机号
     * @param smstype 短信类型
     */
    protected void getValidCode(final String phone, String smstype) {
        // Sends the SMS code through the SSO endpoint. Any non-empty smstype makes it a voice
        // request, and this changes only the progress text and the extra parameter.
        MyHttpParams params = new MyHttpParams();
        params.put("name", phone);
        boolean isAudio = StringUtils.hasValue(smstype);
        if (isAudio) {
            params.put("smstype", smstype);
        }

        // The pl=app parameter is added in every mode except cancellation.
        if (!isUnDo) {
            //非注销的情况下还需要pl=app参数
            params.put("pl", "app");
        }

        // After the server has asked for a picture code, no request is sent until the user fills
        // it in. An empty picture code returns early with a toast.
        if (mValidCodePicView.isShow()) {
            String validCode = mValidCodePicView.getValidCode();
            if (StringUtils.noValue(validCode)) {
                showToast("请输入图片验证码");
                return;
            }

            params.put("validcode", validCode);
        }

        progressShow(isAudio ? "正在发送语音验证码..." : "正在发送验证码...");
        RxVolleyHttpHelper.post(Constant.sso_kuaidi100_com + Constant.ssoSmsSend, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {
                super.suc(data);
                // The picture-code view is hidden again after a successful send, so the next
                // request leaves out validcode.
                mValidCodePicView.setVisibility(View.GONE);
                progressHide();
                showToast("发送成功");
                mValidCode.requestFocus();      //获得焦点
                countDown();
            }

            @Override
            public void notSuc(String errorMsk) {
                super.notSuc(errorMsk);
                progressHide();
                showToast("发送短信失败，" + errorMsk);

                // The picture code is required only when the callback's getCode() is 10010 or
                // 10011. The picture is then loaded for the same phone number, and the user must
                // press get-code again.
                if (getCode().equals("10010") || getCode().equals("10011")) {
                    //需要输入图片验证码
                    mValidCodePicView.setVisibility(View.VISIBLE);
                    mValidCodePicView.loadPic(phone);
                }
            }
        });
    }

    /***
     * 点击下一步，验证验证码。
     */
    private void checkValidCode() {
        // Checks the code for the phone-change flow. The code is sent as dpassword with method
        // forgetpwf, and the result is read from the JSON "status" string.
        MyHttpParams params = new MyHttpParams();
        params.put("method", "forgetpwf");
        params.put("name", mPhone.getText().toString());
        params.put("dpassword", validCode);

        progressShow("正在验证验证码...");
        RxVolleyHttpHelper.post(Constant.sso_kuaidi100_com + Constant.ssoMktApi, params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                progressHide();
                ToggleLog.e("forgetpwf", t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    String status = jsonObject.optString("status");
                    // Status "200" opens NewPhonePage without finishing this page. Status 401 and
                    // any other unknown status show the server's message, while 1001 shows a fixed
                    // "not registered" text.
                    if ("200".equals(status)) {
                        Intent intent = new Intent(ValidCodeAndUnDoPage.this, NewPhonePage.class);
                        startActivity(intent);
                    } else if ("401".equals(status)) {
                        String message = jsonObject.optString("message");
                        showToast("验证失败，" + message);
                    } else if ("1001".equals(status)) {
                        showToast("验证失败，该账号未注册");
                    } else {
                        String message = jsonObject.optString("message");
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

    private void toEnsureIdPage() {
        // Opens the ID-card page marked fromUnBind. Its RESULT_OK comes back under
        // REQUEST_CODE_UNBIND, and this page then passes OK to its caller and finishes.
        Intent intent = new Intent(ValidCodeAndUnDoPage.this, GetIdCardInfoActivity.class);
        intent.putExtra("fromUnBind", true);
        startActivityForResult(intent, REQUEST_CODE_UNBIND);
    }
}
