/*
 * Manages the already-enabled night pickup service: a top-right text action switches the whole
 * service off after confirmation, and a switch turns the same-day sending option on or off. Both
 * changes go to the server through CourierHelperApi, with a progress indicator shown until the
 * callback. Turning the service off finishes the page on success, while a failed switch change is
 * rolled back so the switch shows the state it had before the tap.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.view.View;
import android.widget.CompoundButton;

import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PDOCourierInfo;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;

public class GetDarkOpenedPage extends TitleFragmentActivity {

    @FVBId(R.id.page_get_dark_guide_switch)
    private SwitchButton mSwitch;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            // The top-right text set up in childCreateThing opens a confirmation rather than
            // closing the service directly.
            case R.id.activity_title_text_right:
                showEnsureCloseDialog();
                break;
        }
    }

    private MineYesOrNotDialog ensureCloseDialog;
    private void showEnsureCloseDialog() {
        // The dialog and its listener are built on first use and reused on later taps; the left
        // button does nothing here, and the right button starts the close request.
        if (ensureCloseDialog == null) {
            ensureCloseDialog = new MineYesOrNotDialog(this);
            ensureCloseDialog.setDialogTitle("关闭后，夜间收取的订单将不再有额外的服务费，确认要关闭吗？");
            ensureCloseDialog.setLeftButtonText("取消");
            ensureCloseDialog.setRightButtonText("确认关闭");
            ensureCloseDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }
                @Override
                public void rightButtonClick() {
                    getDarkClose();
                }
            });
        }
        ensureCloseDialog.show();
    }
    /**
     * On success the page finishes; on failure it stays open so closing can be tried again.
     */
    private void getDarkClose() {
        progressShow("正在关闭...");
        CourierHelperApi.setGetDarkStatus(false, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("关闭成功");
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
        showTopRightText("关闭服务");
        initSwitch();
    }

    @Override
    protected String getTitleText() {
        return "夜间取件服务";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_get_dark_opened;
    }

    private CompoundButton.OnCheckedChangeListener ifTodaySendSwitchListener;
    private void initSwitch() {
        // The switch is set from the cached courier info before the listener is attached, so
        // showing the initial state sends no request.
        mSwitch.setChecked(PDOCourierInfo.getInstance().isSendTodayOpen());
        ifTodaySendSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeIfSendToday(isChecked);
            }
        };
        mSwitch.setOnCheckedChangeListener(ifTodaySendSwitchListener);
    }
    /**
     * Called for each user toggle with the new state. send is final because both callbacks read it
     * to word the toast and, on failure, to restore the opposite state; for example, turning the
     * switch on and failing calls setSwitchStatus(false).
     */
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
                setSwitchStatus(!send);
                showToast((send ? "开启" : "关闭") + "当天寄出失败，" + info);
            }
        });
    }
    // Listener is detached so that reverting the switch does not send another request
    private void setSwitchStatus(boolean status) {
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(status);
        mSwitch.setOnCheckedChangeListener(ifTodaySendSwitchListener);
    }
}
