/*
 * Shows the dispatch-order settings panel. On creation it forces a fresh server load of the shared
 * PDOCourierInfo, then shows the on/off switch, the service time and the night-pickup text.
 * Switching on sends status 1 at once. Switching off asks for confirmation first and sends 2 only
 * on confirm. A failed request or a cancelled dialog puts the switch back through
 * setStatusWithoutListener, so the revert starts no new request. Clicks open web pages, other
 * pages or the time picker, several of them remove the panel afterwards, and a saved time reloads
 * the data.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.BaseFragment;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.courier.R;
import com.eltara.data.live.WorkerLiveData;
import com.eltara.martin.mine.view.platform_dispatch_orders.GetDarkOpenGuidePage;
import com.eltara.martin.mine.view.platform_dispatch_orders.GetDarkOpenedPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.PDOPassedDataShowPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.TimeSettingHelper;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PDOCourierInfo;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kyleduo.switchbutton.SwitchButton;

import org.json.JSONObject;

public class PDOSettingFragment extends BaseFragment {

    @FVBId(R.id.fragment_pdo_setting_switch_status)
    private SwitchButton mSwitchStatus;
    @FVBId(R.id.fragment_pdo_setting_progress)
    private ProgressBar mPorgress;
    @FVBId(R.id.fragment_pdo_setting_text_status)
    private TextView mTextStatus;
    @Click
    @FVBId(R.id.fragment_pdo_setting_time)
    private TextView mTime;
    @Click
    @FVBId(R.id.fragment_pdo_setting_text_notice)
    private View mNotice;
    @Click
    @FVBId(R.id.fragment_pdo_setting_text_price_table)
    private TextView mPriceTable;
    @Click
    @FVBId(R.id.fragment_pdo_setting_back)
    private View mBack;
    @Click
    @FVBId(R.id.fragment_pdo_setting_to_setting)
    private TextView mToSetting;
    @Click
    @FVBId(R.id.fragment_pdo_setting_get_dark_status_text)
    private TextView mGetDarkStatusText;


    /**
     * Both helpers are built on first use and reused, so their listeners are attached only once.
     */
    private MineYesOrNotDialog ensureCloseDialog;
    private TimeSettingHelper timeSettingHelper;

    /**
     * setCancelable(false) means only the two buttons close the dialog. The left button puts the
     * switch back on and the right button sends the close request, so the switch never stays off
     * without a request.
     */
    private void showEnsureCloseDialog() {
        if (ensureCloseDialog == null) {
            ensureCloseDialog = new MineYesOrNotDialog(getActivity());
            ensureCloseDialog.setDialogTitle("关闭后系统将暂停给您推单，确定要关闭吗？");
            ensureCloseDialog.setLeftButtonText("取消");
            ensureCloseDialog.setRightButtonText("确定关闭");
            ensureCloseDialog.setCancelable(false);
            ensureCloseDialog.setEndEqualsLeftButton(true);
            ensureCloseDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {
                    setStatusWithoutListener(true);
                }

                @Override
                public void rightButtonClick() {
                    PDOSettingFragment.this.changeStatus(false);
                }
            });
        }
        ensureCloseDialog.show();
    }

    /**
     * Sends 1 to open and 2 to close, the same codes isOpened and isPauseBySelf read. On success
     * the shared WorkerLiveData gets the same code. On failure the switch flips back without
     * firing its listener.
     */
    private void changeStatus(final boolean isChecked) {

        this.progressShow("正在" + (isChecked ? "开启..." : "关闭..."));
        CourierHelperApi.setPDOStatus(PDOCourierInfo.getInstance().getId(),
                isChecked ? 1 : 2, new MyHttpCallBack() {
                    @Override
                    public void suc(final JSONObject json) {
                        PDOSettingFragment.this.progressHide();
                        showToast("已" + (isChecked ? "开启" : "关闭"));
                        WorkerLiveData.INSTANCE.updateDispatchStatus(isChecked ? 1 : 2);
                    }

                    @Override
                    public void notSuc(String info) {

                        PDOSettingFragment.this.progressHide();
                        showToast((isChecked ? "开启" : "关闭") + "失败，" + info);
                        PDOSettingFragment.this.setStatusWithoutListener(!isChecked);
                    }
                });
    }

    /**
     * Opening needs no confirmation; closing waits for the dialog's right button.
     */
    private CompoundButton.OnCheckedChangeListener statusCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                changeStatus(true);
            } else {
                showEnsureCloseDialog();
            }
        }
    };

    /**
     * Detaching the listener before setChecked keeps a programmatic revert from calling
     * changeStatus or reopening the dialog; the listener is reattached right after.
     */
    private void setStatusWithoutListener(boolean status) {
        mSwitchStatus.setOnCheckedChangeListener(null);
        mSwitchStatus.setChecked(status);
        mSwitchStatus.setOnCheckedChangeListener(statusCheckChangeListener);
    }

    private void initSwitchListener() {
        mSwitchStatus.setOnCheckedChangeListener(statusCheckChangeListener);
    }

    @Override
    protected void childCreateThing() {
        getData();
    }

    @Override
    protected int getPageResourceId() {
        return R.layout.fragment_pdo_setting;
    }

    /**
     * signNeedSyncInfo makes refresh fetch here instead of answering from the cached flag. The
     * switch and time stay hidden while loading, so they cannot be used before data arrives.
     */
    private void getData() {

        PDOCourierInfo.getInstance().signNeedSyncInfo();
        mPorgress.setVisibility(View.VISIBLE);
        mSwitchStatus.setVisibility(View.GONE);
        mTime.setVisibility(View.GONE);
        PDOCourierInfo.getInstance().refresh(new PDOCourierInfo.SyncCallBack() {
            @Override
            public void syncSuc(boolean dataIsChange) {
                mPorgress.setVisibility(View.GONE);
                mSwitchStatus.setVisibility(View.VISIBLE);
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(PDOCourierInfo.getInstance().getSetTime());
                // On the first load the checked state is set before any listener is attached, so
                // the server's own state is not sent back as a change.
                mSwitchStatus.setChecked(PDOCourierInfo.getInstance().isOpened());
                initSwitchListener();
                mGetDarkStatusText.setVisibility(View.VISIBLE);
                mGetDarkStatusText.setText(PDOCourierInfo.getInstance().getGetDarkStatusText());
            }

            @Override
            public void syncFail(String reason) {
                // The switch and time stay hidden after a failure, so the panel shows only the
                // message.
                mPorgress.setVisibility(View.GONE);
                showToast("获取数据失败，" + reason);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_pdo_setting_text_notice:
                String url = "https://a.courier-app.example/pages/dispatch/addvalue";
                TitleAndUrlWebView.open(getActivity(), url);
                break;
            case R.id.fragment_pdo_setting_text_price_table:
                url = "https://p.courier-app.example/contentshow.jsp?id=795094127893362";
                TitleAndUrlWebView.open(getActivity(), url);
                break;
            case R.id.fragment_pdo_setting_back:
                dismiss();
                break;
            case R.id.fragment_pdo_setting_to_setting:
                // getActivity returns null when the fragment is not attached, so the page is
                // started only when an activity exists; the panel is removed either way.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(activity, PDOPassedDataShowPage.class));
                }
                dismiss();
                break;
            case R.id.fragment_pdo_setting_time:
                showTimeView();
                break;
            case R.id.fragment_pdo_setting_get_dark_status_text:
                // Picks the page from the night-service flag of the last load, then removes the
                // panel.
                if (PDOCourierInfo.getInstance().isGetDarkOpen()) {
                    openPage(GetDarkOpenedPage.class);
                } else {
                    openPage(GetDarkOpenGuidePage.class);
                }
                dismiss();
                break;
        }
    }

    /**
     * getFragmentManager returns null when the fragment is not attached, so the removal is skipped
     * then.
     */
    private void dismiss() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(this).commit();
        }
    }

    /**
     * The helper is built once with a success listener that calls getData, which refetches the
     * data and redraws the time. The apply id is set on every show from getIdL, which throws if
     * the loaded id is not numeric.
     */
    private void showTimeView() {
        if (timeSettingHelper == null) {
            timeSettingHelper = new TimeSettingHelper(getActivity());
            timeSettingHelper.setOnTimeSettingListener(new TimeSettingHelper.OnTimeSettingSuccess() {
                @Override
                public void onSuccess(String time) {
                    getData();
                }
            });
        }
        timeSettingHelper.setApplyId(PDOCourierInfo.getInstance().getIdL());
        timeSettingHelper.show();
    }


}
