/*
 * Shop-settings screen that turns taps on a list of labelled items into screen launches, analytics
 * events and server checks. Setup happens in childCreateThing. It first takes the bubble view from
 * the reconciliation item, then registers observers on a ReconciliationViewModel and asks it for
 * the fee, and finally installs the item click listener. Tapping reconciliation queries
 * parameters, and their observer picks an update dialog, a toast, the rules screen or the
 * reconciliation screen. Courier certification is checked with a direct HTTP call, and onResume
 * goes through an AndroidAOP join point before the base onResume runs.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.brand.ExpressBrandManageActivityNew;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.export.ExportOrderConfigActivity;
import com.eltara.courier.mine.view.employee.EmployeeListPage;
import com.eltara.courier.mine.view.marketsetting.comment.CommentActivity;
import com.eltara.courier.mine_new.view.QueryPkgCodeActivity;
import com.eltara.courier.newcourier.module.coupon.CouponManageActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.RechargeActivity;
import com.eltara.courier.reconciliation.model.vo.ReconciliationParamsInfo;
import com.eltara.courier.reconciliation.view.ReconciliationActivity;
import com.eltara.courier.reconciliation.view.ReconciliationRulesActivity;
import com.eltara.courier.reconciliation.viewmodel.ReconciliationViewModel;
import com.eltara.courier.ui.certify.ActivityCertifyMain;
import com.eltara.courier.ui.certify.CertifyResultActivity;
import com.eltara.courier.user.setting.auth.PlaceOrderConfigActivity;
import com.eltara.courier.user.setting.auth.RealNameSettingActivity;
import com.eltara.mine.vip.dialog.VipMemberDialog;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.util.StringUtils;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.UpdateDialog;
import com.kymjs.rxvolley.client.HttpParams;

import org.json.JSONObject;

/**
 * 我的-店铺设置
 */
public class MarketSettingNewPage extends TitleFragmentActivity {

    /**
     * Item container bound to the layout view through the FVBId annotation; each entry is keyed by
     * its display text, and the click switch below matches on that same text.
     */
    @FVBId(R.id.page_market_setting_new_items)
    private MarketSettingContainer mItems;

    /**
     * Assigned in initObserver, so it is null until childCreateThing has run.
     */
    private ReconciliationViewModel viewModel;

    /**
     * Bubble on the reconciliation item, toggled by the fee observer.
     */
    private TextView mTvReconciliationBubble;

    /**
     * Built lazily on the first onResume; volatile so the double-checked lock in onResume sees a
     * fully built join point.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    private void dealBubble() {
        // Must run before initObserver, because the fee observer writes to this view as soon as a
        // value arrives.
        mTvReconciliationBubble = mItems.getItemView().get("结算对账").getTvBubble();
    }


    /**
     * 配置弹框、观察者
     */
    private void initObserver() {
        viewModel = ExtensionsKt.getViewModel(this, ReconciliationViewModel.class);
        // Drives the progress indicator from the view model's loading state.
        viewModel.getGlobalLoading().observe(this, event -> {
            // Acts only when getContentIfNotHandled yields a value; the state itself is then read
            // with peekContent.
            if (null != event && null != event.getContentIfNotHandled()) {
                NetworkState state = event.peekContent();
                if (state.getStatus() == Status.RUNNING) {
                    progressShow(state.getMsg());
                } else if (state.getStatus() == Status.FAILED) {
                    // A FAILED state with no error object falls back to a generic "出错了" message.
                    showToast(state.getError() == null ? "出错了" : state.getError().getMessage());
                    progressHide();
                } else {
                    progressHide();
                }
            }
        });
        /*
         * 查询费用，配置气泡
         */
        viewModel.getReconciliationFee().observe(this, info -> {
            if (null != info) {
                // Only a flag of exactly 1 shows the bubble; 0 or any other value hides it.
                if (info.getStaffBillFreeFlag() == 1) {
                    mTvReconciliationBubble.setVisibility(View.VISIBLE);
                } else {
                    mTvReconciliationBubble.setVisibility(View.GONE);
                }
            }
        });
        /*
         * 查询结算对账参数，进入对应页面
         */
        viewModel.getReconciliationParams().observe(this, info -> {
            // Fired after the reconciliation item is tapped, because the click handler calls
            // queryReconciliationParams.
            if (null != info) {
                dealParams(info);
            }
        });
        // Called after the fee observer is registered, so the result reaches
        // mTvReconciliationBubble.
        viewModel.checkReconciliationFee();
    }


    /**
     * Checks run in a fixed order and stop at the first match. For example, updated=true with
     * ordered=false shows only the update dialog. With updated=false, ordered=true and ruleNum=0,
     * the rules screen opens in add mode. Only when none of the checks match does the
     * reconciliation screen open with the bound worker.
     */
    private void dealParams(ReconciliationParamsInfo response) {
        // 先处理更新标志
        if (response.getUpdated()) {
            showUpdateTipDialog(response);
            return;
        }
        // 处理是否订阅标志
        if (!response.getOrdered()) {
            ToastUtils.showLong("当前没有订阅员工对账功能");
            return;
        }
        // rulenum=0，去创建规则
        if (response.getRuleNum() == 0) {
            ToastUtils.showLong("您还没有对账规则，去创建");
            ReconciliationRulesActivity.Companion.showRulesActForAdd(this);
            return;
        }
        // 进入对账页面
        ReconciliationActivity.Companion.showReconciliationAct(this, response.getBindingWorker());
    }


    private void showUpdateTipDialog(ReconciliationParamsInfo response) {
        // Asks the user to upgrade before using reconciliation. The left button only dismisses the
        // dialog, and the right button opens the download dialog.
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
                // A null description becomes "" because showNewUpdateDialog calls split on it. The
                // update is offered as non-forced.
                showNewUpdateDialog(response.getAndroidDownloadUrl(),
                        null == response.getAndroidVersionDesc() ? "" : response.getAndroidVersionDesc(), false);
            }
        });
        dialog.show();
    }

    /**
     * 跳转到下载app的dialog
     *
     * @param isForce 是否为强制更新
     */
    private void showNewUpdateDialog(String url, String content, boolean isForce) {
        UpdateDialog dialog = new UpdateDialog(this, url, isForce);
        // Back and outside taps do not close the download dialog; UpdateDialog's own controls have
        // to close it.
        dialog.setCancelable(false);
        dialog.setWidthScale(0.875f);
        // Splits on a newline regex, so "a\nb" becomes two content lines and "" becomes one empty
        // line.
        dialog.setContent(content.split("\\n"));
        dialog.show();
    }


    @Override
    protected void childCreateThing() {
        dealBubble();

        initObserver();
        // 各种的点击事件
        mItems.setItemClickListener(new MarketSettingContainer.ItemClickListener() {
            @Override
            public void itemClick(String itemText) {
                // Branches on the item's display text, so renaming an item in the container
                // silently disables its case. Any text with no matching case does nothing.
                switch (itemText) {
                    case "结算对账":
                        JAnalyticsUtil.countEvent("Employee-reconciliation-click");
                        // The result arrives through the reconciliation-params observer, which
                        // then calls dealParams.
                        viewModel.queryReconciliationParams();
                        break;
                    case "快递员认证":
                        checkIfAuth();
                        break;
                    case "员工管理": // 员工管理
                        JAnalyticsUtil.countEvent("staff_management", "entrance", "我的_店铺管理");
                        toPageSimple(EmployeeListPage.class);
                        break;
                    case "优惠券管理": // 优惠券管理
                        JAnalyticsUtil.countEvent("Couponing_manage", "entrance", "我的_店铺管理");
                        startActivity(CouponManageActivity.Companion.newIntent(MarketSettingNewPage.this));
                        break;
                    case "基础设置": // 基础设置
                        JAnalyticsUtil.countEvent("store_setting", "entrance", "我的_店铺管理");
                        toPageSimple(BasicSettingActivity.class);
                        break;
                    case "下单页配置": // 下单页配置
                        JAnalyticsUtil.countEvent("store_management_PlaceOrderPage");
                        toPageSimple(PlaceOrderConfigActivity.class);
                        break;
                    case "快递品牌管理": // 快递品牌管理
                        JAnalyticsUtil.countEvent("electronic-Order", "entrance", "店铺管理_快递品牌管理");
                        // The electronic-bill gray flag decides between the new and the old
                        // brand-management screen.
                        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                            startActivity(ExpressBrandManageActivityNew.Companion.newIntent(MarketSettingNewPage.this));
                        } else {
                            startActivity(ExpressBrandManageActivity.Companion.newIntent(MarketSettingNewPage.this));
                        }
                        break;
                    case "电子面单设置": // 电子面单设置
                        JAnalyticsUtil.countEvent("electronic-Order", "entrance", "店铺管理_电子面单设置");
                        // With the flag off, this item opens the old brand-management screen, the
                        // same as the flag-off brand item.
                        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                            startActivity(EleBillManageActivity.Companion.newIntent(MarketSettingNewPage.this));
                        } else {
                            startActivity(ExpressBrandManageActivity.Companion.newIntent(MarketSettingNewPage.this));
                        }
                        break;
                    case "用户评分": // 用户评分
                        JAnalyticsUtil.countEvent("user_rating");
                        toPageSimple(CommentActivity.class);
                        break;
                    case "自助查单码": // 自助查单码
                        toPageSimple(QueryPkgCodeActivity.class);
                        break;
                    case "收派范围":
                        JAnalyticsUtil.countEvent("pickup_range");
                        Intent intent = new Intent(MarketSettingNewPage.this, CourierLocationMapActivity.class);
                        startActivity(intent);
                        break;
                    case "菜鸟月券充值": // 充值
                        toPageSimple(RechargeActivity.class);
                        break;
                    case "导出订单":
                        JAnalyticsUtil.countEvent("export_orders", "entrance", "我的_店铺管理");
                        Intent intent1 = new Intent(MarketSettingNewPage.this, ExportOrderConfigActivity.class);
                        // Tells the export screen that it was opened from the shop settings page.
                        intent1.putExtra("source_of_this_activity", "from_mine_market_setting");
                        startActivity(intent1);
                        break;
                    case "实名寄件":
                        JAnalyticsUtil.countEvent("real_name_express");
                        toPageSimple(RealNameSettingActivity.class);
                        break;
                }
            }

        });
        // Taps on this title entry are handled in onClickNotBack.
        showTopRightText("多店管理");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_market_setting_new;
    }

    @Override
    protected String getTitleText() {
        return "店铺设置";
    }

    @Override
    protected void onClickNotBack(View v) {
        if (v.getId() == R.id.activity_title_text_right) {
            // The VIP dialog appears only when the new VIP scheme is enabled and the MULTISTORE
            // ability is missing. If VIP is disabled, or the ability is present, the event is
            // counted and the web page opens.
            if (LoginData.hasNewVipEnable() && !VipHelper.Companion.getINSTANCE().hasAbility("MULTISTORE")) {
                new VipMemberDialog().setAbilityTip("添加多店铺").setFeatureKey("MULTISTORE").show(getSupportFragmentManager(), null);
            } else {
                JAnalyticsUtil.countEvent("multiple_stores");
                WebHelper.openWeb(MarketSettingNewPage.this, "https://shop.example/");
            }
        }
    }


    /**
     * 打开一个页面
     */
    public void toPageSimple(Class clazz) {
        // Starts the given activity with no extras. The raw Class parameter accepts any type.
        startActivity(new Intent(this, clazz));
    }

    /**
     * 判断是否认证
     */
    private void checkIfAuth() {
        // The progress dialog opened here is closed in both callbacks below.
        progressShow("正在检查是否认证...");
        // The courier is identified by the logged-in user's phone number.
        String path = HttpConfig.host + HttpConfig.sentpath;
        HttpParams params = new HttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());

        RxVolleyHttpHelper.getNoRetry(path, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                // optString returns "" for a missing key, so only a literal "false" counts as
                // uncertified. Any other message, including a missing one, shows the
                // already-certified toast.
                if (json.optString("message").equals("false")) {
                    if (json.optJSONObject("data") != null) {
                        // 有认证记录，去认证结果页
                        JSONObject object = json.optJSONObject("data");
                        // optString and optLong give "" and 0 for missing fields, so a missing
                        // created time is formatted from 0.
                        String status = object.optString("status");
                        String comment = object.optString("comment");
                        long createdTime = object.optLong("created");
                        // The creation timestamp becomes a yyyy-MM-dd string for the result page.
                        String time = StringUtils.formateDate(createdTime, "yyyy-MM-dd");
                        CertifyResultActivity.startAct(MarketSettingNewPage.this, status, time, comment);
                    } else {
                        // 无认证记录，去认证页
                        Intent intent = new Intent(MarketSettingNewPage.this, ActivityCertifyMain.class);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(MarketSettingNewPage.this, "您已经是认证的快递员了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                // The server's failure text is appended to the toast message.
                Toast.makeText(MarketSettingNewPage.this, "检查是否认证失败，" + info, Toast.LENGTH_SHORT).show();
                super.notSuc(info);
            }
        });
    }

    /**
     * Every outcome of the advisor lookup hides the progress dialog first and then either
     * navigates or shows a toast.
     */
    private void checkExclusiveAdvisorInfo() {
        progressShow("正在查询专属顾问信息...");
        CourierHelperApi.checkIfHasExclusiveAdvisor(new CourierHelperApi.CheckIfHasExclusiveAdvisorCallBack() {

            @Override
            public void hasExclusiveAdvisor(String name, String phone) {
                progressHide();
                // An advisor exists, so the page receives the name, the phone and a true flag.
                Intent intent = new Intent(MarketSettingNewPage.this, ExclusiveAdvisorPage.class);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("ifHasExclusiveAdvisor", true);
                startActivity(intent);
            }

            @Override
            public void noExclusiveAdvisor() {
                progressHide();
                // With no advisor, the same page opens without extras.
                openPage(ExclusiveAdvisorPage.class);
            }

            @Override
            public void checkFail(String reason) {
                progressHide();
                showToast("查询专属顾问信息失败，" + reason);
            }
        });
    }

    /**
     * 通过AOP切点执行onResume
     */
    @AopKeep
    @Override
    protected void onResume() {
        // The join point is created once and reused. Its cut matches the lifecycle matcher class,
        // and its invoke method reaches onResume$$b4be58c53f775c46d6e8a7baeaaec174$$AndroidAOP.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_MarketSettingNewPage$Invoke11ee7452b33e1d994ab88b02d5fd5c35",
                                MarketSettingNewPage.class, "onResume",
                                "onResume$$b4be58c53f775c46d6e8a7baeaaec174$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MarketSettingNewPage$Invoke11ee7452b33e1d994ab88b02d5fd5c35(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // onResume has no parameters, so no target or argument array is passed here.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, checked ones included, so callers see the original
            // exception rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$b4be58c53f775c46d6e8a7baeaaec174$$AndroidAOP() {
        // The base onResume lives here so that the join point can run it through the invoke class.
        super.onResume();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because generics are erased, the cast to T is never checked, so the original throwable
        // escapes as-is even though it is declared as T.
        throw (T) thrown;
    }
}
