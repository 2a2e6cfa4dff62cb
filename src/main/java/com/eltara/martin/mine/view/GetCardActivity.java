/*
 * Collects recipient details for a business card and submits the request for it. childCreateThing
 * shows the right title button and calls initData, which takes the card from the intent or fetches
 * it with getCardInfo. setInfoByCardInfo then loads the card picture, fills the recipient fields
 * (falling back to the card owner's own details) and resolves the region through parseAddress. The
 * user can change the region through CityWheel, pick a detail address from nearby points, or edit
 * the card in ModifyCardActivity, whose results come back in onActivityResult. Submitting
 * validates the fields and posts them. The response either shows the already-applied dialog or
 * updates the card and finishes, and finish always returns the card in the result intent.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.BMapUtil;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.bean.CardInfo;
import com.eltara.courier.R;
import com.eltara.courier.market.address.CityWheel;
import com.eltara.courier.pojo.LandMark;
import com.eltara.courier.product.ProductDialog;
import com.eltara.martin.mine.widget.StandardItem;
import com.eltara.util.AMapUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * <pre>
 * desc:预约寄件名片信息接收界面
 * </pre>
 */
public class GetCardActivity extends TitleFragmentActivity {
    /**
     * Request code for CityWheel; the ModifyCardActivity request uses the literal 1 instead.
     */
    public static final int REQCODE_GET_CITY = 111;
    /**
     * The region field holds space-separated parts (parseAddress turns commas into spaces, and the
     * CityWheel result is joined with spaces), and on submit each space becomes a hyphen, e.g. "P
     * C D" is sent as "P-C-D".
     */
    public static final String STRING_SPLIT = " ";
    public static final String STRING_REPLACE = "-";

    @FVBId(R.id.iv_card_icon)
    private ImageView iv_card_icon;
    @FVBId(R.id.card_got_name)
    private StandardItem card_got_name;
    @FVBId(R.id.card_got_phone)
    private StandardItem card_got_phone;
    @Click
    @FVBId(R.id.card_got_address)
    private StandardItem card_got_addresss;
    @FVBId(R.id.card_got_address_detail)
    private StandardItem card_got_addresss_detail;
    @Click
    @FVBId(R.id.tv_applay_now)
    private TextView tv_applay_now;
    @Click
    @FVBId(R.id.activity_get_card_locate)
    private ImageView mLocate;


    /**
     * Card being received; null until the intent or getCardInfo supplies it, and returned to the
     * caller by finish.
     */
    private CardInfo mCardInfo;
    //判断是否成功领取名片
    private boolean getCardSuccess = false;

    /**
     * The fields are switched to edit mode before any text is filled in, and the phone field gets
     * the phone input type.
     */
    private void initData() {
        mCardInfo = getIntent().getParcelableExtra("card");
        card_got_name.setEditType();
        card_got_phone.setEditType();
        card_got_phone.setTextInputType(InputType.TYPE_CLASS_PHONE);
        card_got_addresss_detail.setEditType();
        // A card passed in the intent is used directly; only when none is passed is it fetched
        // from the server.
        if (mCardInfo != null) {
            setInfoByCardInfo();
        } else {
            getCardInfo();
        }
    }

    private void setInfoByCardInfo() {
        // This also runs from the getCardInfo network callback, so it stops when the activity is
        // already finishing.
        if (isFinishing()) {
            return;
        }
        String url = Constant.host + Constant.path + "?method=downloadpic&picpath=" + mCardInfo.getPicpath();
        // A signature made from the current time gives every load a new cache key, so the picture
        // is fetched again rather than taken from Glide's cache.
        Glide.with(this).asBitmap().load(url).signature(new ObjectKey(System.currentTimeMillis() + ""))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales the image view against the full screen width and height once the
                        // bitmap arrives.
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        BMapUtil.setImageViewScale(dm.widthPixels, dm.heightPixels,
                                iv_card_icon, resource);
                    }
                });

        // Only when all three recipient fields are empty are the owner's name, phone and address
        // copied into them, and the copy is written into mCardInfo itself; if any one is set, all
        // three are kept as they are.
        if (StringUtils.isEmpty(mCardInfo.getRecaddr()) && StringUtils.isEmpty(mCardInfo.getRecphone()) && StringUtils.isEmpty(mCardInfo.getRecname())) {
            mCardInfo.setRecname(mCardInfo.getName());
            mCardInfo.setRecphone(mCardInfo.getPhone());
            mCardInfo.setRecaddr(mCardInfo.getAddr());
        }
        card_got_name.setRightText(mCardInfo.getRecname());
        card_got_phone.setRightText(mCardInfo.getRecphone());
        card_got_addresss.setRightText(mCardInfo.getRecaddr());
        // The region field first shows the whole address and is then replaced by the resolved
        // region; false keeps the detail field untouched.
        parseAddress(mCardInfo.getRecaddr(), false);
    }

    private void getCardInfo() {
        progressShow("正在获取名片数据...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "getCardInfo");
        RxVolleyHttpHelper.easyGetNoRetry(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                // Only the first element of the data array is used; a missing or empty array
                // leaves the fields blank, though progress is already hidden.
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    JSONObject jo = data.optJSONObject(0);
                    if (jo == null) return;
                    Gson gson = new GsonBuilder().create();
                    // Gson maps the JSON keys onto CardInfo fields, and the result replaces
                    // mCardInfo before the fields are filled.
                    mCardInfo = gson.fromJson(jo.toString(), CardInfo.class);
                    setInfoByCardInfo();
                }
            }

            @Override
            public void notSuc(String cause) {
                super.notSuc(cause);
                progressHide();
                ToastUtil.show(GetCardActivity.this, "获取名片数据失败," + cause);
            }
        });
    }

    @Override
    protected void onClickNotBack(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.activity_get_card_locate: //定位
                UmengEventCountHelper.countEvent("qrcord-card_location");
                // Fetches nearby points of interest; the one the user picks fills only the detail
                // field.
                getAddressesAround();
                break;
            case R.id.card_got_address://选择地区
                intent = new Intent(this, CityWheel.class);
                startActivityForResult(intent, REQCODE_GET_CITY);
                break;
            case R.id.tv_applay_now://确定，下订单申请名片
                // When no card has been loaded (for example after getCardInfo failed), submitting
                // does nothing and shows no message.
                if (mCardInfo != null) {
                    if (StringUtils.isEmpty(card_got_name.getRightText())) {
                        ToastUtil.show(this, "请输入收件人姓名");
                        return;
                    }
                    String phoneNumber = card_got_phone.getRightText();
                    if (!StringUtils.isCellPhone(phoneNumber)) {
                        ToastUtil.show(this, "请输入正确的手机号码");
                        return;
                    }
                    if (StringUtils.isEmpty(card_got_addresss.getRightText())) {
                        ToastUtil.show(this, "请选择地区");
                        return;
                    }
                    if (StringUtils.isEmpty(card_got_addresss_detail.getRightText())) {
                        ToastUtil.show(this, "请输入详细地址");
                        return;
                    }
                    if (mCardInfo == null) {
                        ToastUtil.show(this, "名片数据异常，请退出当前页面再试");
                        return;
                    }
                    // The checks run in order: name, phone format, region, detail; the first one
                    // that fails shows its toast and stops the submit.
                    sendCardToOuterPrinter();
                }
                break;
            case R.id.tv_right://调整名片内容
                // The current card goes to the editor, and the edited card returns under request
                // code 1.
                intent = new Intent(this, ModifyCardActivity.class);
                intent.putExtra("card", mCardInfo);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        // mTextRight comes from the base class, and its clicks arrive here under tv_right.
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("调整名片内容");
        initData();
    }

    /**
     * Shared between the POI callback and the choose dialog; it is refilled on each fetch.
     */
    private List<AMapUtil.POISInfo> infos = new ArrayList<>();

    private void getAddressesAround() {
        progressShow("正在获取数据...");
        AMapUtil.getPOIs(this, new AMapUtil.GetPOISCallBack() {
            @Override
            public void getSuc(List<AMapUtil.POISInfo> poisInfos) {
                progressHide();
                // Cleared before refilling so that repeated location taps do not pile up old
                // results.
                infos.clear();
                infos.addAll(poisInfos);
                showChooseAddressDialog();
            }

            @Override
            public void getFail(String cause) {
                progressHide();
                showToast("获取地址失败，" + cause);
            }
        });
    }

    private void showChooseAddressDialog() {
        ChooseAddressDialog chooseAddressDialog = new ChooseAddressDialog(this);
        chooseAddressDialog.setData(infos);
        chooseAddressDialog.setCallBack(new ChooseAddressDialog.CallBack() {
            @Override
            public void addressClick(String address) {
                // Only the detail field changes; the region field keeps its current value.
                card_got_addresss_detail.setRightText(address);
            }
        });
        chooseAddressDialog.show();
    }

    /**
     * 提交名片领取申请
     */
    private void sendCardToOuterPrinter() {
        progressShow("正在提交申请...");
        MyHttpParams httpParams = new MyHttpParams();
        httpParams.put("method", "setCardExpInfoAndSntSent");
        // Combines the card's id and sign with the form fields; the other fixed values are sent
        // exactly as written.
        httpParams.put("id", mCardInfo.getId());
        httpParams.put("type", "SNTSENT");
        httpParams.put("sendman", 942333842);
        httpParams.put("sign", "StBR4oF");
        httpParams.put("sentunit", "PERSONAL");
        httpParams.put("platform", "KDYAPP");
        httpParams.put("openid", LoginData.getInstance().getLoginData().getToken());
        // Example: a region of "P C D" is sent as recXzq "P-C-D".
        String receiverAddress = card_got_addresss.getRightText().replaceAll(STRING_SPLIT, STRING_REPLACE);
        httpParams.put("recXzq", receiverAddress);
        httpParams.put("recAddr", card_got_addresss_detail.getRightText());
        httpParams.put("recName", card_got_name.getRightText());
        httpParams.put("recMobile", card_got_phone.getRightText());
        httpParams.put("qrsign", mCardInfo.getSign());
        httpParams.put("recordtype", "COURIERCARD");
        try {
            // Both texts are URL-encoded before being put; UTF-8 is a charset every Java platform
            // must support, so the catch branch is not reached in practice.
            httpParams.put("comment", URLEncoder.encode("#名片#", "UTF-8"));
            httpParams.put("servicetype", URLEncoder.encode("标准快递", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RxVolleyHttpHelper.easyPostNoRetry(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                // Set before the already-applied check, so even that reply makes finish return 11
                // later.
                getCardSuccess = true;
                progressHide();
                Timber.d(json.toString());
                // An already-applied reply shows the dialog and keeps the page open, without
                // updating the card.
                if (hadApplied(json)) {
                    showHadAppliedDialog();
                    return;
                }
                try {
                    // Region and detail are joined with no separator, e.g. "P C D" and "Road 1"
                    // give "P C DRoad 1"; the card is updated so that finish returns the new
                    // values.
                    mCardInfo.setRecaddr(card_got_addresss.getRightText() + card_got_addresss_detail.getRightText());
                    mCardInfo.setRecname(card_got_name.getRightText());
                    mCardInfo.setRecphone(card_got_phone.getRightText());
                    mCardInfo.setCanAppy("no");
                    mCardInfo.setStatus("UNCHECK");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void notSuc(String cause) {
                super.notSuc(cause);
                progressHide();
                // The failure path also checks the card status, through getJson, so an
                // already-applied reply that arrives as a failure still shows the dialog instead
                // of the toast.
                if (hadApplied(getJson())) {
                    showHadAppliedDialog();
                    return;
                }
                ToastUtil.show(GetCardActivity.this, "申请失败," + cause);
            }
        });
    }

    /**
     * @param json 申请名片后会返回名片状态信息
     * @return 是否成功都会返回名片状态信息，通过判断该信息即可知是否已经申请过名片
     */
    private boolean hadApplied(JSONObject json) {
        // True only when data.status is not NOAPPLIED and data.canAppy equals "no"; e.g. status
        // "UNCHECK" with canAppy "no" gives true, status "NOAPPLIED" gives false, and a missing
        // data object gives false.
        boolean hadApplied = false;
        if (json != null) {
            JSONObject jo = json.optJSONObject("data");
            if (jo != null) {
                String status = jo.optString("status");
                String canAppy = jo.optString("canAppy");
                if (!"NOAPPLIED".equals(status) && "no".equals(canAppy)) {
                    hadApplied = true;
                }
            }
        }
        return hadApplied;
    }

    private void showHadAppliedDialog() {
        // The left button opens the goods page in a web view, and the right one shows the product
        // dialog.
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);//创建dialog
        dialog.setDialogTitle("您好，老朋友！\n 您已领取过名片哦");
        dialog.setTitleGravity(Gravity.CENTER);
        dialog.setContentGravity(Gravity.CENTER);
        String molite = "同一手机号、身份证等相同信息均视为同一用户，只能领取一次哦！";
        dialog.setContent(molite);
        dialog.setContentSize(14);
        dialog.setContentColor(ContextCompat.getColor(this, R.color.font_color_gray));
        dialog.setLeftButtonText("去首页逛逛");
        dialog.setRightButtonText("去加购");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                String market_goods_url = getString(R.string.market_goods_url);
                // The URL from resources goes through LoginData.addIdInfo before it is opened.
                market_goods_url = LoginData.addIdInfo(market_goods_url);
                TitleAndUrlWebView.open(GetCardActivity.this, market_goods_url);
            }

            @Override
            public void rightButtonClick() {
                ProductDialog.Companion.newInstance(6L).show(getSupportFragmentManager(), null);
            }
        });
        dialog.show();//展示dialog
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_get_card;
    }

    @Override
    protected String getTitleText() {
        return "寄件名片";
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("card", mCardInfo);
        // Callers can tell a submit that reached the success callback (11) from any other exit
        // (RESULT_OK), and both carry the current card, which may be null.
        setResult(getCardSuccess ? 11 : RESULT_OK, data);
        super.finish();
    }

    /**
     * 传递名片信息
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the ModifyCardActivity result carrying the edited card.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    mCardInfo = data.getParcelableExtra("card");
                    if (mCardInfo != null) {
                        String url = Constant.host + Constant.path + "?method=downloadpic&picpath=" + mCardInfo.getPicpath();
                        // Reloads the picture straight into the view with a fresh signature,
                        // without the screen-based scaling used in setInfoByCardInfo.
                        Glide.with(this).load(url).signature(new ObjectKey(System.currentTimeMillis() + ""))
                                .into(iv_card_icon);
                        // Only when all recipient fields of the edited card are empty are the
                        // owner's name and phone filled in and the owner's address resolved, with
                        // the detail field overwritten too; otherwise the on-screen fields are
                        // left as they are.
                        if (StringUtils.isEmpty(mCardInfo.getRecname()) && StringUtils.isEmpty(mCardInfo.getRecaddr()) && StringUtils.isEmpty(mCardInfo.getRecphone())) {
                            card_got_name.setRightText(mCardInfo.getName());
                            card_got_phone.setRightText(mCardInfo.getPhone());
                            parseAddress(mCardInfo.getAddr());
                        }
                    }
                }
            }
        } else if (requestCode == REQCODE_GET_CITY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    LandMark landMark = (LandMark) data.getSerializableExtra("LandMark");
                    // The city, the xzqName and the name are joined with spaces, matching the
                    // space-separated form that sendCardToOuterPrinter turns into hyphens.
                    card_got_addresss.setRightText(landMark.getCity() + " " + landMark.getXzqName() + " " + landMark.getName());
                }
            }
        }
    }

    /**
     * Defaults to also overwriting the detail field with the resolved subarea.
     */
    private void parseAddress(String stringAddr) {
        parseAddress(stringAddr, true);
    }

    /**
     * 名片返回的stringAddr格式如:广东省深圳市宝安区新安街道XXXXXX楼XXX号，需要拆解
     *
     * @param stringAddr 输入：地址
     */
    private void parseAddress(String stringAddr, final boolean inputAddressDetail) {
        // An empty address sends no request and leaves both fields unchanged.
        if (StringUtils.isEmpty(stringAddr)) return;
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "xzq");
        httpParams.put("addr", String.valueOf(stringAddr));
        // Uses a plain HttpCallback and parses the response string by hand; only onSuccess is
        // overridden, so a failed request changes nothing on screen.
        RxVolleyHttpHelper.easyPost(httpParams, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t);
                    JSONObject xzq = json.optJSONObject("xzq");
                    // A response without an xzq object leaves both fields unchanged.
                    if (xzq == null) return;
                    String fullName = xzq.optString("fullName");
                    if (StringUtils.isEmpty(fullName)) {
                        fullName = "";
                    } else {
                        // Example: a fullName of "P,C,D" becomes "P C D" in the region field.
                        fullName = fullName.replaceAll(",", STRING_SPLIT);
                    }
                    String subarea = xzq.optString("subarea");
                    card_got_addresss.setRightText(fullName);
                    // The subarea is written only when the caller asked for the detail field,
                    // which the intent path through setInfoByCardInfo does not.
                    if (inputAddressDetail) {
                        card_got_addresss_detail.setRightText(subarea);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
