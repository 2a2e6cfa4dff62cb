/*
 * Shows the detail of one paid order and lets the courier get a waybill number for it, print it,
 * and manage the sender's real-name data, the note and the no-contact placement. Loading starts in
 * onCreateView. The order is fetched by the "expid" argument and parsed into the json field.
 * Company-support data is then fetched, or reused from a static cache. After that, setInfo fills
 * the views, initData derives the order-type flags, setListener wires the clicks, and the content
 * is shown. The json object is the record that later steps read and that refreshJson rewrites, for
 * example with the chosen electronic bill account, auth data and pickup address. A handler on the
 * main looper runs debounced note and number uploads, and its pending tasks are removed in
 * onDestroyView.
 */
package com.eltara.courier;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.manager.PrimaryHttpResultParse;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.cache.OrderPlaintextData;
import com.eltara.courier.base.cache.PlaintextDataCacheManager;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.ext.StringExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.proxy.ProxyIdleTask;
import com.eltara.courier.base.ui.PicturePreviewActivity;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.base.util.SystemIntent;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.brand.dialog.EleBillAccountChooseDialog;
import com.eltara.courier.brand.dialog.MyOnAccountChosenListener;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.elesave.EleSavePage;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.mine.view.platform_dispatch_orders.PlacementSettingActivity;
import com.eltara.courier.order.helper.DetailPlaintextCoordinator;
import com.eltara.courier.order.helper.OrderEleDialogHelper;
import com.eltara.courier.order.helper.OrderPrintHelper;
import com.eltara.courier.order.helper.PlaintextDisplayHelper;
import com.eltara.courier.order.model.vo.OrderDetailData;
import com.eltara.courier.order.viewmodel.OrderDetailViewModel;
import com.eltara.courier.order.viewmodel.OrderTypeCheck;
import com.eltara.courier.order_detail.bean.CompanySupportData;
import com.eltara.courier.order_detail.helper.NormalOrderHelper;
import com.eltara.courier.order_detail.view.PicsForValinsPageFromPayed;
import com.eltara.courier.order_detail.widget.CompanyItem;
import com.eltara.courier.order_detail.widget.DetailBottomButtonView;
import com.eltara.courier.order_detail.widget.DetailItem;
import com.eltara.courier.order_detail.widget.GetOrderInfoView;
import com.eltara.courier.order_detail.widget.MyScrollView;
import com.eltara.courier.order_detail.widget.PeopleInfoView;
import com.eltara.courier.pdo.helper.OrderDetailConfigHelper;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BTPrintProtocolData;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.BlueXMLTemplate;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.params.OrderData;
import com.eltara.courier.print.task.PrintTask;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.OrderPrintMenu;
import com.eltara.courier.print.ui.dialog.BTPrintFeedbackDialog;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.courier.user.UserAuthActivity;
import com.eltara.courier.user.bean.AuthCardTypeData;
import com.eltara.courier.user.bean.AuthData;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.OrderInfoUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.IfPrintCopyDialog;
import com.eltara.widget.dialog.ChildNumsDialog;
import com.eltara.widget.dialog.ConfirmDialog;
import com.eltara.widget.dialog.CopyOrderDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayedOrderDetailFragmentNew extends Fragment implements View.OnClickListener {

    /**
     * Bound to the main looper so the delayed note-upload and number-save runnables run on the UI
     * thread and can read the views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @FVBId(R.id.order_detail_new_ele_save)
    @Click
    private RelativeLayout mEleSave;
    @FVBId(R.id.order_detail_new_load_fail)
    @Click
    private ImageView mLoadFail;
    @FVBId(R.id.order_detail_new_loading)
    private ImageView mLoading;
    @FVBId(R.id.page_unpay_order_detail_content)
    private MyScrollView mContent;
    @FVBId(R.id.page_unpay_order_detail_bottom_button)
    private DetailBottomButtonView mBottomButton;
    @FVBId(R.id.order_detail_new_sender_info)
    private PeopleInfoView mSenderInfo;
    @FVBId(R.id.order_detail_new_receiver_info)
    private PeopleInfoView mReceiverInfo;
    /**
     * The order record returned by the server. It stays null until findOrderInfoByExpidSuc parses
     * it, and afterwards it is the shared source for printing, sharing, number requests and the
     * save page. refreshJson and onActivityResult rewrite keys in place.
     */
    private JSONObject json;
    /**
     * Filled from "servicetype" in setInfo. It is later URL-encoded as UTF-8 for the number
     * request and passed to the delivery-service lookup in initData.
     */
    private String serviceType;
    @FVBId(R.id.order_detail_new_get_order_info)
    private GetOrderInfoView mGetOrderInfo;
    @FVBId(R.id.order_detail_new_company)
    private CompanyItem mCompanyAndServiceType;
    @FVBId(R.id.order_detail_new_freight)
    private DetailItem mFreight;
    @FVBId(R.id.order_detail_new_kuaidi_number)
    private DetailItem mKuaidiNum;
    @FVBId(R.id.order_detail_new_weight)
    private DetailItem mWeight;
    @FVBId(R.id.order_detail_new_pay_way_tv)
    private TextView mPayWay;
    @FVBId(R.id.order_detail_new_valins)
    private DetailItem mValins;
    @FVBId(R.id.order_detail_new_valins_pay)
    private DetailItem mValinsPay;
    @FVBId(R.id.order_detail_new_fee_account)
    private DetailItem mPayAccount;
    @FVBId(R.id.order_detail_new_department)
    private DetailItem mDepartment;
    /**
     * Set in setInfo from "expid". It is the id sent with number, print write-back and copy-order
     * requests, and the id given to the note upload.
     */
    private String mExpid;
    @FVBId(R.id.order_detail_new_stamp)
    private DetailItem mStamp;
    @FVBId(R.id.order_detail_new_visit_fee)
    private DetailItem mVisitFee;
    @FVBId(R.id.order_detail_new_trans_fee)
    private DetailItem mTransFee;
    @FVBId(R.id.order_detail_new_package_fee)
    private DetailItem mPackageFee;
    @FVBId(R.id.order_detail_new_other_fee)
    private DetailItem mOtherFee;
    @FVBId(R.id.order_detail_new_dark_order_fee)
    private DetailItem mDarkOrderFee;
    @FVBId(R.id.order_detail_new_package_count)
    private DetailItem mPackageCount;
    @FVBId(R.id.order_detail_new_pdo_cut)
    private DetailItem mPDOCut;
    @FVBId(R.id.order_detail_new_pdo_night_cut)
    private DetailItem mPDONightCut;
    @FVBId(R.id.order_detail_new_collection)
    private DetailItem mCollection;
    @FVBId(R.id.order_detail_new_collection_name)
    private DetailItem mCollectionName;
    @FVBId(R.id.order_detail_new_collection_number)
    private DetailItem mCollectionNumber;
    @FVBId(R.id.order_detail_new_volume)
    private DetailItem mVolume;
    @FVBId(R.id.order_detail_new_coupon)
    private DetailItem mCoupon;
    @FVBId(R.id.order_detail_new_total)
    private DetailItem mTotal;
    @FVBId(R.id.tv_privacy_tip)
    private TextView tv_privacy_tip;
    private String mKuaidicom;
    /**
     * Company code from the order's "comcode". It keys the support check, the number request, the
     * bill-account queries and the extra map given to the print menu.
     */
    private String comcode;
    private String mRealName;
    private String cardNo;
    private String cardType;
    private boolean auth;
    /**
     * True when smsStatusMap.PRINT equals 1. It makes a print click offer the reprint choice
     * first, and it also makes the Bluetooth feedback dialog eligible.
     */
    private boolean everPrint;
    private String mSenderUserid;
    private FragmentActivity mActivity;
    private ProgressDialog dialog;
    private OrderPrintMenu mPMenu;
    /**
     * mUrl and mParams are rebuilt by initDataForGetNumber or initDataForBackWriteState right
     * before each request, so each request uses whatever the last builder wrote.
     */
    private String mUrl;
    private HttpParams mParams;
    /**
     * Read only in initData to decide whether the auth icon shows. Later auth results update
     * cardNo, not this field.
     */
    private String mCardNo;
    private String gotcourier;
    private boolean backWrite;
    private JSONArray picUrls;
    private boolean isSF;
    /**
     * Package photo URLs from getOrderBankUpPic. They stay null until that callback runs, and are
     * handed to the gallery and to PicShowPage as they are.
     */
    private ArrayList<String> packageSource;

    @FVBId(R.id.order_detail_new_package_pic)
    @Click
    private RelativeLayout mPackagePic;

    @FVBId(R.id.order_detail_new_delivery)
    private DetailItem mDeliveryServiceItem;
    /**
     * Created on the first "查看子单" click and reused afterwards, so it keeps the child numbers read
     * from json at that first click.
     */
    private ChildNumsDialog childNumsDialog;
    private String mComcode;
    /**
     * Request code for the real-name screen, matched in onActivityResult to read back name, card
     * number and card type.
     */
    private static final int REQUEST_CODE_GET_ID_INFO = 273;
    private DetailPlaintextCoordinator plaintextCoordinator;
    private ProgressHelper progressHelper;

    /**
     * Request code for the scan screen. A matching RESULT_OK writes the scanned text into the
     * number field.
     */
    private final int REQUESTCODE_SCAN = 0;

    /**
     * kdType "3" sets isBusinessSend and kdType "13" sets isCabinet. Both make initData rewrite
     * orderType to "1" so the order is treated as a PDO order.
     */
    boolean isBusinessSend = false;
    boolean isCabinet = false;

    @FVBId(R.id.order_detail_new_super_parent)
    private RelativeLayout mSuperParent;
    private ImageView mValinsPic;
    private OrderDetailConfigHelper orderConfigHelper;
    /**
     * Paying account id from "payaccount". It feeds the agreed-customer checks and the tip texts
     * of the bill-account dialog.
     */
    String payAccountId;

    /**
     * 电子面单账号信息
     */
    private EleBillAccountSimpleData eleBillAccount;

    private String realName;

    @FVBId(R.id.order_detail_new_elec_account)
    @Click
    private DetailItem mElecAccountItem;
    /**
     * Its result re-queries the bill-account list and keeps the current selection where possible,
     * through staffOpenShareCaseEleDataUpdate.
     */
    private ActivityResultLauncher<Intent> laucherForResult2UpdateSelectedElecData;
    /**
     * Its result re-runs initEleBillAccountShow. That method only queries again while
     * eleBillAccount is null.
     */
    ActivityResultLauncher<Intent> laucherForResult2UpdateElecData;

    @FVBId(R.id.order_detail_new_platform_service_fee)
    private DetailItem mPlatformServiceFee;

    // 备注输入停止后上传备注
    private final Runnable setComment = new Runnable() {
        @Override
        public void run() {
            // The note is read when the 2-second delay ends, so only the last text typed is
            // uploaded. An empty note is never sent, so clearing the field uploads nothing.
            String note = mGetOrderInfo.getNote();
            if (TextUtils.isEmpty(note)) {
                return;
            }
            ExtensionsKt.getViewModel(PayedOrderDetailFragmentNew.this, OrderDetailViewModel.class)
                    .uploadOrderRemark(false, mExpid, note);
        }
    };

    // 手动输入单号停止后保存单号
    private final Runnable sendOrderNumberTask = new Runnable() {
        @Override
        public void run() {
            // Runs 3 seconds after the last edit of the number field and sends the current field
            // text with the "resent" method. Scheduled by the content listener set in setInfo.
            HttpParams params = new HttpParams();
            params.put("method", "resent");
            params.put("kuaidinum", mKuaidiNum.getContent());
            params.put("kuaidicom", comcode);
            params.put("id", json.optString("expid"));
            RxVolleyHttpHelper.easyGet(params, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    try {
                        JSONObject result = new JSONObject(t);
                        // Only a result that PrimaryHttpResultParse accepts counts as saved.
                        // Otherwise the server message is shown, and a body that cannot be parsed
                        // shows the "(E)" variant.
                        if (PrimaryHttpResultParse.isSuccess(result)) {
                            ToastExtKt.toast("快递单号保存成功");
                            return;
                        }
                        ToastExtKt.toast("快递单号保存失败，" + result.optString("message"));
                    } catch (Exception e) {
                        ToastExtKt.toast("快递单号保存失败（E）");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    ToastExtKt.toast("快递单号保存失败，请检查网络");
                }
            });
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only when the host is a FragmentActivity. The helpers created in onCreateView are
        // bound to this reference.
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate so the menu exists before any print click. initPrintMenu's null check
        // keeps it to one instance.
        initPrintMenu();
        // Activity-result launchers must be registered before the fragment is started, which is
        // why both are created here and not when they are first used.
        laucherForResult2UpdateElecData = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        initEleBillAccountShow();
                    }
                });

        laucherForResult2UpdateSelectedElecData = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        staffOpenShareCaseEleDataUpdate();
                    }
                });
    }

    /**
     * 检查店长给员工共享的情况下，面单信息的更新时本地缓存的更新
     */
    private void staffOpenShareCaseEleDataUpdate() {
        // Under the elec gray flag, the empty callback clears the account and shows the "none
        // available" text. The list callback lets getSelectedEleBillAccount pick from the fresh
        // list based on the previous choice, then stores that choice in json "elecInfo" so later
        // number requests and prints see it.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            orderConfigHelper.queryEleBillAccountList(false, comcode, expid, () -> {
                eleBillAccount = null;
                adapterEleBillAccount(true);
                return null;
            }, eleBillAccountSimpleDataList -> {

                EleBillAccountSimpleData tempEleBillAccount = orderConfigHelper.getSelectedEleBillAccount(eleBillAccountSimpleDataList, eleBillAccount);
                this.eleBillAccount = tempEleBillAccount;
                refreshJson(json, "elecInfo", GsonExtKt.toJson(tempEleBillAccount));

                adapterEleBillAccount(true);

                return null;
            });
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_detail_new, container, false);
        LW.go(this, view);

        progressHelper = new ProgressHelper(requireActivity());
        // The supplier returns the loaded expid once setInfo has set it, falls back to the "expid"
        // argument before that, and returns "" when neither exists.
        plaintextCoordinator = PlaintextDisplayHelper.observeDetailPlaintextEventForPeopleInfo(
                getViewLifecycleOwner(), this, () -> {
                    return !TextUtils.isEmpty(expid) ? expid : getArguments() != null ?
                            getArguments().getString("expid") : "";
                }, progressHelper, mSenderInfo, mReceiverInfo);
        initNormalOrderHelper();
        initEleHelper();
        getOrderInfo();
        // Registers an idle handler on this thread's message queue, which runs ProxyIdleTask when
        // the queue has no pending work.
        Looper.myQueue().addIdleHandler(new ProxyIdleTask());
        initOrderConfigHelper();
        orderPrintHelper = new OrderPrintHelper().bind(mActivity);
        return view;
    }

    private void initOrderConfigHelper(){
        orderConfigHelper = new OrderDetailConfigHelper().bind(mActivity);
    }

    private OrderEleDialogHelper eleDialogHelper;

    private void initEleHelper(){
       eleDialogHelper = new OrderEleDialogHelper(mActivity);
    }

    private NormalOrderHelper normalOrderHelper;
    private void initNormalOrderHelper(){
        normalOrderHelper = new NormalOrderHelper().bind(mActivity);
        // A null or empty list hides the delivery row. Otherwise the value is looked up as
        // json.addedService.delivery[first key]. If either object is missing, the exception is
        // caught and the row shows "未知".
        normalOrderHelper.setGetDeliveryServiceListener(list -> {
            if (list == null || list.size() == 0) {
                mDeliveryServiceItem.setVisibility(View.GONE);
            } else {
                String deliveryServiceInfo = "未知";
                try {
                    deliveryServiceInfo = json.optJSONObject("addedService").optJSONObject("delivery").optString(list.get(0).getKey());
                }catch (Exception e){
                    e.printStackTrace();
                }
                mDeliveryServiceItem.setText(deliveryServiceInfo);
                mDeliveryServiceItem.setVisibility(View.VISIBLE);
            }
            return null;
        });
    }

    /**
     * Three cases. With the gray flag on and no account yet, it queries only when there is no
     * number and shows the default account. With a number, the row is hidden. Any other case just
     * redraws from the current state.
     */
    private void initEleBillAccountShow() {
        if (LoginData.getMktGrayFlag().checkElecGrayFlag() && eleBillAccount == null) {
            if (StringUtils.noValue(getExpressNumber())) {//无单号时查询可用面单
                orderConfigHelper.queryEleBillAccountList(false, comcode, expid, () -> {
                    eleBillAccount = null;
                    adapterEleBillAccount(true);
                    return null;
                }, list -> {
                    eleBillAccount = orderConfigHelper.getDefaultEleBillAccount(list);
                    refreshJson(json, "elecInfo", GsonExtKt.toJson(eleBillAccount));
                    adapterEleBillAccount(true);
                    return null;
                });
            } else {//有单号时不展示面单信息
                adapterEleBillAccount(false);
            }
        } else {
            adapterEleBillAccount(LoginData.getMktGrayFlag().checkElecGrayFlag());
        }
    }

    private void adapterEleBillAccount(boolean show) {
        // The placeholder "暂无可用电子面单" is used unless an account with a non-empty id is held.
        // Without the gray flag the row is always hidden.
        if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            String result = "暂无可用电子面单";
            if (eleBillAccount != null && !TextUtils.isEmpty(eleBillAccount.getId())) {
                result = eleBillAccount.getEleBillAccountContent();
            }
            dealElecAccountShow(show, result);
        } else {
            dealElecAccountShow(false, "");
        }
    }

    public void dealElecAccountShow(boolean show, String content) {
        if (show) {
            // The help icon shows only when the placeholder is displayed and the user is a
            // manager. The placeholder is grey, while a real account name is orange.
            boolean showRightImage = "暂无可用电子面单".equals(content) && LoginData.isManager();
            mElecAccountItem.showRightImage(ContextCompat.getDrawable(BaseApplication.get(), R.drawable.image_help_pressed), showRightImage);
            mElecAccountItem.setText(content);
            mElecAccountItem.setContentTextColor(ContextCompat.getColor(BaseApplication.get(),
                    "暂无可用电子面单".equals(content) ? R.color.grey_888888 : R.color.orange_FC8724));
            mElecAccountItem.setSelection(0);
            mElecAccountItem.setVisibility(View.VISIBLE);
        } else {
            mElecAccountItem.setVisibility(View.GONE);
        }
    }

    /**
     * Requires arguments holding "expid". "extra_data" is passed through to the lookup. A parse
     * failure or request failure shows the retry image, which calls this method again through
     * onClick.
     */
    private void getOrderInfo() {
        showLoading();
        CourierHelperApi.findOrderInfoByExpidNew(getArguments().getString("expid")
                , getArguments().getBoolean("extra_data", false)
                , new CourierHelperApi.FindOrderInfoByExpidCallBack() {
                    @Override
                    public void findOrderInfoByExpidSuc(String orderInfo) {
                        try {
                            json = new JSONObject(orderInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "数据异常", Toast.LENGTH_SHORT).show();
                            showLoadFail();
                            return;
                        }
                        loadCompanySupportData();
                    }

                    @Override
                    public void findOrderInfoByExpidFail(String reason) {
                        showLoadFail();
                    }
                });
    }

    /**
     * Static, so one fetched support set serves every instance in the process until
     * signNeedRefreshCompanySupportCache sets the flag.
     */
    private static boolean needRefreshCompanySupprotCache;
    private static CompanySupportData companySupportData;

    /**
     * 置为需要重新加载快递公司支持的功能数据
     */
    public static void signNeedRefreshCompanySupportCache() {
        PayedOrderDetailFragmentNew.needRefreshCompanySupprotCache = true;
    }

    /**
     * 获取快递公司支持的功能数据，有缓存时直接使用
     */
    private void loadCompanySupportData() {
        // The fill order matters. setInfo must run after the cache is set because it calls
        // companySupportData.ifSupport, and initData reads comcode and serviceType that setInfo
        // writes.
        if (companySupportData == null || needRefreshCompanySupprotCache) {
            CourierHelperApi.loadCompanySupportData(new CourierHelperApi.LoadCompanySupportDataCallBack() {
                @Override
                public void loadCompanySupportDataSuc(CompanySupportData _companySupportData) {
                    PayedOrderDetailFragmentNew.companySupportData = _companySupportData;
                    PayedOrderDetailFragmentNew.needRefreshCompanySupprotCache = false;
                    setInfo();
                    initData();
                    setListener();
                    showLoadSuc();
                }

                @Override
                public void loadCompanySupportDataFail(String reason) {
                    // On failure the cache and flag are left as they were, so the next attempt
                    // fetches again.
                    Toast.makeText(mActivity, "获取公司信息失败，" + reason, Toast.LENGTH_SHORT).show();
                    showLoadFail();
                }
            });
        } else {
            setInfo();
            initData();
            setListener();
            showLoadSuc();
        }
    }

    private void showLoadFail() {
        mLoadFail.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    private void showLoadSuc() {
        mLoading.setVisibility(View.GONE);
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        // In extra_data mode the bottom buttons stay hidden, so the page is view only.
        if (!getArguments().getBoolean("extra_data", false)) {
            mBottomButton.setVisibility(View.VISIBLE);
        }
    }

    private boolean NotLoadLoadingGif = true;

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        // The GIF is loaded into the view only the first time, so a retry reuses the animation
        // already loaded.
        if (NotLoadLoadingGif) {
            NotLoadLoadingGif = false;
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.find_order_info_finding)
                    .into(mLoading);
        }
        mLoadFail.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mBottomButton.setVisibility(View.GONE);
    }

    private void initData() {
        expid = json.optString("expid");

        // Binding is repeated here with the expid now known, so the people views use the plaintext
        // cache for this order.
        PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mSenderInfo, expid, true, plaintextCoordinator.getViewModel());
        PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mReceiverInfo, expid, false, plaintextCoordinator.getViewModel());

        int privacyStatus = json.optInt("privacyStatus");
        // Only status 1 shows the privacy tip. Tapping it shows a styled notice, and
        // requireNonNull stops there if showTip2 returns null.
        if(privacyStatus == 1){
            tv_privacy_tip.setVisibility(View.VISIBLE);
            tv_privacy_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog confirmDialog = UIExtKt.showTip2(mActivity, "温馨提示", "此订单的寄件用户已设置了号码隐私保护，若打印的快递面单为网点面单，会自动加密收件人和寄件人的手机号码", "知道了",
                            null);
                    Objects.requireNonNull(confirmDialog).setTextSize(17f, 15f, 17f, 17f)
                            .setGravity(Gravity.CENTER, Gravity.START)
                            .setTextColor(ContextExtKt.color(R.color.black_001A32), ContextExtKt.color(R.color.blue_405466), null, null);
                }
            });
        }else{
            tv_privacy_tip.setVisibility(View.GONE);
        }
        isBusinessSend = TextUtils.equals(json.optString("kdType"),"3");
        isCabinet = TextUtils.equals(json.optString("kdType"),"13");
        // Rewriting orderType before the next read makes business and cabinet orders take the PDO
        // branch.
        if(isBusinessSend ||isCabinet ){
            refreshJson(json, "orderType", "1");
        }
        isEnterpriseOrder = TextUtils.equals(json.optString("source"), "企业快管寄件推送");

        isPDOOrder = json.optString("orderType").equals("1");
        if (isPDOOrder) {
            mGetOrderInfo.cargoChangeDisable();
            thingImageUrl = json.optString("imageUrl");
            if (StringUtils.hasValue(thingImageUrl)) {
                mGetOrderInfo.showThingPic();
            }

            // extInfo is optional. When the text is empty or not valid JSON the parse fails,
            // jsonObject stays null, and the no-contact picture is skipped.
            String extInfo = json.optString("extInfo");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(extInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                noTouchImgUrl = jsonObject.optString("imgUrl");
                if (StringUtils.hasValue(noTouchImgUrl)) {
                    mGetOrderInfo.showNoTouchPic();
                }
            }
            // Business and cabinet orders never show the placement button. For the others,
            // "updateGotaddr2" marks a placement already set once.
            if (!isBusinessSend && !isCabinet) {
                hasUpdateAddress = json.optBoolean("updateGotaddr2");
                mGetOrderInfo.showPlacementSettingButton(hasUpdateAddress);
            }
            // 物品限制标签：含液体、含电池
            String limit = json.optString("limit");
            // Plain substring checks on the "limit" text, so both labels can be on at once.
            boolean containsLiquid = limit.contains("含液体");
            boolean containsBattery = limit.contains("含电池");
            mGetOrderInfo.syncLabel(containsLiquid, containsBattery);
        }

        // These three kinds hide the add button. isBetterSend was set earlier in setInfo.
        if (isBetterSend || isPDOOrder||isEnterpriseOrder) {
            mGetOrderInfo.hideAddButton();
        }

        boolean isAutoOrder = TextUtils.equals("到站寄",json.optString("source"))?true:false;
        mGetOrderInfo.dealOrderSourceShow(isAutoOrder,json.optString("source"));

        // Treated as a together-send order only when smsStatusMap.PINEXP is 1.
        isSendTogetherType = json.optJSONObject("smsStatusMap") != null && json.optJSONObject("smsStatusMap").optInt("PINEXP") == 1;
        lessMoney = json.optString("pinDiscount");
        // Divides the integer percentage field by 10, keeping one decimal with half-up rounding.
        // For example, 85 gives 8.5 and 0 gives 0, and 0 keeps the discount row hidden.
        off = new BigDecimal(json.optInt("pinDiscountPCT")).divide(new BigDecimal(10), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (isSendTogetherType && off != 0) {
            mOff.disableInput();
            mOff.setVisibility(View.VISIBLE);
            mOff.setOff(off);
            mOff.setText("-" + lessMoney);
        }

        cardNo = json.optString("cardno");
        cardType = json.optString("cardType");
        // The sender counts as authenticated when the order carries a card number. This flag
        // decides between editing and viewing auth data.
        auth = !StringUtils.noValue(cardNo);
        realName = json.optString("realname");

        mReceiverInfo.normalPhoneColor();

        mCompanyAndServiceType.setPayedMod();
        // 底部按钮只显示左边
        mBottomButton.onlyLeftButton();
        mBottomButton.changeButtonColor();
        if (!LoginData.getInstance().hasStamp()) {
            mStamp.setVisibility(View.GONE);
        }

        // The auth icon appears only when the account's cersend setting is 1, and only with a card
        // number on file.
        if(LoginData.getInstance().getMktInfo().getCersend()==1){
            mSenderInfo.showAuthIcon(!StringUtils.isEmpty(mCardNo));
        }
        if (isBusinessSend) {
            mTotal.setVisibility(View.GONE);
        }

        // PDO orders skip the delivery-service query, so the delivery row keeps its layout default
        // for them.
        if(!isPDOOrder) {
            normalOrderHelper.getDeliveryServiceDetail(false,comcode,serviceType,"delivery");
        }
        // The photo-record text shows only when at least one package picture URL comes back. The
        // list is kept for the gallery and PicShowPage.
        orderConfigHelper.getOrderBankUpPic(false, expid, new Function1<ArrayList<String>, Unit>() {
            @Override
            public Unit invoke(ArrayList<String>packageSource) {
                PayedOrderDetailFragmentNew.this.packageSource = packageSource;
                if(packageSource!=null&&packageSource.size()!=0){
                    mGetOrderInfo.showPhotoRecordText(true);
                }
                return null;
            }
        });

        // Runs last because it needs comcode and expid and reads the number field that setInfo
        // filled.
        initEleBillAccountShow();
    }

    private String lessMoney;
    private double off; // 拼的折扣
    private boolean isSendTogetherType;
    private boolean isPlatformValins;
    private boolean isBetterSend;
    private boolean isPDOOrder;
    private boolean isEnterpriseOrder;
    private boolean hasUpdateAddress;
    private static final int REQUEST_CODE_SET_NOTOUCH_PLACEMENT = 0x82;
    private String noTouchImgUrl;
    private String thingImageUrl;

    @FVBId(R.id.order_detail_new_off)
    private DetailItem mOff;
    /**
     * Set in setInfo when the company only allows scanning. A tap on the read-only number field
     * then explains why it cannot be typed.
     */
    private boolean enableExpressNumberNotInputListener= false;

    private void setListener() {

        // The print and get-number callbacks share one handler, which decides what to do from the
        // button's current label.
        mBottomButton.setClickListener(new DetailBottomButtonView.ClickListener() {
            @Override
            public void printClick() {
                bottomButtonClick();
            }

            @Override
            public void getNumberClick() {
                bottomButtonClick();
            }

            @Override
            public void getMoneyClick() {

            }

            @Override
            public void tipClick() {
            }
        });

        // 添加长按复制
        mSenderInfo.setOnLongClickListener(PasteListener);
        mReceiverInfo.setOnLongClickListener(PasteListener);

        // 取到明文后拨打寄件人电话
        mSenderInfo.setOnPhoneClickListener(view -> {
            plaintextCoordinator.runWithPlaintext(() -> {
                String phone = mSenderInfo.getPhoneForCall();
                if (!TextUtils.isEmpty(phone)) {
                    SystemIntent.Companion.startCall(this, phone, -1);
                }
            });
        });

        // 点击进入实名认证
        mSenderInfo.setOnAuthClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In extra_data mode auth taps are ignored, which matches the hidden bottom
                // buttons.
                if (!getArguments().getBoolean("extra_data", false)) {
                    authClick();
                }
            }
        });

        // 长按复制实名信息
        mSenderInfo.setOnAuthIconlongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                authLongClick();
                return true;
            }
        });


        // 无单号时选择电子面单账号
        mElecAccountItem.setOnClickListener((v) -> {
            // Only works on the stamp-input tab while the number is empty. For staff, the
            // share-switch query picks which tip set the dialog gets: the first callback means no
            // share, the second passes the returned flag.
            if (isStampPage() && TextUtils.isEmpty(getExpressNumber())) {
                orderConfigHelper.queryEleBillAccountList(true, comcode, expid, null, list -> {
                    if (list.isEmpty()) {
                        ToastExtKt.toast("暂无可用电子面单");
                        return null;
                    }
                    if (OrderTypeCheck.Companion.isStaff(gotcourier)) {
                        eleDialogHelper.queryStaffElecSwitch(gotcourier, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                showEleBillChooseDialog(list, false);
                                return null;
                            }
                        }, new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean staffShareCase) {
                                showEleBillChooseDialog(list, staffShareCase);
                                return null;
                            }
                        });
                    } else {
                        showEleBillChooseDialog(list, false);
                    }
                    return null;
                });
            }
        });

        // The help dialog shares launcher 257, so coming back from it reloads the default account.
        mElecAccountItem.setRightImageClick(v -> {
            if (isStampPage() && TextUtils.isEmpty(getExpressNumber())) {
                JAnalyticsUtil.countEvent("Order_empty_elc_help_click");
                eleDialogHelper.showEleEmptyHelpDialog(laucherForResult2UpdateElecData);
            }
        });

        mKuaidiNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enableExpressNumberNotInputListener) {
                    Toast.makeText(mActivity, "该品牌暂不支持手动输入单号", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // 添加长按复制
        mKuaidiNum.setOnLongClickListener(PasteListener);

        mGetOrderInfo.setCallBack(new GetOrderInfoView.CallBack() {
            @Override
            public void addChildClick() {
                // The copy dialog returns the created orders. They are normalised by dealPrintData
                // and stored as a batch, and the print menu then prints all of them instead of
                // this order alone.
                CopyOrderDialog copyOrderDialog = new CopyOrderDialog(mActivity, mExpid);
                copyOrderDialog.setOnCopyPrintListener((companyName, count) ->
                        normalOrderHelper.copyOrder(companyName,count,array->{
                            isBatchModel = true;
                            batchPrintData = dealPrintData(array);
                            showPrintMenu(false);
                            return null;
                        }));
                copyOrderDialog.show();
            }

            @Override
            public void setNoTouchPlacement() {
                // Placement can be set only once. The flag comes from "updateGotaddr2" and is set
                // again on a successful result.
                if (hasUpdateAddress) {
                    ToastExtKt.toast("每个订单只允许设置一次无接触寄件");
                } else {
                    JAnalyticsUtil.countEvent("no-touch-express_detail-page");
                    startActivityForResult(PlacementSettingActivity.Companion.newIntent(getActivity(), true, expid), REQUEST_CODE_SET_NOTOUCH_PLACEMENT);
                }
            }

            @Override
            public void addPhoneRecord() {
                // Opens the album gallery over the stored package pictures, starting at the first
                // one.
                Widget widget = Widget.newDarkBuilder(requireActivity())
                        .toolBarColor(ContextExtKt.color(R.color.colorPrimary))
                        .statusBarColor(ContextExtKt.color(R.color.colorPrimaryDark))
                        .navigationBarColor(ContextExtKt.color(R.color.colorPrimaryDark))
                        .build();
                Album.gallery(requireActivity())
                        .widget(widget)
                        .checkedList(packageSource)
                        .currentPosition(0)
                        .start();
            }

            @Override
            public void noteChange(String note) {
                // Each keystroke cancels the pending upload and reschedules it, so a note is sent
                // 2 seconds after typing stops.
                handler.removeCallbacks(setComment);
                handler.postDelayed(setComment, 2000);
            }

            @Override
            public void cargoChange(String cargo) {

            }

            @Override
            public void thingPicClick() {
                // The item picture comes first and the no-contact picture second. Preview starts
                // at index 0 and is skipped when both are empty.
                ArrayList<String> urlList = new ArrayList<>();
                if (!TextUtils.isEmpty(thingImageUrl)) {
                    urlList.add(thingImageUrl);
                }
                if (!TextUtils.isEmpty(noTouchImgUrl)) {
                    urlList.add(noTouchImgUrl);
                }
                if (urlList.size() != 0) {
                    PicturePreviewActivity.Companion.start(getActivity(), urlList, 0);
                }
            }
        });
    }

    private void showEleBillChooseDialog(List<EleBillAccountSimpleData> list, Boolean isStaffShareCase) {
        OrderDetailData data = new OrderDetailData();
        data.setGotcourier(gotcourier);
        data.setComcode(comcode);
        data.setPayaccount(payAccountId);
        data.setGotcourier(gotcourier);
        // getTipsTextString returns a pair: index 0 becomes the subtitle and index 1 the alert
        // text.
        String[] texts = OrderTypeCheck.Companion.getTipsTextString(payAccountId, getPayment(), gotcourier, isStaffShareCase);

        EleBillAccountChooseDialog eleBillAccountChooseDialog = new EleBillAccountChooseDialog();
        eleBillAccountChooseDialog.setSubTitle(texts[0]);
        eleBillAccountChooseDialog.setSubTitleAlertContent(texts[1]);
        eleBillAccountChooseDialog.setCurrentSelectedExpress(list);

        // The parent listener's invoke runs first, then the local state is updated through
        // dealChoseEleBill.
        eleBillAccountChooseDialog.setOnAccountChosenListener(new MyOnAccountChosenListener(getContext(), isStaffShareCase, data, laucherForResult2UpdateSelectedElecData) {
            @Override
            public Void invoke(EleBillAccountSimpleData _eleBillAccount) {
                super.invoke(_eleBillAccount);
                dealChoseEleBill(_eleBillAccount);
                return null;
            }
        });

        eleBillAccountChooseDialog.show(getChildFragmentManager(), null);
    }

    private void dealChoseEleBill(EleBillAccountSimpleData selectedData) {

        // When no account is held, the comparison is against "". Choosing the account already
        // shown changes nothing and skips the json write.
        if (!TextUtils.equals(selectedData.getId(), eleBillAccount != null ? eleBillAccount.getId() : "")) {//如果选择和展示的是一样的，则不改变
            this.eleBillAccount = selectedData;
            refreshJson(json, "elecInfo", GsonExtKt.toJson(selectedData));
            adapterEleBillAccount(true);
        }
    }

    /**
     * Copies each entry's "kuaidiCom" into "comcode", in place, so the batch entries carry the key
     * the print path reads.
     */
    private ArrayList<JSONObject> dealPrintData(JSONArray array) {
        ArrayList<JSONObject> jsonObjectList = new ArrayList<>();
        for(int i = 0;i<array.length();i++){
            JSONObject jsonObject = array.optJSONObject(i);
            try {
                jsonObject.put("comcode",jsonObject.optString("kuaidiCom"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObjectList.add(jsonObject);
        }
        return jsonObjectList;
    }



    public void authClick() {
        OrderDetailData data = new OrderDetailData();
        // Missing json gives server time 0 and an empty created value. isAuthCardOverSevenDays
        // works from these two values.
        data.setServerTime(json != null ? json.optLong("serverTime") : 0);
        data.setCreated(json != null ? json.optString("created") : "");
        boolean authCardOverSevenDays = data.isAuthCardOverSevenDays();

        // An existing, still valid auth opens the screen with the plaintext card number when the
        // cache has one. An expired or missing auth opens it with the over-seven-days flag
        // instead.
        if (auth && !authCardOverSevenDays) {
            if(plaintextCoordinator == null){
                openUserAuthActivity(false, null);
                return;
            }
            plaintextCoordinator.runWithPlaintext(() -> {
                String plaintext = null;
                OrderPlaintextData plaintextData = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
                // A cached card number that still contains '*' is masked, so it is ignored and the
                // stored value is used.
                if (plaintextData != null && !TextUtils.isEmpty(plaintextData.getCardno()) && !plaintextData.getCardno().contains("*")) {
                    plaintext = plaintextData.getCardno();
                }

                openUserAuthActivity(false, plaintext);
            });
        } else {
            openUserAuthActivity(authCardOverSevenDays, null);
        }
    }
    private void openUserAuthActivity(boolean authCardOverSevenDays, String plaintextCardNo){
        // The plaintext card replaces the stored one only for a valid auth. AuthData is null when
        // the sender is not authenticated, so the screen opens empty.
        String card = this.cardNo;
        if(auth && !authCardOverSevenDays && !TextUtils.isEmpty(plaintextCardNo)){
            card = plaintextCardNo;
        }
        AuthData authData = auth ? new AuthData(realName, card, cardType) : null;
        OrderPlaintextData plaintextData = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
        String senderPhone = "";
        // The sender phone is passed only when the plaintext cache holds it. Otherwise an empty
        // string is sent.
        if(plaintextData != null && !TextUtils.isEmpty(plaintextData.senderPlaintextPhone())){
            senderPhone = plaintextData.senderPlaintextPhone();
        }
        Intent intent = UserAuthActivity.Companion.newIntent(getActivity(), expid, authData, false, true, senderPhone, authCardOverSevenDays);
        startActivityForResult(intent, REQUEST_CODE_GET_ID_INFO);
    }

    public void authLongClick() {
        if (auth) {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // With the eye toggled on, the plaintext card is copied, falling back to cardNo.
            // Otherwise encryptAsID masks cardNo, so the clipboard matches what the screen shows.
            String plaintextCardNo = mSenderInfo.isEyeChecked() ?
                    (TextUtils.isEmpty(mSenderInfo.getPlaintextCardNo()) ? cardNo : mSenderInfo.getPlaintextCardNo())
                    : StringExtKt.encryptAsID(cardNo);
            String infoToClip = realName + ' ' + plaintextCardNo;
            String type = AuthCardTypeData.Companion.getCardTypeShowText(cardType) + "信息";
            cmb.setPrimaryClip(ClipData.newPlainText(null, infoToClip));
            Toast.makeText(getActivity(), type + "已复制到剪切板", Toast.LENGTH_SHORT).show();
        }
    }

    // 订单ID
    private String expid;

    /**
     * One try block covers the whole fill, so an exception part way through leaves the later views
     * unset and is only printed.
     */
    private void setInfo() {
        try {
            isBetterSend = json.optString("kdType").equals("2");
            ToggleLog.d("detail", "json=" + json.toString());

            comcode = json.optString("comcode");
            gotcourier = json.optString("gotcourier");
            payAccountId = json.optString("payaccount");
            // premiumType "1" marks platform insurance. Its picture URLs come from
            // "premiumPicUrls", and bad JSON there just leaves picUrls null.
            isPlatformValins = json.optString("premiumType").equals("1");
            if (isPlatformValins) {
                try {
                    picUrls = new JSONArray(json.optString("premiumPicUrls"));
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                showValinsPicView();
            }
            everPrint = json.optJSONObject("smsStatusMap") != null && json.optJSONObject("smsStatusMap").optInt("PRINT") == 1;

            String s = json.optString("sendxzq");
            String addr = json.optString("sendaddr");
            String addrDet = json.optString("sendaddrdet");
            mSenderInfo.setAddress(s, addr, addrDet);
            s = json.optString("sendname");
            mSenderInfo.setName(s);
            // When the mobile value comes back as "无", the landline field is shown instead. The
            // receiver uses the same rule.
            s = StringUtils.replaceNull(json.optString("sendmobile"));
            if (s.equals("无")) {
                s = StringUtils.replaceNull(json.optString("sendtel"));
            }
            mSenderInfo.setPhone(s);

            s = json.optString("recxzq");
            addr = json.optString("recaddr");
            addrDet = json.optString("recaddrdet");
            mReceiverInfo.setAddress(s, addr, addrDet);
            s = json.optString("recname");
            mReceiverInfo.setName(s);
            s = StringUtils.replaceNull(json.optString("recmobile"));
            if (s.equals("无")) {
                s = StringUtils.replaceNull(json.optString("rectel"));
            }
            mReceiverInfo.setPhone(s);


            mGetOrderInfo.cargoChangeDisable();
            // 下单时间的信息
            s = json.optString("created");
            mGetOrderInfo.setCreateTime(s);
            s = json.optString("cargo");
            mGetOrderInfo.setCargoName(StringUtils.noValue(s) ? "无" : s);
            // Label positioning waits for the next layout pass, after the cargo text has been set.
            adjustLabel();


            s = json.optString("gotaddr");
            mGetOrderInfo.setGetPackageAddress(!StringUtils.noValue(s) ? s : "无");
            s = json.optString("comment");
            mGetOrderInfo.setNote(StringUtils.noValue(s) ? "" : s);


            mSenderUserid = json.optString("senderUserid");
            mCardNo = json.optString("cardno");
            mRealName = json.optString("realname");

            // 快递公司信息
            mKuaidicom = json.optString("kuaidicom");
            serviceType = json.optString("servicetype");
            mCompanyAndServiceType.setCompanyAndServiceType(mKuaidicom, serviceType);

            // 快递单号
            s = json.optString("kuaidinum");
            boolean noValue = StringUtils.noValue(s);
            mKuaidiNum.setText(noValue ? "" : s);
            // In extra_data mode an empty number shows "-" instead of the normal hint.
            if (getArguments().getBoolean("extra_data", false)) {
                mKuaidiNum.setInputHint("-");
            }
            // 有子单时显示“查看子单”
            if (OrderInfoUtil.ifHasChildOrder(json)) {
                mKuaidiNum.setShowHasChildOrder(true);
                mKuaidiNum.setHasChildText("查看子单");
                mKuaidiNum.setOnHasChildClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChildNums();
                    }
                });
            }
            // On the stamp-input tab the button starts as the get-number action. When
            // LoginData.isJDSEND() is true the number is read only. Otherwise it can be typed or
            // scanned.
            if (isStampPage()) {
                mBottomButton.setLeftButtonText("获取单号");
                if (LoginData.isJDSEND()) {
                    // 单号不可编辑，可长按复制
                    mKuaidiNum.disableInput();
                    mKuaidiNum.setOnLongClickListener(PasteListener);
                } else {
                    // An empty number reverts the button to get-number and shows the account
                    // arrow. A non-empty one switches to print, hides the arrow and saves the
                    // number after 3 seconds, with any earlier save cancelled first.
                    mKuaidiNum.setContentChangeListener(new DetailItem.ContentChangeListener() {
                        @Override
                        public void contentChange(String content) {
                            handler.removeCallbacks(sendOrderNumberTask);
                            if (TextUtils.isEmpty(content)) {
                                Toast.makeText(getActivity(), "快递单号不能为空", Toast.LENGTH_SHORT).show();
                                mBottomButton.setLeftButtonText("获取单号");
                                mElecAccountItem.dealArrowShow(true);
                            } else {
                                mBottomButton.setLeftButtonText("打印");
                                mElecAccountItem.dealArrowShow(false);
                                handler.postDelayed(sendOrderNumberTask, 3000);
                            }
                        }
                    });
                    mKuaidiNum.showScan();
                    mKuaidiNum.setScanClickListener(new DetailItem.ScanClickListener() {
                        @Override
                        public void scanClick() {
                            PayedOrderDetailFragmentNew.this.scanClick();
                        }
                    });

                    // Capability 32 is checked on the static support data loaded before setInfo
                    // runs. When it is missing, typing is disabled, leaving the scan button.
                    if (!companySupportData.ifSupport(comcode, 32)) {
                        // 不支持手动填单号，只能扫描
                        mKuaidiNum.setInputHint("请扫描快递单号");
                        mKuaidiNum.disableInput(true);
                        enableExpressNumberNotInputListener = true;
                    }
                }

            } else {
                // Outside the stamp tab the number can only be copied, never edited.
                mKuaidiNum.disableInput();
                mKuaidiNum.setOnLongClickListener(PasteListener);
            }

            // 重量，不可编辑
            s = json.optString("weight");
            mWeight.disableInput();
            mWeight.setText(StringUtils.noValue(s) ? "0" : s);

            // 保价
            String content;
            // Platform insurance is formatted by OrderInfoUtil. For better-send orders the premium
            // text gets "免保费".
            if (isPlatformValins) {
                content = OrderInfoUtil.getValinsPlatform(json);
            } else {
                content = json.optString("valins");
            }
            setValueToExtraItem(mValins, content);
            content = isPlatformValins ?
                    OrderInfoUtil.getValinsPayPlatform(json, isBetterSend ? "免保费" : "") : json.optString("valinspay");
            setValueToExtraItem(mValinsPay, content);


            String freightContent = json.optString("freight");
            setValueToExtraItem(mFreight, freightContent);

            String platformServiceFee=json.optString("wishesSentFee");
            setValueToExtraItem(mPlatformServiceFee, platformServiceFee);

            freightContent = json.optString("nightFee");
            setValueToExtraItem(mDarkOrderFee, freightContent);

            // 付款账户信息
            freightContent = json.optString("payaccountname");
            setValueToExtraItem(mPayAccount, freightContent);
            // 部门信息
            freightContent = json.optString("paycomment");
            setValueToExtraItem(mDepartment, freightContent);
            mExpid = json.optString("expid");
            String elecInfo = json.optString("elecInfo");
            // The account stored with the order is the starting selection. initEleBillAccountShow
            // queries only when this parse gives null.
            eleBillAccount = GsonExtKt.fromJson(elecInfo, EleBillAccountSimpleData.class);

            // 印花号码
            freightContent = json.optString("stampid");
            setValueToExtraItem(mStamp, freightContent);

            freightContent = json.optString("visitfee");
            setValueToExtraItem(mVisitFee, freightContent);

            freightContent = json.optString("transfee");
            setValueToExtraItem(mTransFee, freightContent);

            freightContent = json.optString("baggingfee");
            setValueToExtraItem(mPackageFee, freightContent);

            freightContent = json.optString("otherfee");
            setValueToExtraItem(mOtherFee, freightContent);

            // For better-send orders the other-fee row is shown as a customer discount.
            if (isBetterSend) {
                mOtherFee.setTitle("给客户优惠：");
            }
            // The volume row appears only when isJDSEND is true and the company code is "jd".
            // Otherwise it is hidden.
            if (LoginData.isJDSEND() && comcode.equals("jd")) {
                freightContent = OrderInfoUtil.getVolume(json);
                mVolume.setText(freightContent);
            } else {
                mVolume.setVisibility(View.GONE);
            }

            //PDO的包裹数，代收货款，金额，账户
            freightContent = OrderInfoUtil.getPackageCount(json);
            setValueToExtraItem(mPackageCount, freightContent);
            //代收货款金额
            freightContent = OrderInfoUtil.getCollection(json);
            setValueToExtraItem(mCollection, freightContent);
            //代收货款对方账户
            freightContent = OrderInfoUtil.getCollectionNumber(json);
            setValueToExtraItem(mCollectionNumber, freightContent);
            //代收货款名称
            freightContent = OrderInfoUtil.getCollectionName(json);
            setValueToExtraItem(mCollectionName, freightContent);
            //PDO白天折扣
            freightContent = OrderInfoUtil.getPDOCut(json);
            setValueToExtraItem(mPDOCut, freightContent);
            //PDO晚间折扣
            freightContent = OrderInfoUtil.getPDONightCut(json);
            setValueToExtraItem(mPDONightCut, freightContent);

            //优惠券或者其他优惠信息
            freightContent = json.optString("paycost");
            String paycostType = json.optString("payCostType");
            // The coupon row shows only for a non-empty paycost whose type is "MARKET". For
            // example, "5" is shown as "-5元".
            if (!StringUtils.noValue(freightContent) && paycostType.equals("MARKET")) {
                mCoupon.disableInput();
                mCoupon.setVisibility(View.VISIBLE);
                mCoupon.setText("-" + freightContent + "元");
            } else {
                mCoupon.setVisibility(View.GONE);
            }

            //总共的支付金额
            freightContent = json.optString("payamount");
            mTotal.disableInput();
            mTotal.setVisibility(View.VISIBLE);
            // A missing pay amount is shown as "0元". The total is shown here, but initData hides
            // it for business orders.
            mTotal.setText((StringUtils.noValue(freightContent) ? "0" : freightContent) + "元");


            mComcode = json.optString("comcode");


            // 付款方式信息
            OrderDetailData orderDetailData = new OrderDetailData();
            orderDetailData.setPayment(json.optString("payment"));
            orderDetailData.setPayway(json.optString("payway"));
            orderDetailData.setPayaccountname(json.optString("payaccountname"));
            orderDetailData.setPaycomment(json.optString("paycomment"));
            orderDetailData.setSource(json.optString("source"));
            mPayWay.setText(orderDetailData.getPayWayResultText());

            expid = json.optString("expid");
            if (plaintextCoordinator != null) {
                PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mSenderInfo, expid, true, plaintextCoordinator.getViewModel());
                PlaintextDisplayHelper.INSTANCE.bindPeopleInfoView(mReceiverInfo, expid, false, plaintextCoordinator.getViewModel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showValinsPicView() {
        // The thumbnail needs at least one URL and shows the first. A tap opens the page that gets
        // all URLs.
        if (picUrls != null && picUrls.length() > 0) {
            mValinsPic = mValins.addValinsPicView();
            mValinsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toTakeThingsPicForValinsPage();
                }
            });
            Glide.with(getActivity())
                    .load(picUrls.optString(0))
                    .placeholder(R.drawable.udesk_defalut_image_loading)
                    .error(R.drawable.pic_load_fail_50)
                    .into(mValinsPic);
        }
    }

    private void adjustLabel() {
        // The listener removes itself on its first call, so adjustLabelPosition runs once, after
        // sizes are measured.
        mGetOrderInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGetOrderInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGetOrderInfo.adjustLabelPosition();
            }
        });
    }



    private void showChildNums() {
        if (childNumsDialog == null) {
            // The child number array is built from json once, when the dialog is first created.
            String[] array = OrderInfoUtil.getChildNumsArray(json);
            childNumsDialog = new ChildNumsDialog(getActivity(), array);
        }
        childNumsDialog.show();
    }

    private void setValueToExtraItem(DetailItem item, String s) {
        // Empty values hide the row. Non-empty ones show it read only, so payment details cannot
        // be edited here.
        if (StringUtils.noValue(s)) {
            item.setVisibility(View.GONE);
        } else {
            item.disableInput();
            item.setVisibility(View.VISIBLE);
            item.setText(s);
        }
    }

    private boolean isStampPage() {
        // Only orders on the "STAMPINPUTWAIT" tab allow getting, typing or scanning a number and
        // choosing a bill account.
        return json.optString("tabId").equals("STAMPINPUTWAIT");
    }

    private void toTakeThingsPicForValinsPage() {
        Intent intent = new Intent(getActivity(), PicsForValinsPageFromPayed.class);
        intent.putExtra("expid", expid);
        // The pictures are passed as JSON array text, or null when none were parsed.
        intent.putExtra("pics", picUrls != null ? picUrls.toString() : null);
        startActivity(intent);
    }

    private void scanClick() {
        Intent intent = new Intent(getActivity(), OtherScanSupportBase.class);
        startActivityForResult(intent, REQUESTCODE_SCAN);
    }

    private void bottomButtonClick() {
        // The label text is the state. It must match "打印" or "获取单号" exactly, as set in setInfo,
        // the number listener and processGetNumberData.
        String s = mBottomButton.getLeftButtonText();
        if (s.equals("打印")) {
            checkShowWhichMenu();
        } else if (s.equals("获取单号")) {
            // For companies that cannot get a number, the order id is put in as the number and the
            // button switches to print without a request.
            if (cannotGetNumber()) {
                Toast.makeText(getActivity(), "该单暂无法获取单号，将以下单号作为快递单号", Toast.LENGTH_SHORT).show();
                mKuaidiNum.setText(json.optString("expid"));
                mElecAccountItem.dealArrowShow(false);
                mBottomButton.setLeftButtonText("打印");
            } else {
                getNumberNotPrint();
            }
        }
    }

    private void checkShowWhichMenu() {
        // Stops when the fragment is detached, because the dialogs below need an activity.
        if (getActivity() == null) return;
        checkIfPrintEver();
    }

    private void checkIfPrintEver() {
        if (everPrint) {
            showIfPrintCopyMenu();
        } else {
            showPrintMenu();
        }
    }

    private void showIfPrintCopyMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Only orders already printed get here. The user picks a reprint, which passes true to
        // showPrintMenu, or a normal print.
        new IfPrintCopyDialog()
                .showCopyTip(false)
                .setCallback(new IfPrintCopyDialog.CallBack() {
                    @Override
                    public void printCopyClick() {
                        showPrintMenu(true);
                    }

                    @Override
                    public void printNormalClick() {
                        showPrintMenu();
                    }
                })
                .show(activity.getSupportFragmentManager(), null);
    }

    // 返回对应的快递单号
    public String getExpressNumber() {
        return mKuaidiNum.getContent();
    }

    // 将缓存中的收件人明文信息写回订单数据
    private void syncPlaintextToJson() {
        // Copies the non-empty plaintext receiver fields into json for good, so later reads of
        // json, such as copy text or the save page, see plaintext.
        if (!TextUtils.isEmpty(expid) && json != null) {
            OrderPlaintextData plaintextData = PlaintextDataCacheManager.Companion.getINSTANCE().getOrderPlaintext(expid);
            if (plaintextData != null && plaintextData.hasValidPlaintext()) {
                if (!plaintextData.getRecmobile().isEmpty()) {
                    refreshJson(json, "recmobile", plaintextData.getRecmobile());
                }
                if (!plaintextData.getRectel().isEmpty()) {
                    refreshJson(json, "rectel", plaintextData.getRectel());
                }
                if (!plaintextData.getRecaddrdet().isEmpty()) {
                    refreshJson(json, "recaddrdet", plaintextData.getRecaddrdet());
                }
            }
        }
    }

    public void shareOrderInfoWithPlaintext(Activity activity) {
        if (plaintextCoordinator == null) {
            return;
        }
        // Runs after plaintext is available. An empty result shows a toast and skips both the
        // clipboard and the share. Otherwise the text is copied and also sent to the share
        // manager.
        plaintextCoordinator.runWithPlaintext(() -> {
            syncPlaintextToJson();
            String orderInfo = buildOrderInfoForCopy();
            if (StringUtils.noValue(orderInfo)) {
                Toast.makeText(activity, "订单信息为空", Toast.LENGTH_SHORT).show();
                return;
            }
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText(null, orderInfo));
                Toast.makeText(activity, "订单信息已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
            ShareManager.Companion.getInstance()
                    .shareText(requireActivity(), new SharePlatform[]{SharePlatform.WEIXIN}, orderInfo, null);
        });
    }

    public String buildOrderInfoForCopy() {
        if (json == null) {
            return "";
        }
        String name = json.optString("recname");
        String phone = StringUtils.replaceNull(json.optString("recmobile"));
        if ("无".equals(phone)) {
            phone = StringUtils.replaceNull(json.optString("rectel"));
        }
        // '#' is stripped from the address before the detail is added. For example, "A#B" plus
        // "12" becomes "AB12".
        String address = json.optString("recaddr").replace("#", "") + json.optString("recaddrdet");
        // The short company name comes from the local database, falling back to the order's
        // company name.
        String companyName = DBHelper.getShortNameByComcode(BaseApplication.get(), json.optString("comcode"));
        if (StringUtils.noValue(companyName)) {
            companyName = json.optString("kuaidicom");
        }
        String kuaidinum = json.optString("kuaidinum");
        String freight = StringUtils.noValue(json.optString("freight")) ? "0" : json.optString("freight");
        String baggingFee = StringUtils.noValue(json.optString("baggingfee")) ? "0" : json.optString("baggingfee");
        // Without a number the "运单号" line is left out. Empty freight and bagging fee are printed
        // as "0".
        if (StringUtils.noValue(kuaidinum)) {
            return "收件人：" + name + "\n手机号：" + phone + "\n地址：" + address
                    + "\n快递品牌：" + companyName + "\n运费：" + freight
                    + "\n包装费：" + baggingFee;
        }
        return "收件人：" + name + "\n手机号：" + phone + "\n地址：" + address
                + "\n快递品牌：" + companyName + "\n运单号：" + kuaidinum
                + "\n运费：" + freight + "\n包装费：" + baggingFee;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE_SCAN && resultCode == Activity.RESULT_OK) {
            // The scan screen returns its result under "text". The account arrow shows again only
            // if the scanned value is empty.
            String text = data.getExtras().getString("text");
            mKuaidiNum.setText(text);
            mElecAccountItem.dealArrowShow(TextUtils.isEmpty(getExpressNumber()));
        } else if (requestCode == REQUEST_CODE_GET_ID_INFO && resultCode == Activity.RESULT_OK && data != null) {
            // A successful auth updates the flags, the icon and the json keys, so copy, print and
            // a later auth tap use the new data.
            auth = true;
            mSenderInfo.showAuthIcon(true);
            realName = data.getStringExtra("name");
            cardNo = data.getStringExtra("cardno");
            cardType = data.getStringExtra("cardType");
            refreshJson(json, "realname", realName);
            refreshJson(json, "cardno", cardNo);
            refreshJson(json, "cardType", cardType);
            try {
                // Keeps the first 8 and last 2 characters around 8 asterisks. For an 18-character
                // number, characters 1–8 and 17–18 stay. A number shorter than 8 throws, which is
                // caught, and the masked key is left unchanged.
                refreshJson(json, "encryptcardinfo",
                        "实名寄件：" + realName + " " + cardNo.substring(0, 8) + "********"
                                + cardNo.substring(cardNo.length() - 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_SET_NOTOUCH_PLACEMENT && resultCode == Activity.RESULT_OK && data != null) {
            // The new pickup address is shown and written to json. updateGotaddr2 is set so that
            // the one-time rule also holds for later checks.
            String address = data.getStringExtra("RETURN_EXTRA_ADDRESS");
            mGetOrderInfo.setGetPackageAddress(address);
            hasUpdateAddress = true;
            mGetOrderInfo.showPlacementSettingButton(true);
            try {
                json.put("gotaddr", address);
                json.put("updateGotaddr2", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps put so callers need no try block. A JSONException is only printed and the key keeps
     * its old value.
     */
    private void refreshJson(JSONObject jsonObject, String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set when a copy-order batch is ready. Both print paths clear it and the batch on complete or
     * fail, so a later print is for this order alone.
     */
    private boolean isBatchModel = false;

    private List<JSONObject> batchPrintData = null;
    private void getNumberNotPrint() {
        // A service type is required before any request.
        if (StringUtils.noValue(mCompanyAndServiceType.getServiceType())) {
            Toast.makeText(getActivity(), "请选择业务类型", Toast.LENGTH_SHORT).show();
        } else {

            // Under the gray flag with no account, the first matching case shows its dialog or tip
            // and stops: agreed customer, staff courier, manager, bound agreed customer, then the
            // current user as courier. If none match, the request is sent without account ids.
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                if (eleBillAccount == null && OrderTypeCheck.Companion.isAgreedCustomer(payAccountId, getPayment())) {//协议客户情况下，面单为空
                    eleDialogHelper.showAgreedCustomerEmptyEleAccountDialog(payAccountId, comcode, laucherForResult2UpdateElecData);
                    return;
                } else if (eleBillAccount == null && OrderTypeCheck.Companion.isStaff(gotcourier)) {//员工情况下，面单为空
                    eleDialogHelper.showStaffEmptyEleAccountDialog(gotcourier, laucherForResult2UpdateElecData);
                    return;
                } else if (eleBillAccount == null && LoginData.isManager()) {
                    eleDialogHelper.showNormalEmptyEleAccountDialog(laucherForResult2UpdateElecData);
                    return;
                } else if (eleBillAccount == null && !LoginData.isManager() && OrderTypeCheck.Companion.isBindAgreedCustomer(payAccountId, getPayment())) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        UIExtKt.showTip2(getActivity(), "", "该订单为协议客户订单，请确认店长是否已为该客户共享此品牌面单。", "我知道了", null);
                    }
                    return;
                } else if (eleBillAccount == null && !LoginData.isManager() && TextUtils.equals(CourierListCache.getSSOUserIdById(gotcourier), LoginData.getInstance().getLoginData().getUserId() + "")) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        UIExtKt.showTip2(getActivity(), null, "暂未找到该快递公司的可用面单，请确认店长是否已共享或已添加面单", "我知道了", null);
                    }
                    return;
                }

            }

            showTipsDialog("正在获取快递单号...");
            initDataForGetNumber();
            HttpCallback httpCallback = new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    ToggleLog.d("getNumber", "result=" + data);
                    processGetNumberData(data);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    dialogDismiss();
                    // Error 659 is handed to VipHelper with the message. Any other failure is
                    // reported as a network problem.
                    if (errorNo == 659) {
                        VipHelper.Companion.dealServerVipErrorShow(requireActivity(), strMsg);
                    } else {
                        ToastExtKt.toast("快递单号获取失败，请检查网络");
                    }
                }
            };
            RxVolleyHttpHelper.get(mUrl, mParams, httpCallback);
        }
    }

    private void showPrintMenu() {
        showPrintMenu(false);
    }

    private JSONObject makePrintInfo(JSONObject detailInfo) {
        // Copies every key of detailInfo and then overwrites the print fields with the current
        // view values. If anything throws, the input object is returned unchanged.
        JSONObject pinfo;
        try {
            pinfo = new JSONObject();
            Iterator<String> keys = detailInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                pinfo.put(key, detailInfo.opt(key));
            }
            pinfo.put("comcode", comcode);
            pinfo.put("kuaidicom", mCompanyAndServiceType.getCompany());
            pinfo.put("kuaidinum", mKuaidiNum.getContent());
            pinfo.put("weight", mWeight.getContent());
            pinfo.put("comment", mGetOrderInfo.getNote());
            pinfo.put("price", json.optString("price"));
            pinfo.put("valins", mValins.getContent());
            pinfo.put("valinspay", mValinsPay.getContent());
            pinfo.put("payment", getPayment());
            pinfo.put("servicetype", json.optString("servicetype"));
            pinfo.put("cargo", json.optString("cargo"));
            pinfo.put("freight", json.optString("freight"));
        } catch (Exception e) {
            pinfo = detailInfo;
        }
        return pinfo;
    }

    private OrderPrintHelper orderPrintHelper;

    private void initPrintMenu() {
        if (null == mPMenu) {
            mPMenu = new OrderPrintMenu(this);
            mPMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void cloudPrintClick(CloudPrinter printer) {
                    // In batch mode every copied order's expid is printed together. The single
                    // path passes no listener, so the batch fields stay untouched.
                    if (isBatchModel) {

                        List<String> list = new ArrayList<>();
                        for(int i = 0;i<batchPrintData.size();i++){
                            list.add(batchPrintData.get(i).optString("expid"));
                        }

                        mPMenu.cloudPrint(list, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                isBatchModel = false;
                                batchPrintData = null;
                            }

                            @Override
                            public void onFail(Throwable error) {
                                isBatchModel = false;
                                batchPrintData = null;
                            }
                        });
                    } else {

                        //如果是正常的，则直接进行打印即可
                        List<String> list = new ArrayList<>();
                        list.add(expid);
                        mPMenu.cloudPrint(list, null);
                    }
                }

                @Override
                public void blueToothPrintClick(BlueToothPrinter printer) {
                    // Back orders (BACKCHECK 1) are blocked only on the Bluetooth path. Cloud
                    // printing does not check this.
                    if (checkIfIsBackOrder()){
                        return;
                    }

                    if (isBatchModel) {

                        List<String> list = new ArrayList<>();
                        for(int i = 0;i<batchPrintData.size();i++){
                            list.add(batchPrintData.get(i).optString("expid"));
                        }

                        mPMenu.blueToothPrint(list, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                isBatchModel = false;
                                batchPrintData = null;
                            }

                            @Override
                            public void onFail(Throwable error) {
                                isBatchModel = false;
                                batchPrintData = null;
                            }
                        });
                    } else {
                        mPMenu.blueToothPrint(expid, new SimplePrintListener() {
                            @Override
                            public void onPrintTaskSuccess(PrintTask task, int progress) {
                                super.onPrintTaskSuccess(task, progress);
                                Object data = task.data;
                                if (data instanceof OrderData) {
                                    // Progress -1 triggers the feedback check. It is posted 468 ms
                                    // later through a Handler on the current thread's looper.
                                    if(progress == -1){
                                        new Handler().postDelayed(()->{
                                            showPrintFeedbackDialog((OrderData) data);
                                        }, 468);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    private void showPrintFeedbackDialog(OrderData orderData) {
        BlueToothPrinter connectedPrinter = BTPrinterManager.getInstance().getConnectedPrinter();
        BlueXMLTemplate xmlTemplate = orderData.xmlTemplate;
        // The template key is customName, or the template id when customName is empty. Both become
        // "" without a template.
        String tempId = xmlTemplate != null ? xmlTemplate.id : "";
        String customName = xmlTemplate != null ? xmlTemplate.customName : "";
        // Shown only for a non-reprint that was printed before, or whose template key is missing
        // from the connected printer's comma list. For example, list "A,B" with key "C" shows it.
        if(!currentPrintIsPrintCopy && (everPrint ||
                (connectedPrinter != null && !Arrays.asList(connectedPrinter.getCustomNames().split(",")).contains(TextUtils.isEmpty(customName) ? tempId : customName)))){//非补打，且打印过或模板不在此打印机常用列表中
            new BTPrintFeedbackDialog()
                    .setCurrentPrinter(connectedPrinter)
                    .setCurrentKuaidiCom(orderData.getComCode())
                    .setCurrentTemId(tempId)
                    .setCurrentTemplate(customName)
                    .setCurrentEleType(xmlTemplate != null ? xmlTemplate.thirdType : "")
                    .setOnChangeTempSuccess(() -> {
                showPrintMenu();
                return null;
            }).show(getChildFragmentManager(), null);

        }
    }

    // 当前打印是否为补打
    private boolean currentPrintIsPrintCopy =false;

    private void showPrintMenu(boolean isPrintCopy) {
        // The protocol state is fetched first, and the menu is set up and shown only in that
        // callback.
        orderPrintHelper.getBtPrintProtocol(true, new Function1<BTPrintProtocolData, Unit>() {
            @Override
            public Unit invoke(BTPrintProtocolData protocolData) {
                mPMenu.setOnProtocolClickListener(agree -> {
                    // Agreeing records consent and clears the protocol data so the menu stops
                    // asking. Declining leaves the menu waiting.
                    if(agree){
                        orderPrintHelper.agreeBtPrintProtocol(false);
                        mPMenu.setPrintProtocolData(null);
                    }else{
                        ToastExtKt.toast("请勾选同意后，开始打印");
                    }
                    return  null;
                });

                mPMenu.setExtra(getExtra(comcode));
                if(protocolData!=null){
                    mPMenu.setPrintProtocolData(protocolData);
                    // An expired protocol with an elec type of "taobao" or "cainiao" opens the
                    // menu on the cloud tab first.
                    if(protocolData.exceedingDeadLine() && isCNEleType()){//超出期限且为菜鸟/淘宝面单时，先切到云打印
                        mPMenu.setSkipToCloudTabFirst(true);
                    }
                }

                // VIP errors from the menu are shown through VipHelper and close the menu.
                mPMenu.setOnVipProblemListener(t -> {
                    VipHelper.Companion.dealServerVipErrorShow(requireActivity(), t.getMessage());
                    mPMenu.dismiss();
                    return null;
                });

                mPMenu.setClickEvent("订单详情路径");
                mPMenu.show(isPrintCopy);
                currentPrintIsPrintCopy = isPrintCopy;
                return null;
            }
        });
    }

    private boolean isCNEleType(){
        // Reads elecInfo only when it is a JSON object, and matches its type against the two
        // values.
        JSONObject elecInfo = json.optJSONObject("elecInfo");
        String type = elecInfo != null ? elecInfo.optString("type") : "";
        return TextUtils.equals(type,"taobao") || TextUtils.equals(type,"cainiao");
    }

    private Map<String, String> getExtra(String comCode) {
        Map<String, String> extra = new HashMap<>();
        extra.put("comcode", comCode);
        // The account type is added only when an account is held. Otherwise the menu gets the
        // company code alone.
        if (eleBillAccount != null) {
            extra.put("extra_type", eleBillAccount.getType());
        }
        return extra;
    }


    private boolean checkIfIsBackOrder() {
        if(json!=null) {
            JSONObject smsStatusMapObject = json.optJSONObject("smsStatusMap");
            // smsStatusMap.BACKCHECK equal to 1 marks a back order. Without json the check passes.
            boolean isBackOrder = smsStatusMapObject != null && smsStatusMapObject.optInt("BACKCHECK") == 1;
            if (isBackOrder) {
                Toast.makeText(mActivity, "该单为回单，暂不可在移动端打印", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }


    private String getPayment() {
        // A missing "payment" key is read as "SHIPPER" for the agreed-customer and tip checks and
        // for the print info.
        return json.optString("payment", "SHIPPER");
    }

    public void printCopy() {
        showPrintMenu(true);
    }

    private void processGetNumberData(String data) {
        ToggleLog.d("data", "data=" + data);
        try {
            // The response is parsed into a local object, so the order field json is not touched
            // here.
            JSONObject json = new JSONObject(data);
            String status = json.optString("status");
            // Status "200" fills the number and switches the button to print. Status "645" opens
            // the account update dialog with the current account id, or "" when there is none. Any
            // other status shows the server message.
            if (status.equals("200")) {
                // 获取成功
                String kuaidinum = json.optString("kuaidinum");
                mKuaidiNum.setText(kuaidinum);
                mElecAccountItem.dealArrowShow(TextUtils.isEmpty(getExpressNumber()));
                dialogDismiss();
                Toast.makeText(getActivity(), "单号获取成功", Toast.LENGTH_SHORT).show();
                // 获取到单号后按钮改为“打印”
                mBottomButton.setLeftButtonText("打印");
            } else if (status.equals("645")) {
                dialogDismiss();
                if (getActivity() == null || getActivity().isFinishing()) return;
                String id = eleBillAccount != null ? eleBillAccount.getId() : "";
                eleDialogHelper.showUpdateElecAccount("电子面单账号校验失败，请确认账号或秘钥是否已修改。如已变更请修改面单账号。", comcode,id,laucherForResult2UpdateElecData);

            } else {
                dialogDismiss();
                ToastExtKt.toast(json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initDataForGetNumber() {
        try {
            // 设置url
            mUrl = HttpConfig.host + HttpConfig.path;
            mParams = CourierHelperApi.getBaseHttpParams();
            // Under the gray flag the V2 method is used, with the held account's id and share id.
            // The older method sends neither.
            if(LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                mParams.put("method", "elecorderinfoV2");
                if (eleBillAccount != null) {
                    mParams.put("elecAccountId", eleBillAccount.getId());
                    mParams.put("shareId", eleBillAccount.getShareId());
                }
            }else{
                mParams.put("method", "elecorderinfo");
            }
            // The UTF-8 encoding can throw the checked exception, so the whole build sits in one
            // try. A current timestamp goes with every request.
            mParams.put("servicetype", URLEncoder.encode(serviceType, "UTF-8"));
            mParams.put("time", "" + System.currentTimeMillis());
            mParams.put("kuaidicom", String.valueOf(comcode));
            mParams.put("encrypt", "true");
            mParams.put("id", mExpid);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void backWritePrintState() {
        // The parameters are built before the progress text, and both request outcomes close the
        // dialog. backWrite is set only on status "200".
        initDataForBackWriteState();
        showTipsDialog("打印完成，正在回写打印状态...");
        RxVolleyHttpHelper.get(mUrl, mParams, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                ToggleLog.d("backWrite", "result=" + data);
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.optString("status").equals("200")) {
                        // 回写成功
                        dialogDismiss();
                        backWrite = true;
                        ToastExtKt.toast("回写状态成功");
                    } else {
                        dialogDismiss();
                        ToastExtKt.toast("回写状态失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialogDismiss();
                    ToastExtKt.toast("回写状态失败");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ToggleLog.d("backWrite", "error,msg=" + strMsg);
                dialogDismiss();
                ToastExtKt.toast("回写状态失败,请检查网络");
            }
        });
    }

    private void initDataForBackWriteState() {
        mUrl = HttpConfig.host + HttpConfig.path;
        mParams = CourierHelperApi.getBaseHttpParams();
        // Uses the print method with the company and order id. It replaces any earlier mUrl and
        // mParams.
        mParams.put("method", "print");
        mParams.put("company", comcode);
        mParams.put("id", mExpid);
    }

    /**
     * Company codes that are never sent a number request. bottomButtonClick uses the order id for
     * them instead.
     */
    private final String[] CANNOT_GET_NUMBER = {"tnt", "fedex", "ups", "dhl"};

    private boolean cannotGetNumber() {
        // For one company code the selected service type decides directly. Any other service type
        // falls through to the list check.
        if (comcode.equals("debangwuliu")) {
            String serviceT = mCompanyAndServiceType.getServiceType();
            if (serviceT.equals("德邦快递")) {
                return false;
            } else if (serviceT.equals("德邦物流")) {
                return true;
            }
        }
        for (int i = 0; i < CANNOT_GET_NUMBER.length; i++) {
            if (CANNOT_GET_NUMBER[i].equals(comcode)) {
                return true;
            }
        }
        return false;
    }

    private void showTipsDialog(String msg) {
        // One dialog is kept and reused. Calling again while showing only changes the message.
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing()) dialog.show();
    }

    private void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean getIsPDOOrder() {
        return this.isPDOOrder;
    }

    private final View.OnLongClickListener PasteListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Copies the text currently shown, which may be masked, for sender, receiver or
            // number. Any other view id copies an empty string under a generic label.
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            String info = "";
            String psTips = "";
            switch (v.getId()) {
                case R.id.order_detail_new_sender_info:
                    info = mSenderInfo.getAddress() + " " + mSenderInfo.getName() + " " + mSenderInfo.getPhone();
                    psTips = "寄方信息";
                    break;
                case R.id.order_detail_new_receiver_info:
                    info = mReceiverInfo.getAddress() + " " + mReceiverInfo.getName() + " " + mReceiverInfo.getPhone();
                    psTips = "收方信息";
                    break;
                case R.id.order_detail_new_kuaidi_number:
                    info = mKuaidiNum.getContent();
                    psTips = "单号";
                    break;
                default:
                    psTips = "不知道什么东西";
                    break;
            }
            cmb.setPrimaryClip(ClipData.newPlainText(null, info));
            Toast.makeText(getActivity(), psTips + "已复制到剪切板", Toast.LENGTH_SHORT).show();
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        //清除所有待执行的任务
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View v) {
        ToggleLog.d("onclick", "here");
        // Handles the views whose fields are marked @Click. The failure image retries the load,
        // and the save page requires a number first.
        switch (v.getId()) {
            case R.id.order_detail_new_load_fail:
                getOrderInfo();
                break;
            case R.id.order_detail_new_ele_save:
                if (StringUtils.noValue(mKuaidiNum.getContent())) {
                    Toast.makeText(getContext(), "没有单号", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), EleSavePage.class);
                    // 快递公司，无时显示-
                    String s = mCompanyAndServiceType.getCompany();
                    // Missing company, service type, weight, freight and insurance are passed as
                    // "-". Present weight, freight and insurance values get the "kg" or "元"
                    // suffix.
                    intent.putExtra("company", StringUtils.noValue(s) ? "-" : s);
                    // 业务类型，无时显示-
                    s = json.optString("servicetype");
                    intent.putExtra("serviceType", StringUtils.noValue(s) ? "-" : s);
                    intent.putExtra("info", json.toString());
                    // 重量添加单位kg
                    s = json.optString("weight");
                    intent.putExtra("weight", StringUtils.noValue(s) ? "-" : s + "kg");
                    // 运费添加单位元
                    s = json.optString("freight");
                    intent.putExtra("freight", StringUtils.noValue(s) ? "-" : s + "元");
                    // 保价添加单位元
                    s = json.optString("valins");
                    intent.putExtra("valins", StringUtils.noValue(s) ? "-" : s + "元");
                    intent.putExtra("expressNumber", json.optString("kuaidinum"));
                    intent.putExtra("comcode", comcode);
                    intent.putExtra("expid", json.optString("expid"));
                    startActivity(intent);
                }
                break;

          case R.id.order_detail_new_package_pic:
                // Opens the package pictures page with the stored list, which may still be null,
                // and uses a fade transition.
                Intent intent = new Intent(getContext(), PicShowPage.class);
                intent.putExtra("pic_source",packageSource);
                startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.activity_in_alpha,R.anim.activity_out_alpha);
                break;

            }
    }

}
