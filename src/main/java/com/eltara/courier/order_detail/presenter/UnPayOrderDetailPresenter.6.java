package com.eltara.courier.order_detail.presenter;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.brand.dialog.EleBillAccountChooseDialog;
import com.eltara.courier.brand.dialog.MyOnAccountChosenListener;
import com.eltara.courier.mine.view.platform_dispatch_orders.GetCodeScanPage;
import com.eltara.courier.mine.view.platform_dispatch_orders.InputGetCodePage;
import com.eltara.courier.order.helper.OrderEleDialogHelper;
import com.eltara.courier.order.model.mapper.OrderPlaintextMapper;
import com.eltara.courier.order.model.vo.OrderDetailData;
import com.eltara.courier.order.viewmodel.OrderTypeCheck;
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.model.FeeAccountManager;
import com.eltara.courier.order_detail.model.PeopleInfoManager;
import com.eltara.courier.order_detail.view.PicsForValinsPageFromUnPay;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.InputVolumeDialog;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.data.entity.BusinessType;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.WheelDialogNew;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未支付订单的详情 的Presenter
 */
public class UnPayOrderDetailPresenter {
    // view
    private final UnPayOrderDetailViewInterface view;
    // handler
    private final Handler handler;
    private Intent intent;
    // 大的数据源
    private JSONObject jo;
    // 快递公司编码
    public String comcode;
    // 快递单号
    private String expid;
    private boolean isPDOOrder;
    boolean isBusinessSend;
    // 是否属于快递柜的单
    boolean isCabinet;
    // 是否上传了取件码
    private boolean ifUploadGetCode;
    private boolean ifGetOrder;
    private boolean auth;
    // 收件人地址
    private String recAddr;
    // 寄件人地址
    private String sendAddr;
    // 支付方式选择弹框
    public PayWayChooseMenu payWayChooseMenu;
    // 重量
    private String weight;
    // 时效服务
    private DeliveryServiceDetailData currentDeliveryServiceData;
    // 所使用的电子面单账号
    private EleBillAccountSimpleData eleBillAccount;
    // 获取单号时的地址
    private String getNumberAddr;
    // 图片
    JSONArray picUrls;
    String payAccountId;
    // 是否需要刷新数据
    public boolean shouldRefreshData;
    public boolean isBetterSend;
    private String gotcourier;
    private OrderEleDialogHelper eleDialogHelper;
    // 费用账号管理类
    private FeeAccountManager feeAccountManager;
    // 人信息管理类
    private PeopleInfoManager peopleInfoManager;
    // 交互弹框 交换收寄件人确定弹框
    private MineYesOrNotDialog ensureExchangeDialog;
    // 订单配置帮助类
    private OrderDetailConfigHelper orderConfigHelper;
    private NormalOrderHelper normalOrderHelper;
    // 查询价格的任务
    private final Runnable queryPriceTask;

    // 获取费用账号
    public void feeAccountClick() {
        // The progress dialog is hidden on both success and failure.
        view.proShow("正在获取费用账号...");
        feeAccountManager.getFeeAccount(new FeeAccountManager.GetFeeAccountCallBack() {
            @Override
            public void getFeeAccountSuc(FeeAccountManager.FeeAccountData data) {
                view.proHide();
                // 弹个费用账号出来给用户选
                WheelDialogNew wdn = new WheelDialogNew(view.getAc(), data.feeAccountNameArray);
                wdn.setDialogTitle("请选择费用账号");
                wdn.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                    @Override
                    public void onEnsureClick(String currentItem) {
                        view.setAccountName(currentItem);
                        payAccountId = feeAccountManager.getId(currentItem);
                        // Price is queried again on the handler once a fee account is chosen.
                        handler.post(queryPriceTask);
                    }
                });
                wdn.show();
            }

            @Override
            public void getFeeAccountFail(String reason) {
                view.proHide();
                view.toast("获取费用账号失败，" + reason);
            }
        });
    }

    // 显示交换收寄件人确认弹框
    public void showExchangeEnsureDialog() {
        // Built once and reused on later clicks.
        if (ensureExchangeDialog == null) {
            ensureExchangeDialog = new MineYesOrNotDialog(view.getAc());
            ensureExchangeDialog.
                    setDialogTitle("您确认要调换寄件人和收件人的信息？");
            ensureExchangeDialog.setLeftButtonText("取消");
            ensureExchangeDialog.setRightButtonText("确定");
            ensureExchangeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                @Override
                public void rightButtonClick() {
                    exchangeInfoAction();
                }

                @Override
                public void leftButtonClick() {
                }
            });
        }
        ensureExchangeDialog.show();
    }

    // 交换收寄件人
    private void exchangeInfoAction() {
        view.proShow("正在交换收寄件人信息...");
        peopleInfoManager.exchangeSenderReceiverInfo(expid, eleBillAccount, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject j) {
                view.proHide();
                view.toast("交换收寄件人信息成功");
                try {
                    // 去修改寄件人
                    JSONObject object = new JSONObject(jo.toString());
                    refreshJson(jo, "sendname", object.optString("recname"));
                    refreshJson(jo, "sendaddr", object.optString("recaddr"));
                    refreshJson(jo, "sendmobile", object.optString("recmobile"));
                    refreshJson(jo, "sendtel", object.optString("rectel"));
                    refreshJson(jo, "sendaddrdet", object.optString("recaddrdet"));
                    refreshJson(jo, "sendxzq", object.optString("recxzq"));
                    // 去修改收件人
                    refreshJson(jo, "recname", object.optString("sendname"));
                    refreshJson(jo, "recaddr", object.optString("sendaddr"));
                    refreshJson(jo, "recmobile", object.optString("sendmobile"));
                    refreshJson(jo, "rectel", object.optString("sendtel"));
                    refreshJson(jo, "recaddrdet", object.optString("sendaddrdet"));
                    refreshJson(jo, "recxzq", object.optString("sendxzq"));
                    // 通知缓存交换收寄件人的明文
                    OrderPlaintextMapper.exchangeSenderAndReceiverCache(expid);
                    view.addAdjustExchangeLinesListener();
                    initSenderInfo();
                    initReceiverInfo();
                    // Refreshed after the swap so the address check below compares against the new
                    // receiver address.
                    recAddr = jo.optString("recaddr");
                    sendAddr = jo.optString("sendaddr");
                    // 需要刷新数据
                    shouldRefreshData = true;
                    // 检查单号是否需要重新获取
                    checkIfRecAddressChangeNeedNewExpressNumber();
                    // 检查订单 是否可达
                    if (!isPDOOrder) {
                        // Reachability is checked only for non-PDO orders with ifGetOrder unset.
                        if (!ifGetOrder) {
                            normalOrderHelper.checkOrderReachable(expid, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notSuc(String info) {
                view.proHide();
                view.toast("交换收寄件人信息失败，" + info);
            }
        });
    }

    private void checkIfRecAddressChangeNeedNewExpressNumber() {
        // The number is cleared only if the view has one and the receiver region differs from the
        // address used when the number was fetched.
        if (isDifferent(getNumberAddr, recAddr) && view.hasExpressNumber()) {
            view.clearExpressNumber();
            showIfGetNumberDialog("收件人省市区已被修改，需要重新获取单号");
        }
    }

    private boolean isDifferent(String address1, String address2) {
        // Spaces and 省/市/区 are ignored, so "广东省 深圳市" and "广东深圳" compare equal. Both addresses must
        // be non-null.
        return !cutSomething(address1, " ", "省", "市", "区")
                .equals(cutSomething(address2, " ", "省", "市", "区"));
    }

    private String cutSomething(String address1, String... cutStrings) {
        for (int i = 0; i < cutStrings.length; i++) {
            // replaceAll treats each cut string as a regex; the strings passed here have no
            // special characters, so they match literally.
            address1 = address1.replaceAll(cutStrings[i], "");
        }
        return address1;
    }

    // 点击事件
    public void onClick(View v) {
        // 不需要拦截的
        notNeedInterceptClickEventsDispatch();
        // 需要拦截
        if (shouldIntercept()) {
            return;
        }
        // 需要拦截的
        needInterceptClickEventsDispatch(v);
    }

    // 需要拦截的点击事件的分发
    private void needInterceptClickEventsDispatch(View v) {
        switch (v.getId()) {
            // 收件人信息
            case R.id.page_unpay_order_detail_receiver_info:
                // Cabinet orders ignore the click with no message.
                if (!isCabinet) {
                    // PDO and better-send orders need the pickup code uploaded before people can
                    // be edited, unless it is a business send.
                    if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                        view.toast("请输入取件码后再修改收件人信息");
                    } else {
                        view.runWithPlaintextThen(() -> toModifyPeopleInfoPage(false));
                    }
                }
                break;
            // 寄件人信息
            case R.id.page_unpay_order_detail_sender_info:
                if (!isCabinet) {
                    if ((isPDOOrder || isBetterSend) && !ifUploadGetCode && !isBusinessSend) {
                        view.toast("请输入取件码后再修改寄件人信息");
                    } else {
                        view.runWithPlaintextThen(() -> {
                            toModifyPeopleInfoPage(true);
                        });
                    }
                    // Clears the auth tip on every sender click, even when the edit is refused.
                    signAuthTipNotShow();
                }
                break;
            case R.id.page_unpay_order_detail_container_valins_tell:
                // 保价说明
                WebHelper.openWeb(view.getAc(), "https://m.courier.example/order/app/insuranceDesc.html");
                break;
            case R.id.page_unpay_order_detail_container_valins_camera:
                toTakeThingsPicForValinsPage();
                break;
            case R.id.page_unpay_order_detail_volume:
                showInputVolumeDialog();
                break;
            // 认证提示
            case R.id.page_unpay_order_detail_tip_auth:
                // Must pick 31/32 the same way as signAuthTipNotShow so the right preference is
                // cleared.
                signTipNotShow(auth ? 31 : 32);
                view.hideAuthTip();
                break;
            // 印花提示
            case R.id.page_unpay_order_detail_tip_stamp:
                signTipNotShow(33);
                view.hideStampTip();
                break;
            // 更多费用提示
            case R.id.page_unpay_order_detail_tip_more_fee:
                signTipNotShow(30);
                view.hideMoreFeeTip();
                break;
            // 显示更多费用
            case R.id.page_unpay_order_detail_rl_more_fee:
                // Opening the fee details also dismisses the more-fee tip for good.
                view.changeMoreFeeShowState();
                signTipNotShow(30);
                view.hideMoreFeeTip();
                break;
            // 支付方式
            case R.id.page_unpay_order_detail_payer:
                showChoosePayWayDialog();
                break;
            // company
            case R.id.page_unpay_order_detail_company:
                companyClick();
                break;
            // 电子面单账号
            case R.id.page_unpay_order_detail_elec_account:
                orderConfigHelper.queryEleBillAccountList(true,
                        comcode, expid, null, eleBillAccountList -> {
                            // With no accounts only a toast is shown, and the current account is
                            // kept.
                            if (eleBillAccountList.isEmpty()) {
                                ToastExtKt.toast("暂无可用电子面单");
                            } else {
                                if (OrderTypeCheck.Companion.isStaff(gotcourier)) {
                                    // Staff couriers: the first callback shows the dialog without
                                    // staff sharing, the second passes the switch state returned
                                    // by the query.
                                    eleDialogHelper.queryStaffElecSwitch(gotcourier, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            showEleBillChooseDialog(eleBillAccountList, false);
                                            return null;
                                        }
                                    }, new Function1<Boolean, Unit>() {
                                        @Override
                                        public Unit invoke(Boolean aBoolean) {
                                            showEleBillChooseDialog(eleBillAccountList, aBoolean);
                                            return null;
                                        }
                                    });
                                } else {
                                    showEleBillChooseDialog(eleBillAccountList, false);
                                }
                            }
                            return null;
                        });

                break;
            // 时效服务
            case R.id.page_unpay_order_detail_delivery:
                // currentDeliveryServiceData must be set before this row can be clicked.
                normalOrderHelper.showDeliveryServiceDialog(expid,
                        currentDeliveryServiceData.getKey(),
                        currentDeliveryServiceData.getDesc());
                break;
            // 寄收件人交换
            case R.id.page_unpay_order_detail_ll_exchange:
            case R.id.page_unpay_order_detail_exchange:
                // PDO and better-send orders cannot swap sender and receiver; the click is dropped
                // with no message.
                if (isPDOOrder || isBetterSend) {
                    return;
                }
                showExchangeEnsureDialog();
                break;
            // 取件码扫一扫
            case R.id.page_unpay_order_detail_input_get_code_scan:
                Intent intent = new Intent(view.getAc(), GetCodeScanPage.class).
                        putExtra("expid", expid)
                        .putExtra("extra_type",
                                (isBetterSend ?
                                        BusinessType.WishesSent
                                        : BusinessType.YouXuan).name());
                // The result comes back to the activity's onActivityResult under request code 126;
                // 125 and 127 below are used the same way.
                view.getAc().startActivityForResult(intent, 126);
                break;
            //输入取件码
            case R.id.page_unpay_order_detail_input_get_code_text:
                Intent i = new Intent(view.getAc(), InputGetCodePage.class);
                i.putExtra("expid", expid);

                view.getAc().startActivityForResult(i, 125);
                break;
            default:
                break;
        }
    }

    private void showEleBillChooseDialog(List<EleBillAccountSimpleData> eleBillAccountList, boolean isStaffShareCase) {
        String[] tipsTextString = OrderTypeCheck.Companion.getTipsTextString(payAccountId, getPayment(), gotcourier, isStaffShareCase);
        OrderDetailData data = new OrderDetailData();
        data.setGotcourier(gotcourier);
        data.setComcode(comcode);
        new EleBillAccountChooseDialog()
                .setSubTitle(tipsTextString[0])
                .setSubTitleAlertContent(tipsTextString[1])
                .setCurrentSelectedExpress(eleBillAccountList)
                .setOnAccountChosenListener(new MyOnAccountChosenListener
                        (view.getAc(), isStaffShareCase, data, view.getStaffShareOpenLauncher()) {
                    @Override
                    public Void invoke(EleBillAccountSimpleData data) {
                        // The base listener's handling runs before the local account switch.
                        super.invoke(data);
                        dealChoseEleBill(data);
                        return null;
                    }
                })
                .show(view.getAc().getSupportFragmentManager(), null);
    }

    private void dealChoseEleBill(EleBillAccountSimpleData data) {
        // A missing current account counts as id "", so the first pick is always applied. Picking
        // the same account does nothing and keeps the number.
        if (!TextUtils.equals(data.getId(), eleBillAccount != null ? eleBillAccount.getId() : "")) {
            // 刷新电子面单
            eleBillAccount = data;
            refreshJson(jo, "elecInfo", GsonExtKt.toJson(data));
            // 清空单号
            view.clearExpressNumber();
            view.setBottomLeftButtonText("获取单号");
            adapterEleBillAccount(true);
        }
    }

    // 拍照
    private void toTakeThingsPicForValinsPage() {
        Intent intent = new Intent(view.getAc(), PicsForValinsPageFromUnPay.class);
        intent.putExtra("expid", expid);
        intent.putExtra("pics", picUrls != null ? picUrls.toString() : null);
        view.getAc().startActivityForResult(intent, 127);
    }

    private void showInputVolumeDialog() {
        InputVolumeDialog inputVolumeDialog = new InputVolumeDialog(view.getAc());
        inputVolumeDialog.setWidthScale(0.90909094F);
        inputVolumeDialog.setCallBack(new InputVolumeDialog.CallBack() {

            @Override
            public void volumeWeightCalcSuc(String volumeWeight,
                                            String length, String width, String height) {
                // Keeps the larger of volumetric and entered weight, e.g. "2.5" vs "" gives "2.5",
                // "3" vs "2.5" gives "3.0".
                weight = getBiggerWeight(volumeWeight, weight);
                view.setWeight(weight);
                // 设置体积
                view.setVolume(length + "*" + width + "*" + height);
                // 去同步体积 涉及到计算运费等东西
                syncVolume();
            }
        });
        inputVolumeDialog.show(comcode, view.getServiceType());
        // Keyboard focus on the length field is requested 500 ms later, after show() has run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(inputVolumeDialog.getLengthView());
            }
        }, 500);
    }

    private void syncVolume() {
        // Volume is synced by a full order sync with no callback.
        syncOrderInfo(null);
    }

    private String getBiggerWeight(String weight1, String weight2) {
        // Empty values count as 0. Non-numeric text throws NumberFormatException.
        weight1 = TextUtils.isEmpty(weight1) ? "0" : weight1;
        weight2 = TextUtils.isEmpty(weight2) ? "0" : weight2;
        return String.valueOf(Math.max(Float.parseFloat(weight1), Float.parseFloat(weight2)));
    }

    /**
     * 标记认证提示不再显示
     */
    private void signAuthTipNotShow() {
        if (view.isAuthTipShowing()) {
            // 31 when authenticated, 32 when not; each tip has its own preference key.
            int needShow = auth ? 31 : 32;
            signTipNotShow(needShow);
            view.hideAuthTip();
        }
    }

    private void showChoosePayWayDialog() {
        payWayChooseMenu.appear();
    }

    // 标记 更多费用、认证和印花等tip信息不再显示
    private void signTipNotShow(int tipTypeMoreFee) {
        // Maps tip ids to preference keys (30 more fee, 31 auth, 32 not-auth, 33 stamp); other ids
        // are ignored.
        switch (tipTypeMoreFee) {
            case 30:// 标记不显示更多费用了
                SharedPrefsUtil.putValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", false);
                break;
            case 31:// 认证提示
                SharedPrefsUtil.putValue(view.getAc(), "KEY_AUTH_TIP_NEED_SHOW", false);
                break;
            case 32:// 未认证提示
                SharedPrefsUtil.putValue(view.getAc(), "KEY_NOT_AUTH_TIP_NEED_SHOW", false);
                break;
            case 33:// 印花提示
                SharedPrefsUtil.putValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", false);
                break;
            default:
                break;
        }
    }
}
