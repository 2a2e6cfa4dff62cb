/*
 * Store-settings screen that hosts the settings grid and turns each tap into an analytics event
 * plus navigation. The reconciliation entry works through a view model: on creation the screen
 * keeps that cell's bubble view, registers observers for loading state, fee flag and parameters,
 * then requests the fee check, whose result toggles the bubble. A tap on that entry requests the
 * parameters, and their arrival decides between an upgrade prompt, the rules page, the
 * reconciliation page or a toast. The certification entry instead makes a direct HTTP check and
 * routes on the reply.
 */
package com.eltara.martin.mine.view.marketsetting;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.market.export.ExportOrderConfigActivity;
import com.eltara.courier.newcourier.module.coupon.CouponManageActivity;
import com.eltara.courier.reconciliation.model.vo.ReconciliationParamsInfo;
import com.eltara.courier.reconciliation.view.ReconciliationActivity;
import com.eltara.courier.reconciliation.view.ReconciliationRulesActivity;
import com.eltara.courier.reconciliation.viewmodel.ReconciliationViewModel;
import com.eltara.courier.ui.certify.ActivityCertifyMain;
import com.eltara.courier.ui.certify.CertifyResultActivity;
import com.eltara.martin.CommentActivity;
import com.eltara.martin.mine.view.BasicSettingActivity;
import com.eltara.martin.mine.view.ExclusiveAdvisorPage;
import com.eltara.martin.mine.view.RealSettingPageV2;
import com.eltara.martin.mine.view.employee.EmployeeListPage;
import com.eltara.util.PageEntrance;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.UpdateDialog;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

public class MarketSettingNewPage extends TitleFragmentActivity {

    @FVBId(R.id.page_market_setting_new_items)
    private MarketSettingContainer mItems;
    private ReconciliationViewModel viewModel;
    private TextView mTvReconciliationBubble;

    @Override
    protected void onClickNotBack(View v) {
        // Only the title bar's right text is handled: it counts an event and opens a web page;
        // other ids fall through.
        switch (v.getId()) {
            case R.id.title_right_text:
                UmengEventCountHelper.countEvent("multiple_stores");
                WebHelper.openWeb(this, "https://shop.example/");
                break;
            default:
                break;
        }
    }

    @Override
    protected void childCreateThing() {

        // dealBubble must run first, because the fee observer registered in initObserver writes to
        // the bubble view it stores.
        dealBubble();
        initObserver();
        mItems.setItemClickListener(new MarketSettingContainer.ItemClickListener() {
            @Override
            public void itemClick(String text) {
                // Switches on the label constant passed by the container; any text not matched
                // here does nothing.
                switch (text) {
                    case MarketSettingContainer.ITEM_TEXT_BASIC_SETTING:
                        UmengEventCountHelper.countEvent("store_setting", "entrance", "我的_店铺管理");
                        toPageSimple(BasicSettingActivity.class);
                        break;
                    case MarketSettingContainer.ITEM_TEXT_RANGE:
                        UmengEventCountHelper.countEvent("pickup_range");
                        PageEntrance.toSetRangePage(MarketSettingNewPage.this);
                        break;
                    case MarketSettingContainer.ITEM_TEXT_COURIER_AUTH:
                        checkIfAuth();
                        break;
                    case MarketSettingContainer.ITEM_TEXT_IDENTITY:
                        UmengEventCountHelper.countEvent("real_name_express");
                        toPageSimple(RealSettingPageV2.class);
                        break;
                    // Brand management and the electronic order setting open the same
                    // brand-management screen and differ only in the event's entrance value.
                    case MarketSettingContainer.ITEM_TEXT_EXPRESS_BRAND:
                        UmengEventCountHelper.countEvent("electronic-Order", "entrance", "店铺管理_快递品牌管理");
                        startActivity(ExpressBrandManageActivity.Companion.newIntent(MarketSettingNewPage.this));
                        break;
                    case MarketSettingContainer.ITEM_TEXT_ELE_ORDER_SETTING:
                        UmengEventCountHelper.countEvent("electronic-Order", "entrance", "店铺管理_电子面单设置");
                        startActivity(ExpressBrandManageActivity.Companion.newIntent(MarketSettingNewPage.this));
                        break;
                    case MarketSettingContainer.ITEM_TEXT_EMPLOYEE:
                        UmengEventCountHelper.countEvent("staff_management", "entrance", "我的_店铺管理");
                        toPageSimple(EmployeeListPage.class);
                        break;
                    case MarketSettingContainer.ITEM_TEXT_COUPON:
                        UmengEventCountHelper.countEvent("Couponing_manage", "entrance", "我的_店铺管理");
                        startActivity(CouponManageActivity.Companion.newIntent(MarketSettingNewPage.this));
                        break;
                    case MarketSettingContainer.ITEM_TEXT_ORDER_EXPORT:
                        UmengEventCountHelper.countEvent("export_orders", "entrance", "我的_店铺管理");
                        // The only entry that passes an extra: a source marker under key
                        // source_of_this_activity.
                        Intent intent=new Intent(MarketSettingNewPage.this,ExportOrderConfigActivity.class);
                        intent.putExtra("source_of_this_activity","from_mine_market_setting");
                        startActivity(intent);
                        break;
                    case MarketSettingContainer.ITEM_TEXT_SCORE:
                        UmengEventCountHelper.countEvent("user_rating");
                        toPageSimple(CommentActivity.class);
                        break;
                    case MarketSettingContainer.ITEM_TEXT_RECONCILIATION:
                        UmengEventCountHelper.countEvent("Employee-reconciliation-click");
                        // No navigation here; the result arrives through the reconciliationParams
                        // observer, which calls dealParams.
                        viewModel.queryReconciliationParams();
                        break;
                    default:
                        break;
                }
            }
        });
        showTopRightText("多店管理");
    }

    private void dealBubble() {
        // Relies on the container's map holding an item for the reconciliation label, which the
        // container's constructor adds.
        mTvReconciliationBubble = ((MarketSettingItem) mItems.getItemView().get(MarketSettingContainer.ITEM_TEXT_RECONCILIATION)).getTvBubble();
    }

    private void initObserver() {
        viewModel = ViewModelProviders.of(this).get(ReconciliationViewModel.class);
        viewModel.getGlobalLoading().observe(this, event -> {
            // Null events, and events whose getContentIfNotHandled returns null, are skipped;
            // otherwise the state is read with peekContent.
            if (event == null || event.getContentIfNotHandled() == null) {
                return;
            }
            NetworkState state = event.peekContent();
            // RUNNING shows progress with the state's message; FAILED shows the error's message,
            // or a fixed fallback when no error is attached, then hides progress; any other status
            // just hides progress.
            if (state.getStatus() == Status.RUNNING) {
                progressShow(state.getMsg());
            } else if (state.getStatus() == Status.FAILED) {
                showToast(state.getError() == null ? "出错了" : state.getError().getMessage());
                progressHide();
            } else {
                progressHide();
            }
        });

        viewModel.getReconciliationFee().observe(this, info -> {
            if (info != null) {
                // Flag 1 shows the bubble and any other value hides it; a null result leaves the
                // bubble as it was.
                if (info.getStaffBillFreeFlag() == 1) {
                    mTvReconciliationBubble.setVisibility(View.VISIBLE);
                } else {
                    mTvReconciliationBubble.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getReconciliationParams().observe(this, response -> {
            if (response != null) {
                dealParams(response);
            }
        });

        // Requested only after the observers are registered, so the fee result reaches the bubble
        // observer when it arrives.
        viewModel.checkReconciliationFee();
    }

    /**
     * Checks in priority order, so updated wins over ordered. Example: updated false, ordered
     * true, ruleNum 0 gives a toast and the add-rule page; ruleNum 2 opens reconciliation with the
     * bound workers; ordered false gives the not-subscribed toast.
     */
    private void dealParams(ReconciliationParamsInfo response) {
        if (response.getUpdated()) {
            showUpdateTipDialog(response);
        } else if (response.getOrdered()) {
            if (response.getRuleNum() == 0) {
                ToastUtils.showLong("您还没有对账规则，去创建");
                ReconciliationRulesActivity.Companion.showRulesActForAdd(this);
            } else {
                ReconciliationActivity.Companion.showReconciliationAct(this, response.getBindingWorker());
            }
        } else {
            ToastUtils.showLong("当前没有订阅员工对账功能");
        }

    }

    /**
     * The left button only dismisses; the right one opens a non-forced update dialog with the
     * download URL and description.
     */
    private void showUpdateTipDialog(ReconciliationParamsInfo response) {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        dialog.setDialogTitle("温馨提示");
        dialog.setDialogTitleSize(18);
        dialog.setContent("您的app版本过低，已无法使用\n结算对账功能，请升级app后尝试");
        dialog.setContentSize(16);
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("升级至最新版本");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                dialog.dismiss();
            }

            @Override
            public void rightButtonClick() {
                // A null description becomes empty because showNewUpdateDialog splits it, which
                // would throw on null.
                showNewUpdateDialog(response.getAndroidDownloadUrl(), response.getAndroidVersionDesc() == null ? "" : response.getAndroidVersionDesc(), false);
            }
        });
        dialog.show();
    }


    /**
     * The description is split on newlines into content rows, so an empty description gives one
     * empty row; the dialog is set non-cancelable and drawn at 0.875 width scale.
     */
    private void showNewUpdateDialog(String url,String desc, boolean isforce) {
        UpdateDialog dialog = new UpdateDialog(this, url, isforce);
        dialog.setCancelable(false);
        dialog.setWidthScale(0.875f);
        dialog.setContent(desc.split("\\n"));
        dialog.show();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.page_market_setting_new;
    }

    @Override
    protected String getTitleText() {
        return "店铺设置";
    }

    /**
     * 检查当前登录用户是否已通过快递员认证
     */
    private void checkIfAuth() {
        // Progress is shown before the request and hidden in both the success and failure
        // callbacks.
        progressShow("正在检查是否认证...");
        String url = Constant.host + Constant.sentpath;
        HttpParams paramss = new HttpParams();
        paramss.put("method", "checkauthcourier");
        // Identifies the courier by the logged-in user's phone number.
        paramss.put("mobile", LoginData.getInstance().getLoginData().getPhone());
        RxVolleyHttpHelper.getNoRetry(url, paramss, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                // A message of false means not yet certified: with a data object, its status, its
                // creation time formatted as yyyy-MM-dd, and its comment go to the result page;
                // without one, the certification flow starts. Any other message, including a
                // missing one, is treated as already certified.
                if (json.optString("message").equals("false")) {
                    if (json.has("data")) {
                        JSONObject data = json.optJSONObject("data");
                        String status = data.optString("status");
                        String comment = data.optString("comment");
                        String date = StringUtils.formateDate(data.optLong("created"), "yyyy-MM-dd");
                        CertifyResultActivity.startAct(MarketSettingNewPage.this, status, date, comment);
                    } else {
                        Intent intent = new Intent(MarketSettingNewPage.this, ActivityCertifyMain.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(MarketSettingNewPage.this, "您已经是认证的快递员了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void notSuc(String result) {
                progressHide();
                // The server's failure text is appended to the toast so the user sees the reason.
                Toast.makeText(MarketSettingNewPage.this, "检查是否认证失败，" + result, Toast.LENGTH_SHORT).show();
                super.notSuc(result);
            }
        });

    }

    /**
     * 检查是否已经认领了专属顾问
     */
    private void checkExclusiveAdvisorInfo() {
        // Three outcomes: with an advisor, name and phone go to the advisor page with a true flag;
        // without one, the page opens with no extras; on failure a toast appends the reason.
        progressShow("正在查询专属顾问信息...");
        CourierHelperApi.checkIfHasExclusiveAdvisor(new CourierHelperApi.CheckIfHasExclusiveAdvisorCallBack() {
            @Override
            public void hasExclusiveAdvisor(String name, String phone) {
                progressHide();
                Intent intent = new Intent(MarketSettingNewPage.this, ExclusiveAdvisorPage.class);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("ifHasExclusiveAdvisor", true);
                startActivity(intent);
            }

            @Override
            public void noExclusiveAdvisor() {
                progressHide();
                openPage(ExclusiveAdvisorPage.class);
            }

            @Override
            public void checkFail(String s) {
                progressHide();
                showToast("查询专属顾问信息失败，" + s);
            }
        });
    }

    public void toPageSimple(Class clazz) {
        // Starts the given activity with no extras, for entries whose screens need no input.
        startActivity(new Intent(this, clazz));
    }
}
