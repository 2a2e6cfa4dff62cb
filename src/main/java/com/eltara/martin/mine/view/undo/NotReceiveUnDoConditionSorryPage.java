/*
 * Shows why the account cannot be closed yet, in one of two panels chosen from the launching
 * Intent. One panel lists app-side conditions, each with a link to the page that clears it. The
 * other lists services on the other platform, with a title and buttons that depend on whether
 * closing may still go ahead. childCreateThing reads KEY_TYPE and then either KEY_GUAN_JIA_INFO or
 * KEY_REASON to pick and fill a panel. Whenever the page returns after a pause, refreshStatus asks
 * the server again and either finishes the page or rebuilds the condition list.
 */
package com.eltara.martin.mine.view.undo;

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
import com.eltara.martin.mine.view.employee.EmployeeListPage;
import com.eltara.martin.mine.view.getcash.RealGetCashActivity;
import com.eltara.martin.mine.view.month.MonthPeopleListPage;
import com.eltara.martin.mine.view.setting.ValidCodeAndUnDoPage;
import com.eltara.util.ToolUtil;

/**
 * 不满足注销条件时的页面
 */

public class NotReceiveUnDoConditionSorryPage extends TitleFragmentActivity {
    /**
     * Intent extra that picks the panel; its value must be TYPE_APP or TYPE_GUAN_JIA, otherwise
     * childCreateThing fills neither panel.
     */
    public static final String KEY_TYPE = "type";
    public static final String TYPE_APP = "app";
    public static final String TYPE_GUAN_JIA = "guanjia";


    /**
     * Intent extra holding a comma-separated list of condition codes such as "CASH,COURIERS";
     * initReason compares each token exactly against the three REASON_ constants below.
     */
    public static final String KEY_REASON = "reason";
    public static final String REASON_STILL_HAS_MONEY = "CASH";
    public static final String REASON_STILL_HAS_EMPLOYEE = "COURIERS";
    public static final String REASON_STILL_HAS_CUSTOMER = "CUSTOMERS";

    /**
     * Intent extra carrying a serialized GuanJiaAccountInfo, read only when KEY_TYPE is
     * TYPE_GUAN_JIA.
     */
    public static final String KEY_GUAN_JIA_INFO = "guanJiaInfo";

    /**
     * Page headings for the two outcomes; the milder one is used only when the account info says
     * closing may still proceed.
     */
    private static final String TITLE_IN_PAGE_CAN_UNDO = "提示";
    private static final String TITLE_IN_PAGE_CAN_NOT_UNDO = "抱歉，无法注销";

    private static final String GUAN_JIA_TITLE_CAN_UNDO = "你在快递管家平台有未解除的快递服务，若继续注销后，以下服务将失效：";
    private static final String GUAN_JIA_TITLE_CAN_NOT_UNDO = "由于您在快递管家平台有未解除的付费服务，暂时无法注销账号：";

    private GuanJiaAccountInfo accountInfo;

    /**
     * Continue button, shown only in the other-platform panel when closing may proceed; clicking
     * it re-runs the server check in onClickNotBack.
     */
    @Click
    @FVBId(R.id.page_not_receive_undo_condition_know_and_continue)
    private TextView mKnowAndContinue;

    @FVBId(R.id.page_not_receive_undo_condition_part_about_guanjia_account)
    private LinearLayout mPartAboutGuanJia;
    @FVBId(R.id.page_not_receive_undo_condition_part_about_guanjia_title)
    private TextView mGuanJiaTitle;
    @FVBId(R.id.page_not_receive_undo_condition_part_about_guanjia_infos)
    private InfoShowView mGuanJiaInfos;
    /**
     * Phone line, shown in place of the continue button when closing is blocked.
     */
    @FVBId(R.id.page_not_receive_undo_condition_phone)
    private TextView mPhone;

    @FVBId(R.id.page_not_receive_undo_condition_part_about_app)
    private LinearLayout mPartAboutApp;
    /**
     * Container that initReason rebuilds with one row per unmet app condition.
     */
    @FVBId(R.id.page_not_receive_undo_condition_part_about_app_reasons)
    private LinearLayout mAppReasons;

    @FVBId(R.id.page_not_receive_undo_condition_title)
    private TextView mTitleInPage;

    private String type;

    /**
     * Set in onPause and cleared in onResume, so the status is re-checked only when the page comes
     * back after being covered, not on its first display.
     */
    private boolean needRefreshData = false;

    /**
     * Link labels shown in each condition row; itemClickListener switches on this exact text to
     * choose the destination, so the label and its mapping change together.
     */
    public static final String TEXT_TO_GET_CASH = "去提现>>";
    public static final String TEXT_TO_STOP = "去停用>>";
    public static final String TEXT_TO_UNBIND = "去解绑>>";

    /**
     * Shared click handler for the rows built by initReason. It expects the condition text at
     * child 0 and the link label at child 1. It maps the label to the withdrawal page, the
     * customer list or the employee list. A row whose label matches none of the three, such as the
     * empty label of an unknown code, starts nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof LinearLayout) {
                LinearLayout parent = (LinearLayout) v;
                View childTextView = parent.getChildAt(1);
                if (childTextView instanceof TextView) {
                    String text = ((TextView) childTextView).getText().toString();
                    Intent intent = new Intent();
                    boolean ifCanStart = true;
                    switch (text) {
                        case TEXT_TO_GET_CASH:
                            intent.setClass(NotReceiveUnDoConditionSorryPage.this, RealGetCashActivity.class);
                            break;
                        case TEXT_TO_STOP:
                            intent.setClass(NotReceiveUnDoConditionSorryPage.this, MonthPeopleListPage.class);
                            break;
                        case TEXT_TO_UNBIND:
                            intent.setClass(NotReceiveUnDoConditionSorryPage.this, EmployeeListPage.class);
                            break;
                        default:
                            ifCanStart = false;
                            break;
                    }
                    if (ifCanStart) NotReceiveUnDoConditionSorryPage.this.startActivity(intent);
                }
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_not_receive_undo_condition_sorry;
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_not_receive_undo_condition_know_and_continue:
                progressShow("正在检查是否满足注销条件...");
                // Asks the server again whether the account can be closed; every callback hides
                // the progress dialog before changing the screen.
                CourierHelperApi.checkIfCanUnDo(true, new CourierHelperApi.CheckIfCanUnDoCallBack() {
                    @Override
                    public void canUnDo() {
                        progressHide();
                        // All conditions met: move on to the code-verification page, marked as a
                        // closing flow through the isUnDo extra.
                        Intent intent = new Intent(NotReceiveUnDoConditionSorryPage.this, ValidCodeAndUnDoPage.class);
                        intent.putExtra("isUnDo", true);
                        startActivity(intent);
                    }

                    @Override
                    public void isGuanJiaAccount(GuanJiaAccountInfo info) {
                        progressHide();
                        mGuanJiaInfos.setInfos(info.reasons);
                        if (info.ifCanUnDo) {
                            mTitleInPage.setText(TITLE_IN_PAGE_CAN_UNDO);
                            mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_UNDO);
                            mKnowAndContinue.setVisibility(View.VISIBLE);
                            mPhone.setVisibility(View.GONE);
                        } else {
                            mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);
                            mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_NOT_UNDO);
                            mKnowAndContinue.setVisibility(View.GONE);
                            mPhone.setVisibility(View.VISIBLE);
                        }
                        mPartAboutGuanJia.setVisibility(View.VISIBLE);
                        mPartAboutApp.setVisibility(View.GONE);
                    }

                    @Override
                    public void notReceiveAppCondition(String reason) {
                        progressHide();
                        mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);
                        mPartAboutGuanJia.setVisibility(View.GONE);
                        mPartAboutApp.setVisibility(View.VISIBLE);
                        initReason(reason);
                    }

                    @Override
                    public void justShow(String msg) {
                        progressHide();
                        showToast("检查是否满足注销条件失败，" + msg);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        type = getIntent().getStringExtra(KEY_TYPE);
        if (type.equals(TYPE_GUAN_JIA)) {
            accountInfo = (GuanJiaAccountInfo) getIntent().getSerializableExtra(KEY_GUAN_JIA_INFO);
            mGuanJiaInfos.setInfos(accountInfo.reasons);
            if (accountInfo.ifCanUnDo) {
                mTitleInPage.setText(TITLE_IN_PAGE_CAN_UNDO);
                mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_UNDO);
                mKnowAndContinue.setVisibility(View.VISIBLE);
                mPhone.setVisibility(View.GONE);
            } else {
                mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);
                mGuanJiaTitle.setText(GUAN_JIA_TITLE_CAN_NOT_UNDO);
                mKnowAndContinue.setVisibility(View.GONE);
                mPhone.setVisibility(View.VISIBLE);
            }
            mPartAboutGuanJia.setVisibility(View.VISIBLE);
            mPartAboutApp.setVisibility(View.GONE);
        } else if (type.equals(TYPE_APP)){
            // App conditions always block closing, so this branch hides the continue button.
            mKnowAndContinue.setVisibility(View.GONE);
            mTitleInPage.setText(TITLE_IN_PAGE_CAN_NOT_UNDO);
            mPartAboutGuanJia.setVisibility(View.GONE);
            mPartAboutApp.setVisibility(View.VISIBLE);
            initReason(getIntent().getStringExtra(KEY_REASON));
        }
    }

    /**
     * Rebuilds the condition rows from a comma-separated code string, removing old rows first so a
     * refresh does not append duplicates. Numbers follow token position. For example,
     * "CUSTOMERS,CASH" gives "1、已停用…" with 去停用>>, then "2、确保可提现金额为0元。" with 去提现>>. An unrecognised
     * token leaves both texts empty but still adds a row, and clicking that row does nothing.
     */
    private void initReason(String reason) {
        mAppReasons.removeAllViews();
        String[] reasons = reason.split(",");
        for (int i = 0; i < reasons.length; i++) {
            LinearLayout item = new LinearLayout(this);
            TextView textView = new TextView(this);
            TextView textTop = new TextView(this);
            String reasonText = "";
            String top = "";
            switch (reasons[i]) {
                case REASON_STILL_HAS_CUSTOMER:
                    reasonText = (i + 1) + "、已停用所有关联的协议客户。";
                    top = TEXT_TO_STOP;
                    break;
                case REASON_STILL_HAS_EMPLOYEE:
                    reasonText = (i + 1) + "、已解绑员工管理内的所有员工。";
                    top = TEXT_TO_UNBIND;
                    break;
                case REASON_STILL_HAS_MONEY:
                    reasonText = (i + 1) + "、确保可提现金额为0元。";
                    top = TEXT_TO_GET_CASH;
                    break;
            }
            textView.setText(reasonText);
            textView.setTextColor(getResources().getColor(R.color.grey_878787));
            textView.setTextSize(16);
            textTop.setText(top);
            textTop.setTextColor(getResources().getColor(R.color.blue_4087e5));
            textTop.setTextSize(16);
            // Order matters: itemClickListener reads the link label from child index 1.
            item.addView(textView);
            item.addView(textTop);
            item.setPadding(0, ToolUtil.dp2px(6), 0, ToolUtil.dp2px(6));
            item.setOnClickListener(itemClickListener);
            mAppReasons.addView(item);
        }
    }

    @Override
    protected String getTitleText() {
        return "注销账号";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clear the flag before refreshing so each return to the page sends a single request.
        if (needRefreshData) {
            needRefreshData = false;
            refreshStatus();
        }
    }

    private void refreshStatus() {
        progressShow("正在刷新状态...");
        // Unlike the continue button, this check uses the overload without the leading boolean.
        CourierHelperApi.checkIfCanUnDo(new CourierHelperApi.CheckIfCanUnDoCallBack() {
            // In either success case the app conditions no longer keep the user here, so this page
            // finishes and control goes back to whichever page opened it.
            @Override
            public void canUnDo() {
                progressHide();
                finish();
            }

            @Override
            public void isGuanJiaAccount(GuanJiaAccountInfo info) {
                progressHide();
                finish();
            }

            @Override
            public void notReceiveAppCondition(String reason) {
                // Still blocked: only the reason rows are rebuilt, while the title and panel
                // visibility stay as they were.
                progressHide();
                initReason(reason);
            }

            @Override
            public void justShow(String msg) {
                progressHide();
                showToast("状态刷新失败，" + msg);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mark a status check for the next onResume, for example after the user returns from the
        // withdrawal or employee page.
        needRefreshData = true;
    }

}
