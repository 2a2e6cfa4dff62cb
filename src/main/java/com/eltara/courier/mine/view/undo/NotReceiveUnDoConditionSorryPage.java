/*
 * Shows why a courier account cannot be closed yet, or warns which platform services closing will
 * end, choosing the layout from the intent's type extra. childCreateThing fills either the
 * platform panel from a serialized account info or the app panel, whose rows initReason builds
 * from comma-separated reason codes. Each row links to the page that clears its reason. After the
 * user leaves and returns, onPause and onResume trigger refreshStatus, which re-asks the server
 * and either closes this page or rebuilds the rows. The continue button runs the same check and
 * moves on to code verification when closing is allowed.
 */
package com.eltara.courier.mine.view.undo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.GuanJiaAccountInfo;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.employee.EmployeeListPage;
import com.eltara.courier.mine.view.getcash.RealGetCashActivity;
import com.eltara.courier.mine.view.month.MonthPeopleListPage;
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage;
import com.eltara.util.ToolUtil;

public class NotReceiveUnDoConditionSorryPage extends TitleFragmentActivity {
    private static final String TITLE_IN_PAGE_CAN_NOT_UNDO = "抱歉，无法注销";
    private static final String TITLE_IN_PAGE_CAN_UNDO = "提示";
    private static final String GUAN_JIA_TITLE_CAN_NOT_UNDO = "由于您在快递管家平台有未解除的付费服务，暂时无法注销账号：";
    private static final String GUAN_JIA_TITLE_CAN_UNDO = "你在快递管家平台有未解除的快递服务，若继续注销后，以下服务将失效：";
    /**
     * The value under this key is a comma-separated list of the REASON_* codes, split and rendered
     * by initReason.
     */
    public static final String KEY_REASON = "reason";
    public static final String REASON_STILL_HAS_MONEY = "CASH";
    public static final String REASON_STILL_HAS_EMPLOYEE = "COURIERS";
    public static final String REASON_STILL_HAS_CUSTOMER = "CUSTOMERS";
    /**
     * childCreateThing shows the platform panel for TYPE_GUAN_JIA and the app reasons panel for
     * TYPE_APP; any other value leaves the layout as inflated.
     */
    public static final String KEY_TYPE = "type";// guanjia/app
    public static final String TYPE_GUAN_JIA = "guanjia";
    public static final String TYPE_APP = "app";
    public static final String KEY_GUAN_JIA_INFO = "guanJiaInfo";
    /**
     * These labels also act as navigation keys: itemClickListener switches on a row's right-hand
     * text, so they must stay distinct and match what initReason writes.
     */
    public static final String TEXT_TO_GET_CASH = "去提现>>";
    public static final String TEXT_TO_UNBIND = "去解绑>>";
    public static final String TEXT_TO_STOP = "去停用>>";

    @FVBId(R.id.page_not_receive_undo_condition_title)
    private TextView mTitleInPage;
    @FVBId(R.id.page_not_receive_undo_condition_phone)
    private TextView mPhone;
    @FVBId(R.id.page_not_receive_undo_condition_know_and_continue)
    @Click
    private TextView mKnowAndContinue;
    @FVBId(R.id.page_not_receive_undo_condition_part_about_guanjia_account)
    private LinearLayout mPartAboutGuanJia;
    @FVBId(R.id.page_not_receive_undo_condition_part_about_guanjia_title)
    private TextView mGuanJiaTitle;
    @FVBId(R.id.page_not_receive_undo_condition_part_about_guanjia_infos)
    private InfoShowView mGuanJiaInfos;
    @FVBId(R.id.page_not_receive_undo_condition_part_about_app)
    private LinearLayout mPartAboutApp;
    @FVBId(R.id.page_not_receive_undo_condition_part_about_app_reasons)
    private LinearLayout mAppReasons;


    /**
     * Set once from the intent in childCreateThing and not reassigned afterwards.
     */
    private String type;
    private GuanJiaAccountInfo accountInfo;
    @Override
    protected int getContentLayoutId() {
        return R.layout.page_not_receive_undo_condition_sorry;
    }

    @Override
    protected String getTitleText() {
        return "注销账号";
    }

    @Override
    protected void childCreateThing() {
        type = getIntent().getStringExtra(KEY_TYPE);
        // The intent must carry KEY_TYPE, since equals is called on it directly.
        if (type.equals(TYPE_GUAN_JIA)) {
            // For the platform type the intent must also carry a serialized GuanJiaAccountInfo
            // under KEY_GUAN_JIA_INFO; its reasons fill the info view.
            accountInfo = (GuanJiaAccountInfo) getIntent().getSerializableExtra(KEY_GUAN_JIA_INFO);
            mGuanJiaInfos.setInfos(accountInfo.reasons);
            // ifCanUnDo picks a warning, with the continue button shown and the phone hidden, or a
            // blocking message, with the button hidden and the phone shown.
            if (accountInfo.ifCanUnDo) {
                mTitleInPage.setText(TITLE_IN_PAGE_CAN_UNDO);
                mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_UNDO);
                mKnowAndContinue.setVisibility(View.VISIBLE);
                mPhone.setVisibility(View.GONE);
            } else {
                // 抱歉你无法注销账号，在快递管家平台有未解除的付费服务
                mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);
                mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_NOT_UNDO);
                mKnowAndContinue.setVisibility(View.GONE);
                mPhone.setVisibility(View.VISIBLE);
            }
            mPartAboutGuanJia.setVisibility(View.VISIBLE);
            mPartAboutApp.setVisibility(View.GONE);
        } else if (type.equals(TYPE_APP)) {
            // Unresolved app-side reasons always block closing, so the continue button is hidden
            // here.
            mKnowAndContinue.setVisibility(View.GONE);
            // APP仍有未办理的服务存在，抱歉无法注销账号
            mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);

            mPartAboutGuanJia.setVisibility(View.GONE);
            mPartAboutApp.setVisibility(View.VISIBLE);
            String reasonsStr = getIntent().getStringExtra(KEY_REASON);
            initReason(reasonsStr);
        }
    }

    /**
     * 初始化reason
     */
    private void initReason(String reasonsStr) {
        // Clearing first lets the check and refresh callbacks call this again without stacking
        // duplicate rows.
        mAppReasons.removeAllViews();
        // For example, "CASH,COURIERS" yields two rows: "1、" with the withdraw link, then "2、"
        // with the unbind link.
        String[] reasons = reasonsStr.split(",");
        for (int i = 0; i < reasons.length; i++) {
            LinearLayout itemParent = new LinearLayout(this);
            TextView leftText = new TextView(this);
            TextView rightText = new TextView(this);
            String textLeft = "";
            String textRight = "";
            String reason = reasons[i];
            // A code that matches no case leaves both texts empty, so its row shows nothing and
            // clicking it starts nothing.
            switch (reason) {
                case REASON_STILL_HAS_CUSTOMER:
                    // 还有相关联的协议客户未停用
                    textLeft = (i + 1) + "、已停用所有关联的协议客户。";
                    textRight = TEXT_TO_STOP;
                    break;
                case REASON_STILL_HAS_MONEY:
                    // 还有钱未提现
                    textLeft = (i + 1) + "、确保可提现金额为0元。";
                    textRight = TEXT_TO_GET_CASH;
                    break;
                case REASON_STILL_HAS_EMPLOYEE:
                    // 还有员工未解绑
                    textLeft = (i + 1) + "、已解绑员工管理内的所有员工。";
                    textRight = TEXT_TO_UNBIND;
                    break;
            }
            leftText.setText(textLeft);
            leftText.setTextColor(getResources().getColor(R.color.grey_878787));
            leftText.setTextSize(16);
            rightText.setText(textRight);
            rightText.setTextColor(getResources().getColor(R.color.blue_4087e5));
            rightText.setTextSize(16);

            // The left text becomes child 0 and the link becomes child 1; itemClickListener reads
            // child 1, so this order must hold.
            itemParent.addView(leftText);
            itemParent.addView(rightText);
            itemParent.setPadding(0, ToolUtil.dp2px(6), 0, ToolUtil.dp2px(6));
            // The whole row takes the click, not just the link text.
            itemParent.setOnClickListener(itemClickListener);

            mAppReasons.addView(itemParent);
        }
    }

    /**
     * Set in onPause, so onResume refreshes only after the page was left and shown again, not on
     * its first display.
     */
    private boolean needRefreshData = false;


    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshData) {
            // Cleared before the request, so a later resume without a pause does not send it
            // again.
            needRefreshData = false;
            refreshStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefreshData = true;
    }

    @Override
    protected void onClickNotBack(View v) {
        // Only the continue button is handled; the account check runs again before the
        // verification page opens.
        if (v.getId() == R.id.page_not_receive_undo_condition_know_and_continue) {
            progressShow("正在检查是否满足注销条件...");
            CourierHelperApi.checkIfCanUnDo(true, new CourierHelperApi.CheckIfCanUnDoCallBack() {
                @Override
                public void canUnDo() {
                    progressHide();
                    // This page does not finish, so coming back from the verification page
                    // triggers refreshStatus through onPause and onResume.
                    Intent intent = new Intent(NotReceiveUnDoConditionSorryPage.this, ValidCodeAndUnDoPage.class);
                    intent.putExtra("isUnDo", true);
                    startActivity(intent);
                }

                @Override
                public void isGuanJiaAccount(GuanJiaAccountInfo accountInfo) {
                    progressHide();
                    // Mirrors the platform branch of childCreateThing; the two need to be changed
                    // together.
                    mGuanJiaInfos.setInfos(accountInfo.reasons);
                    if (accountInfo.ifCanUnDo) {
                        mTitleInPage.setText(TITLE_IN_PAGE_CAN_UNDO);
                        mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_UNDO);
                        mKnowAndContinue.setVisibility(View.VISIBLE);
                        mPhone.setVisibility(View.GONE);
                    } else {
                        // 抱歉你无法注销账号，在快递管家平台有未解除的付费服务
                        mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);
                        mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_NOT_UNDO);
                        mKnowAndContinue.setVisibility(View.GONE);
                        mPhone.setVisibility(View.VISIBLE);
                    }
                    mPartAboutGuanJia.setVisibility(View.VISIBLE);
                    mPartAboutApp.setVisibility(View.GONE);
                }

                @Override
                public void notReceiveAppCondition(String reasons) {
                    progressHide();
                    // APP仍有未办理的服务存在，抱歉无法注销账号
                    mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);
                    mPartAboutGuanJia.setVisibility(View.GONE);
                    mPartAboutApp.setVisibility(View.VISIBLE);
                    initReason(reasons);
                }

                @Override
                public void justShow(String show) {
                    progressHide();
                    showToast("检查是否满足注销条件失败，" + show);
                }
            });
        }
    }

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) v;
                // Child 1 is the link TextView that initReason adds after the left text.
                View rightView = layout.getChildAt(1);
                if (rightView instanceof TextView) {
                    boolean justIntent = true;
                    String rightText = ((TextView) rightView).getText().toString();
                    Intent intent = new Intent();
                    // The target page is chosen by the link's text; an empty label falls to
                    // default and no activity starts.
                    switch (rightText) {
                        case TEXT_TO_UNBIND:
                            intent.setClass(NotReceiveUnDoConditionSorryPage.this, EmployeeListPage.class);
                            break;
                        case TEXT_TO_STOP:
                            intent.setClass(NotReceiveUnDoConditionSorryPage.this, MonthPeopleListPage.class);
                            break;
                        case TEXT_TO_GET_CASH:
                            intent.setClass(NotReceiveUnDoConditionSorryPage.this, RealGetCashActivity.class);
                            break;
                        default:
                            justIntent = false;
                            break;
                    }
                    if (justIntent) {
                        startActivity(intent);
                    }
                }
            }
        }
    };

    /**
     * Runs when the page is shown again after being left. If the account can now be closed, or is
     * reported as a platform account, this page finishes. If app reasons remain, only the rows are
     * rebuilt, and the title and panel visibility stay unchanged.
     */
    private void refreshStatus() {
        progressShow("正在刷新状态...");
        CourierHelperApi.checkIfCanUnDo(new CourierHelperApi.CheckIfCanUnDoCallBack() {
            @Override
            public void canUnDo() {
                progressHide();
                finish();
            }

            @Override
            public void isGuanJiaAccount(GuanJiaAccountInfo accountInfo) {
                progressHide();
                finish();
            }

            @Override
            public void notReceiveAppCondition(String reasons) {
                progressHide();
                initReason(reasons);
            }

            @Override
            public void justShow(String show) {
                progressHide();
                // On failure the current rows stay visible, and the next pause and resume tries
                // again.
                showToast("状态刷新失败，" + show);
            }
        });
    }
}
