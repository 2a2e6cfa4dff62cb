/*
 * Order-entry screen for an express market. Sender and recipient come from fragment arguments,
 * from a default sender saved in preferences, or from address screens started for a result, and
 * they are copied into mMarketOrderAddress inside mMarketPlaceOrderEntity. Company, insured value
 * and pay mode arrive as EventBus events; once both regions and a company are set, delivery time
 * and price are fetched. Submitting validates the entity, may first replace a masked sender ID,
 * posts the order and then offers to print it. Clicks and three lifecycle methods pass through
 * lazily built AndroidAOP join points before their real bodies run.
 */
package com.eltara.courier.market;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.api.CourierHelperApi;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.Constants;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.address.add.MyAddressAdd;
import com.eltara.courier.address.list.MyAddressList;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.GsonExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.brand.bean.EleBillAccountSimpleData;
import com.eltara.courier.db.sqlite.AddressBook;
import com.eltara.courier.db.sqlite.AddressServiceImpl;
import com.eltara.courier.event.EventPayMode;
import com.eltara.courier.event.EventValueAddedService;
import com.eltara.courier.order.helper.OrderPrintHelper;
import com.eltara.courier.pic2order.PictureRecognitionActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.SimplePrintListener;
import com.eltara.courier.print.data.BTPrintProtocolData;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.data.CloudPrinter;
import com.eltara.courier.print.ui.OnClickListener;
import com.eltara.courier.print.ui.OrderPrintMenu;
import com.eltara.courier.user.UserAuthActivity;
import com.eltara.courier.user.bean.AuthData;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.eltara.widget.PrintSuccessDialog;
import com.kymjs.rxvolley.RxVolley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketOnlineOrderFragment extends BaseMarketOrderFragment {
    /**
     * This is the argument key, and it is also the intent extra for an edited address in both
     * directions. The recipient editor is sent its AddressBook under this key too, and results for
     * requests 120 and 121 are read back under it.
     */
    public static final String SEND_ADDRESS = "SEND_ADDRESS";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    public static final String REC_ADDRESS = "REC_ADDRESS";
    /**
     * Request code for the ID verification screen. The sender and recipient address screens use
     * the literal codes 120 and 121, which onActivityResult matches.
     */
    private static final int REQUEST_CODE_ID_INFO = 11;
    /**
     * Preference key holding the default sender as a JSON AddressBook. getDefaultSendAddressFromSp
     * resets it to an empty string when the JSON fails to parse.
     */
    private static final String SP_KEY_DEFAULT_SEND_ADDRESS = "sp_key_my_address_default_send_address";

    /**
     * Join points for the three wrapped lifecycle methods, each built on first call. They are
     * volatile so the double-checked locking in each wrapper hands other threads a fully set up
     * point.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField;

    /**
     * Recipient picked so far. It is set from arguments, from updateRecAddress, or from a request
     * 121 result that carries an AddressBook extra.
     */
    private AddressBook recAddressBook;

    /**
     * Factory for opening with a location. Only the sign and coordinates go into the arguments, so
     * onCreate reads both address books as null and the sender can come only from the saved
     * default.
     */
    public static MarketOnlineOrderFragment getInstance(String marketSign, double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", marketSign);
        bundle.putDouble(LATITUDE, latitude);
        bundle.putDouble(LONGITUDE, longitude);
        MarketOnlineOrderFragment fragment = new MarketOnlineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for opening with known addresses. No coordinates are stored, so onCreate reads
     * mLatitude and mLongitude as the Bundle default of 0.0.
     */
    public static MarketOnlineOrderFragment getInstance(String marketSign, AddressBook sendAddressBook, AddressBook recAddressBook) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", marketSign);
        bundle.putSerializable(SEND_ADDRESS, sendAddressBook);
        bundle.putSerializable(REC_ADDRESS, recAddressBook);
        MarketOnlineOrderFragment fragment = new MarketOnlineOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sender currently applied. It is replaced by arguments, by the saved default when empty, by
     * updateSendAddress, or by a request 120 result carrying an AddressBook extra.
     */
    private AddressBook sendAddressBook;
    /**
     * Index tapped in the cargo choice dialog, held apart from timeCheckPosition until the confirm
     * handler copies it over. Both are package-private so MarketOnlineOrderFragment$1$2 and
     * MarketOnlineOrderFragment$1$3 can write them.
     */
    int maybeTimeCheckPosition = 0;
    int timeCheckPosition = 0;
    /**
     * Built once on first use and added to ll_parent. Later opens reuse it, and backPress hides it
     * while it is visible.
     */
    private BlueRectTypeChooseMenu chooseCargoMenu;
    /**
     * First record of the findbyid response for the order just placed. showPrintMenu does nothing
     * while it is null, and getExtra parses its elecInfo.
     */
    private JSONObject mOrderDetail;
    /**
     * Bound to mParent in onCreate and used to fetch and accept the Bluetooth print protocol.
     */
    private OrderPrintHelper orderPrintHelper;

    private final boolean useNewChooseCargoMenu = true;

    /**
     * One server ID lookup result, keyed by the sender mobile number.
     */
    private static class MobileIdInfo {
        String name;
        String mobilePhone;
        String cardNumber;
        String cardType;
    }

    /**
     * Session cache of ID lookups. Both findInCache overloads stop at the first entry whose phone
     * matches, so a later entry for the same phone is never consulted.
     */
    private final List<MobileIdInfo> cacheMobileIdInfos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the address fields keep their values, and the saved default sender
        // becomes the only source.
        if (getArguments() != null) {
            mLatitude = getArguments().getDouble(LATITUDE);
            mLongitude = getArguments().getDouble(LONGITUDE);
            sendAddressBook = (AddressBook) getArguments().getSerializable(SEND_ADDRESS);
            recAddressBook = (AddressBook) getArguments().getSerializable(REC_ADDRESS);
        }
        // Runs after the arguments are read, so the saved default replaces only a missing or empty
        // sender.
        applyDefaultSenderIfEmpty();
        // mParent is used here for the print helper and the window, so it must already be non-null
        // when onCreate runs.
        orderPrintHelper = new OrderPrintHelper().bind(mParent);
        // Resize mode lets the layout shrink above the keyboard while this screen exists;
        // onDestroyView switches the window back to pan mode.
        mParent.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Replaces the sender only when the argument is non-null, and does not redraw. Call
     * updateAddressUI afterwards to show it and refresh the price.
     */
    public void updateSendAddress(AddressBook sendAddressBook) {
        if (sendAddressBook != null) {
            this.sendAddressBook = sendAddressBook;
        }
    }

    /**
     * Same rule as updateSendAddress, applied to the recipient: null is ignored and nothing is
     * redrawn.
     */
    public void updateRecAddress(AddressBook recAddressBook) {
        if (recAddressBook != null) {
            this.recAddressBook = recAddressBook;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so the subscriber methods receive events
        // only while the view exists.
        EventBus.getDefault().unregister(this);

        mParent.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and binds the view fields used below, so this call
        // must come before any of them are touched.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        tv_place_order.setText("点我下单");
        tv_market_state_tips.setVisibility(View.VISIBLE);
        // The cargo default goes on the address object, while the editable field gets its own
        // fixed text below. submitOrder later overwrites the address cargo with whatever the field
        // holds.
        if (mMarketOrderAddress == null) {
            mMarketOrderAddress = new MarketOrderAddress();
        }
        mMarketOrderAddress.setCargo(Constants.ITEM_TYPE[0]);
        initTitleBar(rootView, "在线下单");
        setListener();
        // Starts with no company, so getAvgTimeAndPrice returns early until a company event
        // arrives.
        setCompany(null);

        EventBus.getDefault().register(this);
        updateAddressUI();

        et_cargo_name.setText("生活用品");
        return rootView;
    }

    /**
     * Fills the view from the stored address books, trying the saved default sender first. Each
     * getAvgTimeAndPrice call returns without a request unless both region names and a company are
     * already set, so with only a sender present nothing is fetched.
     */
    public void updateAddressUI() {
        applyDefaultSenderIfEmpty();
        if (sendAddressBook != null) {
            setSendInfo(sendAddressBook);
            getAvgTimeAndPrice();
        }
        if (recAddressBook != null) {
            setRecInfo(recAddressBook);
            getAvgTimeAndPrice();
        }
    }

    /**
     * Real onResume body, reached through the join point and
     * MarketOnlineOrderFragment$Invoke06e7f383b4d126fb348f5f1aaf87c6f9.
     */
    @AopKeep
    public final void onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOP() {
        super.onResume();
        // Rechecks on every resume, so a default sender saved while another screen was on top is
        // picked up, shown and priced. A sender that already has a value is left as it is.
        if (sendAddressBook == null || !sendAddressBook.hasValue()) {
            AddressBook addressBook = getDefaultSendAddressFromSp();
            if (addressBook != null && addressBook.hasValue()) {
                sendAddressBook = addressBook;
                setSendInfo(sendAddressBook);
                getAvgTimeAndPrice();
            }
        }
    }

    /**
     * Only fills the field and never redraws. Callers that need the view updated call setSendInfo
     * themselves, as updateAddressUI does.
     */
    private void applyDefaultSenderIfEmpty() {
        if (sendAddressBook != null && sendAddressBook.hasValue()) {
            return;
        }
        AddressBook addressBook = getDefaultSendAddressFromSp();
        if (addressBook != null && addressBook.hasValue()) {
            sendAddressBook = addressBook;
        }
    }

    private AddressBook getDefaultSendAddressFromSp() {
        // A missing preference and an empty one both yield null.
        String content = UserPref.INSTANCE.getString(SP_KEY_DEFAULT_SEND_ADDRESS, "");
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        AddressBook addressBook = GsonExtKt.fromJson(content, AddressBook.class);
        // Unparsable JSON clears the stored value, so later calls take the empty path instead of
        // parsing again; this call still returns null.
        if (addressBook == null) {
            UserPref.INSTANCE.putString(SP_KEY_DEFAULT_SEND_ADDRESS, "");
        }
        return addressBook;
    }

    /**
     * Every clickable view shares the single listener, which switches on the view id. A view added
     * here needs a matching case in the listener body.
     */
    private void setListener() {
        iv_go2_send_addressbook.setOnClickListener(listener);
        iv_go2_rec_addressbook.setOnClickListener(listener);
        rlayout_send_people_detail_info.setOnClickListener(listener);
        rlayout_receive_people_detail_info.setOnClickListener(listener);
        rlayout_choose_exp_company.setOnClickListener(listener);
        ll_choose_paymode.setOnClickListener(listener);
        ll_choose_value_added_services.setOnClickListener(listener);
        tv_place_order.setOnClickListener(listener);
        rl_order_running.setOnClickListener(listener);

        iv_quick_get_cargo.setOnClickListener(listener);
        tv_place_order_by_pic.setOnClickListener(listener);

        mIdInfoContainer.setOnClickListener(listener);
    }

    /**
     * Anonymous listener whose onClick routes each click through an AndroidAOP join point matched
     * by com.eltara.aop.MatchOnClick. The real handling sits in the method with the AndroidAOP
     * suffix, which MarketOnlineOrderFragment$1$Invoke9f614bcc5d48057fceebbeda01b6f2d4 calls
     * reflectively by its exact name, so that name must not change.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        // Join point for this listener, created on the first click and reused for every later one.
        private volatile AndroidAopJoinPoint onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOPField;

        @AopKeep
        public final void onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOP(View v) {
            switch (v.getId()) {
                case R.id.iv_go2_send_addressbook:
                    // Address book and editing need a signed-in user; when logged out the click is
                    // dropped without any message.
                    if (isLoggedOut()) return;
                    Intent myAddress = new Intent(mParent, MyAddressList.class);
                    myAddress.putExtra("pick", true);
                    // Request code 120 marks a sender result in onActivityResult.
                    startActivityForResult(myAddress, 120);
                    break;
                case R.id.iv_quick_get_cargo:
                    showChooseCargoMenu();
                    break;
                case R.id.iv_go2_rec_addressbook:
                    if (isLoggedOut()) return;
                    Intent resAddress = new Intent(mParent, MyAddressList.class);
                    resAddress.putExtra("pick", true);
                    // Request code 121 marks a recipient result.
                    startActivityForResult(resAddress, 121);
                    break;
                case R.id.rlayout_send_people_detail_info:
                    if (isLoggedOut()) return;
                    Intent intent = new Intent(mParent, MyAddressAdd.class);
                    // An existing sender is passed whole. Otherwise the editor gets the guid kept
                    // as the name view's tag, which String.valueOf turns into "null" when no tag
                    // is set.
                    if (sendAddressBook != null) {
                        intent.putExtra(SEND_ADDRESS, sendAddressBook);
                    } else {
                        intent.putExtra("guid", String.valueOf(tv_send_name.getTag()));
                    }
                    // The sender editor gets 1 and true for saving and locating, while the
                    // recipient editor below gets 0 and false.
                    intent.putExtra("EXTRA_IS_SAVE_TO_DB", 1);
                    intent.putExtra("needLocate", true);
                    startActivityForResult(intent, 120);
                    break;
                case R.id.rlayout_receive_people_detail_info:
                    if (isLoggedOut()) return;
                    Intent intentRec = new Intent(mParent, MyAddressAdd.class);
                    if (recAddressBook != null) {
                        intentRec.putExtra(SEND_ADDRESS, recAddressBook);
                    } else {
                        intentRec.putExtra("guid", String.valueOf(tv_receive_name.getTag()));
                    }
                    intentRec.putExtra("EXTRA_IS_SAVE_TO_DB", 0);
                    intentRec.putExtra("needLocate", false);
                    startActivityForResult(intentRec, 121);
                    break;
                case R.id.tv_place_order_by_pic:
                    // The recognition screen opens only once camera and storage permissions are
                    // granted, and refusal shows a tip dialog. Each lambda returns null as its
                    // Kotlin Unit result.
                    PermissionTools.Companion.request(mParent, PermissionTools.Companion.getPermissionCameraAndStorage(),
                            () -> {
                                startActivity(new Intent(mParent, PictureRecognitionActivity.class));
                                return null;
                            },
                            () -> {
                                UIExtKt.showTip(requireActivity(), "提示", "拒绝存储权限可能影响部分功能使用。可稍后在系统设置打开。", "知道了",
                                        () -> null, null);
                                return null;
                            });
                    break;
                case R.id.rlayout_choose_exp_company:
                    MarketOrderAddress marketOrderAddress = mMarketPlaceOrderEntity.getMarketOrderAddress();
                    String sentAddress = null;
                    String sentXzqName = null;
                    String recXzqName = null;
                    // Commas are stripped from both region names, so "A,B,C" becomes "ABC", and
                    // the sender street address is appended to its region. With no address object,
                    // all three values are passed as null.
                    if (marketOrderAddress != null) {
                        sentXzqName = marketOrderAddress.getSentXzqName();
                        if (sentXzqName != null) {
                            sentXzqName = sentXzqName.replaceAll(",", "");
                        }
                        recXzqName = marketOrderAddress.getRecXzqName();
                        if (recXzqName != null) {
                            recXzqName = recXzqName.replaceAll(",", "");
                        }
                        sentAddress = sentXzqName + marketOrderAddress.getSentAddress();
                    }
                    hideAndShow(R.id.fragment_container, MarketOnlineOrderFragment.this, AvailableComFragment.getInstance(sentAddress, sentXzqName, recXzqName, mMarketSign), true);
                    break;
                case R.id.ll_choose_value_added_services:
                    // Defaults to 0 when no pay info exists yet; onEventValueAddedService creates
                    // that object on first use.
                    float lowestValinsPrice = 0.0f;
                    if (mMarketPlaceOrderEntity.getMarketOrderPayInfo() != null) {
                        lowestValinsPrice = mMarketPlaceOrderEntity.getMarketOrderPayInfo().getValins();
                    }
                    ValueAddedServiceFragment instance = ValueAddedServiceFragment.getInstance(lowestValinsPrice);
                    hideAndShow(R.id.fragment_container, MarketOnlineOrderFragment.this, instance, true);

                    break;

                case R.id.ll_choose_paymode:
                    // Passes the current pay info and the chosen company code; the resulting
                    // choice arrives through onEventPayMode.
                    PayModeFragment fragment = PayModeFragment.getInstance(mMarketPlaceOrderEntity.getMarketOrderPayInfo(), mMarketSign,
                            mMarketPlaceOrderEntity.getMarketCompanyEntity().getCom());
                    hideAndShow(R.id.fragment_container, MarketOnlineOrderFragment.this, fragment, true);
                    break;


                case R.id.tv_common_confirm:
                    if (isLoggedOut()) return;
                    // The trimmed field text is the cargo that submitOrder validates and writes
                    // into the address.
                    String cargoName = et_cargo_name.getText().toString().trim();
                    submitOrder(mMarketPlaceOrderEntity, cargoName);
                    break;
                case R.id.fragment_market_place_order_id_info_container:
                    AuthData authData = null;
                    String mobilePhone = null;
                    // The current identity is passed to the verification screen only when both
                    // name and number are filled. The boolean that follows is true exactly in that
                    // case.
                    if (!TextUtils.isEmpty(mIdName.getText().toString()) && !TextUtils.isEmpty(mIdCardNumber.getText().toString())) {
                        authData = new AuthData(mIdName.getText().toString(), mIdCardNumber.getText().toString(), mCardType);
                    }
                    if (mMarketOrderAddress != null) {
                        // The sender phone is passed when the address object exists, and null
                        // otherwise.
                        mobilePhone = mMarketOrderAddress.getSentPhone();
                    }
                    Intent intent1 = UserAuthActivity.Companion.newIntent(getActivity(), null, authData, authData != null, false, mobilePhone);
                    // The result comes back under REQUEST_CODE_ID_INFO.
                    startActivityForResult(intent1, REQUEST_CODE_ID_INFO);
                    break;
            }
        }

        // 点击经 AndroidAOP 切面分发后，再回调上面的原方法
        @Override
        @AopKeep
        public void onClick(View v) {
            // Double-checked locking on the listener. The first click builds and publishes the
            // join point, recording the invoke class name, the target method names, the matching
            // class and the parameter types. Every click then runs that point with the view as its
            // only argument.
            try {
                if (onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_MarketOnlineOrderFragment$1$Invoke9f614bcc5d48057fceebbeda01b6f2d4",
                                    getClass(), "onClick",
                                    "onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOP", false, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new MarketOnlineOrderFragment$1$Invoke9f614bcc5d48057fceebbeda01b6f2d4(),
                                    false);
                            onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOPField = point;
                        }
                    }
                }
                onClick$$5471435b40fcf750a257999eac0bb642$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable undeclared$) {
                // Any throwable from the aspects or the handler leaves unchanged, without a
                // wrapper.
                throw rethrow$(undeclared$);
            }
        }

        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // rethrow$(...) so the branch visibly ends.
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };


    /**
     * The menu lists Constants.ITEM_TYPE. Picking "其他" sets the cargo to an empty string, any
     * other entry is applied as the cargo name, and cancel does nothing.
     */
    private void showChooseCargoMenu() {
        if (chooseCargoMenu == null) {
            chooseCargoMenu = new BlueRectTypeChooseMenu(getAct());
            chooseCargoMenu.setTitle("请选择物品名称");
            chooseCargoMenu.setItems(Constants.ITEM_TYPE);
            chooseCargoMenu.setEnsureClickListener(new BlueRectTypeChooseMenu.EnsureClickListener() {
                @Override
                public void ensureClick(String content) {
                    if (content.equals("其他")) {
                        setCargo("", true);
                    } else {
                        setCargo(content, true);
                    }
                }

                @Override
                public void cancelClick() {

                }
            });
            ll_parent.addView(chooseCargoMenu);
        }
        // appear runs on every call, whether the menu is new or reused.
        chooseCargoMenu.appear();
    }

    private int getTimeCheckPosition() {
        if (mMarketOrderAddress == null || StringUtils.isEmpty(mMarketOrderAddress.getCargo())) {
            return 0;
        } else {
            for (int i = 0; i < Constants.ITEM_TYPE.length; i++) {
                if (Constants.ITEM_TYPE[i].equals(mMarketOrderAddress.getCargo())) {
                    return i;
                } else if ("其他".equals(Constants.ITEM_TYPE[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * True when LoginData reports no signed-in user.
     */
    private boolean isLoggedOut() {
        if (!LoginData.getInstance().isLoginIn()) {
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order: address object, sender, recipient, company, a non-empty cargo
     * name, then the protocol checkbox. The first failure shows its toast and stops.
     */
    private void submitOrder(final MarketPlaceOrderEntity marketPlaceOrderEntity, String cargoName) {
        if (marketPlaceOrderEntity.getMarketOrderAddress() == null) {
            showToast("您未设置地址信息");
            return;
        }
        if (marketPlaceOrderEntity.getMarketOrderAddress().boolNotSetSentInfo()) {
            showToast("您还未设置寄件人");
            return;
        }
        if (marketPlaceOrderEntity.getMarketOrderAddress().boolNotSetRecInfo()) {
            showToast("您还未设置收件人");
            return;
        }
        if (marketPlaceOrderEntity.getMarketCompanyEntity() == null) {
            showToast("您未选择快递公司");
            return;
        }
        if (StringUtils.isEmpty(cargoName)) {
            showToast("请输入物品名称");
            return;
        }
        if (!mProtocolCb.isChecked()) {
            showToast("请先同意服务协议");
            return;
        }
        // The typed cargo name replaces any cargo chosen from the menu or the default set in
        // onCreateView.
        marketPlaceOrderEntity.getMarketOrderAddress().setCargo(cargoName);

        String senderMobilePhone = marketPlaceOrderEntity.getMarketOrderAddress().getSentPhone();
        String idCardNumber = mIdCardNumber.getText().toString();
        // A number containing '*' is treated as masked, for example 1234****5678. With a valid
        // sender mobile, the full identity is fetched first and the submit continues only after it
        // fills the fields; a failed fetch shows a toast and sends nothing. A masked number with a
        // non-mobile phone is submitted as typed.
        if (!TextUtils.isEmpty(idCardNumber) && idCardNumber.contains("*")) {
            if (StringUtils.isMobilePhone(senderMobilePhone)) {
                showLoadingDialog("正在获取寄件人信息...", null);
                CourierHelperApi.findIdInfoByMobilePhone(senderMobilePhone, true, new CourierHelperApi.FindIdInfoByMobilePhoneCallBack() {
                    @Override
                    public void findIdInfoByMobilePhoneSuc(String name, String cardNumber, String cardType) {
                        dismissLoadingDialog();
                        mIdName.setText(name);
                        mIdCardNumber.setText(cardNumber);
                        mCardType = cardType;
                        doSubmitOrder(marketPlaceOrderEntity, cargoName);
                    }

                    @Override
                    public void findIdInfoByMobilePhoneFail() {
                        dismissLoadingDialog();
                        showToast("获取寄件人信息失败，请重试");
                    }


                });
            } else {
                doSubmitOrder(marketPlaceOrderEntity, cargoName);
            }
        } else {
            doSubmitOrder(marketPlaceOrderEntity, cargoName);
        }
    }

    private void doSubmitOrder(final MarketPlaceOrderEntity marketPlaceOrderEntity, String cargoName) {
        // Cancelling the loading dialog cancels every queued request tagged submitOrder, the tag
        // given to the post below.
        showLoadingDialog("正在提交订单...", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RxVolley.getRequestQueue().cancelAll("submitOrder");
            }
        });

        String senderMobilePhone = marketPlaceOrderEntity.getMarketOrderAddress().getSentPhone();
        String name = mIdName.getText().toString();
        String idCardNumber = mIdCardNumber.getText().toString();
        // The ID is saved with the phone only for a valid sender mobile, and only when the cache
        // lacks an entry for that phone with the same name, number and type. For example, a cached
        // entry with a different card type still triggers a save.
        if (StringUtils.isMobilePhone(senderMobilePhone)) {
            if (!findInCache(senderMobilePhone, name, idCardNumber, mCardType)) {
                saveIdInfoWithMobilePhone(name, idCardNumber, mCardType, senderMobilePhone);
            }
        }
          // toJSON receives the ID fields from the view, which submitOrder may just have replaced
          // with the fetched full identity.
          RxVolleyHttpHelper.post(HttpConfig.host + HttpConfig.expressPath + "?method=addnew", "submitOrder", HttpParamsUtil.getHttpParams("addnew",
                marketPlaceOrderEntity.toJSON(name, idCardNumber, mCardType), true), new MyHttpCallBack() {
            @Override
            public void suc(final JSONObject json) {
                super.suc(json);
                dismissLoadingDialog();
                hideFailReason();

                // Stops once the activity is finishing, before touching the address or showing a
                // dialog.
                if (mParent.isFinishing()) {
                    return;
                }
                // Only the recipient is cleared, so the next order keeps the same sender, company
                // and pay settings.
                mMarketOrderAddress.setRecXzqName(null);
                mMarketOrderAddress.setReciver(null);
                mMarketOrderAddress.setRecPhone(null);
                mMarketOrderAddress.setRecAddress(null);
                resetRecInfo();

                // The print button reads data.expid from the response and fetches that order. The
                // continue button just closes, and the dialog cannot be cancelled.
                UIExtKt.showAlert(mParent, null, "下单成功,是否继续下单?",
                        "立即打印",
                        dialog -> {
                            JSONObject jsonObject = json.optJSONObject("data");
                            if (jsonObject != null) {
                                String expid = jsonObject.optString("expid");
                                findOrderById(expid);
                            }

                            return null;
                        },
                        "继续下单", dialog -> null, builder -> {
                            builder.cancelable(false);
                            return null;
                        });

            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                dismissLoadingDialog();
                // Code 501 puts the server message in the inline fail-reason view. Other failures
                // hide that view and show a toast, with a fixed hint for the "json异常" message.
                if (getCode().equals("501")) {
                    showFailReason(info);
                } else {
                    hideFailReason();
                    if ("json异常".equals(info)) {
                        showToast("下单失败，json异常，请检查收寄件人信息是否存在特殊字符");
                    } else {
                        showToast("下单失败," + info);
                    }
                }
            }
        });
    }

    private void hideFailReason() {
        mFailReason.setVisibility(View.GONE);
    }

    /**
     * Shown only for a 501 failure; a later success or a different failure hides it again.
     */
    private void showFailReason(String info) {
        mFailReason.setText(info);
        mFailReason.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the sender's phone changes, so an identity tied to the old sender is not
     * submitted with the new one.
     */
    private void clearIdInfo() {
        mIdName.setText("");
        mIdCardNumber.setText("");
        mCardType = "";
    }

    private void saveIdInfoWithMobilePhone(String name, String idCardNumber, String cardType, String senderMobilePhone) {
        CourierHelperApi.saveIdInfoWithMobilePhone(name, idCardNumber, cardType, senderMobilePhone);
    }

    /**
     * Looks up the new order by expid. The success toast appears before the data check, and an
     * empty or missing data array shows no menu.
     */
    private void findOrderById(String expid) {
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.put("method", "findbyid");
        httpParams.put("expids", expid);
        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                ToggleLog.d("findById", "result=" + json.toString());
                showToast("获取订单详情成功");
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Only the first record is kept; showPrintMenu and getExtra both read it.
                    mOrderDetail = jsonArray.optJSONObject(0);
                    showPrintMenu(expid);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
    }

    private JSONObject makePrintInfo(JSONObject orderInfo) {
        try {
            JSONObject dataItem = new JSONObject();
            Iterator<String> keys = orderInfo.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                dataItem.put(next, orderInfo.opt(next));
            }

            String com = mMarketPlaceOrderEntity.getMarketCompanyEntity().getCom();
            String comName = mMarketPlaceOrderEntity.getMarketCompanyEntity().getName();
            String price = mOrderDetail.optString("price");
            String payment = mOrderDetail.optString("payment");
            String weight = mOrderDetail.optString("weight");
            String comment = mOrderDetail.optString("comment");
            String valins = mOrderDetail.optString("valins");
            String valinspay = mOrderDetail.optString("valinspay");
            String serviceType = mMarketPlaceOrderEntity.getMarketCompanyEntity().getServiceType();
            String cargo = mOrderDetail.optString("cargo");
            String freight = mOrderDetail.optString("freight");

            dataItem.put("comcode", com);
            dataItem.put("kuaidicom", comName);
            dataItem.put("kuaidinum", "");
            dataItem.put("weight", weight);
            dataItem.put("comment", comment);
            dataItem.put("price", price);
            dataItem.put("valins", valins);
            dataItem.put("valinspay", valinspay);
            dataItem.put("payment", payment);
            dataItem.put("servicetype", serviceType);
            dataItem.put("cargo", cargo);
            dataItem.put("freight", freight);

            return dataItem;

        } catch (Exception e) {

        }

        return orderInfo;
    }

    private OrderPrintMenu mPMenu;

    /**
     * The print protocol is fetched first, and the menu is set up in its callback. The menu is
     * created once and reused, but its listeners are set again on every call so they capture the
     * current expId and replace an earlier order's callbacks.
     */
    private void showPrintMenu(final String expId) {
        if (mOrderDetail == null) {
            return;
        }
        orderPrintHelper.getBtPrintProtocol(true, new Function1<BTPrintProtocolData, Unit>() {
            @Override
            public Unit invoke(BTPrintProtocolData btPrintProtocolData) {
                if (mPMenu == null) {
                    mPMenu = new OrderPrintMenu(mParent);
                    //设置不自动消失
                    mPMenu.setAutoDismiss(false);
                }
                mPMenu.setOnClickListener(new OnClickListener() {
                    @Override
                    public void cloudPrintClick(CloudPrinter printer) {
                        List<String> ids = new ArrayList<>();
                        ids.add(expId);
                        mPMenu.cloudPrint(ids, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                MarketOnlineOrderFragment.this.onPrintComplete(expId);
                            }
                        });
                    }

                    @Override
                    public void blueToothPrintClick(BlueToothPrinter printer) {
                        mPMenu.blueToothPrint(expId, new SimplePrintListener() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                MarketOnlineOrderFragment.this.onPrintComplete(expId);
                            }
                        });
                    }
                });
                // Ticking the protocol records acceptance and clears the protocol data from the
                // menu; unticking only shows a toast.
                mPMenu.setOnProtocolClickListener(isChecked -> {
                    if (isChecked) {
                        orderPrintHelper.agreeBtPrintProtocol(false);
                        mPMenu.setPrintProtocolData(null);
                    } else {
                        ToastExtKt.toast("请勾选同意后，开始打印");
                    }
                    return null;
                });

                // A VIP error from printing shows the server message through VipHelper and closes
                // the menu.
                mPMenu.setOnVipProblemListener(e -> {
                    VipHelper.Companion.dealServerVipErrorShow(requireActivity(), e.getMessage());
                    mPMenu.dismiss();
                    return null;
                });

                // The extra values come from the fetched order's company code.
                mPMenu.setExtra(getExtra(mOrderDetail.optString("comcode")));

                // Protocol data is set only when the helper returned some; otherwise the menu
                // keeps whatever it already held.
                if (btPrintProtocolData != null) {
                    mPMenu.setPrintProtocolData(btPrintProtocolData);
                }
                mPMenu.show();
                return null;
            }
        });
    }

    private void onPrintComplete(String expId) {
        // Skips the success dialog unless the fragment is at least STARTED, since a print can
        // complete after the screen has stopped.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        if (PrintSuccessDialog.Companion.checkIsNeedShowDialog()) {
            PrintSuccessDialog.Companion.newInstance(expId)
                    .show(getChildFragmentManager(), null);
        }
    }

    /**
     * comcode is passed through as given. extra_type is the type from the order's elecInfo JSON,
     * or an empty string when that does not parse.
     */
    private Map<String, String> getExtra(String comcode) {
        Map<String, String> map = new HashMap<>();
        map.put("comcode", comcode);
        EleBillAccountSimpleData billAccount = GsonExtKt.fromJson(mOrderDetail.optString("elecInfo"), EleBillAccountSimpleData.class);
        map.put("extra_type", billAccount != null ? billAccount.getType() : "");
        return map;
    }

    /**
     * EventBus subscriber for a chosen company.
     */
    @Subscribe
    public void onEventCompanyChoose(MarketCompanyEntity marketCompanyEntity) {
        ll_dynamic.setGravity(Gravity.LEFT);
        ll_market_special_service.setVisibility(View.VISIBLE);
        MarketCompanyEntity marketCompanyEntity1 = mMarketPlaceOrderEntity.getMarketCompanyEntity();

        // Switching from shunfeng to another company resets the pay info and redraws the pay mode
        // label. Choosing the same code again, or a first choice, leaves the pay info alone.
        if (marketCompanyEntity1 != null && !marketCompanyEntity.getCom().equals(marketCompanyEntity1.getCom()) && "shunfeng".equals(marketCompanyEntity1.getCom())) {
            //之前选择顺丰
            MarketOrderPayInfo marketOrderPayInfo = mMarketPlaceOrderEntity.getMarketOrderPayInfo();
            if (marketOrderPayInfo != null) {
                marketOrderPayInfo.reset();
                tv_market_paymode.setText(MarketOrderPayInfo.getPayText(marketOrderPayInfo.getSentunit(), marketOrderPayInfo.getPayment()));
            }
        }

        // The new company is stored before setCompany redraws it.
        mMarketPlaceOrderEntity.setMarketCompanyEntity(marketCompanyEntity);
        setCompany(marketCompanyEntity);
    }

    @Subscribe
    public void onEventValueAddedService(EventValueAddedService eventValueAddedService) {
        // Creates the pay info on first use.
        MarketOrderPayInfo marketOrderPayInfo = mMarketPlaceOrderEntity.getMarketOrderPayInfo();
        if (marketOrderPayInfo == null) {
            marketOrderPayInfo = new MarketOrderPayInfo();
            mMarketPlaceOrderEntity.setMarketOrderPayInfo(marketOrderPayInfo);
        }
        marketOrderPayInfo.setValins(eventValueAddedService.valines);
        // Zero shows as not insured; any other value is printed inside the insured-price label.
        if (eventValueAddedService.valines == 0) {
            tv_market_value_added_services.setText("不保价");
        } else {
            tv_market_value_added_services.setText("保价¥" + eventValueAddedService.valines + "元");
        }
    }


    @Subscribe
    public void onEventPayMode(EventPayMode eventPayMode) {
        // Same lazy creation as onEventValueAddedService. All five pay fields are copied from the
        // event, and the label is rebuilt from sentunit and payment.
        MarketOrderPayInfo marketOrderPayInfo = mMarketPlaceOrderEntity.getMarketOrderPayInfo();
        if (marketOrderPayInfo == null) {
            marketOrderPayInfo = new MarketOrderPayInfo();
            mMarketPlaceOrderEntity.setMarketOrderPayInfo(marketOrderPayInfo);
        }
        marketOrderPayInfo.setSentunit(eventPayMode.sentunit);
        marketOrderPayInfo.setPayment(eventPayMode.payment);
        marketOrderPayInfo.setSendCompany(eventPayMode.company);
        marketOrderPayInfo.setSendDepartment(eventPayMode.department);
        marketOrderPayInfo.setPayaccount(eventPayMode.payaccount);

        tv_market_paymode.setText(MarketOrderPayInfo.getPayText(eventPayMode.sentunit, eventPayMode.payment));
    }

    @Override
    protected void setSendInfo(AddressBook addressBook) {
        // The previously shown phone is read before the base method runs. ID fields are cleared
        // only when that phone was non-empty and differs from the new one, so setting the first
        // sender never clears them.
        boolean bChanged = false;
        String oldMobilePhone = tv_send_phone.getText().toString();
        if (StringUtils.hasValue(oldMobilePhone)) {
            if (!oldMobilePhone.equals(addressBook.getPhone())) {
                bChanged = true;
            }
        }
        if (bChanged) {
            clearIdInfo();
        }

        super.setSendInfo(addressBook);
        if (mMarketOrderAddress == null) {
            mMarketOrderAddress = new MarketOrderAddress();
        }
        mMarketOrderAddress.setSentXzqName(addressBook.getXzqName());
        mMarketOrderAddress.setAddresser(addressBook.getName());

        // A mobile number is preferred and also triggers the ID lookup. A fixed phone is used only
        // when the mobile is empty, and it never triggers a lookup. When both are empty, the
        // address keeps its earlier sender phone.
        String phone = addressBook.getPhone();
        if (StringUtils.isNotEmpty(phone)) {
            mMarketOrderAddress.setSentPhone(phone);
            checkIdInfoByMobilePhone(phone);
        } else {
            String fixPhone = addressBook.getFixedPhone();
            if (StringUtils.isNotEmpty(fixPhone)) {
                mMarketOrderAddress.setSentPhone(fixPhone);
            }
        }

        mMarketOrderAddress.setSentAddress(addressBook.getAddress());
        // Reattaches the address object each time, so the entity holds it even when it was just
        // created above.
        mMarketPlaceOrderEntity.setMarketOrderAddress(mMarketOrderAddress);
    }

    private void checkIdInfoByMobilePhone(final String mobilePhone) {
        // A cache hit fills the ID fields from the cache and skips the request.
        if (findInCache(mobilePhone, true)) {
            return;
        }
        // On success the result is cached and shown. A failure is ignored and leaves the fields as
        // they were.
        CourierHelperApi.findIdInfoByMobilePhone(mobilePhone, new CourierHelperApi.FindIdInfoByMobilePhoneCallBack() {
            @Override
            public void findIdInfoByMobilePhoneSuc(String name, String cardNumber, String cardType) {
                MobileIdInfo cacheInfo = new MobileIdInfo();
                cacheInfo.name = name;
                cacheInfo.mobilePhone = mobilePhone;
                cacheInfo.cardNumber = cardNumber;
                cacheInfo.cardType = cardType;
                cacheMobileIdInfos.add(cacheInfo);
                mIdName.setText(name);
                mIdCardNumber.setText(cardNumber);
                mCardType = cardType;
            }

            @Override
            public void findIdInfoByMobilePhoneFail() {

            }
        });
    }

    /**
     * True only if the first cached entry for this phone has the same name, number and type. A
     * phone with no entry, or whose entry differs, gives false; doSubmitOrder uses this to avoid
     * saving an unchanged identity again.
     */
    private boolean findInCache(String mobilePhone, String name, String cardNumber, String cardType) {
        boolean ret = false;
        for (int i = 0; i < cacheMobileIdInfos.size(); i++) {
            MobileIdInfo cacheInfo = cacheMobileIdInfos.get(i);
            if (cacheInfo.mobilePhone.equals(mobilePhone)) {
                if (cacheInfo.name.equals(name) && cacheInfo.cardNumber.equals(cardNumber) && cacheInfo.cardType.equals(cardType)) {
                    ret = true;
                }
                break;
            }
        }
        return ret;
    }

    /**
     * True when any entry for the phone exists. With modifyInPage, the first matching entry's
     * identity is written into the ID fields.
     */
    private boolean findInCache(String mobilePhone, boolean modifyInPage) {
        boolean ret = false;
        for (int i = 0; i < cacheMobileIdInfos.size(); i++) {
            MobileIdInfo cacheInfo = cacheMobileIdInfos.get(i);
            if (cacheInfo.mobilePhone.equals(mobilePhone)) {
                ret = true;
                if (modifyInPage) {
                    mIdName.setText(cacheInfo.name);
                    mIdCardNumber.setText(cacheInfo.cardNumber);
                    mCardType = cacheInfo.cardType;
                }
                break;
            }
        }
        return ret;
    }

    @Override
    protected void setRecInfo(AddressBook addressBook) {
        super.setRecInfo(addressBook);
        if (mMarketOrderAddress == null) {
            mMarketOrderAddress = new MarketOrderAddress();
        }
        mMarketOrderAddress.setRecXzqName(addressBook.getXzqName());
        mMarketOrderAddress.setReciver(addressBook.getName());
        if (StringUtils.isNotEmpty(addressBook.getPhone())) {
            mMarketOrderAddress.setRecPhone(addressBook.getPhone());
        } else {
            String fixPhone = addressBook.getFixedPhone();
            if (StringUtils.isNotEmpty(fixPhone)) {
                mMarketOrderAddress.setRecPhone(fixPhone);
            }
        }
        mMarketOrderAddress.setRecAddress(addressBook.getAddress());
        mMarketPlaceOrderEntity.setMarketOrderAddress(mMarketOrderAddress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AddressBook addressBookChosen = null;
        // For 120 and 121, a returned AddressBook extra also replaces the stored field. A guid
        // result is loaded from the local database and applied, but the stored field is left
        // unchanged. Nothing is applied when neither extra gives an address.
        switch (requestCode) {
            case 120:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra(SEND_ADDRESS)) {
                        addressBookChosen = (AddressBook) data.getSerializableExtra(SEND_ADDRESS);
                        sendAddressBook = addressBookChosen;
                    } else if (data.hasExtra("guid")) {
                        String guid = data.getStringExtra("guid");
                        addressBookChosen = new AddressServiceImpl().getAddressBookByGuid(guid);
                    }
                    if (addressBookChosen != null) {
                        setSendInfo(addressBookChosen);
                        getAvgTimeAndPrice();
                    }
                }
                break;
            case 121:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra(SEND_ADDRESS)) {
                        addressBookChosen = (AddressBook) data.getSerializableExtra(SEND_ADDRESS);
                        recAddressBook = addressBookChosen;
                    } else if (data.hasExtra("guid")) {
                        String guid = data.getStringExtra("guid");
                        addressBookChosen = new AddressServiceImpl().getAddressBookByGuid(guid);
                    }
                    if (addressBookChosen != null) {
                        setRecInfo(addressBookChosen);
                        getAvgTimeAndPrice();
                    }
                }
                break;
            case REQUEST_CODE_ID_INFO:
                // Reads the name, cardno and cardType extras into the ID fields.
                if (resultCode == Activity.RESULT_OK) {
                    String name = data.getStringExtra("name");
                    String cardNumber = data.getStringExtra("cardno");
                    String cardType = data.getStringExtra("cardType");
                    mIdName.setText(name);
                    mIdCardNumber.setText(cardNumber);
                    mCardType = cardType;
                }
                break;
        }
    }

    /**
     * Needs the sender region, the recipient region and a company code; if any is empty, no
     * request is made. '#' separators become commas, so "A#B#C" is sent as "A,B,C".
     */
    private void getAvgTimeAndPrice() {
        String sId = "";
        String rId = "";
        if (mMarketOrderAddress != null) {
            sId = StringUtils.getString(mMarketOrderAddress.getSentXzqName());
            rId = StringUtils.getString(mMarketOrderAddress.getRecXzqName());
        }
        String com = "";
        if (mMarketPlaceOrderEntity.getMarketCompanyEntity() != null) {
            com = mMarketPlaceOrderEntity.getMarketCompanyEntity().getCom();
        }
        if (StringUtils.isEmpty(sId) || StringUtils.isEmpty(rId) || StringUtils.isEmpty(com)) {
            return;
        }
        JSONObject paramsInside = new JSONObject();
        try {
            paramsInside.put("kuaidiCom", com);
            paramsInside.put("signs", mMarketSign);
            paramsInside.put("platform", "UNLOGINAPP");
            paramsInside.put("startxzq", sId.replaceAll("#", ","));
            paramsInside.put("toxzq", rId.replaceAll("#", ","));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyHttpParams params = HttpParamsUtil.getHttpParams("getTimeAndPrice", paramsInside);
        RxVolleyHttpHelper.post(Constants.http_kdmkt, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                // Only the first item is read. The average time is stored even when the price
                // object is missing, but then setCompany is not called and the shown company is
                // not redrawn.
                JSONArray data = json.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    MarketCompanyEntity marketCompanyEntity = mMarketPlaceOrderEntity.getMarketCompanyEntity();
                    JSONObject dataItem = data.optJSONObject(0);
                    marketCompanyEntity.setAvgTime(dataItem.optString("time"));
                    JSONObject priceInfoObj = dataItem.optJSONObject("price");
                    if (priceInfoObj == null) {
                        return;
                    }
                    marketCompanyEntity.setFirstPrice(priceInfoObj.optString("firstprice"));
                    marketCompanyEntity.setOverPriceUnit(priceInfoObj.optString("overpriceunit"));
                    marketCompanyEntity.setOverWeightUnit(priceInfoObj.optString("overweightunit"));
                    // The minimum price and valinsmax are read as ints and valinsrate as a double.
                    // When absent, optInt gives 0 and optDouble gives NaN.
                    marketCompanyEntity.setLeastPrice(priceInfoObj.optInt("minprice"));
                    marketCompanyEntity.setValinsmax(priceInfoObj.optInt("valinsmax"));
                    marketCompanyEntity.setValinsrate(priceInfoObj.optDouble("valinsrate"));
                    marketCompanyEntity.setServiceType(priceInfoObj.optString("service"));
                    setCompany(marketCompanyEntity);
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
    }

    /**
     * Returns true when back was used to hide a visible cargo menu; false lets normal back
     * handling continue.
     */
    public boolean backPress() {
        if (chooseCargoMenu != null && chooseCargoMenu.getVisibility() == View.VISIBLE) {
            chooseCargoMenu.disappear();
            return true;
        }
        return false;
    }

    // 生命周期方法经 AndroidAOP 切面分发后，再回调对应的原方法
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Same lazy double-checked join point setup as the click listener, matched by
        // com.eltara.aop.MatchFragmentLifecycle. The boolean is boxed with
        // Conversions.booleanObject to fit the argument array.
        try {
            if (onHiddenChanged$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_MarketOnlineOrderFragment$Invokefbad3eacc8ba27fb56e393e751551dd6",
                                MarketOnlineOrderFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MarketOnlineOrderFragment$Invokefbad3eacc8ba27fb56e393e751551dd6(),
                                false);
                        onHiddenChanged$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOP(boolean hidden) {
        // Real body, reached through
        // MarketOnlineOrderFragment$Invokefbad3eacc8ba27fb56e393e751551dd6; it only forwards to
        // the base class.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        // No-argument variant: the class and name arrays are empty, and joinPointExecute receives
        // null instead of an argument array.
        try {
            if (onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_MarketOnlineOrderFragment$Invoke06e7f383b4d126fb348f5f1aaf87c6f9",
                                MarketOnlineOrderFragment.class, "onResume",
                                "onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MarketOnlineOrderFragment$Invoke06e7f383b4d126fb348f5f1aaf87c6f9(),
                                false);
                        onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$0bbd530b340bb59748078b82124f320a$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Built the same way as onHiddenChanged. The real body, reached through
        // MarketOnlineOrderFragment$Invoke62146fa0f79354a21266e14950fcbce3, forwards to the base
        // class.
        try {
            if (setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_MarketOnlineOrderFragment$Invoke62146fa0f79354a21266e14950fcbce3",
                                MarketOnlineOrderFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MarketOnlineOrderFragment$Invoke62146fa0f79354a21266e14950fcbce3(),
                                false);
                        setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$0c7c605e38235e9ef621f2399d28ce41$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Static counterpart of the listener's rethrow$, used by the three lifecycle wrappers; it
     * throws the given throwable unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
