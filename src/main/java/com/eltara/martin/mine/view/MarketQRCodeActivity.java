/*
 * Shows the courier's shipping QR code and the tools around it. The code is an image that Glide
 * loads from a URL built from the market sign, with the operator number added for users who are
 * not managers. The title-bar Share action sends a mini-program card through UmengUtil. On
 * creation the activity also fetches the courier's business-card record. updateCardView then shows
 * either the card area or the more-stores entry depending on that record's status. The record can
 * also come back from GetCardActivity, which is started with request code 1.
 */
package com.eltara.martin.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.google.zxing.client.android.QRCodeView;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.CardInfo;
import com.eltara.courier.R;
import com.eltara.courier.market.MarketMainActivity;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 寄件二维码页面
 */

public class MarketQRCodeActivity extends BaseFragmentActivity implements View.OnClickListener {
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.activity_title_text_right)
    @Click
    private TextView mTextRight;
    @FVBId(R.id.activity_title_back)
    @Click
    private ImageButton mBack;
    @FVBId(R.id.market_qrcode)
    private QRCodeView mQRCode;
    @FVBId(R.id.market_iamge)
    private ImageView mCodeImage;
    @FVBId(R.id.market_qrcode_print_sticker)
    @Click
    private TextView mPrintSticker;
    @FVBId(R.id.market_qrcode_get_card)
    @Click
    private TextView mGetCards;
    @FVBId(R.id.market_online_order)
    @Click
    private TextView mMarketOnlineOrder;
    @FVBId(R.id.ll_card_container)
    private LinearLayout ll_card_container;
    @Click
    @FVBId(R.id.rl_get_more_store)
    private RelativeLayout rlGetMoreStore;

    /**
     * Holds the URL of the QR code that is currently displayed; showImage overwrites it each time
     * it runs.
     */
    private String shareText;


    private String appid = "YOUR_WECHAT_APP_ID";
    /**
     * sign and optor are copied from the login data in initData. They must be set before showImage
     * runs, because the image URL embeds them.
     */
    private String sign;
    private int optor;
    /**
     * Stays null until getCardInfo gets a non-empty data array or GetCardActivity returns a card.
     * While it is null, the get-card action fetches the record again instead of opening the card
     * screen.
     */
    private CardInfo cardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_qrcode);
        LW.go(this);

        // initData shows the QR image at once, and getCardInfo then starts the card request, whose
        // result later adjusts the card area.
        initData();

        getCardInfo();

    }

    private void initData() {
        mTitle.setText("寄件二维码");
        mTextRight.setText("分享");
        mTextRight.setVisibility(View.VISIBLE);

        sign = LoginData.getInstance().getMktInfo().getSign();
        optor = LoginData.getInstance().getLoginData().getOptor();

        // The image view is always the one shown at start-up.
        showImage();
    }

    /**
     * 调节屏幕亮度
     */
    private void setLight(Activity context, int brightness) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 检测是否认证过的
     */
    private void checkIfAuth() {
        String url = Constant.host + Constant.sentpath;
        HttpParams params = new HttpParams();
        params.put("method", "checkauthcourier");
        params.put("mobile", LoginData.getInstance().getLoginData().getPhone());

        RxVolleyHttpHelper.getNoRetry(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                String message = json.optString("message");
                if (!isFinishing()) {
                    if (message.equals("false")) {
                        //认证没通过的
                        showQRCode();
                    } else {
                        showImage();
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
            }
        });
    }

    /**
     * 显示二维码图片
     */
    private void showImage() {
        mQRCode.setVisibility(View.GONE);
        mCodeImage.setVisibility(View.VISIBLE);
        String url;
        // Putting the constant first means a null position is treated as not a manager instead of
        // throwing.
        if ("MANAGER".equals(LoginData.getInstance().getLoginData().getPosition())) {
            //管理员
            url = "http://p.parcelhub.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign=" + sign;
        } else {
            url = "http://p.parcelhub.example/apicenter/xcx.do?method=qrcode&mtaRefid=courier_app&sign=" + sign + "&optor=" + optor;
        }
        // Glide loads the image asynchronously and ties the request to this activity, so the image
        // appears only once the download finishes.
        Glide.with(this).load(url).into(mCodeImage);
        ToggleLog.d("qrcode", "url=" + url);
        shareText = url;
    }

    /**
     * 显示二维码
     */
    private void showQRCode() {
        mQRCode.setVisibility(View.VISIBLE);
        mCodeImage.setVisibility(View.GONE);

        shareText = "http://m.parcelhub.example/order/market/eb.jsp?sign=" + sign;


        mQRCode.setText(shareText);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                this.finish();
                break;
            case R.id.activity_title_text_right:
                // The card title is built from the courier's login name, and the sign is passed
                // along with it. The inline listener shows a progress dialog on start and hides it
                // again on result, error and cancel.
                UmengUtil.shareUMMin(
                        this,
                        UmengUtil.getDefaultUMMin(
                                this,
                                LoginData.getInstance().getLoginData().getName() + "的寄件名片",
                                "点我在线下单，一小时内上门取件，不用手写面单，还能在线支付运费",
                                sign),
                        new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                ToggleLog.d("share", "onStart");
                                progressShow("正在分享...");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToggleLog.d("share", "onResult");
                                progressHide();
                                Toast.makeText(MarketQRCodeActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToggleLog.d("share", "onError");
                                throwable.printStackTrace();
                                progressHide();
                                Toast.makeText(MarketQRCodeActivity.this, "分享出错，请检查是否安装了微信", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToggleLog.d("share", "onCancel");
                                progressHide();
                                Toast.makeText(MarketQRCodeActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
                break;
            case R.id.market_online_order:
                startActivity(new Intent(this, MarketMainActivity.class));
                break;
            case R.id.market_qrcode_get_card:
                // If the card record is not loaded yet, a tap only starts the fetch. The user must
                // tap again after it succeeds to open the card screen.
                if (cardInfo == null) {
                    getCardInfo();
                } else {
                    Intent getCardIntent = new Intent(this, GetCardActivity.class);
                    getCardIntent.putExtra("card", cardInfo);
                    // Request code 1 is the value onActivityResult checks before it reads the
                    // returned card.
                    startActivityForResult(getCardIntent, 1);
                }
                break;
            case R.id.market_qrcode_print_sticker:
                startActivity(new Intent(this, PrintStickerPage.class));
                break;
            case R.id.rl_get_more_store:
                // The mall page is opened with the login token and courier id as query parameters,
                // with typeid fixed at 1.
                String url = "https://m.parcelhub.example/order/app/goodMall.jsp?" +
                        "token=" + LoginData.getInstance().getLoginData().getToken() +
                        "&courierid=" + LoginData.getInstance().getLoginData().getCourierid() + "&typeid=1";
                WebPageActivity.startWebPageActivity(this, url);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to UMShareAPI before the request-code check, so the share SDK sees
        // every result this activity receives.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // A card is taken back only when GetCardActivity finished with RESULT_OK and returned
        // data. A cancelled screen keeps the current cardInfo.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                cardInfo = data.getParcelableExtra("card");
                updateCardView();
            }
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(MarketQRCodeActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MarketQRCodeActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(MarketQRCodeActivity.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 获取名片信息
     */
    private void getCardInfo() {
        // The progress dialog opened here is hidden in both callbacks, so it closes on success and
        // on failure alike.
        progressShow("正在获取名片数据...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("method", "getCardInfo");

        RxVolleyHttpHelper.easyGetNoRetry(httpParams, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                super.suc(json);
                progressHide();
                JSONArray data = json.optJSONArray("data");
                if (data != null) {
                    // Only the first element of the data array is used. An empty array yields null
                    // here, which leaves cardInfo and the views unchanged.
                    JSONObject cardObj = data.optJSONObject(0);
                    if (cardObj != null) {
                        // Gson fills CardInfo by matching the JSON keys to its fields.
                        cardInfo = new GsonBuilder().create()
                                .fromJson(cardObj.toString(),
                                        CardInfo.class);
                        updateCardView();
                    }
                }
            }

            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                progressHide();
                ToastUtil.show(MarketQRCodeActivity.this, "获取名片数据失败," + info);
                //更多的门店
                rlGetMoreStore.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * 根据名片申请状态切换名片区域和更多门店入口
     */
    private void updateCardView() {
        // The card area is replaced by a status message only when canAppy is not "yes" and the
        // status is not NOAPPLIED. For example, canAppy "no" with status UNCHECK shows the
        // under-review text, keeps the area visible and hides the more-stores entry. A SENDED
        // status hides the area and shows the entry. Any other status leaves the visibilities as
        // they were.
        if (cardInfo != null
                && (!("yes".equals(cardInfo.getCanAppy())) && !"NOAPPLIED".equals(cardInfo.getStatus()))) {
            // removeAllViews drops the container's layout-defined children. Later calls only
            // toggle its visibility and do not rebuild those children.
            ll_card_container.removeAllViews();
            TextView textView = new TextView(this);
            textView.setTextColor(ContextCompat.getColor(this, R.color.textColor_888888));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 10dp converted to pixels, used as the margin on all four sides of the status text.
            int dp2px = ToolUtil.dp2px(10);
            params.setMargins(dp2px, dp2px, dp2px, dp2px);
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setTextSize(17);
            textView.setTextColor(ContextCompat.getColor(this, com.baidu.ocr.ui.R.color.grey_333333));
            ll_card_container.setGravity(Gravity.CENTER);
            ll_card_container.addView(textView);
            ll_card_container.setOrientation(LinearLayout.VERTICAL);
            // In this state the container is resized to the full width, a fixed 120dp height and a
            // 10dp top margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ToolUtil.dp2px(120));
            layoutParams.topMargin = ToolUtil.dp2px(10);

            ll_card_container.setLayoutParams(layoutParams);
            if ("UNCHECK".equals(cardInfo.getStatus())) {
                textView.setText("您的名片正在审核中");
                ll_card_container.setVisibility(View.VISIBLE);
                rlGetMoreStore.setVisibility(View.GONE);
            } else if ("PRODUCTING".equals(cardInfo.getStatus())) {
                textView.setText("您的名片正在制作中");
                ll_card_container.setVisibility(View.VISIBLE);
                rlGetMoreStore.setVisibility(View.GONE);
            } else if ("SENDED".equals(cardInfo.getStatus())) {
                textView.setText("纸质名片已寄出");
                ll_card_container.setVisibility(View.GONE);
                rlGetMoreStore.setVisibility(View.VISIBLE);
            }
        } else {
            // While the card can still be applied for, or has never been applied for, the card
            // area stays visible and the more-stores entry is hidden.
            ll_card_container.setVisibility(View.VISIBLE);
            rlGetMoreStore.setVisibility(View.GONE);
        }
    }
}
