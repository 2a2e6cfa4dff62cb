/*
 * Drives the profile ("mine") screen through a MineView, using login data, device state and
 * results from a MineModelImpl that reports back through the MineModelCallBack methods this class
 * implements. initData and refreshData call many init helpers. Some set view state at once; others
 * ask the model to fetch, and the matching success or fail callback later pushes the outcome into
 * the view. Click handlers open activities, web pages or dialogs, and activities started for
 * result come back through acBack, which routes on request code. Shared fields carry state between
 * calls: mktOpen for the status toggles, mineConfigure for the order entry, and toBindImageUrl and
 * lastfname for the avatar change.
 */
package com.eltara.martin.mine.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.udesk.UdeskSDKManager;

import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.application.MyApplication;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.courier.MainActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.ApiDataResultSubscriber;
import com.eltara.courier.geofence.CourierLocationMapActivity;
import com.eltara.courier.newcourier.data.remote.entity.resulte.ChannelCoupons;
import com.eltara.courier.newcourier.module.coupon.CouponManageActivity;
import com.eltara.courier.newcourier.module.coupon.repository.CouponRepository;
import com.eltara.courier.newcourier.module.friends.FriendsActivity;
import com.eltara.courier.ui.Scan2LoginFragment;
import com.eltara.courier.ui.SettintActivity;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.data.live.WorkerLiveData;
import com.eltara.martin.ActivityCourierHelperMain;
import com.eltara.martin.CommentActivity;
import com.eltara.martin.ShowConnectingSteelyardPage;
import com.eltara.martin.mine.LoginPcActivity;
import com.eltara.martin.mine.MyFansActivity;
import com.eltara.martin.mine.bean.Information;
import com.eltara.martin.mine.model.MineModel;
import com.eltara.martin.mine.model.MineModelImpl;
import com.eltara.martin.mine.view.BasicSettingActivity;
import com.eltara.martin.mine.view.BindWeixinGuide;
import com.eltara.martin.mine.view.IdAndFaceCheckGuide;
import com.eltara.martin.mine.view.MineView;
import com.eltara.martin.mine.view.TakePicActivity;
import com.eltara.martin.mine.view.camera.CropImage;
import com.eltara.martin.mine.view.ele.CooperationCompaniesListActivity;
import com.eltara.martin.mine.view.ele.ExpressBrandListPage;
import com.eltara.martin.mine.view.getcash.GetCashActivity;
import com.eltara.martin.mine.view.marketsetting.MarketSettingNewPage;
import com.eltara.martin.mine.view.month.v2.MonthMainPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.OpenPDOBaseConditionPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.OpenPDOBaseSettingPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.PDOPassedDataShowPage;
import com.eltara.martin.mine.view.platform_dispatch_orders.StepDepositActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.StepTrainingActivity;
import com.eltara.martin.mine.view.platform_dispatch_orders.widget.TellPDOUpdateDialog;
import com.eltara.martin.mine.view.platformorders.PlatFormOrdersPage;
import com.eltara.martin.mine.view.printer.PrinterChooseNewPage;
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.martin.mine.view.send_together.SendTogetherSetPage;
import com.eltara.martin.mine.view.send_together.SendTogetherTellPage;
import com.eltara.martin.mine.view.steelyard.BlueToothSteelyardManager;
import com.eltara.martin.mine.view.steelyard.SteelyardGuidePage;
import com.eltara.martin.mine_new.widget.StatusSwitchDialog;
import com.eltara.martin.operative_center.view.OperativeCenterViewImpl;
import com.eltara.martin.print.BlueToothPrinterOperator;
import com.eltara.martin.stamp.StampProcessShowPage;
import com.eltara.util.BlueToothChecker;
import com.eltara.util.LogOutUtil;
import com.eltara.util.MobileInfos;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.UdeskHelper;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.MineItem;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the model's callback target, so every success or fail method below runs in response to a
 * request that a method of this class sent to mineModel.
 */
public class MinePresenter implements MineModelImpl.MineModelCallBack {
    /**
     * Request code for the printer page; acBack re-reads the printer connection state whenever
     * this code returns, whatever the result code.
     */
    private final int REQUESTCODE_PRINT_SETTING = 0;
    /**
     * Request code for the withdrawal page; on return acBack refetches the cash balance. The same
     * number 11 is also used as a result code for the PDO condition page, but there it is compared
     * against resultCode, so the two do not collide.
     */
    private final int REQUESTCODE_GET_CASH = 11;
    /**
     * Although these constants are named RESULT_, they are passed as request codes to
     * startActivityForResult and matched against requestCode in acBack's switch, so they must not
     * equal 0, 7, 9, 10 or 11, which acBack tests first.
     */
    public static final int RESULT_LOCAL_IMAGE = 1;// 选择图片
    public static final int RESULT_EDIT_IMAGE = 2;// 修改图片（也包括已经拍完的照片）
    public static final int RESULT_CAPTURE_IMAGE = 3;
    public static final int RESULT_CAPTURE_HELP = 4;// 拍照帮助页面
    public static final int RESULT_REFRESH_DATA = 5;// 需要刷新数据
    public static final int RESULT_SCAN_2_LOGIN = 6;// 需要扫码登录
    /**
     * Request codes 9 and 10 make acBack switch the host to the express-receive tab, but only when
     * paired with result codes 17 and 11 respectively.
     */
    public static final int REQUESTCODE_TO_PLATFORM_ORDERS = 9;
    public static final int REQUESTCODE_TO_PDO_BASE_CONDITION = 10;
    private static final int REQUESTCODE_SETTING = 7;
    /**
     * A result code, not a request code: when the settings page (request 7) finishes with 8,
     * acBack logs the user out.
     */
    public static final int RESULTCODE_LOGIN_OUT = 8;
    /**
     * Directory under external storage root; camera captures go in its "avatar" subfolder and
     * cropped outputs in its "file" subfolder.
     */
    public static final String AVATAR = "/courierhelper_avatar";

    /**
     * Name of the most recent crop output file. getOutPath sets it when a crop starts, and acBack
     * reads it when the crop returns RESULT_EDIT_IMAGE. Because it is static, all presenter
     * instances share it.
     */
    private static String lastfname;
    /**
     * Fixed file name, so each new camera capture overwrites the previous one; startCamera and
     * acBack build the same path from it.
     */
    private final String captureFileName = "capture_temp.jpg";
    private boolean testWeb = true;

    private MineView mineView;
    private MineModel mineModel;
    /**
     * Raw JSON text from getMktInfoSuccess, handed unchanged to the market setting page as the
     * "info" extra; it is set only in that callback, so it is null before the callback runs.
     */
    private String mktAllInfo;
    /**
     * Last known open state of the shop. It is updated by the configure result, the market info
     * status and a successful status change. changeState and changeStateNew compare against it to
     * decide the request.
     */
    private boolean mktOpen;
    /**
     * Set by showSendTogether; when true, sendTogetherClick skips the intro page.
     */
    private boolean sendTogetherIsOpen;
    /**
     * Holds the uploaded avatar URL between the upload step and the bind step, so bindImageSuc can
     * refresh the icon and cache the URL after the server confirms.
     */
    private String toBindImageUrl;

    public MinePresenter(MineView mineView) {
        this.mineView = mineView;
        // Passing this as the callback means every model result is delivered to this presenter's
        // overrides.
        mineModel = new MineModelImpl(this);
    }

    /**
     * Always true, so initData, refreshData, moreOrderClick and initLastMonthMoney always take
     * their new-page branches; oldInitData, oldRefreshDo and the getPDOType request are reached
     * only if this returns false.
     */
    public static boolean useNewMinePage() {
        return true;
    }

    public void initData() {
        if (!useNewMinePage()) {
            oldInitData();
        } else {
            newInitData();
        }
    }

    /**
     * Sets the purely local view state first: version, name, avatar, printer, items chosen by
     * courier type, and the unread count. It then fires the two asynchronous requests whose
     * callbacks fill in the rest.
     */
    private void newInitData() {
        initVersion();
        initNameAndHeadPic();
        initPrinter();
        setStateByCourierType();
        // Courier type 131 never shows the scope item; refreshData does not repeat this, because
        // the hide persists on the view.
        if (131 == Constant.COURIER_TYPE) {
            mineView.hideScrope();
        }
        initHelpCount();
        WorkerLiveData.INSTANCE.update();
        initShowInformation();
        initMineConfigure();
    }

    private void initHelpCount() {

        // Queries the Udesk SDK for unread messages on the current connection, keyed by the
        // helper's token, and shows the count as text; for example 3 unread becomes "3", and none
        // becomes "0".
        int currentConnectUnReadMsgCount = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(mineView.getAc(), UdeskHelper.getUdeskToken());
        mineView.showUnReadFeedBackMsg(String.valueOf(currentConnectUnReadMsgCount));
    }

    /**
     * Becomes true once the first configure request returns, whether it succeeds or fails, and
     * nothing in this class sets it back. moreOrderClick uses it to tell "still loading" from
     * "loaded" or "failed" (mineConfigure still null after a failure).
     */
    private boolean getMineConfigureBack;
    private MineModelImpl.MineConfigure mineConfigure;

    private void initMineConfigure() {
        // false marks this as a background load, so the callbacks neither hide a progress dialog
        // nor go on to open an order page.
        mineModel.getMineConfigure(false);
    }

    @Override
    public void getMineConfigureFail(boolean isFromClick, String reason) {
        // Only a click-started request showed a progress dialog, so only that case hides it and
        // reports the reason; a background failure stays silent.
        if (isFromClick) {
            mineView.proHide();
            mineView.toast("获取数据失败，" + reason);
        }
        // Marking the request as returned lets the next moreOrderClick retry with
        // getMineConfigure(true) when no configure was ever stored.
        getMineConfigureBack = true;
    }

    @Override
    public void getMineConfigureSuc(boolean isFromClick, MineModelImpl.MineConfigure mineConfigure) {
        // The flag and the stored configure are set before any view work, so a click that arrives
        // during the sync already finds the data.
        getMineConfigureBack = true;
        this.mineConfigure = mineConfigure;
        mktOpen = mineConfigure.mktOpen;
        syncWithConfigure();
        mineView.syncTextShow(mineConfigure.textAndTips);
        if (isFromClick) {
            mineView.proHide();
            // Continues the click that asked for the data; a background load only updates the
            // display.
            dispatchWithMineConfigure();
        }
    }

    /**
     * Mirrors the configure onto the view. The electronic-order item is shown for managers, and
     * for non-managers only when ifShare is false. For example, a non-manager with ifShare true
     * gets it hidden.
     */
    private void syncWithConfigure() {
        mineView.setMarket(mineConfigure.mktName);
        if (mineConfigure.mktOpen) {
            mineView.setStatusOpen();
        } else {
            mineView.setStatusPause();
        }
        if (LoginData.isManager() || (!LoginData.isManager() && !mineConfigure.ifShare)) {
            mineView.showEleOrder();
        } else {
            mineView.hideEleOrder();
        }
    }

    private void initShowInformation() {
        // The result arrives in getShowInformationSuc; a failure is ignored and the view keeps its
        // previous information.
        mineModel.getShowInformation();
    }

    @Override
    public void getShowInformationFail(String reason) {

    }

    @Override
    public void getShowInformationSuc(Information information) {
        mineView.showInformation(information);
    }

    /**
     * Reached only when useNewMinePage returns false. It fires the per-field requests (market,
     * counts, money, followers, customers, share print, send together, my info) instead of the
     * single configure request.
     */
    private void oldInitData() {
        initVersion();
        initNameAndHeadPic();
        initMarketName();
        initTodayCount();
        initRecommendCount();
        initPrinter();
        initBlueToothSteelyardState();
        initTodayMoney();
        initFollowCount();
        initCustomers();
        initIfShowSharePrint();
        initIfShowSendTogether();
        setStateByCourierType();
        if (!LoginData.isManager()) {//店长默认显示发单平台
            checkIfShareMarketEleOrder();
        }
        mineModel.getMyInfo();
        if (131 == Constant.COURIER_TYPE) {
            mineView.hideScrope();
        }
        initHelpCount();
        queryUserCouponBindingStatus();
        WorkerLiveData.INSTANCE.update();

    }

    /**
     * Uses the coupon repository's cached result if one exists. Otherwise it fetches with the
     * login sign. A fetch error is ignored. A success updates the coupon flag only when both the
     * data and the view are non-null.
     */
    private void queryUserCouponBindingStatus() {
        ChannelCoupons cachedResult = CouponRepository.INSTANCE.getChannelCoupons();
        if (cachedResult != null) {
            mineView.setCouponState(cachedResult.hasExpiredCoupons());
        } else {
            CouponRepository.INSTANCE.fetchChannelCoupons(LoginData.getInstance().getLoginData().getSign())
                    .subscribe(new ApiDataResultSubscriber<ChannelCoupons>() {
                        @Override
                        public void onError(@NotNull String msg) {

                        }

                        @Override
                        public void onSuccess(@Nullable ChannelCoupons data) {
                            if (data != null && mineView != null) {
                                mineView.setCouponState(data.hasExpiredCoupons());
                            }
                        }
                    });
        }
    }

    private void initIfShowSendTogether() {
        mineModel.ifShowSendTogether();
    }

    private void initIfShowSharePrint() {
        mineModel.ifShowSharePrint();
    }

    private void checkIfShareMarketEleOrder() {
        mineModel.checkIfShareMarketEleOrder();
    }

    private void initVersion() {
        // Shows the installed app's version name, taken from the application context rather than
        // the view's activity.
        mineView.setVersion(MobileInfos.getAppVersionName(MyApplication.getInstance()));
    }

    private void initCustomers() {
        mineModel.getCustomers();
    }

    private void initFollowCount() {
        mineModel.getFollowCount();
    }

    /**
     * Does nothing while useNewMinePage returns true, so the last-month slot shown by
     * setStateByCourierType gets no value from here on the new page.
     */
    private void initLastMonthMoney() {
        if (!useNewMinePage()) {
            mineModel.getLastMonthMoney();
        }
    }

    private void initMoneyCash() {
        mineModel.getMoneyCash();
    }

    /**
     * Picks the items and money slot by courier type. Type 130 hides the code item and 131 hides
     * month and shop. Under 132, a MANAGER position gets cash plus the management items; staff get
     * cash or the last-month figure by commission type. Every other type gets the last-month
     * figure.
     */
    private void setStateByCourierType() {
        if (Constant.COURIER_TYPE == 130) {
            mineView.hideCodeItem();
        } else {//130班长，131快递员，132加盟店
            mineView.showCodeItem();
        }
        if (Constant.COURIER_TYPE == 131) {
            mineView.hideMonth();
            mineView.hideShop();
        }
        if (Constant.COURIER_TYPE == 132) {
            //是加盟店
            if ("MANAGER".equals(LoginData.getInstance().getLoginData().getPosition())) {
                initMoneyCash();
                mineView.showMktSetting();
                mineView.showPcWeb();
                mineView.showPlatFormItem();
                mineView.showCoupon();
                mineView.showInvite();
            } else {
                if (LoginData.getInstance().getLoginData().getAlive() == 1) {
                    mineView.showMktSetting();
                    // This label text is what marketSettingClick compares against, so relabelling
                    // the item also changes where a tap on it leads.
                    mineView.setSettingIconAndText(R.drawable.ico_range, "收派范围");
                }
                ToggleLog.d("commossion", "getCommissionType=" + LoginData.getInstance().getLoginData().getCommissionType());
                // Any commission type other than UNCOMMISSION, including null, fetches the
                // withdrawable cash; only UNCOMMISSION staff fall back to the last-month figure.
                if (!"UNCOMMISSION".equals(LoginData.getInstance().getLoginData().getCommissionType())) {
                    initMoneyCash();
                } else {
                    mineView.showLastMonthMoney();
                    initLastMonthMoney();
                }
            }
        } else {
            mineView.showLastMonthMoney();
            initLastMonthMoney();
        }
    }

    private void initMonthMoney() {
        mineModel.getMonthMoney();
    }

    private void initTodayMoney() {
        mineModel.getTodayMoney();
    }

    private void initPrinter() {
        // Reads the live connection of the shared Bluetooth printer instance, so it is re-run
        // after returning from the printer page and on every refresh.
        if (BlueToothPrinterOperator.getInstance().isConnected()) {
            mineView.setPrintState("蓝牙连接");
        } else
            mineView.setPrintState("蓝牙断开");
    }

    private void initCommentScore() {
        mineModel.getCommentScore();
    }

    private void initRecommendCount() {
        mineModel.getRecommendCount();
    }

    private void initTodayCount() {
        mineModel.getTodayCount();
    }

    private void initMonthCount() {
        mineModel.getMonthCount();
    }

    @Override
    public void getMonthCountSuccess(String monthCount) {
        mineView.setMonthCount(monthCount);
    }

    @Override
    public void getShopCount(String count) {
        mineView.getShopCount(count);
    }

    @Override
    public void getMonthCountFail(String msg) {
        ToggleLog.d("getMonthCount", "获取月取件数量失败，msg=" + msg);
    }

    private void initNameAndHeadPic() {
        // Both branches set the same name; the alive flag only chooses between the verified and
        // unverified badge. The model then loads the avatar into the view's icon.
        if (LoginData.getInstance().getLoginData().getAlive() == 1) {
            mineView.setName(LoginData.getInstance().getLoginData().getName());
            mineView.isVerify();
        } else {
            mineView.setName(LoginData.getInstance().getLoginData().getName());
            mineView.notVerify();
        }
        mineModel.setIcon(mineView.getAc(), mineView.getIconImageView());
    }

    private void initMarketName() {
        mineModel.getMarketNameAndState();
    }

    /**
     * Parses allInfo as a JSON object, takes the first element of its "data" array and reads
     * "status". OPEN, CLOSE and UNOPEN set the badge and mktOpen, and any other status leaves both
     * unchanged. For example {"data":[{"status":"CLOSE"}]} sets pause and mktOpen false.
     */
    @Override
    public void getMktInfoSuccess(String mktName, String allInfo) {
        mineView.setMarket(mktName);
        mktAllInfo = allInfo;
        FragmentActivity ac = mineView.getAc();
        if (ac != null) {
            // The host is cast to the main activity, and the status is applied only while its
            // isMineShow flag says the profile tab is visible; otherwise only the name and raw
            // JSON are kept.
            ActivityCourierHelperMain activityCourierHelperMain = (ActivityCourierHelperMain) ac;
            if (activityCourierHelperMain.isMineShow) {
                try {
                    JSONArray array = new JSONObject(allInfo).optJSONArray("data");
                    String status = array.optJSONObject(0).optString("status");
                    if (status.equals("OPEN")) {
                        mineView.setStatusOpen();
                        mktOpen = true;
                    } else if (status.equals("CLOSE")) {
                        mineView.setStatusPause();
                        mktOpen = false;
                    } else if (status.equals("UNOPEN")) {
                        mineView.setStatusUnopen();
                        mktOpen = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void getMktInfoFail(String msg) {
        ToggleLog.d("getMarketInfo", "获取店铺信息失败，msg=" + msg);
    }

    @Override
    public void getTodayCountSuccess(String todayCount) {
        mineView.setTodayCount(todayCount);
    }

    @Override
    public void getTodayCountFail(String msg) {
        ToggleLog.d("getTodayCount", "获取日取件数量失败，msg=" + msg);
    }

    @Override
    public void getRecommendCountSuccess(String count) {
        mineView.setRecommendCount(count);
    }

    @Override
    public void getRecommendCountFail(String msg) {
        ToggleLog.d("getRecommendCount", "获取推荐数量失败，msg=" + msg);
    }

    @Override
    public void getScoreSuccess(String avgLevel) {
        mineView.setScore(avgLevel);
    }

    @Override
    public void getScoreFail(String msg) {
        ToggleLog.d("getRecommendCount", "获取平均分数失败，msg=" + msg);
    }

    @Override
    public void getMoneyMonthSuccess(String money) {
        mineView.setMonthMoney(money);
    }

    @Override
    public void getMoneyTodaySuccess(String money) {
        mineView.setTodayMoney(money);
    }

    @Override
    public void getMoneCashSuccess(String moneyCash) {
        mineView.setMoneyCashOrLastMonth(moneyCash);
    }

    @Override
    public void getLastMonthSuccess(String money) {
        mineView.setMoneyCashOrLastMonth(money);
    }

    /**
     * The follower count is written into the view's month-count slot, and customers below into the
     * month-money slot, so the same slots show different data depending on which requests ran.
     */
    @Override
    public void getFollowCount(String followCount) {
        mineView.setMonthCount(followCount);
    }

    @Override
    public void getCustomers(String customers) {
        mineView.setMonthMoney(customers);
    }

    @Override
    public void notBind() {
        mineView.proHide();
        Intent intent = new Intent(mineView.getAc(), BindWeixinGuide.class);
        mineView.getAc().startActivity(intent);
    }

    @Override
    public void alreadyBind(String weixinName) {
        mineView.proHide();
        // Opened for result so acBack can refetch the cash balance when the user leaves the
        // withdrawal page.
        Intent intent = new Intent(mineView.getAc(), GetCashActivity.class);
        intent.putExtra("weixinName", weixinName);
        mineView.getFragment().startActivityForResult(intent, REQUESTCODE_GET_CASH);
    }

    @Override
    public void checkBindFail(String info) {
        mineView.proHide();
        mineView.toast("检查是否绑定失败，" + info);
    }

    @Override
    public void showCashReturnDetails() {
        mineView.showReturnDetailsItem();
    }

    @Override
    public void share() {
        mineView.hideEleOrder();
    }

    @Override
    public void notShare() {
        mineView.showEleOrder();
    }

    @Override
    public void showPlatformTextWithState(boolean isOpen, boolean canOpen) {
        if (isOpen) {
            mineView.showPlatformText("已开启");
        } else if (canOpen) {
            mineView.showPlatformText("已满足开启推单条件");
        } else {
            mineView.showPlatformText("开启后获取更多订单");
        }
    }

    @Override
    public void changeMktStatusSuc(boolean open) {
        if (open) {
            mineView.setStatusOpen();
        } else {
            mineView.setStatusPause();
        }
        // mktOpen is updated only after the server confirms, so a failed change leaves both the
        // badge and the stored state unchanged.
        mktOpen = open;
        mineView.proHide();
        mineView.toast("状态修改成功");
    }

    @Override
    public void changeMktStatusFail(String reason) {
        mineView.proHide();
        mineView.toast("状态修改失败，" + reason);
    }

    @Override
    public void showValueByTitles(HashMap<String, String> showInfos) {
        ViewGroup sp = mineView.getSP();
        findTitle(showInfos, sp);
    }

    @Override
    public void showCourierWelfare() {
        mineView.showCourierWelfare();
    }

    @Override
    public void everUseSharePrint() {
        mineView.showSharePrint();
    }

    @Override
    public void neverUseSharePrint() {
        mineView.hideSharePrint();
    }

    @Override
    public void showInvite() {
        mineView.showInvite();
    }

    @Override
    public void showSendTogether(boolean isOpen) {
        sendTogetherIsOpen = isOpen;
        mineView.showSendTogether(isOpen);
    }

    @Override
    public void hideSendTogether() {
        mineView.hideSendTogether();
    }

    @Override
    public void isOldPush() {
        mineView.proHide();
        Intent intent = new Intent(mineView.getAc(), PlatFormOrdersPage.class);
        // Started from the fragment so the result returns to it; acBack switches to the receive
        // tab when this page finishes with result 17.
        mineView.getFrrr().startActivityForResult(intent, REQUESTCODE_TO_PLATFORM_ORDERS);
    }

    /**
     * Opens the page matching the dispatch status. Status 1 opens the condition page for result,
     * which acBack watches for 11; 2 to 5 open plain pages. 6 shows the banned message, and any
     * other value reports the status number.
     */
    public void isPDOType(int status) {
        mineView.proHide();
        switch (status) {
            case 1:
                toPageForResult(OpenPDOBaseConditionPage.class, REQUESTCODE_TO_PDO_BASE_CONDITION);
                break;
            case 2:
                toPage(OpenPDOBaseSettingPage.class);
                break;
            case 3:
                toPage(StepTrainingActivity.class);
                break;
            case 4:
                toPage(StepDepositActivity.class);
                break;
            case 5:
                toPage(PDOPassedDataShowPage.class);
                break;
            case 6:
                mineView.toast("您的账号已被封禁");
                break;
            default:
                mineView.toast("账号状态异常，status=" + status);
                break;
        }
    }

    private void toPageForResult(Class clazz, int requestCode) {
        // Starts from the fragment so the result is delivered to the fragment and then forwarded
        // to acBack.
        mineView.getFrrr().startActivityForResult(new Intent(mineView.getAc(), clazz), requestCode);
    }

    private void toPage(Class clazz) {
        // Starts from the activity with no result expected.
        mineView.getAc().startActivity(new Intent(mineView.getAc(), clazz));
    }

    @Override
    public void getPDOTypeFail(String reason) {
        mineView.proHide();
        mineView.toast("获取数据失败，" + reason);
    }

    @Override
    public void tryShowTellPDOUpdateDialog(int pdoStatus) {
        // Only statuses 1 and 2 qualify, and the dialog's own neverShow check limits it further;
        // other statuses never show it.
        if (pdoStatus == 1 || pdoStatus == 2) {
            if (TellPDOUpdateDialog.neverShow()) {
                TellPDOUpdateDialog tellPDOUpdateDialog = new TellPDOUpdateDialog(mineView.getFrrr(), pdoStatus);
                tellPDOUpdateDialog.show();
            }
        }
    }

    /**
     * Depth-first walk over the container. MineItem children are matched and not descended into;
     * other ViewGroups are searched recursively, and leaf views are skipped.
     */
    private void findTitle(HashMap<String, String> showInfos, ViewGroup sp) {
        int childCount = sp.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = sp.getChildAt(i);
            if (childAt instanceof MineItem) {
                tryFindValueAndSet(showInfos, (MineItem) childAt);
            } else if (childAt instanceof ViewGroup) {
                findTitle(showInfos, (ViewGroup) childAt);
            }
        }
    }

    /**
     * Finds the map key equal to this item's title and writes its value, stopping at the first
     * match; a title with no key leaves the item untouched. The invite-courier item is also
     * switched to the tips style before its value is set.
     */
    private void tryFindValueAndSet(HashMap<String, String> showInfos, MineItem mineItem) {
        String itemTitle = mineItem.getTitle();
        Set<String> titles = showInfos.keySet();
        for (String title : titles) {
            if (title.equals(itemTitle)) {
                if (title.equals("邀请快递员")) {//特殊处理
                    mineItem.setTipsType();
                }
                mineItem.setContent(showInfos.get(title));
                break;
            }
        }
    }

    @Override
    public void uploadPicSuc(String imageUrl) {
        toBindImageUrl = imageUrl;
        mineModel.bindImage(imageUrl);
    }

    @Override
    public void uploadPicFail() {
        mineView.proHide();
        mineView.toast("头像上传失败，请重试");
    }

    @Override
    public void bindImageSuc() {
        mineView.proHide();
        mineModel.refreshHeadPic(mineView.getAc(), mineView.getIconImageView(), toBindImageUrl);
        // Caches the new URL under "head_url_" plus phone plus "_" plus the host constant, so
        // separate accounts and servers on one device keep separate entries.
        SharedPrefsUtil.putValue(mineView.getAc(), "head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + Constant.host, toBindImageUrl);
        mineView.toast("头像上传成功");
    }

    @Override
    public void bindImageFail() {
        mineView.proHide();
        mineView.toast("头像绑定失败，请重试");
    }

    @Override
    public void clearImageSuc() {
        mineView.proHide();
        mineView.toast("头像清除成功");
        mineView.setEmptyHead();
        // Writes an empty string under the same key bindImageSuc uses, replacing the cached URL.
        SharedPrefsUtil.putValue(mineView.getAc(), "head_url_" + LoginData.getInstance().getLoginData().getPhone() + "_" + Constant.host, "");
    }

    @Override
    public void clearImageFail() {
        mineView.proHide();
        mineView.toast("头像清除失败，请重试");
    }

    @Override
    public void hasId(boolean isPDOCheck, int pdoStatus) {
        if (isPDOCheck) {
            mineView.proHide();
            isPDOType(pdoStatus);
        } else {
            mineView.proShow("正在检查是否绑定微信号...");
            mineModel.checkIfBind();
        }
    }

    @Override
    public void noId(boolean isPDOCheck) {
        mineView.proHide();
        Intent intent = new Intent(mineView.getAc(), IdAndFaceCheckGuide.class);
        mineView.getAc().startActivity(intent);
        if (isPDOCheck) {
            mineView.toast("必须完成身份证绑定才可开启平台推单");
        }
    }

    @Override
    public void checkIfHasIdFail(boolean isPDOCheck, String reason) {
        mineView.proHide();
        mineView.toast("检查是否绑定身份证失败，" + reason);
    }

    public void commentItemClick() {
        Intent intent = new Intent(mineView.getAc(), CommentActivity.class);
        mineView.getAc().startActivity(intent);
    }

    public void recommendCodeClick() {
        // Type 130 gets a refusal toast; every other type opens the market QR code page, whichever
        // branch builds the intent.
        if (Constant.COURIER_TYPE == 130) {
            Toast.makeText(mineView.getAc(), "不可以点", Toast.LENGTH_SHORT).show();
        } else {//快递员和加盟店
            Intent intent;
            if (Constant.COURIER_TYPE == 131) {
                intent = new Intent(mineView.getAc(), MarketQRCodeActivity.class);
            } else {
                intent = new Intent(mineView.getAc(), MarketQRCodeActivity.class);
            }
            mineView.getAc().startActivity(intent);
        }
    }

    public void printSettingClick() {
        mineView.getFragment().startActivityForResult(new Intent(mineView.getAc(), PrinterChooseNewPage.class), REQUESTCODE_PRINT_SETTING);
    }

    private boolean everConnectPrinter() {
        return SharedPrefsUtil.getValue(mineView.getAc(), "everConnectPrinter", false);
    }

    public void loginOut() {
        // Runs the logout work first and passes its result to the main activity as the
        // "loginByWechat" extra, then finishes the host so back does not return to the logged-out
        // profile.
        Intent loginOutIntent = new Intent(mineView.getAc(), MainActivity.class);
        loginOutIntent.putExtra("loginByWechat", LogOutUtil.logOutThing());
        mineView.getAc().startActivity(loginOutIntent);
        mineView.getAc().finish();
    }

    /**
     * Routes returning activities. Checks run in order, and the first match wins. Request codes 0,
     * 7, 9, 10 and 11 are handled before the switch. So request 9 with result 17 switches tab,
     * while 9 with any other result falls to the switch and is ignored.
     */
    public void acBack(int requestCode, int resultCode, Intent data) {
        ToggleLog.d("activityResult", "ishere");
        boolean toGetPage = (requestCode == REQUESTCODE_TO_PLATFORM_ORDERS && resultCode == 17)
                || (requestCode == REQUESTCODE_TO_PDO_BASE_CONDITION && resultCode == 11);
        if (toGetPage) {
            FragmentActivity ac = mineView.getAc();
            // The tab switch happens only when the host is the main activity; any other host
            // ignores the result.
            if (ac instanceof ActivityCourierHelperMain) {
                ActivityCourierHelperMain activityCourierHelperMain = (ActivityCourierHelperMain) ac;
                activityCourierHelperMain.switchContent(R.id.rb_express_rec);
            }
        } else if (requestCode == REQUESTCODE_SETTING && resultCode == RESULTCODE_LOGIN_OUT) {
            loginOut();
        } else if (requestCode == REQUESTCODE_PRINT_SETTING) {
            initPrinter();
        } else if (requestCode == REQUESTCODE_GET_CASH) {
            initMoneyCash();
        } else {
            switch (requestCode) {
                case RESULT_LOCAL_IMAGE:
                    if (resultCode == Activity.RESULT_OK) {
                        Uri uri = data.getData();
                        // The chosen picture is cropped before upload; the crop returns here as
                        // RESULT_EDIT_IMAGE.
                        startCropImage(uri);
                    }
                    break;
                case RESULT_EDIT_IMAGE:
                    // 编辑好图片
                    if (resultCode == Activity.RESULT_OK) {
                        mineView.proShow("正在上传头像");
                        // Reads the crop output named by lastfname, which getOutPath set when this
                        // crop started; the decoded bitmap goes to the model for upload, and
                        // uploadPicSuc continues the chain.
                        Bitmap bm = BitmapFactory.decodeFile(getFile(lastfname).getAbsolutePath());
                        mineModel.uploadHeadPic(bm, mineView.getAc());
                    }
                    break;
                case RESULT_CAPTURE_IMAGE:
                    // 拍照
                    if (resultCode == Activity.RESULT_OK) {
                        // Rebuilds the same file path startCamera passed to the camera page, since
                        // the captured image is expected there rather than in the returned intent.
                        File f = new File(Environment
                                .getExternalStorageDirectory()
                                .getAbsolutePath(), AVATAR);
                        // 保存图像
                        File f1 = new File(f, "avatar");
                        if (!f1.exists()) {
                            f1.mkdirs();
                        }
                        File f2 = new File(f1, captureFileName);
                        Uri uri = Uri.fromFile(f2);
                        startCropImage(uri);
                    } else if (resultCode == 1) {
                        Toast.makeText(mineView.getAc(), "拍照失败",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                case RESULT_REFRESH_DATA:
                    mineModel.setIcon(mineView.getAc(), mineView.getIconImageView());
                    break;
                case RESULT_SCAN_2_LOGIN:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        //展示二维码扫码结果
                        String scan2LoginQRUrl = data.getStringExtra("text");
                        // Only texts that StringUtils accepts as a scan-to-login code are handled;
                        // any other scanned text is dropped without a message.
                        boolean scan2Login = StringUtils.isScan2Login(scan2LoginQRUrl);
                        if (scan2Login) {
                            try {
                                URL url = new URL(scan2LoginQRUrl);
                                // The code id is the URL path without its leading slash; a path
                                // "/abc123" yields "abc123".
                                String qrCId = url.getPath().substring(1);
                                // Adds the login fragment over the content frame, hides the
                                // profile fragment and records a back-stack entry, so back
                                // restores the profile. commitAllowingStateLoss still commits if
                                // the activity already saved its state.
                                mineView.getAc().getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(R.id.content_frame, Scan2LoginFragment.newInstance(qrCId), Scan2LoginFragment.class.getSimpleName())
                                        .hide(mineView.getFrrr())
                                        .setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_bottom_exit)
                                        .addToBackStack(Scan2LoginFragment.class.getSimpleName())
                                        .commitAllowingStateLoss();
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts the crop page at 200 by 200 pixels with 1:1 aspect, writing a JPEG to a fresh file
     * from getOutPath; the result returns through the fragment as RESULT_EDIT_IMAGE.
     */
    void startCropImage(Uri uri) {
        Bundle lastBundle = new Bundle();
        lastBundle.putInt("aspectX", getOutputX());
        lastBundle.putInt("aspectY", getOutputY());
        lastBundle.putInt("outputX", getOutputX());
        lastBundle.putInt("outputY", getOutputY());
        lastBundle.putBoolean("return-data", true);
        Intent editPictureIntent = new Intent(mineView.getAc(), CropImage.class);
        editPictureIntent.putExtras(lastBundle);
        editPictureIntent.putExtra("noFaceDetection", false);
        editPictureIntent.setData(uri);
        editPictureIntent.putExtra("outFilePath", getOutPath());
        editPictureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        editPictureIntent.putExtra("saveText", getSaveText());
        mineView.getFrrr().startActivityForResult(editPictureIntent, RESULT_EDIT_IMAGE);
    }

    public String getSaveText() {
        return "";
    }

    public String getOutPath() {
        // Side effect: each call picks a new random file name and stores it in lastfname, so the
        // upload reads the file from the most recent crop start.
        lastfname = UUID.randomUUID().toString() + ".jpg";
        return getFile(lastfname).getAbsolutePath();
    }

    public File getFile(String fname) {
        // A null name gives null without touching storage; otherwise the "file" directory is
        // created on demand before the file path is returned.
        if (fname == null) {
            return null;
        }
        File f = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), AVATAR);
        File f1 = new File(f, "file");
        if (!f1.exists()) {
            f1.mkdirs();
        }
        File f2 = new File(f1, fname);
        return f2;
    }

    /**
     * Crop width and height are both 200, so the avatar is square.
     */
    int getOutputX() {
        return 200;
    }

    int getOutputY() {
        return 200;
    }

    public void refreshData() {
        if (!useNewMinePage()) {
            oldRefreshDo();
        } else {
            newRefreshDo();
        }
    }

    /**
     * Repeats newInitData except the version and the type-131 scope hide, which do not change
     * while the screen lives.
     */
    private void newRefreshDo() {
        initPrinter();
        initNameAndHeadPic();
        setStateByCourierType();
        initHelpCount();
        WorkerLiveData.INSTANCE.update();
        initShowInformation();
        initMineConfigure();
    }

    private void oldRefreshDo() {
        initPrinter();
        initBlueToothSteelyardState();
        initNameAndHeadPic();
        initMarketName();
        initFollowCount();
        initCustomers();
        initTodayCount();
        initRecommendCount();
        initTodayMoney();
        setStateByCourierType();
        initIfShowSharePrint();
        initIfShowSendTogether();
        if (!LoginData.isManager()) {//店长默认显示发单平台
            checkIfShareMarketEleOrder();
        }
        mineModel.getMyInfo();
        queryUserCouponBindingStatus();
        WorkerLiveData.INSTANCE.update();
    }

    private void initBlueToothSteelyardState() {
        // A disabled adapter is reported as not connected without asking the steelyard manager;
        // otherwise the manager's live connection decides the text.
        if (BlueToothChecker.isBlueDisable()) {
            mineView.setSteelyardText("未连接");
        } else if (BlueToothSteelyardManager.getInstance().isConnected()) {
            mineView.setSteelyardText("已连接");
        } else {
            mineView.setSteelyardText("未连接");
        }
    }

    public void operativeCenterClick() {
        Intent intent = new Intent(mineView.getAc(), OperativeCenterViewImpl.class);
        mineView.getAc().startActivity(intent);
    }

    public void moneyCashOrLastMonthClick() {
        // Only outside users can withdraw: managers always, staff only when their commission type
        // is not UNCOMMISSION. The path runs checkIfHasId(false), then hasId or noId, then the
        // bind check.
        if (LoginData.isOutside()) {
            if (LoginData.isManager()) {//加盟店去提现
                mineView.proShow("正在检查是否绑定身份证...");
                mineModel.checkIfHasId(false);
            } else {
                if (!"UNCOMMISSION".equals(LoginData.getInstance().getLoginData().getCommissionType())) {//加盟店员工去提现
                    mineView.proShow("正在检查是否绑定身份证...");
                    mineModel.checkIfHasId(false);
                }
            }
        }
    }

    public void go2ActivityCollectionScrop() {
    }

    public void marketSettingClick() {
        // Routes by the item's current label, which setStateByCourierType may have changed; a
        // label matching neither text does nothing.
        if (mineView.getMarketSettingText().equals("店铺管理")) {
            Intent intent = new Intent(mineView.getAc(), MarketSettingNewPage.class);
            intent.putExtra("info", mktAllInfo);
            mineView.getAc().startActivity(intent);
        } else if (mineView.getMarketSettingText().equals("收派范围")) {
            Intent intentSettingRange = new Intent(mineView.getAc(), CourierLocationMapActivity.class);
            mineView.getAc().startActivity(intentSettingRange);
        }
    }

    public void doPickPhotoAction() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mineView.getAc());
        builder.setTitle("图片来源").setCancelable(true);
        // Indices 0, 1 and 2 map to gallery, camera and clear; the cancel entry at index 3 falls
        // to default and only closes the dialog.
        final CharSequence[] items = {"本地图片", "拍照", "清除头像", "取消"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        startPhoto();
                        break;
                    case 1:
                        startCamera();
                        break;
                    case 2:
                        mineView.proShow("正在清除头像...");
                        mineModel.clearHeadPic();
                        break;
                    default:
                        break;
                }
            }
        });
        // Any exception from building or showing the dialog is printed, and no dialog appears.
        try {
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPhoto() {
        // Opens a system chooser for openable images; the picked URI returns to acBack as
        // RESULT_LOCAL_IMAGE and goes on to cropping.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        mineView.getFrrr().startActivityForResult(Intent.createChooser(intent,
                "选择图片"), RESULT_LOCAL_IMAGE);
    }

    public void startCamera() {
        Intent imageCaptureIntent = new Intent(mineView.getAc(), TakePicActivity.class);
        File f = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), AVATAR);
        // 保存图像
        File f1 = new File(f, "avatar");
        if (!f1.exists()) {
            f1.mkdirs();
        }
        File f2 = new File(f1, captureFileName);
        Uri u = Uri.fromFile(f2);
        // Passes the capture file path as the "output" extra; acBack rebuilds this same path on
        // RESULT_OK instead of reading it from the result.
        imageCaptureIntent.putExtra("output", u.getPath());
        mineView.getFrrr().startActivityForResult(imageCaptureIntent, RESULT_CAPTURE_IMAGE);
    }

    public void baseSettingClick() {
        Intent intent = new Intent(mineView.getAc(), SettintActivity.class);
        // Started for result so that the settings page can end the session by returning
        // RESULTCODE_LOGIN_OUT.
        mineView.getFrrr().startActivityForResult(intent, REQUESTCODE_SETTING);
    }

    public void toCollege() {
        // The token and courier id are appended as query parameters unencoded, so the values are
        // sent as stored in the login data.
        String url = "https://m.courierhelper.example/order/app/collegeindex.jsp" + "?token=" +
                LoginData.getInstance().getLoginData().getToken() + "&courierid=" +
                LoginData.getInstance().getLoginData().getCourierid();
        TitleAndUrlWebView.open(mineView.getAc(), "快递学院", url);
    }

    public void showMyFans() {
        Intent intent = new Intent(mineView.getAc(), MyFansActivity.class);
        mineView.getAc().startActivity(intent);
    }

    public void cashReturnDetailsClick() {
        String url = "https://m.courierhelper.example/order/market/openMktReDetail.jsp" +
                "?courierid=" + LoginData.getInstance().getLoginData().getCourierid() +
                "&token=" + LoginData.getInstance().getLoginData().getToken();
        WebPageActivity.startWebPageActivity(mineView.getAc(), url);
    }

    public void go2Udesk() {
        UdeskHelper.toUdeskPage();
    }

    public void toLoginPc() {
        Intent intent = new Intent(mineView.getAc(), LoginPcActivity.class);
        mineView.getAc().startActivity(intent);
    }

    public void toBasicSettingPage() {
        // Inside users get no basic setting page; the tap is ignored without a message.
        if (!LoginData.isInside()) {
            mineView.getAc().startActivity(new Intent(mineView.getAc(), BasicSettingActivity.class));
        }
    }

    public void monthGivePeopleClick() {
        Intent intent = new Intent(mineView.getAc(), MonthMainPage.class);
        mineView.getAc().startActivity(intent);
    }

    public void toShopping() {
        String url = "https://m.courierhelper.example/order/app/mateMall.jsp" + "?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" +
                LoginData.getInstance().getLoginData().getCourierid();
        WebPageActivity.startWebPageActivity(mineView.getAc(), url);
    }

    public void printStampClick() {
        Intent intent = new Intent(mineView.getAc(), StampProcessShowPage.class);
        mineView.getAc().startActivity(intent);
    }

    public void toCountPage(int type) {//0 收件 1 收款
        // The current time as the t parameter makes every URL distinct. type 1 opens with the
        // payment statistics title; any other value uses the pickup statistics title.
        String url = "https://m.courierhelper.example/order/app/courierGetToday.jsp" + "?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" +
                LoginData.getInstance().getLoginData().getCourierid() + "&type=" + type + "&t=" + System.currentTimeMillis();
        TitleAndUrlWebView.open(mineView.getAc(), type == 1 ? "收款统计" : "收件统计", url);
    }

    public void eleOrderClick() {
        if (LoginData.isManager()) {
            Intent intent = new Intent(mineView.getAc(), ExpressBrandListPage.class);
            mineView.getAc().startActivity(intent);
        } else {
            Intent intent = new Intent(mineView.getAc(), CooperationCompaniesListActivity.class);
            mineView.getAc().startActivity(intent);
        }
    }

    /**
     * On the new page there are three states. Before the first configure result, the user is asked
     * to wait. After a failed load, the configure is fetched again with the click flag so its
     * callback dispatches. With a stored configure, dispatch happens at once.
     */
    public void moreOrderClick() {
        if (useNewMinePage()) {
            if (getMineConfigureBack) {
                if (mineConfigure == null) {
                    mineView.proShow("正在获取数据...");
                    mineModel.getMineConfigure(true);
                } else {
                    dispatchWithMineConfigure();
                }
            } else {
                mineView.toast("正在获取数据，请稍等");
            }
        } else {
            mineView.proShow("正在获取数据...");
            mineModel.getPDOType();
        }
    }

    private void dispatchWithMineConfigure() {
        // New push orders require ID card auth equal to 1 before the status page opens; without it
        // the ID guide opens. Configures that are not new push go to the platform orders page.
        if (mineConfigure.isNewPushOrder()) {//是新推单
            if (LoginData.getInstance().getLoginData().getIsCardNumAuth() == 1) {//已绑定身份证
                isPDOType(mineConfigure.dispatchStatus);
            } else {
                Intent intent = new Intent(mineView.getAc(), IdAndFaceCheckGuide.class);
                mineView.getAc().startActivity(intent);
                mineView.toast("必须完成身份证绑定才可开启平台推单");
            }
        } else {
            isOldPush();
        }
    }

    /**
     * Created once on first use and reused; its confirm listener reads mktOpen at click time, not
     * at creation.
     */
    private MineYesOrNotDialog ensureCloseDialog;

    public void changeState() {
        // Only outside managers may change the status. Closing an open shop asks for confirmation
        // first, while opening a closed shop is sent at once.
        if (LoginData.isManager() && !LoginData.isInside()) {
            if (mktOpen) {
                if (ensureCloseDialog == null) {
                    ensureCloseDialog = new MineYesOrNotDialog(mineView.getAc());
                    ensureCloseDialog.setDialogTitle("关闭后，不会再收到客户的订单，确定要关闭吗？");
                    ensureCloseDialog.setLeftButtonText("取消");
                    ensureCloseDialog.setRightButtonText("确认关闭");
                    ensureCloseDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
                        @Override
                        public void leftButtonClick() {

                        }

                        @Override
                        public void rightButtonClick() {
                            mineView.proShow("正在修改状态...");
                            mineModel.changeMktState(!mktOpen);
                        }
                    });
                }
                ensureCloseDialog.show();
            } else {
                mineView.proShow("正在修改状态...");
                mineModel.changeMktState(!mktOpen);
            }
        } else {
            mineView.toast("只有加盟店店长可以修改营业状态");
        }
    }

    public void changeStateNew(boolean changeStatus) {
        // Sends no request when the shop is already in the requested state. For example, with
        // mktOpen true, the dialog's open choice does nothing, and only the rest choice sends a
        // change.
        if (mktOpen != changeStatus) {
            UmengEventCountHelper.countEvent("work_mode_switch");
            mineView.proShow("正在修改状态...");
            mineModel.changeMktState(changeStatus);
        }
    }

    public void coopClick() {
        String url = "https://m.courierhelper.example/order/app/cooperation.jsp" + "?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" +
                LoginData.getInstance().getLoginData().getCourierid();
        TitleAndUrlWebView.open(mineView.getAc(), null, url);
    }

    public void blueToothSteelyardSettingClick() {
        // With Bluetooth off, the system Bluetooth settings open; otherwise a connected steelyard
        // shows the connection page and an unconnected one shows the guide.
        if (BlueToothChecker.isBlueDisable()) {
            mineView.toast("请先开启蓝牙");
            mineView.getAc().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        } else {
            if (BlueToothSteelyardManager.getInstance().isConnected()) {
                Intent intent = new Intent(mineView.getAc(), ShowConnectingSteelyardPage.class);
                mineView.getAc().startActivity(intent);
            } else {
                Intent intent = new Intent(mineView.getAc(), SteelyardGuidePage.class);
                mineView.getAc().startActivity(intent);
            }
        }
    }

    public void sharePrint() {
        String url = "https://m.courierhelper.example/order/app/cloudbox/boxmgr.jsp" + "?courierid=" + LoginData.getInstance().getLoginData().getCourierid() + "&token=" + LoginData.getInstance().getLoginData().getToken();
        TitleAndUrlWebView.open(mineView.getAc(), null, url);
    }

    public void inviteClick() {
        String url = "https://m.courierhelper.example/order/app/invite.jsp";
        TitleAndUrlWebView.open(mineView.getAc(), LoginData.addIdInfo(url));
    }

    public void cancelByName() {
        mineModel.cancelByName();
    }

    public void sendTogetherClick() {
        // The intro page shows until either the feature is open or the stored
        // "sendTogetherTellEverShow" flag is true; this method only reads that flag.
        boolean everShowTell = SharedPrefsUtil.getValue(mineView.getAc(), "sendTogetherTellEverShow", false);
        if (sendTogetherIsOpen || everShowTell) {
            mineView.getAc().startActivity(new Intent(mineView.getAc(), SendTogetherSetPage.class));
        } else {
            mineView.getAc().startActivity(new Intent(mineView.getAc(), SendTogetherTellPage.class));
        }
    }

    public void courierFriendsClick() {
        mineView.getAc().startActivity(FriendsActivity.Companion.newIntent(mineView.getAc(), "快递员好友", 0));
    }

    public void welfareClick() {
        // Logs two events per tap, one plain count and one tagged with the user's phone, before
        // opening the page.
        UmengEventCountHelper.countEvent("sjd_walfare_click_count");
        UmengEventCountHelper.countEvent("sjd_walfare_click_count_user", LoginData.getInstance().getLoginData().getPhone());
        String url = "https://m.courierhelper.example/order/app/benefits/index.html";
        TitleAndUrlWebView.open(mineView.getAc(), LoginData.addIdInfo(url));
    }

    public void couponClick() {
        mineView.getAc().startActivity(CouponManageActivity.Companion.newIntent(mineView.getAc()));
    }

    private StatusSwitchDialog statusSwitchDialog;

    /**
     * Same permission rule as changeState; the dialog is created once, and its two choices call
     * changeStateNew with true or false.
     */
    public void statusClick() {
        if (LoginData.isManager() && !LoginData.isInside()) {
            if (statusSwitchDialog == null) {
                statusSwitchDialog = new StatusSwitchDialog(mineView.getAc());
                statusSwitchDialog.setCallBack(new StatusSwitchDialog.CallBack() {
                    @Override
                    public void doClick() {
                        changeStateNew(true);
                    }

                    @Override
                    public void restClick() {
                        changeStateNew(false);
                    }
                });
            }
            statusSwitchDialog.show();
        } else {
            mineView.toast("只有加盟店店长可以修改营业状态");
        }
    }

    /**
     * Opens the market setting page with the cached raw JSON directly, without the label check
     * marketSettingClick makes.
     */
    public void toMarketSetting() {
        Intent intent = new Intent(mineView.getAc(), MarketSettingNewPage.class);
        intent.putExtra("info", mktAllInfo);
        mineView.getAc().startActivity(intent);
    }

    public void toRange() {
        Intent intentSettingRange = new Intent(mineView.getAc(), CourierLocationMapActivity.class);
        mineView.getAc().startActivity(intentSettingRange);
    }
}
