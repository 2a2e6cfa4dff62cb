package com.eltara.martin.order_detail.presenter;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pdo.helper.PDOBusinessOrderHelper;
import com.eltara.courier.pdo.helper.PDOOrderHelper;
import com.eltara.martin.mine.view.price.BaoJiaIntroDialog;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.order_detail.bean.DeliveryServiceDetailData;
import com.eltara.martin.order_detail.helper.NormalOrderHelper;
import com.eltara.martin.order_detail.model.CancelOrderManager;
import com.eltara.martin.order_detail.model.CompanyManager;
import com.eltara.martin.order_detail.model.CompanySupportTable;
import com.eltara.martin.order_detail.model.ExpressNumberManager;
import com.eltara.martin.order_detail.model.FeeAccountManager;
import com.eltara.martin.order_detail.model.OrderInfoSyncManager;
import com.eltara.martin.order_detail.model.PassOrderManager;
import com.eltara.martin.order_detail.model.PeopleInfoManager;
import com.eltara.martin.order_detail.model.PriceAddManager;
import com.eltara.martin.order_detail.model.PriceQueryManager;
import com.eltara.martin.order_detail.model.StampManager;
import com.eltara.martin.order_detail.view.UnPayOrderDetailViewInterface;
import com.eltara.martin.order_detail.widget.PayWayChooseMenu;
import com.eltara.martin.order_detail.widget.SpecialReasonCanNotUploadDialog;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

public class UnPayOrderDetailPresenter {

    private Intent intent;
    UnPayOrderDetailViewInterface view;

    private OrderDetailConfigHelper orderConfigHelper;
    private ExpressNumberManager expressNumberManager;
    private CancelOrderManager cancelOrderManager;
    private PriceQueryManager priceQueryManager;
    private CompanyManager companyManager;
    private FeeAccountManager feeAccountManager;
    private PriceAddManager priceAddManager;
    private StampManager stampManager;
    private PassOrderManager passOrderManager;
    private PeopleInfoManager peopleInfoManager;
    private OrderInfoSyncManager orderInfoSyncManager;
    private CompanySupportTable companySupportTable;
    private PDOOrderHelper pdoOrderHelper;
    private PDOBusinessOrderHelper businessOrderHelper;
    NormalOrderHelper normalOrderHelper;

    private SpecialReasonCanNotUploadDialog specialReasonCanNotUploadDialog;

    private JSONObject jo;
    boolean isPrivate;
    private boolean ifUploadGetCode;
    //小件码，已经上传小件码时展示
    private String getCode;

    public PayWayChooseMenu payWayChooseMenu;

    private boolean mHasUpdateAddress;

    //标记该订单是否是pdo订单
    private boolean isPDOOrder;
    boolean isBusinessSend;
    //是否是智能柜
    boolean isCabinet;
    private boolean isSendTogetherType;
    private boolean mRedDotIsShow;

    private boolean isPayed;

    boolean bindStampSuccess;

    private String expressNumber;//运单编号
    private String expressNumberLast;//上次的编号


    public String comcode;
    private String company;
    private String serviceType;
    private String expid;
    private String valins;
    private String weight;
    private String recAddr;

    private String lastPackageCount;//上一次的包装数量

    private String[] childNums;//子单号集合
    public boolean isPlatformValins;
    //是否是暗标品
    private boolean isDarkOrder;
    //暗标品费用
    private double darkOrderFee;
    //是否为微信预付分单
    private boolean isWeiXinPayScore;

    public boolean isBetterSend;
    //预付运费
    private String prePayFreight;
    private double prePayedMoney;

    private BlueToothSteelyardManager.OnWeightCallback weightSyncer;
    private BlueToothSteelyardManager.DisconnectCallBack steelyardDisconnectCallBack;

    private DeliveryServiceDetailData currentDeliveryServiceData;

    private String getNumberAddr;

    private boolean withLiquid;
    private boolean withBattery;
    private boolean hasThingPic;
    private boolean hasNoTouchPic;
    private boolean hasBackUpPic;

    private int weightId;
    private SoundPool mSoundPoll;

    private String gotAddress;

    private boolean firstQuery;

    private Runnable queryPriceTask;

    private Handler handler;

    private boolean isGetGive;

    private double off;

    private boolean auth;

    private String betterSendFee;


    /**
     * Saves the count without clearing or fetching an express number.
     */
    private void savePackageCount(String packageCount) {
        savePackageCount(packageCount, false, false);
    }

    //保存包裹件数，成功后按参数决定是否重新获取单号
    private void savePackageCount(String packageCount, boolean hasExpressNumberEver, boolean needGetNumber) {
        view.proShow("正在保存包裹件数...");
        CourierHelperApi.savePackageCount(expid, view.getWeight(), packageCount, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                view.proHide();
                view.toast("包裹件数保存成功");

                // The saved count is kept so a later failed save can put the field back to the
                // last value the server accepted.
                lastPackageCount = view.getPackageCount();

                // A number obtained before is cleared and fetched again. hasExpressNumberEver wins
                // over needGetNumber, so getNumberClick runs at most once.
                if (hasExpressNumberEver) {
                    //清空再获取
                    view.clearExpressNumber();
                    getNumberClick();
                } else if (needGetNumber) {
                    //本来没单号，那就是直接获取
                    getNumberClick();
                }
            }

            @Override
            public void notSuc(String details) {
                view.proHide();
                view.toast("包裹件数保存失败，" + details);
                // Puts the field back to the last saved count so the screen does not show a value
                // the server rejected.
                view.setPackageCount(lastPackageCount);
            }
        });
    }

    private void showSpecialReasonCanNotUploadDialog(String reason) {
        // The dialog is created on first use and reused, so only its reason changes between calls.
        if (specialReasonCanNotUploadDialog == null)
            specialReasonCanNotUploadDialog = new SpecialReasonCanNotUploadDialog(view.getAc());
        specialReasonCanNotUploadDialog.setReason(reason);
        specialReasonCanNotUploadDialog.show();
    }

    /**
     * True for null, an empty string or any text that parses to zero, such as "0.00". Text that
     * does not parse, such as "abc", counts as having a value.
     */
    private boolean noValue(String value) {
        if (TextUtils.isEmpty(value))
            return true;

        try {
            if (Double.parseDouble(value) == 0)
                return true;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void initNormalOrderHelper() {
        normalOrderHelper = new NormalOrderHelper()
                .bind(view.getAc());

        // A null or empty service list hides the delivery type and forgets the current service.
        normalOrderHelper.setGetDeliveryServiceListener((list) -> {
            if (list == null || list.size() == 0) {
                view.dealDeliveryTypeShow(false, "");
                currentDeliveryServiceData = null;
            } else {
                currentDeliveryServiceData = list.get(0);

                String desc = "";

                try {
                    if (currentDeliveryServiceData.getDesc() != null && currentDeliveryServiceData.getDesc().size() != 0)
                        desc = currentDeliveryServiceData.getDesc().get(0);

                    // The list description is only a fallback: this lookup replaces it with the
                    // order's own addedService.delivery text for the service key. A missing key
                    // gives an empty string. A missing nested object throws, and then the list
                    // description stays.
                    desc = jo.optJSONObject("addedService").optJSONObject("delivery").optString(currentDeliveryServiceData.getKey());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                view.dealDeliveryTypeShow(true, desc);
            }

            return null;
        });

        // A changed delivery method makes the old number invalid, so it is cleared and a new one
        // is requested at once.
        normalOrderHelper.setModifyDeliveryListener((key, desc) -> {

            view.dealDeliveryTypeShow(true, desc);

            //派送方式改变后需要重新获取单号
            view.clearExpressNumber();
            view.setBottomLeftButtonText("获取单号");

            getNumberClick();

            return null;
        });
    }

    private void initOrderConfigHelper() {
        orderConfigHelper = new OrderDetailConfigHelper()
                .bind(view.getAc());

        orderConfigHelper.setCheckShowRedDotListener((isShow) -> {
            mRedDotIsShow = isShow;
            view.setRightTopRedDotIsShow(mRedDotIsShow);
            return null;
        });
    }

    private void initPDOOrderHelper() {
        pdoOrderHelper = new PDOOrderHelper()
                .bind(view.getAc());
    }

    private void initBusinessOrderHelper() {
        businessOrderHelper = new PDOBusinessOrderHelper()
                .bind(view.getAc());

        // Collection is started only when the pickup code check passes. It uses the current
        // package fee from the view.
        businessOrderHelper.setCheckedPickUpCodeListener((code, checked) -> {
            if (checked) {
                businessOrderHelper.businessOrderInitiatePaid(expid, weight, view.getPackageFee());
            }
            return null;
        });

        businessOrderHelper.setInitiatePaidSuccessListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The page closes only on success. A false result leaves it open with no message
                // here.
                if (aBoolean) {
                    ToastUtils.showLong("发起收款成功");
                    view.getAc().finish();
                }
                return null;
            }
        });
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

    //初始化页面显示信息，包含显示信息和事件监听
    public void initPageInfo() {
        // Any exception in these steps skips the rest of initialisation and shows only a generic
        // toast.
        try {
            initParams();
            initShowInfo();
            initExpressNumberInputFilter();
            initBlueToothSteelyardThing(false);

            //一些需要跳转时操作
            if (needShowToNormalDialog())
                showToNormalDialog();

            // Photo records stay hidden until the backup picture query answers. A null or empty
            // list keeps them hidden.
            view.dealPhotoRecordShow(false);

            orderConfigHelper.getOrderBankUpPic(false, expid, (res) -> {
                hasBackUpPic = !(res == null || res.size() == 0);

                view.dealPhotoRecordShow(hasBackUpPic);

                return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
            view.toast("出错了");
        }
    }

    private boolean needShowToNormalDialog() {
        // With no intent, or without the "showToNormal" extra, no dialog is shown.
        return intent != null && intent.getBooleanExtra("showToNormal", false);
    }

    private void initExpressNumberInputFilter() {
        view.getExpressNumberInputView().setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk is dropped if any character is not a letter, digit or
                // hyphen, so pasting "AB 12" inserts nothing. Deletions pass because the pattern
                // also matches an empty source.
                if (!getPattern().matcher(source.toString()).matches()) {
                    return "";
                }
                return source;
            }
        }});
    }

    private Pattern getPattern() {
        return Pattern.compile("^[0-9a-zA-Z-]*$");
    }

    private void initBlueToothSteelyardThing(boolean initPageOutSide) {
        boolean connected = false;

        // The disconnect callback, the sound and the weight callback are set up only when
        // Bluetooth is enabled and the scale is already connected.
        if (!BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.getInstance().isConnected()) {
            connected = true;

            initBlueToothSteelyardStatusSyncer();
            initSound();
            initBlueToothSteelyardReceiver();
        }

        // initPageOutSide picks which view method reports the connection state. The page's own
        // init passes false.
        if (initPageOutSide)
            view.setSteelyardStatus(connected);
        else
            view.adjustWeightUIWithSteelyardStatus(connected);
    }

    private void initSound() {
        // Built once and reused. One stream at a time, on the ring stream. weightId is the handle
        // for the loaded weight sound.
        if (mSoundPoll == null) {
            mSoundPoll = new SoundPool(1, AudioManager.STREAM_RING, 0);
            weightId = mSoundPoll.load(view.getAc(), R.raw.weight_get, 0);
        }
    }


    private void initBlueToothSteelyardStatusSyncer() {
        BlueToothSteelyardManager.getInstance().setDisconnectCallBack(steelyardDisconnectCallBack);
    }


    private void initBlueToothSteelyardReceiver() {
        BlueToothSteelyardManager.getInstance().setOnWeightCallback(weightSyncer);
    }


    private void initShowInfo() {
        if (isPlatformValins && StringUtils.hasValue(valins)) {
            new BaoJiaIntroDialog().show(view.getAc().getSupportFragmentManager(), null);
        }

        //设置底部按钮可见性
        setBottomButtonVisibility();

        //如果是预付下单界面，则隐藏复制按钮
        if (isPrepaid())
            view.hideCopy();

        //如果是pdo订单，则直接隐藏复制按钮
        if (isPDOOrder || isBetterSend) {
            //移除复制
            view.hideCopy();


            //没有上传小件码时隐藏寄件人手机号，否则展示小件码
            if (!ifUploadGetCode)
                view.hideSenderPhone();
            else
                view.showGetCode(getCode);


            if (isDarkOrder) {
                view.showDarkHead();
                // The last flag is true only for PDO orders that are not WeChat pay-score orders
                // and have money already prepaid above 0.
                view.showDarkOrderFee(darkOrderFee + "", isPDOOrder && !isWeiXinPayScore && prePayedMoney > 0);
            }
        }

        if (isPDOOrder) {
            //PDO订单展示标签信息及图片
            view.syncLabel(withLiquid, withBattery);

            if (hasThingPic)
                view.showThingPic();


            if (!isBusinessSend && !isCabinet) {

                if (hasNoTouchPic)
                    view.showNoTouchPic();

                //设置无接触服务修改地址按钮
                if (mHasUpdateAddress) {
                    view.showNoTouchAddressSettingBtn(true);
                } else if (!ifUploadGetCode) {
                    view.showNoTouchAddressSettingBtn(false);
                }
            }
        }

        //如果存在运费预付，则新增运费预付条目
        if (StringUtils.hasValue(prePayFreight)) {
            //微信订单分单不存在运费预付
            if (!isWeiXinPayScore && NumberExtKt.toDouble(prePayFreight, 0d) > 0) {
                view.addFreightPrePayView(prePayFreight);
            }
        }

        if (isBetterSend) {
            view.showBetterSendFee(betterSendFee);
            view.showBottomTip("注意：顺心寄必须线上收款，否则将无法完成订单。");
        }

        // Better-send orders only allow reducing the other fee.
        if (canOnlyMinusOtherFee()) {
            //该模式下只能修改其它费用（减免）
            view.setOtherFeeSetting();
        }

        //同步体积展示信息
        syncVolumeShowState();
        //同步包裹件数展示信息
        syncPackageCountShowState();
        //同步代收信息展示
        syncCollectionShowState();

        //显示一些标记信息
        view.changeIfHasChildOrderSign(childNums == null ? 0 : childNums.length);

        //显示优惠

        if (isSendTogetherType()) {
            // A discount is shown only for send-together orders, and only when it is not zero.
            if (off != 0)
                view.showOff(off);
        }

        //显示实名认证信息
        if (LoginData.getInstance().getMktInfo().getCersend() == 1) {
            auth = !StringUtils.noValue(jo.optString("cardno"));
            view.showAuthIcon(auth);
            // The tip key depends on auth, so the authenticated and unauthenticated tips are
            // dismissed separately. Both default to shown.
            boolean isTipNeedShow = SharedPrefsUtil.getValue(view.getAc(), auth ? "KEY_AUTH_TIP_NEED_SHOW" : "KEY_NOT_AUTH_TIP_NEED_SHOW", true);
            if (isTipNeedShow) {
                view.showAuthTips(auth);
            }

            if (comcode.equals("ane66")
                    || comcode.equals("huitongkuaidi")) {
                boolean isShowCanRealName =
                        SharedPrefsUtil.getValue(view.getAc(), "canRealName_" + comcode, false);
                // The flag is written before the prompt, so each of these companies prompts at
                // most once for stored preferences.
                if (!isShowCanRealName) {
                    SharedPrefsUtil.putValue(view.getAc(), "canRealName_" + comcode, true);
                    view.readyToShowCanRealName();
                }
            }
        }

        boolean isStampTipNeedShow = SharedPrefsUtil.getValue(view.getAc(), "KEY_STAMP_TIP_NEED_SHOW", true);
        if (!isPDOOrder && isStampTipNeedShow)
            view.showStampTip();

        boolean isMoreFeeTipNeedShow = SharedPrefsUtil.getValue(view.getAc(), "KEY_MORE_FEE_TIP_NEED_SHOW", true);
        if (isMoreFeeTipNeedShow)
            view.showMoreFeeTip();

        //显示右上角按钮
        view.showRightTopButton();
        //寄件人地址
        initSenderInfo();
        //收件人地址
        initReceiverInfo();

        //最基本的信息展示
        view.setWeight(OrderInfoUtil.getWeight(jo));
        String cargo = OrderInfoUtil.getCargo(jo);

        ToggleLog.d("crashOccur", cargo);
        view.setCargoName(cargo);
        view.adjustCargoLabel();

        view.setCreateTime(OrderInfoUtil.getCreateTime(jo));
        view.setNote(OrderInfoUtil.getNote(jo));
        view.setGetPackageAddress(gotAddress = OrderInfoUtil.getGotAddress(jo));
        view.setVolume(OrderInfoUtil.getVolume(jo));
        view.setPackageCount(lastPackageCount = OrderInfoUtil.getPackageCount(jo));
        view.setCollection(OrderInfoUtil.getCollection(jo));

        //业务类型，现展示公司信息获取业务类型
        view.setCompanyNameAndServiceType(company, "");
        // With no service type on the order, the first type for the company is fetched. The price
        // query is posted only on success. On failure the total is calculated from the current
        // fields instead.
        if (StringUtils.noValue(serviceType)) {
            companyManager.getFirstServiceType(expid, view.getAc(), company, new CompanyManager.GetFirstServiceTypeCallBack() {
                @Override
                public void getFirstServiceTypeSuc(String serviceType) {
                    UnPayOrderDetailPresenter.this.serviceType = serviceType;
                    view.setCompanyNameAndServiceType(company, serviceType);
                    ToggleLog.d("queryPriceTask", "sendQueryPriceTask first");
                    // post queues the query on the handler's thread instead of running it inside
                    // this callback.
                    handler.post(queryPriceTask);
                }

                @Override
                public void getFirstServiceTypeFail(String details) {
                    view.setCompanyNameAndServiceType(company, "");
                    view.toast("获取业务类型失败，" + details);

                    calcPriceTotal();
                }
            });
        } else {
            // Overwrites the company-only label set above with the company and service type read
            // from the order.
            view.setCompanyNameAndServiceType(OrderInfoUtil.getCompany(view.getAc(), jo), OrderInfoUtil.getServiceType(jo));
            ToggleLog.d("queryPriceTask", "sendQueryPriceTask first");
            handler.post(queryPriceTask);
        }

        //订单编号
        expressNumber = OrderInfoUtil.getExpressNumber(jo);
        // expressNumberLast keeps the number the page started with, so later changes can be
        // compared to it.
        expressNumberLast = expressNumber;
        if (expressNumber.equals("")) {
            //还没有获取单号
            view.setBottomLeftButtonText("获取单号");
        } else {
            //已经获取单号
            getNumberAddr = recAddr;
            view.setExpressNumber(expressNumber);
            view.setBottomLeftButtonText("打印");
        }

        //如果有绑定单号权限
        if (!isPDOOrder && LoginData.getInstance().hasStamp()) {
        } else {
            view.hideStamp();
            view.disableStamp();
        }
        String stampid = jo.optString("stampid");
        // An order that already has a stamp id is shown as bound and locked, whatever the
        // permission above.
        if (!StringUtils.noValue(stampid)) {
            view.setStampNumber(stampid);
            view.disableStamp();
            bindStampSuccess = true;
        }

        view.setFreight(OrderInfoUtil.getFreight(jo));

        view.setPackageFee(OrderInfoUtil.getPackageFee(jo));
        // Platform-insured orders read declared value and premium from the platform fields. For
        // better-send orders, "免保费" is passed to getValinsPayPlatform.
        view.setValins(isPlatformValins ? OrderInfoUtil.getValinsPlatform(jo) : OrderInfoUtil.getValins(jo));
        view.setValinsPay(isPlatformValins ? OrderInfoUtil.getValinsPayPlatform(jo, isBetterSend ? "免保费" : "") : OrderInfoUtil.getValinsPay(jo));
        view.setOtherFee(OrderInfoUtil.getOtherFee(jo));

        setFreightIfCanChange();


        // For JD send or platform insurance, the premium cannot be changed from this page.
        if (LoginData.isJDSEND() || isPlatformValins) {
            view.setValinsPayCanNotChange();
            view.setValinsPayCanInputText();
        }

        setExpressNumberIfCanChange();

        //如果有MoreFee标记，则改变more标记
        if (OrderInfoUtil.hasMoreFee(jo))
            view.changeMoreFeeShowState();

        // Better-send orders are always set to pay now. Other orders pick pay-now or monthly from
        // isPrivate, and then isGetGive overrides either choice with pay-on-delivery.
        if (isBetterSend) {
            payWayChooseMenu.chooseNowGive();
        } else {
            if (isPrivate) {
                //寄付
                payWayChooseMenu.chooseNowGive();
            } else {
                //月结
                payWayChooseMenu.chooseMonth();
                // Only monthly orders carry the paying account and department into the menu.
                payWayChooseMenu.setFeeAccount(OrderInfoUtil.getStringFromJson(jo, "payaccountname"));
                payWayChooseMenu.setDepartment(OrderInfoUtil.getStringFromJson(jo, "paycomment"));
            }
            if (isGetGive) {
                payWayChooseMenu.chooseGetGive();
            }
        }
        // Read after every choice above so the label matches the final pay way.
        view.setPayWayText(payWayChooseMenu.getPayWayStr());

        firstQuery = true;

        if (isPayed) {
            view.isPayed();
        }

        // Starts watching the payer only after the initial pay way has been set by the calls
        // above.
        payWayChooseMenu.startPayerWatcher();

        // 处理底部浮窗提示语
        processBottomTip();

        if (isBusinessSend) {
            view.showSenderPhone();
            view.dealBusinessSendShow();
            view.dealFreightRightTipShow("运费与补贴");
        }

        if (isCabinet) {
            // 智能柜订单
            view.dealCabinetSendShow();
        }
    }

    /**
     * 处理底部浮窗提示语，目前都不显示浮窗
     */
    private void processBottomTip() {
        // Whatever the order type, the bottom tip ends up hidden.
        isCommonOrder();
        view.hideBottomTip();
    }

    /**
     * 顺心寄订单只能减免其它费用
     *
     * @return true:只能修改其它费用（减免）
     */
    private boolean canOnlyMinusOtherFee() {
        return isBetterSend;
    }

    private void setBottomButtonVisibility() {
        // PDO and better-send orders show print and get-number only once a pickup code is
        // uploaded, or for business-send or cabinet orders. Otherwise they show the pickup-code
        // part. All other orders always get print and get-number.
        if (isPDOOrder || isBetterSend) {
            //pdo订单，先判断有没有小件码
            if (ifUploadGetCode || isBusinessSend || isCabinet) {
                //已上传小件码
                view.showPrintAndGetPart();
            } else {
                //未上传小件码
                view.showGetCodePart();
            }
        } else {
            //不是pdo订单，获取单号和打印
            view.showPrintAndGetPart();

        }
    }


}
