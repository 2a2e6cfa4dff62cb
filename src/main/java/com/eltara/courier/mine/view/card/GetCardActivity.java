/*
 * Screen where a courier enters the recipient name, phone, region and street address for mailing
 * their business card, then submits the application. The card comes from an intent extra; if there
 * is none, getCardInfo fetches it. setInfoByCardInfo then fills the fields, and parseAddress asks
 * the server to split the stored address into a region and a detail line. The region is picked on
 * the CityWheel screen, and the street line can be taken from a nearby-places dialog once location
 * permission is requested. sendCardToOuterPrinter posts everything, and hadApplied checks both
 * success and failure responses for an already-claimed card. If the login data says shop info is
 * missing, a dialog offers to complete it or close the screen.
 */
package com.eltara.courier.mine.view.card;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.CardInfo;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.R;
import com.eltara.courier.amap.poi.PoiService;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.event.EventApplyCard;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.product.ProductDialog;
import com.eltara.courier.web.TitleAndUrlWebView;
import com.eltara.util.BMapUtil;
import com.eltara.util.StringUtils;
import com.eltara.widget.StandardItem;
import com.eltara.widget.dialog.ConfirmDialog;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 名片申请
 */
public class GetCardActivity extends TitleFragmentActivity {

    /**
     * Location button. Its id is handled in onClickNotBack, which looks up nearby places to fill
     * the detail row.
     */
    @Click
    @FVBId(R.id.activity_get_card_locate)
    private ImageView mLocate;

    @FVBId(R.id.card_got_name)
    private StandardItem card_got_name;

    @FVBId(R.id.card_got_phone)
    private StandardItem card_got_phone;

    /**
     * Region row, shown as parts separated by STRING_SPLIT. Tapping it opens CityWheel, and
     * parseAddress can also overwrite it.
     */
    @Click
    @FVBId(R.id.card_got_address)
    private StandardItem card_got_addresss;

    /**
     * Editable street-level row. The nearby-places dialog or the subarea returned by parseAddress
     * can also fill it.
     */
    @FVBId(R.id.card_got_address_detail)
    private StandardItem card_got_addresss_detail;

    @Click
    @FVBId(R.id.tv_applay_now)
    private TextView tv_applay_now;

    @FVBId(R.id.iv_card_icon)
    private ImageView iv_card_icon;

    /**
     * Request code for CityWheel. Its OK result carries a LandMark that builds the region text.
     */
    public static final int REQCODE_GET_CITY = 111;
    /**
     * Request code for the shop-info supplement screen. An OK result reruns initData.
     */
    public static final int REQCODE_FILL_MKT_INFO = 112;
    
    /**
     * Joins the region parts on screen and is replaced by STRING_REPLACE when sent as recXzq. For
     * example, "CityA DistB PlaceC" is sent as "CityA-DistB-PlaceC".
     */
    public static final String STRING_SPLIT = " ";
    public static final String STRING_REPLACE = "-";

    /**
     * Card being applied for. It stays null until the intent extra or getCardInfo supplies it. A
     * ModifyCardActivity result replaces it, and a successful submit updates it in place.
     */
    private CardInfo mCardInfo;
    /**
     * Caller tag. When it is "fromQRCodeFragment" or "h5", a successful submit only finishes
     * instead of also opening MarketQRCodeActivity.
     */
    private String fromSource;
    /**
     * The value "double" makes the submitted comment ask for card plus desk sticker. Any other
     * value, null included, sends the card-only comment.
     */
    private String applyType;
    /**
     * Set on every successful POST response, even one that hadApplied reads as already claimed.
     * finish uses it to choose the result code.
     */
    private boolean getCardSuccess = false;

    /**
     * Nearby places from the last successful lookup. Each lookup replaces the whole list, and
     * showChooseAddressDialog displays it.
     */
    private final List<PoiService.POISInfo> infos = new ArrayList<>();
    /**
     * Kept so a rerun of initData does not stack a second prompt, and so the prompt can be
     * dismissed once the info is complete.
     */
    private ConfirmDialog fillMktInfoDialog;

    /**
     * Created on the first onResume and reused afterwards. It is volatile because of the
     * double-checked creation there.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Runs from childCreateThing and again after the supplement screen returns OK, so each step
     * must be safe to repeat: extras are reread, the rows are made editable again and the card is
     * reloaded.
     */
    private void initData() {
        mCardInfo = getIntent().getParcelableExtra("card");
        fromSource = getIntent().getStringExtra("source");
        applyType = getIntent().getStringExtra("type");

        card_got_name.setEditType();
        card_got_phone.setEditType();
        card_got_phone.setTextInputType(InputType.TYPE_CLASS_PHONE);
        card_got_addresss_detail.setEditType();

        // A passed-in card fills the rows at once. Without one, the server fetch fills them later,
        // asynchronously.
        if (mCardInfo != null) {
            setInfoByCardInfo();
        } else {
            getCardInfo();
        }


        if (LoginData.getInstance().isNeedFillMktInfo()){   // 是否需要填写店铺信息
            if (fillMktInfoDialog == null) {
                // Confirm opens the supplement screen for a result, and cancel closes this screen.
                // Both lambdas return null as their Unit result.
                fillMktInfoDialog =  UIExtKt.showAlert2(this,
                        "温馨提示",
                        "您的店铺信息不全，还无法生成名片。快去完善店铺信息吧。",
                        "去完善",
                        dialog -> {
                            ARouter.getInstance().
                                    build("/mkt/supplement_info").
                                    withString("from", "GetCardActivity.class").
                                    navigation(this, REQCODE_FILL_MKT_INFO);
                            return null;
                        },
                        "取消",
                        dialog -> {
                            finish();
                            return null;
                        });

                // showAlert2 can return null, so cancelation is disabled only on a real dialog.
                if (fillMktInfoDialog != null) {
                    fillMktInfoDialog.setDialogCancelable(false, false);
                }
            }

        } else {
            // Reached on a rerun once the info is no longer missing, to close the earlier prompt.
            // The state-loss-tolerant dismiss is used because this can run from onActivityResult.
            if (fillMktInfoDialog != null) {
                fillMktInfoDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Requires a non-null mCardInfo. It returns early when the activity is finishing, because the
     * getCardInfo callback can arrive after the screen has closed.
     */
    private void setInfoByCardInfo() {
        if (isFinishing()) {
            return;
        }
        String pickPath = mCardInfo.getPicpath();
        String url = HttpConfig.host + HttpConfig.path + "?method=downloadpic&picpath=" + pickPath;

        // The timestamp signature gives every load a new cache key, so an image regenerated on the
        // server is never served from Glide's cache.
        Glide.with(this).asBitmap()
                .load(url)
                .signature(new ObjectKey("" + System.currentTimeMillis()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Scales the card view to fit the bitmap within the full screen size.
                        BMapUtil.setImageViewScale(dm.widthPixels, dm.heightPixels, iv_card_icon, resource);
                    }
                });

        // Only when all three recipient fields are empty are the card's own name, phone and
        // address copied in as defaults. If any one is set, all three are kept as stored.
        if (StringUtils.isEmpty(mCardInfo.getRecaddr())
                && StringUtils.isEmpty(mCardInfo.getRecphone())
                && StringUtils.isEmpty(mCardInfo.getRecName())) {
            mCardInfo.setRecName(mCardInfo.getName());
            mCardInfo.setRecphone(mCardInfo.getPhone());
            mCardInfo.setRecaddr(mCardInfo.getAddr());
        }

        card_got_name.setRightText(mCardInfo.getRecName());
        card_got_phone.setRightText(mCardInfo.getRecphone());
        card_got_addresss.setRightText(mCardInfo.getRecaddr());

        // false leaves the detail row alone. The region row set just above is later replaced by
        // the server's parsed region.
        parseAddress(mCardInfo.getRecaddr(), false);
    }

    /**
     * Only the first element of the data array is used. A missing array or a missing first element
     * leaves mCardInfo null, and the apply button then reports a data error.
     */
    private void getCardInfo() {
        progressShow("正在获取名片数据...");
        HttpParams params = new HttpParams();
        params.put("method", "getCardInfo");

        RxVolleyHttpHelper.easyGetNoRetry(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray != null) {
                    JSONObject jsonObject = jsonArray.optJSONObject(0);
                    if (jsonObject == null) {
                        return;
                    }
                    // The element is turned back into text and mapped onto CardInfo by Gson.
                    Gson gson = new GsonBuilder().create();
                    mCardInfo = gson.fromJson(jsonObject.toString(), CardInfo.class);

                    setInfoByCardInfo();

                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                progressHide();
                ToastExtKt.toast("获取名片数据失败," + msg);
            }
        });
    }

    /**
     * Dispatches taps by view id. The right title button is the one shown in childCreateThing.
     */
    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.card_got_address://选择收件地址
                Intent intent = new Intent(this, CityWheel.class);
                intent.putExtra("extra_type", false);
                startActivityForResult(intent, REQCODE_GET_CITY);
                break;
            case R.id.activity_title_text_right: {//调整名片内容
                {
                    Intent intentModify = new Intent(GetCardActivity.this, ModifyCardActivity.class);
                    intentModify.putExtra("card", mCardInfo);
                    // Request code 1 is matched in onActivityResult to take the edited card back.
                    startActivityForResult(intentModify, 1);
                }
            }
            break;
            case R.id.activity_get_card_locate:
                JAnalyticsUtil.countEvent("qrcord-card_location");

                // The lookup is passed as the callback to PermissionTools rather than called
                // directly, so it runs only when that callback is invoked.
                PermissionTools.Companion.request(this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        getAddressesAround();
                        return null;
                    }
                });

                break;
            case R.id.tv_applay_now://生成名片

                // Checks run in order and stop at the first failure with its own toast: name,
                // phone format via isCellPhone, region, then detail.
                if (mCardInfo != null) {

                    if (StringUtils.isEmpty(card_got_name.getRightText())) {
                        ToastExtKt.toast("请输入收件人姓名");
                        return;
                    }
                    if (!StringUtils.isCellPhone(card_got_phone.getRightText())) {
                        ToastExtKt.toast("请输入正确的手机号码");
                        return;
                    }
                    if (StringUtils.isEmpty(card_got_addresss.getRightText())) {
                        ToastExtKt.toast("请选择地区");
                        return;
                    }
                    if (StringUtils.isEmpty(card_got_addresss_detail.getRightText())) {
                        ToastExtKt.toast("请输入详细地址");
                        return;
                    }

                    if (mCardInfo == null) {
                        ToastExtKt.toast("名片数据异常，请退出当前页面再试");
                        return;
                    }

                    /** 埋点 */
                    JAnalyticsUtil.countEvent("Register_Card_ApplyCard");

                    sendCardToOuterPrinter();
                } else {
                    ToastExtKt.toast("名片数据异常，请退出当前页面再试");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        // The right title button opens ModifyCardActivity through onClickNotBack.
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("调整名片内容");

        initData();
    }

    /**
     * On success, infos is replaced with the places found and the chooser opens. On failure, a
     * toast gives the reason and infos keeps its old contents.
     */
    private void getAddressesAround() {
        progressShow("正在获取数据...");
        PoiService.getPOIs(this, new PoiService.GetPOISCallBack() {
            @Override
            public void getSuc(List<PoiService.POISInfo> infos) {
                progressHide();
                GetCardActivity.this.infos.clear();
                GetCardActivity.this.infos.addAll(infos);

                showChooseAddressDialog();
            }

            @Override
            public void getFail(String reason) {
                progressHide();
                showToast("获取地址失败，" + reason);
            }
        });
    }

    /**
     * Picking a place fills only the detail row; the region row stays as it was.
     */
    private void showChooseAddressDialog() {
        ChooseAddressDialog dialog = new ChooseAddressDialog(this);
        dialog.setData(infos);
        dialog.setCallBack(new ChooseAddressDialog.CallBack() {
            @Override
            public void addressClick(String address) {
                card_got_addresss_detail.setRightText(address);
            }
        });
        dialog.show();
    }

    /**
     * Reads mCardInfo and all four rows without checking them, so it relies on the validation done
     * before it in onClickNotBack.
     */
    private void sendCardToOuterPrinter() {
        progressShow("正在提交申请...");

        MyHttpParams params = new MyHttpParams();
        params.put("method", "setCardExpInfoAndSntSent");
        params.put("id", mCardInfo.getId());
        params.put("type", "SNTSENT");
        params.put("sendman", 942333842);
        params.put("sign", "StBR4oF");
        params.put("sentunit", "PERSONAL");
        params.put("platform", "KDYAPP");
        params.put("openid", LoginData.getInstance().getLoginData().getToken());
        params.put("recXzq", card_got_addresss.getRightText().replaceAll(STRING_SPLIT, STRING_REPLACE));
        params.put("recAddr", card_got_addresss_detail.getRightText());
        params.put("recName", card_got_name.getRightText());
        params.put("recMobile", card_got_phone.getRightText());
        params.put("qrsign", mCardInfo.getSign());
        params.put("recordtype", "COURIERCARD"); //申请名片

        // The comment and service type are URL-encoded as UTF-8 here. If encoding threw, those two
        // keys would be left out and the request would still be sent.
        try {
            if (TextUtils.equals(applyType, "double")) {
                params.put("comment", URLEncoder.encode("#名片+桌贴#", "UTF-8"));
            } else {
                params.put("comment", URLEncoder.encode("#名片#", "UTF-8"));
            }
            params.put("servicetype", URLEncoder.encode("标准快递", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RxVolleyHttpHelper.easyPostNoRetry(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                // Set before hadApplied is checked, so even an already-claimed response leads
                // finish to return result 11.
                getCardSuccess = true;
                progressHide();
                Timber.d(json.toString());

                // A success response can still report an earlier claim. In that case the dialog is
                // shown, the card is not updated and the screen stays open.
                if (hadApplied(json)) {
                    showHadAppliedDialog();
                    return;
                }

                try {
                    // Region and detail are joined with no separator. For example, "CityA DistB
                    // PlaceC" plus "Room 5" is stored as "CityA DistB PlaceCRoom 5".
                    mCardInfo.setRecaddr(card_got_addresss.getRightText() + card_got_addresss_detail.getRightText());
                    mCardInfo.setRecName(card_got_name.getRightText());
                    mCardInfo.setRecphone(card_got_phone.getRightText());
                    mCardInfo.setCanAppy("no");//申请后变为不可申请
                    mCardInfo.setStatus("UNCHECK");//申请完未审核状态
                    // Other callers are sent on to MarketQRCodeActivity. The card also goes out as
                    // a sticky EventApplyCard, so a subscriber that registers after the post still
                    // receives it.
                    if (!"fromQRCodeFragment".equals(fromSource) && !"h5".equals(fromSource)) {
                        Intent intent = new Intent(GetCardActivity.this, MarketQRCodeActivity.class);
                        startActivity(intent);

                        EventApplyCard eventApplyCard = new EventApplyCard();
                        eventApplyCard.cardInfo = mCardInfo;
                        EventBus.getDefault().postSticky(eventApplyCard);
                    }
                    // finish puts the updated mCardInfo into the activity result.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notSuc(String s) {
                super.notSuc(s);
                progressHide();

                // A claimed card can also come back as a failure, so the failure path checks the
                // body held by the callback before showing the generic toast.
                if (hadApplied(getJson())) {
                    showHadAppliedDialog();
                    return;
                }

                ToastExtKt.toast("申请失败," + s);
            }
        });
    }

    /**
     * 指定 Activity 是否为某个运行中任务的根 Activity
     */
    private boolean isExistActivity(Class<?> activity) {
        // Returns false when the class resolves to no component. Otherwise it scans up to 100
        // running tasks for one whose base activity matches.
        Intent intent = new Intent(this, activity);
        ComponentName cn = intent.resolveActivity(getPackageManager());
        if (cn != null) {
            ActivityManager manager = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningTaskInfo> list = manager
                    .getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.baseActivity.equals(cn)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private boolean hadApplied(JSONObject json) {
        // Returns true only when data.status is anything but NOAPPLIED and data.canAppy is "no".
        // For example, UNCHECK with "no" gives true. optString yields "" for missing keys, so a
        // missing canAppy gives false.
        if (json == null) return false;

        JSONObject jsonObject = json.optJSONObject("data");
        if (jsonObject != null) {
            String status = jsonObject.optString("status");
            String canApply = jsonObject.optString("canAppy");
            if (!"NOAPPLIED".equals(status) && "no".equals(canApply)) {
                return true;
            }
        }
        return false;
    }

    private void showHadAppliedDialog() {
        // The left button opens the goods page in a web view with id info appended. The right
        // button shows a ProductDialog built with 6L.
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);

        dialog.setDialogTitle("您好，老朋友！\n 您已领取过名片哦");
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setContent("同一手机号、身份证等相同信息均视为同一用户，只能领取一次哦！");
        dialog.setContentSize(14);
        dialog.setContentColor(ContextCompat.getColor(this, R.color.font_color_gray));
        dialog.setLeftButtonText("去首页逛逛");
        dialog.setRightButtonText("去加购");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                String mUrl = LoginData.addIdInfo(getString(R.string.market_goods_url));
                TitleAndUrlWebView.open(GetCardActivity.this, mUrl);
            }

            @Override
            public void rightButtonClick() {
                ProductDialog.Companion.newInstance(6L).show(getSupportFragmentManager(), null);
            }
        });

        dialog.show();
    }

    @Override
    public void finish() {
        // Every exit returns the current card, including the cancel choice on the shop-info
        // prompt. The code is 11 after a successful post and -1 otherwise, which is the value of
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("card", mCardInfo);
        setResult(getCardSuccess ? 11 : -1, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 1 from ModifyCardActivity, REQCODE_GET_CITY and
        // REQCODE_FILL_MKT_INFO. Other codes and non-OK results do nothing here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            mCardInfo = data.getParcelableExtra("card");
            if (mCardInfo == null) {
                return;
            }

            String pickPath = mCardInfo.getPicpath();

            String url = HttpConfig.host + HttpConfig.path + "?method=downloadpic&picpath=" + pickPath;

            // Unlike setInfoByCardInfo, this loads straight into the view without screen scaling.
            // The timestamp signature again bypasses the cache.
            Glide.with(this)
                    .load(url)
                    .signature(new ObjectKey("" + System.currentTimeMillis()))
                    .into(iv_card_icon);
            // Only an edited card with no recipient data shows its own name and phone.
            // parseAddress with detail set to true then fills both address rows from the card's
            // address.
            if (StringUtils.isEmpty(mCardInfo.getRecName())
                    && StringUtils.isEmpty(mCardInfo.getRecaddr())
                    && StringUtils.isEmpty(mCardInfo.getRecphone())) {
                card_got_name.setRightText(mCardInfo.getName());
                card_got_phone.setRightText(mCardInfo.getPhone());
                parseAddress(mCardInfo.getAddr());
            }
        } else if (requestCode == REQCODE_GET_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                // City, district name and place name are joined by single spaces, matching what
                // sendCardToOuterPrinter later hyphenates.
                card_got_addresss.setRightText(landMark.getCity() + STRING_SPLIT + landMark.getXzqName() + STRING_SPLIT + landMark.getName());
            }
        } else if (requestCode == REQCODE_FILL_MKT_INFO && resultCode == RESULT_OK) {  // 填写信息
            // Reruns the whole setup so the shop-info check can dismiss the prompt. Card loading
            // runs again as well.
            initData();
        }
    }

    private void parseAddress(String addr) {
        // Overload that also lets the server's subarea overwrite the detail row.
        parseAddress(addr, true);
    }

    private void parseAddress(String addr, final boolean setAddrDetail) {
        // Empty input makes no request. A response without an xzq object leaves both rows as they
        // were.
        if (StringUtils.isEmpty(addr)) return;

        HttpParams params = new HttpParams();
        params.put("method", "xzq");
        params.put("addr", String.valueOf(addr));

        RxVolleyHttpHelper.easyPost(params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t);
                    JSONObject xzqObj = json.optJSONObject("xzq");
                    if (xzqObj == null) return;

                    String fullName = xzqObj.optString("fullName");
                    if (StringUtils.isEmpty(fullName)) {
                        fullName = "";
                    } else {
                        // Commas become spaces to match the region format, so "P,C,D" becomes "P C
                        // D". An empty fullName clears the region row.
                        fullName = fullName.replaceAll(",", " ");
                    }

                    // optString yields "" when subarea is missing, so with setAddrDetail the
                    // detail row is cleared.
                    String detailStr = xzqObj.optString("subarea");

                    card_got_addresss.setRightText(fullName);
                    if (setAddrDetail) {
                        card_got_addresss_detail.setRightText(detailStr);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, and both rows keep their text.
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_get_card;
    }

    @Override
    protected String getTitleText() {
        return "填写寄送地址";
    }

    // onResume 经由 AndroidAOP 连接点执行，匹配 MatchActLifecycle 切面
    @Override
    @AopKeep
    protected void onResume() {
        // The join point is built once under the lock and cached. Each resume then calls
        // joinPointExecute, which reaches the real body through the Invoke class.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_card_GetCardActivity$Invoke7a28aa241c3d76cd767ebf6ffee5bf1e",
                                GetCardActivity.class, "onResume",
                                "onResume$$b51d5066be794707ba2c6855570400fd$$AndroidAOP", false, this);
                        // Only the MatchActLifecycle aspect is attached. The empty argument and
                        // name arrays and the void return match onResume's signature.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetCardActivity$Invoke7a28aa241c3d76cd767ebf6ffee5bf1e(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // rethrow never returns, so wrapping it in throw only satisfies Java's flow rules
            // while the original throwable propagates unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the actual superclass onResume call, which the Invoke class calls on the activity it
     * is given.
     */
    @AopKeep
    public final void onResume$$b51d5066be794707ba2c6855570400fd$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The cast to the inferred type T lets any Throwable, checked or not, escape without a throws
     * clause. The RuntimeException return type exists only so callers can write throw before the
     * call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
