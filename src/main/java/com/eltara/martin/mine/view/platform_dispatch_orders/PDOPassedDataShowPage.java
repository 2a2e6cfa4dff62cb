/*
 * Shows a courier's platform dispatch settings and lets them change each one, with every displayed
 * value read from the shared PDOCourierInfo singleton. Each onResume calls refreshData, which asks
 * PDOCourierInfo to refresh; on success the page is redrawn through syncPageInfo only on the first
 * load or when the data changed, and on failure the activity closes. Clicks arrive in
 * onClickNotBack, which checks the relevant PDOCourierInfo flags before opening a dialog, a helper
 * or another page. Actions finished on this page call signNeedSyncInfo and then refreshData so the
 * page reloads itself, while pages opened from here are followed by the refresh in the next
 * onResume.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.ui.certify.ActivityCertifyMain;
import com.eltara.courier.ui.certify.CertifyResultActivity;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PDOCourierInfo;
import com.eltara.martin.mine.view.platform_dispatch_orders.helper.SetPhoneHelper;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.PDOSettingItem;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class PDOPassedDataShowPage extends TitleFragmentActivity {
    private static final String TEXT_PAUSE_BY_SELF = "推单已暂停，请前往工作台开启";
    private static final String TEXT_PAUSE_BY_SYSTEM_BECAUSE_BAD = "因服务质量未达标，推单被暂停1天";
    private static final String TEXT_PAUSE_BY_SYSTEM_BECAUSE_INFO_LOSE = "请先完善资料后，前往工作台开启";
    private static final String TEXT_PAUSE_BY_SYSTEM_BECAUSE_UNKNOWN = "当前账号状态异常，请联系客服";
    /**
     * False until syncPageInfo has drawn the page once; refreshData checks it so the first
     * successful refresh always draws, even when the data reports no change.
     */
    private boolean pageAlreadySet = false;
    @Click
    @FVBId(R.id.page_show_pdo_passed_data_to_work_platform)
    private TextView mToWorkPlatform;
    @FVBId(R.id.page_show_pdo_passed_data_opened_part)
    private LinearLayout mOpenedPart;
    @FVBId(R.id.page_show_pdo_passed_data_pause_part_text)
    private TextView mPauseText;
    @FVBId(R.id.page_show_pdo_passed_data_pause_part)
    private LinearLayout mPausePart;
    @Click
    @FVBId(R.id.page_show_pdo_passed_data_notice)
    private RelativeLayout mNotice;
    @Click
    @FVBId(R.id.page_show_pdo_passed_data_ele_order)
    private PDOSettingItem mEleOrder;
    @Click
    @FVBId(R.id.page_show_pdo_passed_data_time)
    private PDOSettingItem mTime;
    @Click
    @FVBId(R.id.page_show_pdo_passed_data_range)
    private PDOSettingItem mRange;
    @Click
    @FVBId(R.id.page_show_pdo_passed_data_bind_phone)
    private PDOSettingItem mBindPhone;
    @Click
    @FVBId(R.id.page_show_pdo_passed_data_courier_auth)
    private PDOSettingItem mCourierAuth;
    /**
     * Built on first use in showEnsurePauseDialog and reused afterwards, so its texts and listener
     * are set only once.
     */
    private MineYesOrNotDialog ensureCloseDialog;
    /**
     * Created lazily by showTimeView; its success listener is attached only at creation, while the
     * apply id is set again before every show.
     */
    private TimeSettingHelper timeSettingHelper;


    @Override
    protected void onClickNotBack(View v) {
        // Each case checks PDOCourierInfo's current flags before acting, so a disallowed action
        // ends with a toast instead of opening a page.
        switch (v.getId()) {
            case R.id.page_show_pdo_passed_data_to_work_platform:
                toWorkPlatform();
                break;
            case R.id.page_show_pdo_passed_data_notice:
                TitleAndUrlWebView.open(this, "https://a.courier-app.example/pages/dispatch/addvalue");
                break;
            case R.id.page_show_pdo_passed_data_range:
                // Review state is checked before the modify count, so a range under review cannot
                // be edited even when changes remain; only when neither blocks does the
                // confirmation dialog open.
                if (PDOCourierInfo.getInstance().isRangeChecking()) {
                    showToast("审核中，不可修改");
                } else if (PDOCourierInfo.getInstance().canModifyRange()) {
                    showEnsureModifyRangeDialog();
                } else {
                    showToast("修改次数已用完");
                }
                break;
            case R.id.page_show_pdo_passed_data_ele_order:
                if (PDOCourierInfo.getInstance().canModifyEleOrder()) {
                    toSetExpressBrandPage();
                } else {
                    showToast("修改次数已用完");
                }
                break;
            case R.id.page_show_pdo_passed_data_time:
                if (PDOCourierInfo.getInstance().canModifyTime()) {
                    showTimeView();
                } else {
                    showToast("修改次数已用完");
                }

                break;
            // The right title text is made visible only by syncPageInfo in the opened state and
            // hidden by showPausePart, so this pause path is reachable only while dispatch is
            // open.
            case R.id.activity_title_text_right:
                showEnsurePauseDialog();
                break;
            case R.id.page_show_pdo_passed_data_bind_phone:
                bindThisPhone();
                break;
            case R.id.page_show_pdo_passed_data_courier_auth:
                // Certified is checked before submitted; only when neither flag is set is the
                // server asked, through checkIfAuth.
                if (PDOCourierInfo.getInstance().isCourierAuth()) {
                    showToast("已认证");
                } else if (PDOCourierInfo.getInstance().isCourierAuthCommit()) {
                    showToast("已提交");
                } else {
                    checkIfAuth();
                }
                break;
        }
    }

    private void bindThisPhone() {
        SetPhoneHelper.bindThisPhoneNumber(this, new SetPhoneHelper.CallBack() {
            @Override
            public void needShowProgress(String text) {
                progressShow(text);
            }

            @Override
            public void progressHide() {
                PDOPassedDataShowPage.this.progressHide();
            }

            @Override
            public void needToastTell(String msg) {
                showToast(msg);
            }

            @Override
            public void bindSuc(boolean bindThis, String phone) {

                // The bind result arguments are ignored; the page just marks the info for syncing
                // and reloads it.
                PDOCourierInfo.getInstance().signNeedSyncInfo();
                refreshData();
            }
        });
    }

    private void toWorkPlatform() {
        Intent intent = new Intent(this, ActivityCourierHelperMain.class);
        intent.putExtra("action", "dispatchList");
        startActivity(intent);
    }

    private void toSetExpressBrandPage() {
        Intent eleIntent = new Intent(this, PDOSetExpressBrandPage.class);
        eleIntent.putExtra("fromPassedPage", true);
        startActivity(eleIntent);
    }

    private void showTimeView() {
        if (timeSettingHelper == null) {
            timeSettingHelper = new TimeSettingHelper(this);
            timeSettingHelper.setOnTimeSettingListener(new TimeSettingHelper.OnTimeSettingSuccess() {
                @Override
                public void onSuccess(String modTime) {
                    PDOCourierInfo.getInstance().signNeedSyncInfo();
                    // The remaining count is read right after signNeedSyncInfo and before
                    // refreshData's request finishes, so it comes from whatever PDOCourierInfo
                    // holds at that moment.
                    showToast("本月还剩" + PDOCourierInfo.getInstance().getLeftTimeModifyCount() + "次修改机会");
                    refreshData();
                }
            });
        }
        // The id is read on each show rather than fixed at creation, so the helper uses the id
        // from the latest loaded info.
        timeSettingHelper.setApplyId(PDOCourierInfo.getInstance().getIdL());
        timeSettingHelper.show();
    }

    private void showEnsurePauseDialog() {
        if (ensureCloseDialog == null) {
            ensureCloseDialog = new MineYesOrNotDialog(this);
            ensureCloseDialog.setDialogTitle("暂停后系统将暂停给您推送订单，确定要暂停吗？");
            ensureCloseDialog.setLeftButtonText("取消");
            ensureCloseDialog.setRightButtonText("暂停推单");
            ensureCloseDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    pausePDO();
                }
            });
        }
        ensureCloseDialog.show();
    }

    private void pausePDO() {
        progressShow("正在暂停推单...");
        // Sends the courier's id with status code 2; on success the page reloads so syncPageInfo
        // can switch the layout to match the new state.
        CourierHelperApi.setPDOStatus(PDOCourierInfo.getInstance().getId(), 2, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject t) {
                progressHide();
                showToast("推单已暂停");
                PDOCourierInfo.getInstance().signNeedSyncInfo();
                refreshData();
            }

            @Override
            public void notSuc(String tips) {
                // Progress is hidden on both outcomes; on failure the page keeps its current state
                // and shows the server's tip.
                progressHide();
                showToast("推单暂停失败，" + tips);
            }
        });
    }

    private void checkIfAuth() {
        progressShow("正在检查是否认证...");
        // Certification is checked by the logged-in phone number, not by the dispatch id used
        // elsewhere on this page.
        String url = Constant.host + Constant.sentpath;
        HttpParams params = new HttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);

                progressHide();
                // "false" means the courier is not certified yet
                if (json.optString("message").equals("false")) {
                    // With a data object, its status, comment and creation time formatted as
                    // yyyy-MM-dd are passed to CertifyResultActivity; without one,
                    // ActivityCertifyMain is opened instead.
                    if (json.has("data")) {
                        JSONObject object_data = json.optJSONObject("data");
                        String status = object_data.optString("status");
                        String result = object_data.optString("comment");
                        String time = StringUtils.formateDate(object_data.optLong("created"), "yyyy-MM-dd");
                        CertifyResultActivity.startAct(PDOPassedDataShowPage.this, status, time, result);
                    } else {
                        Intent intentInviteCode = new Intent(PDOPassedDataShowPage.this, ActivityCertifyMain.class);
                        startActivity(intentInviteCode);
                    }
                } else {
                    // Any message other than false is treated as already certified.
                    Toast.makeText(PDOPassedDataShowPage.this, "您已经是认证的快递员了", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void notSuc(String tips) {
                progressHide();
                Toast.makeText(PDOPassedDataShowPage.this, "检查是否认证失败，" + tips, Toast.LENGTH_SHORT).show();
                // The base handler still runs after this page's own toast.
                super.notSuc(tips);
            }
        });
    }


    private void showEnsureModifyRangeDialog() {
        // A fresh dialog is built on every click, unlike the pause dialog, so the monthly limit in
        // its title is read anew each time.
        MineYesOrNotDialog ensureModifyRangeDialog = new MineYesOrNotDialog(this);
        ensureModifyRangeDialog.setDialogTitle("收件范围每月仅限" + PDOCourierInfo.getInstance().getEachMonthRangeCanModifyCount() + "次修改，修改后需通过审核才生效");
        ensureModifyRangeDialog.setLeftButtonText("取消");
        ensureModifyRangeDialog.setRightButtonText("继续修改");
        ensureModifyRangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
            }

            @Override
            public void rightButtonClick() {
                toSetRangePage();
            }
        });
        ensureModifyRangeDialog.show();
    }

    private void toSetRangePage() {
        Intent intent = new Intent(this, FenceSettingActivity.class);
        // FenceSettingActivity receives the long form of the id under the key id.
        intent.putExtra("id", PDOCourierInfo.getInstance().getIdL());
        startActivity(intent);
    }


    @Override
    protected String getTitleText() {
        return "平台推单";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_show_pdo_passed_data;
    }

    @Override
    protected void childCreateThing() {
        // Marks the shared info for syncing once when the page is created.
        PDOCourierInfo.getInstance().signNeedSyncInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the express brand, fence and
        // certification pages opened here, so their changes reach this page.
        refreshData();
    }

    private void refreshData() {
        progressShow("正在获取数据...");
        PDOCourierInfo.getInstance().refresh(true, new PDOCourierInfo.SyncCallBack() {
            @Override
            public void syncSuc(boolean dataIsChange) {
                progressHide();
                // Example: returning from another page with nothing changed gives dataIsChange
                // false after the first draw, so the views stay as they are and the range fail
                // dialog is not shown again.
                if (!pageAlreadySet || dataIsChange) {
                    syncPageInfo();
                }
            }

            @Override
            public void syncFail(String reason) {
                progressHide();
                showToast("获取数据失败，" + reason);
                // A failed load closes the page, since every view here depends on the loaded info.
                finish();
            }

        });
    }


    private void syncPageInfo() {
        // In the opened state the opened part and the close action show; otherwise the pause text
        // is chosen by checking self pause, then quality pause, then missing info, falling back to
        // the unknown-state text.
        if (PDOCourierInfo.getInstance().isOpened()) {
            mOpenedPart.setVisibility(View.VISIBLE);
            mPausePart.setVisibility(View.GONE);
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText("关闭推单");
        } else {
            if (PDOCourierInfo.getInstance().isPauseBySelf()) {
                showPausePart(TEXT_PAUSE_BY_SELF);
            } else if (PDOCourierInfo.getInstance().isPauseBySystemBecauseYouAreBad()) {
                showPausePart(TEXT_PAUSE_BY_SYSTEM_BECAUSE_BAD);
            } else if (PDOCourierInfo.getInstance().isPauseBySystemBecauseInfoLose()) {
                showPausePart(TEXT_PAUSE_BY_SYSTEM_BECAUSE_INFO_LOSE);
            } else {
                showPausePart(TEXT_PAUSE_BY_SYSTEM_BECAUSE_UNKNOWN);
            }
        }

        // The dialog appears on every redraw while this flag stays set; the change check in
        // refreshData keeps it from repeating on unchanged reloads.
        if (PDOCourierInfo.getInstance().needShowRangeFailDialog()) {
            showRangeFailDialog();
        }

        // Range uses state 3 while under review and 2 once set, both showing the set count, and 0
        // when nothing is set; the items below follow the same set-or-0 pattern.
        if (PDOCourierInfo.getInstance().isRangeSet()) {
            if (PDOCourierInfo.getInstance().isRangeChecking()) {
                mRange.setState(3);
                mRange.setConcreteDes("" + PDOCourierInfo.getInstance().getSetRangeCount());
            } else {
                mRange.setState(2);
                mRange.setConcreteDes("" + PDOCourierInfo.getInstance().getSetRangeCount());
            }
        } else {
            mRange.setState(0);
        }

        if (PDOCourierInfo.getInstance().isEleOrderSet()) {
            mEleOrder.setState(2);
            mEleOrder.setConcreteDes("" + PDOCourierInfo.getInstance().getSetEleOrderCount());
        } else {
            mEleOrder.setState(0);
        }

        if (PDOCourierInfo.getInstance().isTimeSet()) {
            mTime.setState(2);
            mTime.setConcreteDes(PDOCourierInfo.getInstance().getSetTime());
        } else {
            mTime.setState(0);
        }

        // Certification uses state 1 with an empty description, state 3 with setNotClearDes after
        // submission, and 0 otherwise.
        if (PDOCourierInfo.getInstance().isCourierAuth()) {
            mCourierAuth.setState(1);
            mCourierAuth.setConcreteDes("");
        } else if (PDOCourierInfo.getInstance().isCourierAuthCommit()) {
            mCourierAuth.setState(3);
            mCourierAuth.setNotClearDes();
        } else {
            mCourierAuth.setState(0);
        }

        if (PDOCourierInfo.getInstance().isSpareMobileSet()) {
            mBindPhone.setState(2);
            mBindPhone.setConcreteDes(PDOCourierInfo.getInstance().getSpareMobile());
        } else {
            mBindPhone.setState(0);
        }

        // Set only after every item is drawn, so a later unchanged refresh skips redrawing.
        pageAlreadySet = true;
    }

    private void showRangeFailDialog() {
        // Informational only: the left button is hidden and no click listener is set.
        MineYesOrNotDialog rangeFailDialog = new MineYesOrNotDialog(this);
        rangeFailDialog.setDialogTitle("收件范围未通过审核，将保留原来的推单设置内容");
        rangeFailDialog.hideLeftButton();
        rangeFailDialog.setRightButtonText("知道了");
        rangeFailDialog.show();
    }

    /**
     * Hides the right title text as well, so the pause dialog cannot be reached while paused.
     */
    private void showPausePart(String pauseText) {
        mPausePart.setVisibility(View.VISIBLE);
        mPauseText.setText(pauseText);
        mOpenedPart.setVisibility(View.GONE);
        mTextRight.setVisibility(View.GONE);

    }

}
