/*
 * Activity shown once the night service is on. A title-bar action lets the user close the service
 * after confirming in a dialog, and a switch toggles whether orders can still be sent the same
 * day. The switch starts from the ApplyDetail passed in the intent. Each change goes to the server
 * asynchronously. On failure the switch is put back without firing its listener again.
 */
package com.eltara.courier.pdo.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.pdo.model.vo.ApplyDetail;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;

/**
 * Description：夜间收件 服务开启成功页面
 */
public class GetDarkOpenedPage extends TitleFragmentActivity {

    @FVBId(R.id.page_get_dark_guide_switch)
    private SwitchButton mSwitch;

    private ApplyDetail applyDetail;
    private MineYesOrNotDialog ensureCloseDialog;
    /**
     * Kept as a field so setSwitchStatus can detach this same listener and attach it again.
     */
    private CompoundButton.OnCheckedChangeListener ifTodaySendSwitchListener;

    public static Intent newIntent(Context context, ApplyDetail applyDetail) {
        Intent intent = new Intent(context, GetDarkOpenedPage.class);
        intent.putExtra("extra_data", applyDetail);
        return intent;
    }

    @Override
    protected void onClickNotBack(View v) {
        if (v.getId() == R.id.activity_title_text_right) {
            showEnsureCloseDialog();
        }
    }

    private void showEnsureCloseDialog() {
        // The dialog is built on the first tap and reused on later ones.
        if (ensureCloseDialog == null) {
            ensureCloseDialog = new MineYesOrNotDialog(this);
            ensureCloseDialog.setDialogTitle("关闭后，夜间收取的订单将不再有额外的服务费，确认要关闭吗？");
            ensureCloseDialog.setLeftButtonText("取消");
            ensureCloseDialog.setRightButtonText("确认关闭");
            ensureCloseDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    getDarkClose();
                }

                @Override
                public void leftButtonClick() {

                }
            });
        }
        ensureCloseDialog.show();
    }

    private void getDarkClose() {
        progressShow("正在关闭...");
        CourierHelperApi.setGetDarkStatus(false, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("关闭成功");
                // Only a successful close ends this page; a failure leaves it open with a toast.
                finish();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                showToast("关闭失败，" + info);
            }
        });
    }

    @Override
    protected void childCreateThing() {
        applyDetail = (ApplyDetail) getIntent().getSerializableExtra("extra_data");
        showTopRightText("关闭服务");
        initSwitch();
    }

    private void initSwitch() {
        // The state is set before the listener is attached, so the initial value sends no request.
        mSwitch.setChecked(getIfCanSendToday());
        ifTodaySendSwitchListener = (buttonView, isChecked) -> changeIfSendToday(isChecked);
        mSwitch.setOnCheckedChangeListener(ifTodaySendSwitchListener);
    }


    /**
     * 当天是否还可以外发
     */
    protected boolean getIfCanSendToday() {
        if (applyDetail != null) {
            return applyDetail.isSendTodayOpen();
        }
        // With no detail in the intent, the switch starts off.
        return false;
    }


    private void changeIfSendToday(final boolean send) {
        progressShow("正在" + (send ? "开启" : "关闭") + "当天寄出");
        CourierHelperApi.setGetDarkTodaySend(send, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast((send ? "开启" : "关闭") + "当天寄出成功");
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                // Reverts to the previous state without a new request; for example, a failed
                // attempt to turn it on sets it back to off.
                setSwitchStatus(!send);
                showToast((send ? "开启" : "关闭") + "当天寄出失败，" + info);
            }
        });
    }

    private void setSwitchStatus(boolean status) {
        // The listener is removed first so that setChecked does not call changeIfSendToday and
        // send a second request.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(status);
        mSwitch.setOnCheckedChangeListener(ifTodaySendSwitchListener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_get_dark_opened;
    }

    @Override
    protected String getTitleText() {
        return "夜间取件服务";
    }

}
