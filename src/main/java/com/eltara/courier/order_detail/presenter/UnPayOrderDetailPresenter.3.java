package com.eltara.courier.order_detail.presenter;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardHelper;
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.courier.order.helper.OrderEleDialogHelper;
import com.eltara.courier.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.model.CancelOrderManager;
import com.eltara.courier.order_detail.model.CompanyManager;
import com.eltara.courier.order_detail.model.CompanySupportTable;
import com.eltara.courier.order_detail.model.ExpressNumberManager;
import com.eltara.courier.order_detail.model.FeeAccountManager;
import com.eltara.courier.order_detail.model.OrderInfoSyncManager;
import com.eltara.courier.order_detail.model.PassOrderManager;
import com.eltara.courier.order_detail.model.PeopleInfoManager;
import com.eltara.courier.order_detail.model.PriceAddManager;
import com.eltara.courier.order_detail.model.PriceQueryManager;
import com.eltara.courier.order_detail.model.StampManager;
import com.eltara.courier.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.courier.order_detail.widget.PayWayChooseMenu;
import com.eltara.courier.order_detail.widget.SpecialReasonCanNotUploadDialog;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pdo.helper.PDOOrderHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {

    private final UnPayOrderDetailViewInterface view;
    private final Handler handler;
    private final Runnable queryPriceTask;

    private boolean hasThingPic, hasNoTouchPic;
    public boolean isPlatformValins;
    public boolean isBetterSend;
    private boolean hasBackUpPic;
    public String comcode;
    private String recAddr;
    boolean isPrivate;
    private Intent intent;
    private JSONObject jo;
    public PayWayChooseMenu payWayChooseMenu;//Pay way choose menu
    private StampManager stampManager;//Stamp manager
    private PriceAddManager priceAddManager;
    private PriceQueryManager priceQueryManager;
    private ExpressNumberManager expressNumberManager;
    private CompanyManager companyManager;
    private FeeAccountManager feeAccountManager;
    private PassOrderManager passOrderManager;
    private PeopleInfoManager peopleInfoManager;
    private OrderInfoSyncManager orderInfoSyncManager;
    private CancelOrderManager cancelOrderManager;
    private CompanySupportTable companySupportTable;
    private String[] childNums;
    private boolean isPayed;
    private boolean isGetGive;
    private boolean firstQuery;
    private boolean isSendTogetherType;
    boolean bindStampSuccess;

    private NormalOrderHelper normalOrderHelper;
    private DeliveryServiceDetailData currentDeliveryServiceData;
    private OrderEleDialogHelper eleDialogHelper;
    private EleBillAccountSimpleData eleBillAccount;
    private PDOOrderHelper pdoOrderHelper;//平台订单帮助类
    private PDOBusinessOrderHelper businessOrderHelper;
    private OrderDetailConfigHelper orderConfigHelper;
    private BlueToothSteelyardHelper btSteelyardHelper;
    private boolean ifUploadGetCode;
    private String getCode;
    private boolean mRedDotIsShow;
    private boolean isPDOOrder;
    boolean isBusinessSend;
    boolean isCabinet;
    
    private String expid;
    private String company;
    private String serviceType;
    private String expressNumber;
    private String expressNumberLast;
    private String gotAddress;
    private String getNumberAddr;
    private String weight;
    private String lastPackageCount;
    private String source;
    private double prePayedMoney;
    private String prePayFreight;
    private String betterSendFee;

    //平台单标签
    private boolean withLiquid, withBattery;
    //暗访单
    private boolean isDarkOrder;
    private double darkOrderFee;
    //微信寄付
    private boolean isWeiXinPayScore;
    //平台无接触寄件
    private boolean mHasUpdateAddress;

    private double off;

    private boolean auth;

    // 连接蓝牙称重模块相关
    private final BlueToothSteelyardManager.OnWeightCallback weightSyncer;

    private void savePackageCount(String packageCount) {
        savePackageCount(packageCount, false, false);
    }

    /**
     * On success, hasExpressNumberEver takes precedence: the current number is cleared before a
     * new one is requested. needGetNumber alone only requests one. On failure the field goes back
     * to lastPackageCount.
     */
    private void savePackageCount(String packageCount, final boolean hasExpressNumberEver, final boolean needGetNumber) {
        view.proShow("正在保存包裹件数...");
        CourierHelperApi.savePackageCount(expid, view.getWeight(),
                packageCount, eleBillAccount, new MyHttpCallBack() {
                    @Override
                    public void suc(JSONObject json) {
                        view.proHide();
                        view.toast("包裹件数保存成功");
                        // Taken from the view rather than from the packageCount argument, so a
                        // later failure restores whatever the field showed at this moment.
                        lastPackageCount = view.getPackageCount();
                        if (hasExpressNumberEver) {
                            view.clearExpressNumber();
                            getNumberClick();
                        } else if (needGetNumber) {
                            getNumberClick();
                        }
                    }

                    @Override
                    public void notSuc(String info) {
                        view.proHide();
                        view.toast("包裹件数保存失败，" + info);
                        view.setPackageCount(lastPackageCount);
                    }
                });
    }

    private SpecialReasonCanNotUploadDialog specialReasonCanNotUploadDialog;

    private void showSpecialReasonCanNotUploadDialog(String reason) {
        if (specialReasonCanNotUploadDialog == null)
            specialReasonCanNotUploadDialog = new SpecialReasonCanNotUploadDialog(view.getAc());
        specialReasonCanNotUploadDialog.setReason(reason);
        specialReasonCanNotUploadDialog.show();
    }

    /**
     * Empty text, or text that parses to zero such as "0.00", counts as no value. Non-empty text
     * that does not parse, such as "abc", counts as a value.
     */
    private boolean noValue(String valins) {
        if (TextUtils.isEmpty(valins))
            return true;
        try {
            double price = Double.parseDouble(valins);
            if (price == 0)
                return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 员工分享更新电子面单信息
     */
    public void staffOpenShareCaseEleDataUpdate() {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            orderConfigHelper.queryEleBillAccountList(
                    false, comcode, expid, () -> {
                        // 查询出错的情况,清空;
                        eleBillAccount = null;
                        adapterEleBillAccount(true);
                        return null;
                    }, list -> {
                        eleBillAccount = orderConfigHelper.getSelectedEleBillAccount(list, eleBillAccount);
                        // The chosen account is written into jo under elecInfo, so later reads of
                        // jo see the same selection.
                        refreshJson(jo, "elecInfo", GsonExtKt.toJson(eleBillAccount));
                        // An empty list adapts the UI as having no accounts.
                        adapterEleBillAccount(list.size() > 0);
                        return null;
                    });
        }
    }

    private void initEleHelpDialog() {
        eleDialogHelper = new OrderEleDialogHelper(view.getAc());
    }

    private void initNormalOrderHelper() {
        normalOrderHelper = new NormalOrderHelper().bind(view.getAc());
        normalOrderHelper.setGetDeliveryServiceListener(serviceDataList -> {
                    // A null or empty list hides the delivery type and clears
                    // currentDeliveryServiceData. Otherwise only the first entry is used.
                    if (serviceDataList != null && serviceDataList.size() != 0) {
                        currentDeliveryServiceData = serviceDataList.get(0);
                        String key = "";
                        try {
                            if (currentDeliveryServiceData.getDesc() != null && currentDeliveryServiceData.getDesc().size() != 0) {
                                key = currentDeliveryServiceData.getDesc().get(0);
                            }
                            // 订单里已选的派送服务优先，取不到时保留上面的描述
                            JSONObject addedService = jo.optJSONObject("addedService");
                            JSONObject delivery = addedService.optJSONObject("delivery");
                            key = delivery.optString(currentDeliveryServiceData.getKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.dealDeliveryTypeShow(true, key);
                    }
                    else {
                        view.dealDeliveryTypeShow(false, "");
                        currentDeliveryServiceData = null;
                    }
                    return null;
                }
        );
        // Changing the delivery discards the current express number, resets the button, and
        // requests a new number straight away.
        normalOrderHelper.setModifyDeliveryListener((data, key) -> {
            view.dealDeliveryTypeShow(true, key);
            view.clearExpressNumber();
            view.setBottomLeftButtonText("获取单号");
            getNumberClick();
            return null;
        });
    }

    private void initOrderConfigHelper() {
        orderConfigHelper = new OrderDetailConfigHelper().bind(view.getAc());
        orderConfigHelper.setCheckShowRedDotListener(
                (show) -> {
                    mRedDotIsShow = show;
                    view.setRightTopRedDotIsShow(show);
                    return null;
                }
        );
    }

    private void initPDOOrderHelper() {
        pdoOrderHelper = new PDOOrderHelper().bind(view.getAc());
    }

    private void initBTSteelyardHelper() {
        btSteelyardHelper = new BlueToothSteelyardHelper().bind(view.getAc());
    }

    private void initBusinessOrderHelper() {
        businessOrderHelper = new PDOBusinessOrderHelper().bind(view.getAc());
        businessOrderHelper.setCheckedPickUpCodeListener((pickUpCode, checked) -> {
            if (checked) {
                // Uses the weight field, not the weight currently typed in the view.
                businessOrderHelper.businessOrderInitiatePaid(expid, weight, view.getPackageFee());
            }
            return null;
        });
        businessOrderHelper.setInitiatePaidSuccessListener(
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean success) {
                        // Only a successful payment request closes the page. Otherwise the page
                        // stays open.
                        if (success) {
                            ToastUtils.showLong("发起收款成功");
                            view.getAc().finish();
                        }
                        return null;
                    }
                }
        );
    }

    private void initSomeSubordinates() {
        companyManager = new CompanyManager();
        expressNumberManager = new ExpressNumberManager();
        priceQueryManager = new PriceQueryManager();
        priceAddManager = new PriceAddManager();
        stampManager = new StampManager();
        feeAccountManager = new FeeAccountManager();
        passOrderManager = new PassOrderManager();
        peopleInfoManager = new PeopleInfoManager();
        orderInfoSyncManager = new OrderInfoSyncManager();
        companySupportTable = new CompanySupportTable();
        cancelOrderManager = new CancelOrderManager();
    }

    public void initPageInfo() {
        // Any exception in these steps skips the remaining ones and shows a generic toast.
        try {
            initParams();
            initShowInfo();
            initExpressNumberInputFilter();
            initBlueToothSteelyardThing(false);
            if (needShowToNormalDialog()) {
                showToNormalDialog();
            }

            // Photo records start hidden and are shown only once the asynchronous backup-picture
            // query returns a non-empty list.
            view.dealPhotoRecordShow(false);
            //加载备份图片，有图片时展示照片记录
            orderConfigHelper.getOrderBankUpPic(false, expid, list -> {
                boolean hasPic = list != null && list.size() != 0;
                hasBackUpPic = hasPic;
                view.dealPhotoRecordShow(hasPic);
                return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
            view.toast("出错了");
        }
    }

    private boolean needShowToNormalDialog() {
        if (intent == null)
            return false;
        return intent.getBooleanExtra("showToNormal", false);
    }

    private void initExpressNumberInputFilter() {
        // The filter sees each inserted chunk as a whole, so a paste with one disallowed character
        // is rejected entirely. Deletions pass because the pattern accepts the empty string.
        view.getExpressNumberInputView().setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //返回""表示不接收输入的字符，输入无效
                Matcher matcher = getPattern().matcher(source.toString());
                return matcher.matches() ? source : "";
            }
        }});
    }

    /**
     * @return 只允许数字、字母和-
     */
    private Pattern getPattern() {
        return Pattern.compile("^[0-9a-zA-Z-]*$");
    }

    /**
     * 初始化蓝牙称重模块
     */
    private void initBlueToothSteelyardThing(boolean refresh) {
        // If Bluetooth is disabled or the scale is not connected, no callbacks or sound are set up
        // and the status reported is false.
        boolean connected = false;
        if (!BlueToothChecker.isBlueDisable()) {
            if (BlueToothSteelyardManager.getInstance().isConnected()) {
                connected = true;
                // 初始化蓝牙称重设备连接状态同步
                initBlueToothSteelyardStatusSyncer();
                // 初始化称重提示音
                initSound();
                // 初始化蓝牙称重数据接收者
                initBlueToothSteelyardReceiver();
            }
        }

        // refresh only updates the status indicator. The initial call also adjusts the weight
        // input UI.
        if (refresh) {
            view.setSteelyardStatus(connected);
        } else {
            view.adjustWeightUIWithSteelyardStatus(connected);
        }
    }

    private SoundPool mSoundPoll;
    private int weightId;

    private void initSound() {
        // Created once per presenter with at most one stream, so a new weight sound replaces one
        // still playing.
        if (mSoundPoll == null) {
            mSoundPoll = new SoundPool(1, AudioManager.STREAM_RING, 0);
            weightId = mSoundPoll.load(view.getAc(), R.raw.weight_get, 0);
        }
    }

    // -------------------------------- 连接蓝牙称重模块相关 -------------------------------
    private final BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack;

    private void initBlueToothSteelyardStatusSyncer() {
        BlueToothSteelyardManager.getInstance().setDisconnectCallBack(steelyardDisconnectCallBack);
    }

    private void initBlueToothSteelyardReceiver() {
        // 初始化 蓝牙称重设备称重数据接收者
        BlueToothSteelyardManager.getInstance().setOnWeightCallback(weightSyncer);
    }
// -------------------------------- 连接蓝牙称重模块相关 -------------------------------

    private void initShowInfo() {
        setBottomButtonVisibility();
        //预付 都隐藏了
        if (isPrepaid())
            view.hideCopy();
        if (isPDOOrder || isBetterSend) {

            view.hideCopy();


            if (!ifUploadGetCode) {
                view.hideSenderPhone();
            } else {
                view.showGetCode(getCode);
            }

            if (isDarkOrder) {
                view.showDarkHead();
                // The fee flag is true only for a platform order that is not WeChat pay-score and
                // has a positive prepayment.
                view.showDarkOrderFee("" + darkOrderFee, isPDOOrder && !isWeiXinPayScore && prePayedMoney > 0);
            }
        }
        if (isPDOOrder) {
            view.syncLabel(withLiquid, withBattery);
            if (hasThingPic) {
                view.showThingPic();
            }
            // Business and cabinet orders skip the no-touch picture and the address button.
            if (isBusinessSend || isCabinet) {

            } else {
                if (hasNoTouchPic) {
                    view.showNoTouchPic();
                }
                if (mHasUpdateAddress) {
                    view.showNoTouchAddressSettingBtn(true);
                } else if (!ifUploadGetCode) {
                    view.showNoTouchAddressSettingBtn(false);
                }
            }
        }
        // Text that does not parse falls back to 0, so the prepay view is hidden.
        if (StringUtils.hasValue(prePayFreight) && !isWeiXinPayScore && NumberExtKt.toDouble(prePayFreight, 0) > 0) {
            view.addFreightPrePayView(prePayFreight);
        }

        if (isBetterSend) {
            view.showBetterSendFee(betterSendFee);
            view.showBottomTip("注意：顺心寄必须线上收款，否则将无法完成订单。");
        }
        if (canOnlyMinusOtherFee()) {
            view.setOtherFeeSetting();
        }

        syncVolumeShowState();
        syncPackageCountShowState();
        syncCollectionShowState();

        // A null child-number array counts as zero child orders.
        view.changeIfHasChildOrderSign(childNums == null ? 0 : childNums.length);

        if (isSendTogetherType()) {
            // An offset of 0 is not shown.
            if (off != 0)
                view.showOff(off);
        }
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            // The order counts as authenticated only when cardno has a value. That state also
            // picks which tip preference key is read.
            auth = !StringUtils.noValue(jo.optString("cardno")) ;
            view.showAuthIcon(auth);

            if (SharedPrefsUtil.getValue(view.getAc(), auth ? "KEY_AUTH_TIP_NEED_SHOW" : "KEY_NOT_AUTH_TIP_NEED_SHOW", true))
                view.showAuthTips(auth);

            if (comcode.equals("ane66") || comcode.equals("huitongkuaidi")) {
                // The flag is written before the prompt is shown, so the prompt appears only the
                // first time for each of these company codes.
                if (!SharedPrefsUtil.getValue(view.getAc(), "canRealName_" + comcode, false)) {
                    SharedPrefsUtil.putValue(view.getAc(), "canRealName_" + comcode, true);
                    view.readyToShowCanRealName();
                }

            }
        }

        if (SharedPrefsUtil.getValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", true))
            if (!isPDOOrder) {
                view.showStampTip();
            }

        if (SharedPrefsUtil.getValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", true))
            view.showMoreFeeTip();

        view.showRightTopButton();
        initSenderInfo();
        initReceiverInfo();

        view.setWeight(OrderInfoUtil.getWeight(jo));
        String cargo = OrderInfoUtil.getCargo(jo);

        ToggleLog.d("crashOccur", cargo);
        view.setCargoName(cargo);
        view.adjustCargoLabel();

        view.setCreateTime(OrderInfoUtil.getCreateTime(jo));
        view.setNote(OrderInfoUtil.getNote(jo));
        gotAddress = OrderInfoUtil.getGotAddress(jo);
        view.setGetPackageAddress(gotAddress);
        view.setVolume(OrderInfoUtil.getVolume(jo));
        lastPackageCount = OrderInfoUtil.getPackageCount(jo);
        view.setPackageCount(lastPackageCount);
        view.setCollection(OrderInfoUtil.getCollection(jo));

        view.setCompanyNameAndServiceType(company, "");
        // Without a service type, the first one is fetched before the price query. If that fetch
        // fails, the total is calculated without a query.
        if (StringUtils.noValue(serviceType)) {
            companyManager.getFirstServiceType(expid, view.getAc(), company, new CompanyManager.GetFirstServiceTypeCallBack() {
                @Override
                public void getFirstServiceTypeSuc(String serviceType) {
                    UnPayOrderDetailPresenter.this.serviceType = serviceType;
                    view.setCompanyNameAndServiceType(company, serviceType);
                    ToggleLog.d("queryPriceTask", "sendQueryPriceTask first");
                    // Posted to the handler rather than run inline.
                    handler.post(queryPriceTask);
                }

                @Override
                public void getFirstServiceTypeFail(String info) {
                    view.setCompanyNameAndServiceType(company, "");
                    view.toast("获取业务类型失败，" + info);
                    calcPriceTotal();
                }
            });
        } else {
            view.setCompanyNameAndServiceType(OrderInfoUtil.getCompany(view.getAc(), jo), OrderInfoUtil.getServiceType(jo));
            ToggleLog.d("queryPriceTask", "sendQueryPriceTask first");
            // Posted to the handler rather than run inline.
            handler.post(queryPriceTask);
        }

        expressNumber = OrderInfoUtil.getExpressNumber(jo);
        expressNumberLast = expressNumber;
        // An empty number offers "获取单号". An existing number offers printing and records recAddr as
        // the address tied to that number.
        if (expressNumber.equals(""))
            view.setBottomLeftButtonText("获取单号");
        else {
            getNumberAddr = recAddr;
            view.setExpressNumber(expressNumber);
            view.setBottomLeftButtonText("打印");
        }
        if (isPDOOrder || !LoginData.getInstance().hasStamp()) {
            view.hideStamp();
            view.disableStamp();
        }

        String stampNumber = jo.optString("stampid");
        // A stamp already bound locks the stamp input and marks binding as done, whatever the
        // earlier hide step did.
        if (!StringUtils.noValue(stampNumber)) {
            view.setStampNumber(stampNumber);
            view.disableStamp();
            bindStampSuccess = true;
        }


        view.setFreight(OrderInfoUtil.getFreight(jo));
        view.setPackageFee(OrderInfoUtil.getPackageFee(jo));
        view.setValins(isPlatformValins ? OrderInfoUtil.getValinsPlatform(jo) : OrderInfoUtil.getValins(jo));
        // Platform insurance reads the platform fields, and better-send passes "免保费" as the
        // fallback payer text.
        view.setValinsPay(isPlatformValins ? OrderInfoUtil.getValinsPayPlatform(jo, isBetterSend ? "免保费" : "") : OrderInfoUtil.getValinsPay(jo));
        view.setOtherFee(OrderInfoUtil.getOtherFee(jo));
        setFreightIfCanChange();
        // JD send and platform insurance both lock the insurance payment choice.
        if(LoginData.isJDSEND() || isPlatformValins){
            view.setValinsPayCanNotChange();
            view.setValinsPayCanInputText();
        }
        setExpressNumberIfCanChange();
        if (OrderInfoUtil.hasMoreFee(jo))
            view.changeMoreFeeShowState();



        // Better-send always uses now-give. Otherwise private orders use now-give and the rest use
        // monthly billing with account and department. isGetGive overrides both.
        if (isBetterSend) {
            payWayChooseMenu.chooseNowGive();
        } else {
            if (isPrivate) {
                payWayChooseMenu.chooseNowGive();
            } else {
                payWayChooseMenu.chooseMonth();
                payWayChooseMenu.setFeeAccount(OrderInfoUtil.getStringFromJson(jo, "payaccountname"));
                payWayChooseMenu.setDepartment(OrderInfoUtil.getStringFromJson(jo, "paycomment"));
            }
            if (isGetGive) payWayChooseMenu.chooseGetGive();
        }

        view.setPayWayText(payWayChooseMenu.getPayWayStr());

        firstQuery = true;
        if (isPayed) {
            view.isPayed();
        }
        payWayChooseMenu.startPayerWatcher();

        processBottomTip();

        if (isBusinessSend) {
            view.showSenderPhone();
            view.dealBusinessSendShow();
            view.dealFreightRightTipShow(
                    "运费与补贴");
        }
        if (isCabinet) {
            view.dealCabinetSendShow();
        }

        // The platform insurance row is hidden only when both its amount and its payer text are
        // empty.
        if (isPDOOrder && TextUtils.isEmpty(OrderInfoUtil.getValinsPlatform(jo))
                && TextUtils.isEmpty(OrderInfoUtil.getValinsPayPlatform(jo, ""))) {
            view.hidePlatformValins();
        }

    }
}
