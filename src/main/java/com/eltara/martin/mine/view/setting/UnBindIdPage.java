/*
 * Screen for unbinding the courier's ID card. On creation it finds the logged-in courier in the
 * cached courier list and shows their name with a masked card number. Tapping unbind asks the
 * server whether unbinding is allowed. If it is, the code-confirmation page opens for a result; if
 * money is still held, a dialog offers to withdraw it first. When the confirmation page returns
 * OK, this screen passes OK to its caller and closes. A 5-second gate before the button works is
 * built in but stays off while useCountDown is false.
 */
package com.eltara.martin.mine.view.setting;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dornemex.mylibrary.data.CourierInfo;
import com.dornemex.mylibrary.data.CourierListCache;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.getcash.CollectionProtocolActivity;
import com.eltara.martin.mine.view.getcash.CollectionProtocolHelper;
import com.eltara.martin.mine.view.getcash.GetCashActivity;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.util.List;

public class UnBindIdPage extends TitleFragmentActivity {

    //是否开启勾选提示的方式
    private boolean useCountDown = false;
    /**
     * Only created in countDownTaskStart, so it exists only when the countdown gate is on.
     */
    private Handler handler;
    private final int TIME_COUNT_DOWN_TOTAL = 5;
    private int timeCountDown;
    private final String TEXT_UNBIND = "解绑身份证";
    private boolean isCountDownFinish = false;

    @FVBId(R.id.unbind_id_info)
    private TextView mIdInfo;
    @Click
    @FVBId(R.id.setting_unbind)
    private TextView mUnBind;
    /**
     * Ticks once per second. Starting from 5, the label shows 5, 4, 3, 2, 1, and at the tick where
     * the count reaches 0 the button turns orange and isCountDownFinish is set. Clicks pass the
     * gate only after that.
     */
    private Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            timeCountDown--;
            if (timeCountDown > 0) {
                mUnBind.setText(getUnBindText(timeCountDown));
                handler.postDelayed(this, 1000);
            } else {
                isCountDownFinish = true;
                mUnBind.setBackgroundResource(R.drawable.button_press_orange);
                mUnBind.setText(TEXT_UNBIND);
            }
        }
    };
    private MineYesOrNotDialog unBindTipsDialog;
    private MineYesOrNotDialog stillHasMoneyDialog;

    /**
     * Bound in childCreateThing, before the money dialog can call it.
     */
    private CollectionProtocolHelper protocolHelper;

    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.setting_unbind:
                //若开启了勾选提醒，那么在勾选弹框倒计时结束之前不允许点击下一步
                if (useCountDown && !isCountDownFinish) {
                    showToast("请认真阅读说明");
                    return;
                }
                checkIfCanUnBindId();
                break;
            default:
                break;
        }
    }

    /**
     * Checked in onActivityResult to tell the confirmation page's result apart from others.
     */
    private static final int REQUEST_CODE_UNBIND = 11;

    private void toEnsureValidCodePage() {
        Intent intent = new Intent(this, ValidCodeAndUnDoPage.class);
        intent.putExtra("isUnBind", true);
        startActivityForResult(intent, REQUEST_CODE_UNBIND);
    }

    private void checkIfCanUnBindId() {
        // Each of the four callback branches hides the progress first, so the indicator does not
        // stay up whatever the server answers.
        progressShow("正在检查是否满足解绑条件...");
        CourierHelperApi.checkIfCanUnBind(new CourierHelperApi.CheckIfCanUnBindCallBack() {
            @Override
            public void can() {
                progressHide();
                toEnsureValidCodePage();
            }

            @Override
            public void canNotBecauseMoney() {
                progressHide();
                showStillHasMoneyDialog();
            }

            @Override
            public void canNotBecauseOther(String errorMessage) {
                progressHide();
                showToast("不满足解绑条件，" + errorMessage);
            }

            @Override
            public void checkFail(String errorMessage) {
                progressHide();
                showToast("检查失败，" + errorMessage);
            }

        });
    }

    private void showStillHasMoneyDialog() {
        // Built on first use and reused, so its text and listeners are set only once.
        if (stillHasMoneyDialog == null) {
            stillHasMoneyDialog = new MineYesOrNotDialog(this);
            stillHasMoneyDialog.setDialogTitle("您有金额未提现，请先完成提现");
            stillHasMoneyDialog.setLeftButtonText("取消");
            stillHasMoneyDialog.setRightButtonText("马上提现");

            stillHasMoneyDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    // Withdrawal opens directly when online payment is already set up, passing the
                    // returned name. Otherwise the collection protocol page opens first.
                    protocolHelper.checkHasOpenOnlinePay((status, weixinName) -> {
                        if (status) {
                            startActivity(new Intent(UnBindIdPage.this, GetCashActivity.class)
                                    .putExtra("weixinName", weixinName));
                        } else {
                            startActivity(CollectionProtocolActivity.Companion.newIntent(UnBindIdPage.this, true));
                        }
                        return null;
                    });

                }
            });
        }
        stillHasMoneyDialog.show();
    }

    @Override
    protected void childCreateThing() {
        protocolHelper = new CollectionProtocolHelper();
        protocolHelper.bind(this);
        List<CourierInfo> courierList = CourierListCache.courierList;
        String name = null;
        String number = null;
        if (courierList != null) {
            for (int i = 0; i < courierList.size(); i++) {
                CourierInfo info = courierList.get(i);
                // Courier ids are compared as strings, so the login id is turned into a string by
                // joining it with an empty string.
                if (info.courierId.equals("" + LoginData.getInstance().getLoginData().getCourierId())) {
                    name = info.name;
                    String cardNumber = info.cardnum;
                    // Keeps the first 8 and everything from index 12 on, replacing four characters
                    // with ****. For an 18-character number this gives 8 + 4 + 6 = 18 characters.
                    // The card number must have at least 12 characters, or substring throws.
                    number = cardNumber.substring(0, 8) + "****" + cardNumber.substring(12);
                    break;
                }
            }
        }
        // The info line is hidden when the list is missing or no entry matches the logged-in
        // courier.
        if (name != null && number != null) {
            mIdInfo.setText("（" + name + " " + number + "）");
        } else
            mIdInfo.setVisibility(View.GONE);
        if (useCountDown) {
            countDownTaskStart();
        }
    }

    private void countDownTaskStart() {
        handler = new Handler();
        mUnBind.setBackgroundColor(getResources().getColor(R.color.grey_878787));
        mUnBind.setText(getUnBindText(TIME_COUNT_DOWN_TOTAL));
        // The label already shows the full total. The first decrement happens one second later, so
        // the first change on screen is from 5 to 4.
        timeCountDown = TIME_COUNT_DOWN_TOTAL;
        handler.postDelayed(countDownTask, 1000);
    }

    private String getUnBindText(int time) {
        return TEXT_UNBIND + "（" + time + "）";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK from the confirmation page is passed up. Cancelling there leaves this screen
        // open.
        if (requestCode == REQUEST_CODE_UNBIND && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_un_bind_id;
    }

    @Override
    protected String getTitleText() {
        return "身份证解绑";
    }
}
