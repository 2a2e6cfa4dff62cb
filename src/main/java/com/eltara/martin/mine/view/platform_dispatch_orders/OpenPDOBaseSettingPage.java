/*
 * Shows a courier's progress through the setup steps for platform-pushed orders and lets them
 * submit an application, reading every state from the shared PDOCourierInfo singleton. Each resume
 * starts a refresh, and a successful sync redraws the page on the first fill or when the data
 * changed. Click handlers block most edits while the application is under review; otherwise they
 * open the range, express-brand, time, phone or authentication flows. Flows that finish on this
 * page flag the singleton for a sync and refresh at once. A shared-preference flag limits the
 * failure-reason dialog to once per failed application and is re-armed on each successful submit.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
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
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PDOCourierInfo;
import com.eltara.martin.mine.view.platform_dispatch_orders.helper.SetPhoneHelper;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.PDOSettingItem;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class OpenPDOBaseSettingPage extends TitleFragmentActivity {
    @FVBId(R.id.page_open_pdo_base_setting_item_range)
    @Click
    private PDOSettingItem mRange;
    @FVBId(R.id.page_open_pdo_base_setting_item_ele_order)
    @Click
    private PDOSettingItem mEleOrder;
    @FVBId(R.id.page_open_pdo_base_setting_item_time)
    @Click
    private PDOSettingItem mTime;
    @FVBId(R.id.page_open_pdo_base_setting_item_courier_auth)
    @Click
    private PDOSettingItem mCourierAuth;
    @FVBId(R.id.page_open_pdo_base_setting_bind_phone)
    @Click
    private PDOSettingItem mBindPhone;
    @FVBId(R.id.page_open_pdo_base_setting_apply)
    @Click
    private TextView mApply;
    @FVBId(R.id.page_open_pdo_base_setting_look_video)
    @Click
    private TextView mLookVideo;

    private static final String TEXT_APPLY = "提交申请";
    /**
     * Button text while the application is under review; set only in the checking branch of
     * syncPageShow.
     */
    private static final String TEXT_APPLYING = "审核中...(3个工作日内完成)";

    private TimeSettingHelper timeSettingHelper;
    /**
     * Stays false until the first syncPageShow, so the first successful sync fills the page even
     * when it reports no data change.
     */
    private boolean pageAlreadySet = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_open_pdo_base_setting;
    }

    @Override
    protected void childCreateThing() {
        // Flags the shared info for a sync before the first refresh in onResume, the same call
        // made before every refresh that follows a change.
        PDOCourierInfo.getInstance().signNeedSyncInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing on every resume lets changes made on pages started from here, such as the
        // range or express-brand page, show up on return.
        refreshOpenPDOCourierInfo();
    }

    //刷新OpenPDOCourierInfo对象
    private void refreshOpenPDOCourierInfo() {
        progressShow("正在获取数据...");
        PDOCourierInfo.getInstance().refresh(new PDOCourierInfo.SyncCallBack() {
            @Override
            public void syncSuc(boolean dataIsChange) {
                progressHide();
                // Redraws only when needed: first sync with dataIsChange false still draws because
                // pageAlreadySet is false, while a later sync with no change leaves the views and
                // the fail dialog check alone.
                if (!pageAlreadySet || dataIsChange) {
                    syncPageShow();
                }
            }

            @Override
            public void syncFail(String reason) {
                progressHide();
                showToast("获取数据失败，" + reason);
            }
        });
    }

    /**
     * Each setup item gets a set or unset state and, when set, a detail text: a count for range
     * and e-waybill, the time string, or the spare mobile.
     */
    private void syncPageShow() {
        //根据PDOCourierInfo填充页面
        mRange.setState(PDOCourierInfo.getInstance().isRangeSet());
        if (PDOCourierInfo.getInstance().isRangeSet()) {
            mRange.setConcreteDes(PDOCourierInfo.getInstance().getSetRangeCount() + "");
        }

        mEleOrder.setState(PDOCourierInfo.getInstance().isEleOrderSet());
        if (PDOCourierInfo.getInstance().isEleOrderSet()) {
            mEleOrder.setConcreteDes(PDOCourierInfo.getInstance().getSetEleOrderCount() + "");
        }

        mTime.setState(PDOCourierInfo.getInstance().isTimeSet());
        if (PDOCourierInfo.getInstance().isTimeSet()) {
            mTime.setConcreteDes(PDOCourierInfo.getInstance().getSetTime());
        }

        mBindPhone.setState(PDOCourierInfo.getInstance().isSpareMobileSet());
        if (PDOCourierInfo.getInstance().isSpareMobileSet()) {
            mBindPhone.setConcreteDes(PDOCourierInfo.getInstance().getSpareMobile());
        }

        // Authentication uses three states: 1 when authenticated, 3 when committed but not yet
        // authenticated, and 0 otherwise.
        if (PDOCourierInfo.getInstance().isCourierAuth()) {
            mCourierAuth.setState(1);
            mCourierAuth.setConcreteDes("");
        } else if (PDOCourierInfo.getInstance().isCourierAuthCommit()) {
            mCourierAuth.setState(3);
            mCourierAuth.setNotClearDes();
        } else {
            mCourierAuth.setState(0);
        }

        // In the not-applied or failed state the button shows the submit text, and its background
        // tells whether canApply holds; in any other state besides checking the button keeps its
        // previous text and background.
        if (PDOCourierInfo.getInstance().isNotApply() || PDOCourierInfo.getInstance().isApplyFailed()) {
            mApply.setText(TEXT_APPLY);

            int canApplyBackground = R.drawable.open_pdo_can;

            mApply.setBackgroundResource(PDOCourierInfo.getInstance().canApply() ? canApplyBackground : R.drawable.open_pdo_can_not);

            // The fail dialog needs both a failed application and the preference flag, so a
            // failure is announced on one redraw and not on each later resume.
            if (PDOCourierInfo.getInstance().isApplyFailed() && shouldShowFailDialog()) {
                showFailReasonDialog();
            }
        } else if (PDOCourierInfo.getInstance().isChecking()) {
            mApply.setBackgroundResource(R.drawable.open_pdo_can);
            mApply.setText(TEXT_APPLYING);
        }

        // The training-video link is shown only while under review; its click handler checks the
        // same state again.
        if (PDOCourierInfo.getInstance().isChecking()) {
            mLookVideo.setVisibility(View.VISIBLE);
        } else {
            mLookVideo.setVisibility(View.GONE);
        }

        pageAlreadySet = true;
    }

    private boolean shouldShowFailDialog() {
        // Defaults to true, so the first failure ever seen on this device shows the dialog.
        return SharedPrefsUtil.getValue(this, "shouldShowPDOApplyFailDialog", true);
    }

    private void showFailReasonDialog() {
        // The flag is cleared before the dialog is built, so any later redraw for the same failure
        // skips it until apply succeeds again.
        SharedPrefsUtil.putValue(this, "shouldShowPDOApplyFailDialog", false);

        MineYesOrNotDialog failReasonDialog = new MineYesOrNotDialog(this);
        failReasonDialog.setDialogTitle("申请失败");
        failReasonDialog.setContent(PDOCourierInfo.getInstance().getFailReason());
        failReasonDialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
        // When the failure is about the pickup range, the dialog offers a shortcut to the range
        // page; otherwise it shows a single acknowledge button.
        if (PDOCourierInfo.getInstance().isRangeNotGood()) {
            failReasonDialog.setLeftButtonText("取消");
            failReasonDialog.setRightButtonText("修改收件范围");
            failReasonDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void leftButtonClick() {

                }

                @Override
                public void rightButtonClick() {
                    toSetRangePage();
                }
            });
        } else {
            failReasonDialog.hideLeftButton();
            failReasonDialog.setRightButtonText("知道了");
        }
        failReasonDialog.show();
    }

    @Override
    protected void onClickNotBack(View v) {
        // Range, e-waybill, time and phone edits are refused while checking; courier
        // authentication is not gated by that state and instead checks its own status first.
        switch (v.getId()) {
            case R.id.page_open_pdo_base_setting_item_range:
                //设置收件范围
                if (PDOCourierInfo.getInstance().isChecking()) {
                    showToast("审核中，暂不支持修改");
                } else {
                    toSetRangePage();
                }
                break;
            case R.id.page_open_pdo_base_setting_item_ele_order:
                //设置电子面单
                if (PDOCourierInfo.getInstance().isChecking()) {
                    showToast("审核中，暂不支持修改");
                } else {
                    openPage(PDOSetExpressBrandPage.class);
                }
                break;
            case R.id.page_open_pdo_base_setting_item_time:
                //设置揽件时间
                if (PDOCourierInfo.getInstance().isChecking()) {
                    showToast("审核中，暂不支持修改");
                } else {
                    showTimeView();
                }
                break;
            case R.id.page_open_pdo_base_setting_item_courier_auth:
                if (PDOCourierInfo.getInstance().isCourierAuth()) {
                    showToast("已认证");
                } else if (PDOCourierInfo.getInstance().isCourierAuthCommit()) {
                    showToast("已提交");
                } else {
                    checkIfAuth();
                }
                break;
            case R.id.page_open_pdo_base_setting_bind_phone:
                if (PDOCourierInfo.getInstance().isChecking()) {
                    showToast("审核中，暂不支持修改");
                } else {
                    bindThisPhoneNumber();
                }
                break;
            case R.id.page_open_pdo_base_setting_apply:
                if (PDOCourierInfo.getInstance().isChecking()) {
                    showToast("申请已提交，等待审核中");
                } else {
                    // Submitting needs both a non-checking state and canApply, which matches the
                    // button background chosen in syncPageShow.
                    if (PDOCourierInfo.getInstance().canApply()) {
                        apply();
                    } else {
                        showToast("申请提交前，请完成页面上全部步骤");
                    }
                }
                break;
            case R.id.page_open_pdo_base_setting_look_video:
                if (PDOCourierInfo.getInstance().isChecking()) {
                    String url = "https://m.courier-portal.example/order/app/training-test/training-video.html?preview=1";
                    // Guarded like the link's visibility, so a stale visible link does nothing
                    // once review has ended.
                    TitleAndUrlWebView.open(this, LoginData.addIdInfo(url));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delegates the binding to SetPhoneHelper, routing its progress and toast requests to this
     * page; on success the info is flagged and re-synced so the new mobile appears.
     */
    private void bindThisPhoneNumber() {
        SetPhoneHelper.bindThisPhoneNumber(this, new SetPhoneHelper.CallBack() {
            @Override
            public void needShowProgress(String what) {
                progressShow(what);
            }

            @Override
            public void progressHide() {
                // Qualified with the outer class because an unqualified call would resolve to this
                // callback's own progressHide and recurse.
                OpenPDOBaseSettingPage.this.progressHide();
            }

            @Override
            public void needToastTell(String what) {
                showToast(what);
            }

            @Override
            public void bindSuc(boolean isGetFromServlet, String phone) {
                //下面的方法是刷新页面信息
                PDOCourierInfo.getInstance().signNeedSyncInfo();
                refreshOpenPDOCourierInfo();
            }
        });
    }

    /**
     * The helper and its listener are created once and reused; the apply id is set again on each
     * show because a refresh may have changed it.
     */
    private void showTimeView() {
        if (timeSettingHelper == null) {
            timeSettingHelper = new TimeSettingHelper(this);
            timeSettingHelper.setOnTimeSettingListener(new TimeSettingHelper.OnTimeSettingSuccess() {
                @Override
                public void onSuccess(String time) {
                    //设置成功，刷新OpenPDOCourierInfo
                    PDOCourierInfo.getInstance().signNeedSyncInfo();
                    refreshOpenPDOCourierInfo();
                }
            });
        }
        timeSettingHelper.setApplyId(PDOCourierInfo.getInstance().getIdL());
        timeSettingHelper.show();
    }

    private void toSetRangePage() {
        //启动FenceSettingActivity
        Intent intent = new Intent(this, FenceSettingActivity.class);
        // Passes the existing id only when a range is already set, and -1L otherwise.
        if (PDOCourierInfo.getInstance().isRangeSet()) {
            intent.putExtra("id", PDOCourierInfo.getInstance().getIdL());
        } else {
            intent.putExtra("id", -1L);
        }
        startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "平台推单";
    }

    /**
     * 申请PDO
     */
    private void apply() {
        progressShow("正在提交申请...");
        CourierHelperApi.applyPDO(new CourierHelperApi.ApplyPDOCallBack() {
            @Override
            public void applyPDOSuc() {
                progressHide();

                // Re-arms the fail dialog so a later rejection of this new application is shown
                // once.
                SharedPrefsUtil.putValue(OpenPDOBaseSettingPage.this, "shouldShowPDOApplyFailDialog", true);

                showToast("申请已提交，等待审核");
                // The status changes after submit, so the info is flagged and refreshed to switch
                // the page into its checking layout.
                PDOCourierInfo.getInstance().signNeedSyncInfo();
                refreshOpenPDOCourierInfo();
            }

            @Override
            public void applyPDOFail(String reason) {
                progressHide();

                showToast("申请开启失败，" + reason);
            }
        });
    }

    /**
     * Asks the server whether this login's phone belongs to an authenticated courier, with no
     * retry, and routes by the reply.
     */
    private void checkIfAuth() {
        progressShow("正在检查是否认证...");
        String url = Constant.host + Constant.sentpath;
        HttpParams params = new HttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                // A message of "false" means not authenticated: with a data object the earlier
                // submission's status, comment and created date (formatted yyyy-MM-dd) go to the
                // result page; without one the certification flow starts.
                if (json.optString("message").equals("false")) {
                    if (json.has("data")) {
                        JSONObject data = json.optJSONObject("data");
                        String status = data.optString("status");
                        String comment = data.optString("comment");
                        String date = StringUtils.formateDate(data.optLong("created"), "yyyy-MM-dd");
                        CertifyResultActivity.startAct(OpenPDOBaseSettingPage.this, status, date, comment);
                    } else {
                        Intent intentInviteCode = new Intent(OpenPDOBaseSettingPage.this, ActivityCertifyMain.class);
                        startActivity(intentInviteCode);
                    }
                } else {
                    Toast.makeText(OpenPDOBaseSettingPage.this, "您已经是认证的快递员了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                Toast.makeText(OpenPDOBaseSettingPage.this, "检查是否认证失败，" + info, Toast.LENGTH_SHORT).show();
                // The base callback runs after this page has hidden progress and shown its own
                // toast.
                super.notSuc(info);
            }
        });
    }
}
