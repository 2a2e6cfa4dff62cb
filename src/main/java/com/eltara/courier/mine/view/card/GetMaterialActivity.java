/*
 * Collects a recipient name, phone, region and street address for mailing courier materials, then
 * submits them in one POST. The region comes from the CityWheel picker or from an xzq lookup of
 * the card's address. The street field can also be filled from nearby points of interest once
 * location permission is requested. Submission checks the four fields in order before posting.
 * Success closes the screen, while a failure whose data marks the user as already supplied opens a
 * dialog offering the market page or a product dialog. onResume runs through an AOP join point
 * that is built once per instance.
 */
package com.eltara.courier.mine.view.card;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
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
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.product.ProductDialog;
import com.eltara.courier.web.TitleAndUrlWebView;
import com.eltara.util.StringUtils;
import com.eltara.widget.StandardItem;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 快递员申请物料的界面
 */

public class GetMaterialActivity extends TitleFragmentActivity{
    @FVBId(R.id.iv_card_icon)
    private ImageView iv_card_icon;
    @Click
    @FVBId(R.id.activity_get_card_locate)
    private ImageView mLocate;
    @Click
    @FVBId(R.id.tv_applay_now)
    private TextView tv_applay_now;

    @Click
    @FVBId(R.id.card_got_address)
    private StandardItem card_got_addresss;
    @FVBId(R.id.card_got_name)
    private StandardItem card_got_name;
    @FVBId(R.id.card_got_phone)
    private StandardItem card_got_phone;
    @FVBId(R.id.card_got_address_detail)
    private StandardItem card_got_addresss_detail;

    private boolean getCardSuccess = false;
    /**
     * Card passed in under the "card" extra and replaced by the one ModifyCardActivity returns;
     * its name, phone and address can seed the form.
     */
    private CardInfo mCardInfo;
    private String fromSource;

    /**
     * Built lazily on the first onResume and reused afterwards; volatile so the double-checked
     * lock in onResume sees a fully built point.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Request codes checked in onActivityResult; the card editor uses the literal 1 instead of a
     * constant.
     */
    public final static int REQCODE_GET_CITY = 0x6f;
    public final static int REQCODE_FILL_MKT_INFO = 0x70;

    // 字符串拼接
    public final static String STRING_SPLIT = " ";
    /**
     * Submission swaps each space in the region text for this dash, e.g. "Shenzhen Nanshan Xili"
     * is sent as recXzq "Shenzhen-Nanshan-Xili".
     */
    public final static String STRING_REPLACE = "-";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_get_material;
    }

    @Override
    protected String getTitleText() {
        return "填写寄送地址";
    }

    /**
     * Switches the name, phone and detail items to editable, with a phone input type for the
     * phone, while the region item stays filled only by the picker or the address lookup; also
     * rerun when REQCODE_FILL_MKT_INFO returns OK.
     */
    private void initData(){
        this.mCardInfo = getIntent().getParcelableExtra("card");
        fromSource = getIntent().getStringExtra("source");
        this.card_got_name.setEditType();
        this.card_got_phone.setEditType();
        this.card_got_phone.setTextInputType(InputType.TYPE_CLASS_PHONE);
        this.card_got_addresss_detail.setEditType();
    }

    @Override
    protected void onClickNotBack(View v) {
        String name, phone, addressDetail;
        switch (v.getId()) {

            case R.id.activity_get_card_locate:
                JAnalyticsUtil.countEvent("qrcord-card_location");
                // The address lookup runs only from the callback handed to PermissionTools for the
                // two location permissions; returning null satisfies the Kotlin Unit signature.
                PermissionTools.Companion.request(this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION
                                ,Manifest.permission.ACCESS_COARSE_LOCATION}
                        , new Function0<Unit>() {

                            @Override
                            public Unit invoke() {
                                getAddressesAround();
                                return null;
                            }
                        });

                break;
            // Opens the card editor with request code 1, whose result onActivityResult handles.
            case R.id.activity_title_text_right: {
                Intent intent = new Intent(this, ModifyCardActivity.class);
                intent.putExtra("card", mCardInfo);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.card_got_address:
                //获取当前用户的城市信息
                startActivityForResult(new Intent(this, CityWheel.class), REQCODE_GET_CITY);
                break;

            case R.id.tv_applay_now:
                // Checks run in the order name, phone, region, detail; the first failure shows a
                // toast and returns, so no request is sent until all four pass.
                name = card_got_name.getRightText();
                if(StringUtils.isEmpty(name)){
                    ToastExtKt.toast("请输入收件人姓名");
                    return;
                }
                phone = card_got_phone.getRightText();
                if(!StringUtils.isCellPhone(phone)){
                    ToastExtKt.toast("请输入正确的手机号码");
                    return;
                }
                String address = card_got_addresss.getRightText();
                if(StringUtils.isEmpty(address)){
                    ToastExtKt.toast("请选择地区");
                    return;
                }
                addressDetail = card_got_addresss_detail.getRightText();
                if(StringUtils.isEmpty(addressDetail)){
                    ToastExtKt.toast("请输入详细地址");
                    return;
                }
                sendCardToOuterPrinter();
                break;

            default:
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        initData();
    }

    /**
     * Latest POI result, cleared and refilled on each success so the chooser never mixes old and
     * new entries.
     */
    private final List<PoiService.POISInfo> infos = new ArrayList<>();

    /**
     * Shows progress, fetches nearby POIs and hands them to the chooser on success; both callbacks
     * hide the progress before doing anything else.
     */
    private void getAddressesAround() {
        progressShow("正在获取数据...");
        PoiService.getPOIs(this, new PoiService.GetPOISCallBack() {

            @Override
            public void getSuc(List<PoiService.POISInfo> pois) {
                progressHide();
                infos.clear();
                infos.addAll(pois);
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
     * Picking an entry writes only the detail field; the region item is left as it is.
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
     * Combines fixed service fields with the four form values, which onClickNotBack has validated
     * just before calling this.
     */
    private void sendCardToOuterPrinter(){
        progressShow("正在提交申请...");
        MyHttpParams params = new MyHttpParams();
        params.put("method", "setCardExpInfoAndSntSent");
        //由外部打印发送
        params.put("type", "SNTSENT");
        params.put("sendman", 942333842);
        params.put("sign", "StBR4oF");
        //由个人发送
        params.put("sentunit", "PERSONAL");
        params.put("platform", "KDYAPP");
        //openid
        params.put("openid", LoginData.getInstance().getLoginData().getToken());

        //收货人、地址、收货信息
        params.put("recXzq", card_got_addresss.getRightText().replaceAll(STRING_SPLIT, STRING_REPLACE));
        params.put("recAddr", card_got_addresss_detail.getRightText());
        params.put("recName", card_got_name.getRightText());
        params.put("recMobile", card_got_phone.getRightText());

        //记录类型为"COURIERCARD"板贴
        params.put("recordtype", "COURIERCARD");

        /*
         * 标注信息和业务类型，两个字段
         * 标注信息为”#新版桌贴#”
         * 业务类型为”标准快递”
         *
         */
        try {
            // Both Chinese values are URL-encoded as UTF-8 before being put into params; Java
            // always supports UTF-8, so the catch branch only logs.
            params.put("comment",
                    URLEncoder.encode("#新版桌贴#", "UTF-8"));
            params.put("servicetype",
                    URLEncoder.encode("标准快递", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // On success the screen is flagged, progress hidden and the activity closed; on failure
        // progress is hidden and the response decides between the already-applied dialog and a
        // toast with the server message.
        RxVolleyHttpHelper.easyPostNoRetry(params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                super.suc(json);

                getCardSuccess = true;
                progressHide();
                Timber.d(json.toString());
                ToastExtKt.toast("申请成功");
                finish();
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                progressHide();
                // Uses the JSON the callback exposes through getJson() to tell a repeat
                // application from other failures.
                if (hadApplied(getJson())) {
                    showHadAppliedDialog();
                } else {
                    ToastExtKt.toast("申请失败," + info);
                }
            }
        });
    }

    private boolean isExistActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断看看是否已经发放过物料，true已经发过，false可以继续发
     */
    private boolean hadApplied(JSONObject json) {
        boolean yes = false;
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                String status = data.optString("status");
                String canAppy = data.optString("canAppy");
                if (!"NOAPPLIED".equals(status) && "no".equals(canAppy)) {
                    yes = true;
                }
            }
        }
        return yes;
    }

    /**
     * The left button opens the market goods page with the user's id info added to the URL; the
     * right button shows the ProductDialog built with 6L.
     */
    private void showHadAppliedDialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        dialog.setDialogTitle("您好，老朋友！\n 您已领取过物料哦");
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
                String url = LoginData.addIdInfo(getString(R.string.market_goods_url));
                TitleAndUrlWebView.open(GetMaterialActivity.this, url);
            }

            @Override
            public void rightButtonClick() {
                ProductDialog.Companion.newInstance(6L).show(getSupportFragmentManager(), null);
            }
        });
        dialog.show();
    }

    /**
     * 解析地址
     * @param xzqFullPinyin 待解析的地址
     */
    private void parseAddress(String xzqFullPinyin){
        parseAddress(xzqFullPinyin, true);
    }

    /**
     * Empty input sends no request. The xzq response's fullName, with commas turned into spaces,
     * replaces the region text. For example "Guangdong,Shenzhen,Nanshan" becomes "Guangdong
     * Shenzhen Nanshan", which submission later sends with dashes. An empty fullName clears the
     * region. subarea fills the detail item only when inputAddressDetail is true. A missing xzq
     * object leaves both fields untouched, and a parse error is only printed.
     */
    private void parseAddress(String xzqFullPinyin, final boolean inputAddressDetail){
        if(StringUtils.isEmpty(xzqFullPinyin)){
            return;
        }

        HttpParams params = new HttpParams();
        params.put("method", "xzq");
        params.put("addr", String.valueOf(xzqFullPinyin));
        RxVolleyHttpHelper.easyPost(params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t);

                    json = json.optJSONObject("xzq");
                    if(json == null){
                        return;
                    }
                    String city_xzq = json.optString("fullName");
                    if(StringUtils.isEmpty(city_xzq)){
                        city_xzq = "";
                    }
                    else{
                        city_xzq = city_xzq.replaceAll(",", " ");
                    }
                    String address = json.optString("subarea");
                    card_got_addresss.setRightText(city_xzq);
                    if(inputAddressDetail){
                        card_got_addresss_detail.setRightText(address);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 通过切面连接点执行 onResume，原始逻辑在下方按名称调用的方法中
    @AopKeep
    @Override
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_card_GetMaterialActivity$Invoke215187b2288c1a142b6db0bc562a7ba2",
                                GetMaterialActivity.class, "onResume",
                                "onResume$$59eb40aded7f9b45f9337d49452de85d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetMaterialActivityOnResumeInvoker(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, is rethrown unchanged, since onResume declares
            // no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$59eb40aded7f9b45f9337d49452de85d$$AndroidAOP() {
        super.onResume();
    }

    /**
     * T is erased, so the cast does nothing at run time and the Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Code 1 is the card editor, REQCODE_GET_CITY the region picker, and REQCODE_FILL_MKT_INFO
     * reruns initData; the first two change nothing unless the result is OK and data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            // 修改卡信息界面返回
            if (RESULT_OK == resultCode) {
                if(data != null){
                    mCardInfo =  data.getParcelableExtra("card");
                    if(mCardInfo != null){
                        // The picture is fetched through the downloadpic method; a signature from
                        // the current time keeps Glide from reusing a cached image, so an edited
                        // picture shows.
                        String url = HttpConfig.host + HttpConfig.path + "?method=downloadpic&picpath=" + mCardInfo.getPicpath();
                        Glide
                                .with(GetMaterialActivity.this)
                                .load(url)
                                .signature(new ObjectKey("" + System.currentTimeMillis()))
                                .into(iv_card_icon);
                        // The form is prefilled from the card's own name, phone and address only
                        // when all three recipient fields on the card are empty.
                        if(StringUtils.isEmpty(mCardInfo.getRecName())
                                && StringUtils.isEmpty(mCardInfo.getRecaddr())
                                && StringUtils.isEmpty(mCardInfo.getRecphone())){
                            card_got_name.setRightText(mCardInfo.getName());
                            card_got_phone.setRightText(mCardInfo.getPhone());
                            //根据card 详细地址自动完成收货详细地址
                            parseAddress(mCardInfo.getAddr());
                        }
                    }
                }
            }
        }
        else if(requestCode == REQCODE_GET_CITY){
            if(resultCode == RESULT_OK){
                if(data != null){
                    LandMark item = (LandMark) data.getSerializableExtra("LandMark");
                    // The region text is the city, district name and landmark name joined by
                    // single spaces, the form that submission turns into dashes.
                    String address = item.getCity() + " " + item.getXzqName() + " " + item.getName();
                    card_got_addresss.setRightText(address);
                }
            }
        }
        else if(requestCode == REQCODE_FILL_MKT_INFO){
            if(resultCode == RESULT_OK){
                initData();
            }
        }
    }
}
