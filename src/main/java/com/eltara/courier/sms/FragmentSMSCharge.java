/*
 * Lets the user buy SMS or 云呼 message credits, chosen by rechargeType. First it loads the unit
 * price: SMS asks the server directly, and 云呼 goes through SmsRemainingViewModel's LiveData. Both
 * paths write smsUnitPrice and then seed the count field with 1000. That fires the TextWatcher,
 * which recomputes the days forecast, the total price and the button label. A click checks the
 * count and the protocol checkbox, posts a recharge order and hands the returned payment fields to
 * WxApiRegister. An EventPayResult then ends the flow by closing the parent activity. Clicks and
 * several lifecycle callbacks are routed through lazily built AndroidAopJoinPoint objects, so the
 * matching aspects run around the real bodies.
 */
package com.eltara.courier.sms;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.MyHttpCallBack;
import com.eltara.base.TitleBaseFragment;
import com.eltara.constants.HttpConfig;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.cache.AppPref;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.event.EventPayResult;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.stamp.api.StampService;
import com.eltara.courier.stamp.bean.ActivityTipData;
import com.eltara.courier.wxapi.WxApiRegister;
import com.eltara.courier.wxapi.WxUtils;
import com.eltara.util.ContextUtils;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.client.HttpParams;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FragmentSMSCharge extends TitleBaseFragment {

    private TextView tvSMSPredict;
    private TextView tvChargePrice;
    //立即充值
    private TextView tvChargeNow;
    //充值条数
    private EditText etChargeCount;
    //日均用量，用于预估可使用天数
    int smsAvgCount;
    //充值项目类型，区分短信和云呼
    int rechargeType;
    /**
     * Obtained in onCreate, before initViewAndData uses it to ask for the 云呼 price.
     */
    private SmsRemainingViewModel viewModel;
    //短信单价
    double smsUnitPrice;
    private CheckBox cbProtocol;
    private TextView tvProtocol;
    private TextView tvRechargeTitle;
    // 优惠内容区域
    private QMUIRoundLinearLayout mLlDiscountContent;
    // 优惠内容
    private TextView mTvDiscountContent;

    // 切面连接点缓存，首次调用时创建
    private volatile AndroidAopJoinPoint lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOPField;
    /**
     * These volatile fields cache one join point per wrapped method. Each is null until the first
     * call, then built once under the fragment's monitor.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField;

    /**
     * Holds the promotion banner data. StampService fills it, but only for the SMS type. The
     * observer set up in initViewAndData shows or hides the banner from it.
     */
    MutableLiveData<ActivityTipData> actData = new MutableLiveData<>();

    /**
     * Puts only "avgcount" into the arguments. initViewAndData also reads "extra_type", and a key
     * that is missing reads back as 0 from Bundle.getInt.
     */
    public static FragmentSMSCharge getInstance(int smsAvgCount) {
        FragmentSMSCharge fragmentSMSCharge = new FragmentSMSCharge();
        Bundle bundle = new Bundle();
        bundle.putInt("avgcount", smsAvgCount);
        fragmentSMSCharge.setArguments(bundle);
        return fragmentSMSCharge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This observer only matters on the 云呼 path, because initViewAndData triggers
        // getYunHuUnitPrice only when rechargeType is not 1.
        viewModel = ExtensionsKt.getViewModel(this, SmsRemainingViewModel.class);
        viewModel.getYunHuUnitPriceData().observe(this, price -> {
            // A null or non-positive price hides the price line and leaves smsUnitPrice unchanged.
            if (price != null && price > 0) {
                smsUnitPrice = price;
                tvChargePrice.setText(getUnitPriceBuilder(0));
                // Setting the text fires afterTextChanged. That call overwrites the zero-count
                // price text just set with the full total for 1000 messages and also updates the
                // button label.
                etChargeCount.setText(String.valueOf(1000));
                tvChargePrice.setVisibility(View.VISIBLE);
            } else {
                tvChargePrice.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String getTitle() {
        // rechargeType is read from the arguments in initViewAndData, so the title depends on when
        // the base class asks for it.
        if (rechargeType == 1) {
            return "充值短信";
        } else {
            return "充值云呼";
        }
    }


    @Override
    protected void initViewAndData(final View v) {
        if (getArguments() != null) {
            smsAvgCount = getArguments().getInt("avgcount");
            // The type must be known before the price request below, because it picks the SMS
            // endpoint or the view model.
            rechargeType = getArguments().getInt("extra_type");
        }

        // Both branches end up setting smsUnitPrice asynchronously. Until then, the totals are
        // computed with 0.0.
        if (rechargeType == 1) {
            getSMSUnitPrice();
        } else {
            // 获取云呼价格
            viewModel.getYunHuUnitPrice();
        }

        tvRechargeTitle = v.findViewById(R.id.tv_charge_label);
        tvRechargeTitle.setText(rechargeType == 1 ? "请输入你要充值的短信条数" : "请输入你要充值的云呼条数");
        tvSMSPredict = v.findViewById(R.id.tv_sms_predict);
        tvChargePrice = v.findViewById(R.id.tv_charge_price);
        tvChargeNow = v.findViewById(R.id.tv_wechat_pay);
        // 点击经 MatchOnClick 切面分发，实际逻辑在 _lambda$initViewAndData$1$$...$$AndroidAOP
        tvChargeNow.setOnClickListener(v1 -> {
            try {
                // This is double-checked locking on the volatile field. Only the first click
                // builds the join point, and a racing second thread sees it under the lock and
                // skips the build.
                if (lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOPField == null) {
                            // The join point names the invoke class, the lambda's name and the
                            // renamed body. These must match the body method and
                            // FragmentSMSCharge$Invoked39d14fd827d0cd9f015fdb34eb3eff3, or the
                            // call cannot reach the real click logic.
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentSMSCharge$Invoked39d14fd827d0cd9f015fdb34eb3eff3",
                                    FragmentSMSCharge.class, "lambda$initViewAndData$1",
                                    "lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOP", true,
                                    this);
                            // Ties this click to the MatchOnClick aspect. The arg classes and
                            // param names describe the single View parameter to it.
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new FragmentSMSCharge$Invoked39d14fd827d0cd9f015fdb34eb3eff3(), false);
                            lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOPField = point;
                        }
                    }
                }
                // The join point runs the matched aspect with the clicked view. Through the
                // InvokeMethod registered above, it then reaches
                // _lambda$initViewAndData$1$$…$$AndroidAOP.
                lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOPField.joinPointExecute(new Object[]{v1}, null);
            } catch (Throwable throwable) {
                // rethrow$ throws the original Throwable unwrapped, checked or not. It is declared
                // as returning RuntimeException so that `throw` ends the catch block.
                throw rethrow$(throwable);
            }
        });
        etChargeCount = v.findViewById(R.id.et_charge_count);
        etChargeCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or null text resets the state in the else branch: the forecast is
                // hidden, only the unit price is shown and the label is plain.
                if (s != null && StringUtils.isNotEmpty(s.toString())) {
                    int chargeCount;
                    try {
                        // Text that is not a number, or a number beyond int range such as
                        // 9999999999, becomes 0 here instead of failing.
                        chargeCount = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        chargeCount = 0;
                    }
                    // When the count is above 100000, the field is clamped to 100000 and the
                    // cursor moved to the end. Setting the text fires this watcher again with
                    // 100000, which then passes and updates the prices, so this pass returns
                    // early.
                    if (chargeCount > 100000) {
                        String chargeLimitNumber = String.valueOf(100000);
                        etChargeCount.setText(chargeLimitNumber);
                        etChargeCount.setSelection(chargeLimitNumber.length());
                        ToastExtKt.toast("每次最多可充值10w条");
                        return;
                    }

                    // The days forecast uses integer division: with smsAvgCount 50 and 1000
                    // entered, it shows 20 days. It is hidden when there is no average or the
                    // count does not exceed it.
                    if (smsAvgCount > 0 && chargeCount > smsAvgCount) {
                        tvSMSPredict.setText(getSpanBuilder(chargeCount / smsAvgCount));
                        tvSMSPredict.setVisibility(View.VISIBLE);
                    } else {
                        tvSMSPredict.setVisibility(View.INVISIBLE);
                    }
                    if (chargeCount > 0) {
                        tvChargePrice.setText(getUnitPriceBuilder(chargeCount));
                    } else {
                        tvChargePrice.setText(getUnitPriceBuilder(chargeCount));
                    }
                    // The same two-decimal total as the price line is reused for the button label,
                    // for example "50.00" for 1000 messages at 0.05.
                    String priceStr = calculateStr(chargeCount);
                    tvChargeNow.setText("立即充值（共计" + priceStr + "）");
                } else {
                    // INVISIBLE rather than GONE keeps the forecast line's space in the layout.
                    tvSMSPredict.setVisibility(View.INVISIBLE);
                    tvChargePrice.setText(getUnitPriceBuilder(0));
                    tvChargeNow.setText("立即充值");
                }
            }
        });
        cbProtocol = v.findViewById(R.id.cb_protocol);

        tvProtocol = v.findViewById(R.id.tv_protocol);
        tvProtocol.setText(rechargeType == 1 ? "短信服务协议" : "云呼服务协议");
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            // Each anonymous listener keeps its own join point cache, built on the first protocol
            // click.
            private volatile AndroidAopJoinPoint onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOPField;

            // This is the real protocol click body, which opens the service agreement page in the
            // in-app web view. It is kept under this exact name so the invoke class can find it by
            // reflection.
            @AopKeep
            public final void onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOP(View v) {
                WebHelper.openWeb(getContext(),
                        "https://content.courier.example/contentshow.jsp?id=795094122892366883");
            }

            @AopKeep
            @Override
            public void onClick(View v) {
                try {
                    // This follows the same lazy double-checked build as the charge-now button.
                    // The target class is this listener's own runtime class, since the body lives
                    // on it.
                    if (onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentSMSCharge$2$Invokecb88e1134d60dc9f0cd41b6bb598cbab",
                                        getClass(), "onClick",
                                        "onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new FragmentSMSCharge$2$Invokecb88e1134d60dc9f0cd41b6bb598cbab(),
                                        false);
                                onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOPField = point;
                            }
                        }
                    }
                    onClick$$efee6d57d623d7c2b3d0f2a829d8fb36$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            // This is a per-listener copy of the throw-through helper, so the anonymous class can
            // rethrow without wrapping.
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        // The agreement checkbox state is stored in AppPref and defaults to checked on first use.
        // SMS and 云呼 share the same key.
        boolean protocolChecked = AppPref.INSTANCE.getBoolean("sms_charge_protocol", true);
        cbProtocol.setChecked(protocolChecked);

        cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, so the next visit restores it.
                AppPref.INSTANCE.putBoolean("sms_charge_protocol", isChecked);
            }
        });


        TextView tvRechargeTip = v.findViewById(R.id.tv_recharge_tip);
        tvRechargeTip.setText(rechargeType == 1 ? "注：短信充值后暂不支持退款。" : "注：云呼充值后暂不支持退款。");

        //优惠活动条
        mLlDiscountContent = v.findViewById(R.id.discount_ll_content);
        mTvDiscountContent = v.findViewById(R.id.discount_tv_content);
        // The observer is tied to the fragment's lifecycle, so updates stop once it is destroyed.
        actData.observe(this, new Observer<ActivityTipData>() {
            @Override
            public void onChanged(final ActivityTipData data) {
                if (data != null) {
                    // A show flag of 0 hides the banner. Any other value shows it with the tip
                    // text rendered from HTML.
                    if (data.getShow() == 0) {
                        mLlDiscountContent.setVisibility(View.GONE);
                    } else {
                        mLlDiscountContent.setVisibility(View.VISIBLE);
                        mTvDiscountContent.setText(Html.fromHtml(data.getTip()));
                        // A new listener is set on every emission. It captures this emission's
                        // data, so a click opens the latest URL.
                        mLlDiscountContent.setOnClickListener(new View.OnClickListener() {
                            private volatile AndroidAopJoinPoint onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOPField;

                            @AopKeep
                            public final void onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOP(View view) {
                                // An analytics event is counted before the promotion page opens.
                                JAnalyticsUtil.countEvent("message_recharge_materials_promotions");
                                WebHelper.openWeb(getContext(), data.getUrl());
                            }

                            @AopKeep
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOPField == null) {
                                        synchronized (this) {
                                            if (onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOPField == null) {
                                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentSMSCharge$4$1$Invoke908a7ba2b7fbe7ca49c3d3eb17768aec",
                                                        getClass(), "onClick",
                                                        "onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOP", false,
                                                        this);
                                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                                point.setArgClasses(new Class[]{View.class});
                                                point.setParamNames(new String[]{"view"});
                                                point.setReturnClass(void.class);
                                                point.setInvokeMethod(new FragmentSMSCharge$4$1$Invoke908a7ba2b7fbe7ca49c3d3eb17768aec(),
                                                        false);
                                                onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOPField = point;
                                            }
                                        }
                                    }
                                    onClick$$556615dd167ce745c4bcdbc2ba012b22$$AndroidAOPField.joinPointExecute(new Object[]{view},
                                            null);
                                } catch (Throwable throwable) {
                                    throw rethrow$(throwable);
                                }
                            }

                            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                                throw (T) thrown;
                            }
                        });
                    }
                }
            }
        });

        // Only the SMS type asks for the promotion tip, so the 云呼 page keeps the banner in its
        // layout default state.
        if (rechargeType == 1) {
            StampService.Companion.queryActivityTip(actData);
        }
    }

    /**
     * This is the real charge-now click body, reached through the MatchOnClick join point. It
     * parses as long, so values past int range still reach the checks here.
     */
    @AopKeep
    public final void _lambda$initViewAndData$1$$273f0429c739d0cd2bbdc7e024697efe$$AndroidAOP(View view) {
        long count = 0;
        try {
            // Empty or non-numeric input leaves count at 0, which then fails the minimum check.
            count = Long.parseLong(etChargeCount.getText().toString());
        } catch (Exception ignore) {
        }
        // The count must be at least 100 and a multiple of 100. For example, 150 fails because 150
        // % 100 = 50, while 1000 passes.
        if (count < 100 || count % 100 != 0) {
            ToastExtKt.toast("每次至少充值100且为100的整数倍");
            return;
        }
        // The agreement must be checked. Its state comes from the AppPref value restored in
        // initViewAndData.
        if (!cbProtocol.isChecked()) {
            ToastExtKt.toast("请先同意服务协议");
            return;
        }

        // The order is placed only after both checks pass.
        getChargeInfo(String.valueOf(count));
    }

    /**
     * Builds the forecast line and colours the day number orange. The number's position is found
     * with indexOf, and the fixed text before it has no digits, so the first match is the number.
     */
    private SpannableStringBuilder getSpanBuilder(int leftDay) {
        StringBuilder sb = new StringBuilder();
        sb.append("*预计可满足");
        sb.append(leftDay);
        sb.append("天的使用量");
        String priceStr = String.valueOf(leftDay);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(sb);
        int startIndex = sb.indexOf(priceStr);
        int endIndex = startIndex + priceStr.length();
        builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder1;
    }

    /**
     * 处理充值页面单价，总价展示
     */
    private SpannableStringBuilder getUnitPriceBuilder(int chargeSmsCount) {
        // A positive count shows both the unit price and the total. Zero or less shows only the
        // unit price, as used before any count is entered.
        if (chargeSmsCount > 0) {
            String priceStr = calculateStr(chargeSmsCount);
            StringBuilder sb = new StringBuilder();
            sb.append(rechargeType == 1 ? "每条短信" : "每条云呼");
            sb.append(smsUnitPrice);
            sb.append("元，共计");
            sb.append(priceStr);
            sb.append("元");
            String unitPriceStr = String.valueOf(smsUnitPrice);

            SpannableStringBuilder builder1 = new SpannableStringBuilder(sb);
            // sb.append(double) and String.valueOf(double) produce the same text, so indexOf finds
            // the unit price where it was appended.
            int startIndex = sb.indexOf(unitPriceStr);
            int endIndex = startIndex + unitPriceStr.length();
            builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For 1000 messages at 0.05, the text becomes "每条短信0.05元，共计50.00元", and this span
            // colours "50.00".
            int startIndex2 = sb.indexOf(priceStr);
            int endIndex2 = startIndex2 + priceStr.length();
            builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02)), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder1;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(rechargeType == 1 ? "每条短信" : "每条云呼");
            sb.append(smsUnitPrice);
            sb.append("元");
            String unitPriceStr = String.valueOf(smsUnitPrice);

            SpannableStringBuilder builder1 = new SpannableStringBuilder(sb);
            int startIndex = sb.indexOf(unitPriceStr);
            int endIndex = startIndex + unitPriceStr.length();
            builder1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ContextUtils.getContext(), R.color.orange_ff7f02)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder1;
        }
    }

    /**
     * Fetches the SMS unit price from the server. It only runs for rechargeType 1.
     */
    private void getSMSUnitPrice() {
        HttpParams params = new MyHttpParams();
        params.put("method", "getunitprice");
        RxVolleyHttpHelper.post(HttpConfig.host + HttpConfig.smsApi, params, new MyHttpCallBack() {

            @Override
            public void suc(JSONObject json) {
                // optDouble gives NaN when "unitprice" is absent, and that NaN then flows into
                // every total.
                JSONObject jsonObject = json.optJSONObject("data");
                //短信单价
                smsUnitPrice = jsonObject.optDouble("unitprice");

                tvChargePrice.setText(getUnitPriceBuilder(0));
                // As in the 云呼 observer, seeding 1000 fires the watcher so the total and button
                // label are filled.
                etChargeCount.setText(String.valueOf(1000));
                tvChargePrice.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(String reason) {
                super.fail(reason);
                ToastExtKt.toast("获取单价失败," + reason);
            }


        });
    }


    /**
     * Posts the recharge order for the given count, already checked to be a positive multiple of
     * 100.
     */
    private void getChargeInfo(String count) {
        HttpParams params = new MyHttpParams();
        // The method name and endpoint both follow rechargeType: SMS uses HttpConfig.smsApi with
        // "recharge", and 云呼 uses its own path with "yunhuRecharge".
        params.put("method", rechargeType == 1 ? "recharge" : "yunhuRecharge");
        params.put("count", count);
        RxVolleyHttpHelper.post(HttpConfig.host + (rechargeType == 1 ? HttpConfig.smsApi : "/open/test/smsCharge.do"), params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject result) {
                super.suc(result);
                // The payment fields are read from the top level of the result, not from a "data"
                // object. A missing field becomes an empty string through optString.
                String timeStamp = result.optString("timeStamp");
                String nonceStr = result.optString("nonceStr");
                String prepayId = result.optString("prepayid");
                String sign = result.optString("sign");
                String appId = result.optString("appId");
                String partnerid = result.optString("partnerId");
                String packAge = result.optString("packageValue");

                ToggleLog.d("WebPage", result.toString());

                // The fields go to WxUtils.getSMSReq in the order it takes them, and the request
                // is sent through WxApiRegister. The outcome comes back later as an
                // EventPayResult.
                WxApiRegister.getInstance().sendReq(WxUtils.getSMSReq(appId, partnerid, sign, packAge, prepayId, nonceStr, timeStamp));
            }


            @Override
            public void notSuc(String info) {
                super.notSuc(info);
                ToastExtKt.toast("微信充值失败," + info);
            }
        });
    }

    /**
     * The total is the unit price times the count, formatted to two decimals. For example, 0.05 ×
     * 1000 = 50.0 becomes "50.00", and a count of 0 gives "0.00".
     */
    private String calculateStr(int chargeSmsCount) {
        double totalPrice = smsUnitPrice * chargeSmsCount;
        return new DecimalFormat("#0.00").format(totalPrice);
    }

    /**
     * Runs on the main thread. It ignores the event's contents, so any EventPayResult that arrives
     * closes the page as a success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult payResult) {
        ToastExtKt.toast((rechargeType == 1 ? "短信" : "云呼") + "已成功充值到您的账户");
        mParent.finish();
    }


    /**
     * Uses the Navigation back stack first.
     */
    @Override
    public void popuBack() {
        try {
            NavHostFragment.findNavController(this).popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
            // findNavController throws when the fragment is not inside a NavHostFragment. In that
            // case, the host activity's fragment manager pops at once instead.
            mParent.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sms_charge;
    }

    // 生命周期回调经 MatchFragmentLifecycle 切面分发
    @AopKeep
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Like the next two lifecycle methods, this wraps super in a join point matched by
        // MatchFragmentLifecycle, built once and cached in its own field.
        try {
            if (onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentSMSCharge$Invokef0b34970423a72a90bd6ab1ca843c78f",
                                FragmentSMSCharge.class, "onHiddenChanged",
                                "onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentSMSCharge$Invokef0b34970423a72a90bd6ab1ca843c78f(), false);
                        onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField = point;
                    }
                }
            }
            // The flag is boxed with Conversions.booleanObject because join point arguments travel
            // as Object. The invoke class unboxes it again.
            onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * This is the real onHiddenChanged body that the join point ends in. It only calls super.
     */
    @AopKeep
    public final void onHiddenChanged$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @AopKeep
    @Override
    public void onResume() {
        try {
            if (onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentSMSCharge$Invoke436aa904ad748415fcf894163e38c08c",
                                FragmentSMSCharge.class, "onResume",
                                "onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume has no parameters, so the arg class and name arrays are empty,
                        // and execution passes null for the arguments.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentSMSCharge$Invoke436aa904ad748415fcf894163e38c08c(), false);
                        onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * This is the real onResume body, which calls super.onResume once the aspects have run.
     */
    @AopKeep
    public final void onResume$$0af4bda62005f8f03b6dc8966e0e40c4$$AndroidAOP() {
        super.onResume();
    }

    @AopKeep
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_sms_FragmentSMSCharge$Invokec450fe647e3425705226af190cd0abc2",
                                FragmentSMSCharge.class, "setUserVisibleHint",
                                "setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new FragmentSMSCharge$Invokec450fe647e3425705226af190cd0abc2(), false);
                        setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * This is the real setUserVisibleHint body, reached through
     * FragmentSMSCharge$Invokec450fe647e3425705226af190cd0abc2.
     */
    @AopKeep
    public final void setUserVisibleHint$$d76eef6b774c52ed48e5120fc3f49718$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The generic throws clause lets any Throwable, checked ones included, pass out unchanged. The
     * RuntimeException return type exists only so callers can write `throw rethrow$(t)`.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
