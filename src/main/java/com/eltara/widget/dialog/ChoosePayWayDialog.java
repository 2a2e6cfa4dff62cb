/*
 * Shows a payment dialog where the user picks who pays and a payment platform, then hands both
 * codes to a SaveClickListener. initDialog binds the views and installs the listeners.
 * show(payMode, price) uses views bound there, so initDialog must have run before show is called.
 * The two radio-group listeners write the shared fields payment and payway, and the save click
 * only reads them. Cancel and save clicks each pass through a lazily built AndroidAOP join point
 * naming the MatchOnClick cut before their bodies run.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.FromHtmlUtil;
import com.eltara.widget.MyTextContainer;

import java.text.DecimalFormat;

public class ChoosePayWayDialog extends MineDialog {

    /**
     * Payer codes handed to the listener as paymentWay.
     */
    public final static String PAYMENT_NOW_GIVE = "SHIPPER";
    public final static String PAYMENT_GET_GIVE = "CONSIGNEE";
    public final static String PAYMENT_MONTH_GIVE = "MONTHLY";
    /**
     * Platform codes handed to the listener as payway; the platform group listener maps the radio
     * ids onto them.
     */
    public final static String PAYWAY_WEIXIN = "QR_WEIXIN";
    private static final String PAYWAY_ZHIFUBAO = "QR_ZHIFUBAO";
    public final static String PAYWAY_CASH = "CASH";

    // Join points created lazily for the woven click handlers
    private volatile AndroidAopJoinPoint lambda$initDialog$2$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField;
    private volatile AndroidAopJoinPoint lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField;

    private TextView mPrice;
    private RadioGroup mPlatromGroup;
    private TextView mTextPlatfrom;
    private MyTextContainer mTextPayer;
    private MyTextContainer mTextPrice;
    private RadioButton mNowGive;
    private LinearLayout mLlPlatform;

    /**
     * Stays null until the now-give radio is checked or show receives "个人件"; a save tap before
     * that passes null as paymentWay.
     */
    private String payment;

    /**
     * Defaults to PAYWAY_WEIXIN, so a save without touching the platform group still sends a code.
     */
    private String payway = PAYWAY_WEIXIN;

    public ChoosePayWayDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View view) {

        mPrice = view.findViewById(R.id.dialog_choose_payway_price);

        // 用于判断该店铺是否能使用现金支付
        final RadioButton payCash = view.findViewById(R.id.dialog_choose_payway_cash);

        RadioGroup payer = view.findViewById(R.id.dialog_choose_payway_payer_group);

        // Only the now-give id is handled; any other checked id leaves payment and the visibility
        // of the platform row and price as they were.
        payer.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.dialog_choose_payway_payer_now_give) {
                payment = PAYMENT_NOW_GIVE;
                // mLlPlatform is assigned further down, but this listener only runs on a later
                // check change, after initDialog has finished.
                mLlPlatform.setVisibility(View.VISIBLE);
                mPrice.setVisibility(View.VISIBLE);
            }
        });

        mNowGive = view.findViewById(R.id.dialog_choose_payway_payer_now_give);

        mLlPlatform = view.findViewById(R.id.dialog_choose_payway_platform);

        mPlatromGroup = view.findViewById(R.id.dialog_choose_payway_platform_rg);

        // Maps the checked radio id to a payway code; an id outside the three cases, such as -1
        // when the group is cleared, leaves payway unchanged.
        mPlatromGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.dialog_choose_payway_cash:
                    payway = PAYWAY_CASH;
                    break;
                case R.id.dialog_choose_payway_weixin:
                    payway = PAYWAY_WEIXIN;
                    break;
                case R.id.dialog_choose_payway_zhifubao:
                    payway = PAYWAY_ZHIFUBAO;
                    break;
            }
        });

        // The cancel body is not run here directly. Once per dialog, the click builds a join point
        // that names the MatchOnClick cut and the Invoke48e42f2d3d7934bbe9ae93ff9862bc77 adapter,
        // and that adapter calls the dismiss method below.
        view.findViewById(R.id.dialog_choose_payway_cancel).setOnClickListener(v -> {
            try {
                // Double-checked locking on the volatile field means only one join point is stored
                // even if two threads get here at once, and later clicks skip the lock.
                if (lambda$initDialog$2$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initDialog$2$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_ChoosePayWayDialog$Invoke48e42f2d3d7934bbe9ae93ff9862bc77",
                                    ChoosePayWayDialog.class, "lambda$initDialog$2",
                                    "lambda$initDialog$2$$0b07176252350a6d8234eceaf9789e33$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new ChoosePayWayDialog$Invoke48e42f2d3d7934bbe9ae93ff9862bc77(),
                                    false);
                            lambda$initDialog$2$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField = point;
                        }
                    }
                }
                // joinPointExecute is declared to throw Throwable, so the call is wrapped and
                // anything it throws goes out through rethrow.
                lambda$initDialog$2$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                // Written as a throw so the lambda body visibly ends here; rethrow itself already
                // throws the original throwable unchanged, checked or not.
                throw rethrow(throwable);
            }
        });

        // Same lazy join point pattern as cancel, with its own field and the
        // Invoke565f3aa67d0cd72d16cf3d1574936765 adapter, which ends in the save body below.
        view.findViewById(R.id.dialog_choose_payway_save).setOnClickListener(v -> {
            try {
                if (lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_ChoosePayWayDialog$Invoke565f3aa67d0cd72d16cf3d1574936765",
                                    ChoosePayWayDialog.class, "lambda$initDialog$3",
                                    "lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new ChoosePayWayDialog$Invoke565f3aa67d0cd72d16cf3d1574936765(),
                                    false);
                            lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        mTextPayer = view.findViewById(R.id.dialog_choose_payway_text_payer);
        mTextPrice = view.findViewById(R.id.dialog_choose_payway_text_price);
        mTextPayer.setTextColorAndSize(R.color.black_333, 18);
        mTextPrice.setTextColorAndSize(R.color.black_333, 18);

        mTextPlatfrom = view.findViewById(R.id.dialog_choose_payway_text_platform);

        // The measured width is 0 until the first layout pass, so the copy waits for a global
        // layout. The listener removes itself first, so the payer and price labels take the
        // platform label's width just once.
        mTextPlatfrom.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                              ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                  @Override
                                                                                  public void onGlobalLayout() {
                                                                                      mTextPlatfrom.getViewTreeObserver()
                                                                                                   .removeGlobalOnLayoutListener
                                                                                                           (this);
                                                                                      int width = mTextPlatfrom
                                                                                              .getMeasuredWidth();

                                                                                      setWidth(width, mTextPayer, mTextPrice);

                                                                                  }
                                                                              });

        // The cash option appears only when both the market info and the login data allow cash;
        // GONE also takes it out of the platform group's layout.
        if (enableCashPay()) {
            payCash.setVisibility(View.VISIBLE);
        } else {
            payCash.setVisibility(View.GONE);
        }

    }

    /**
     * Cancel body, reached only through its join point; it dismisses and sends nothing to the
     * listener.
     */
    @AopKeep
    public final void _lambda$initDialog$2$$0b07176252350a6d8234eceaf9789e33$$AndroidAOP(View view) {
        this.dismiss();
    }

    /**
     * Save body: reports the current payment and payway without dismissing; with no listener set,
     * the tap does nothing.
     */
    @AopKeep
    public final void _lambda$initDialog$3$$0b07176252350a6d8234eceaf9789e33$$AndroidAOP(View view) {
        if (saveClickListener != null) {
            saveClickListener.saveClick(payment, payway);
        }
    }

    /**
     * Cash needs both flags to be true; the login-data check is skipped when the market flag is
     * false.
     */
    private boolean enableCashPay() {
        return LoginData.getInstance().getMktInfo().canCash() && LoginData.getInstance().getLoginData().enableCashPay();
    }

    /**
     * Sets the same pixel width on each view; each view must already have layout params, because
     * they are read and edited in place.
     */
    private void setWidth(int width, View... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;

            view.setLayoutParams(layoutParams);
        }
    }

    public void show(String payMode, String price) {
        final String priceStr = NumberExtKt.toDouble(price, 0.0) != 0 ? new DecimalFormat("0.0#").format(NumberExtKt
                .toDouble(price, 0.0)) : price;
        // Builds the price in one colour followed by the 元 unit in another, then renders that HTML
        // into the price view.
        mPrice.setText(Html.fromHtml(FromHtmlUtil.getHtmlString("ff7f02", priceStr) + FromHtmlUtil.getHtmlString("333333", "元")));

        // Only the mode "个人件" preselects the now-give payer; any other mode leaves payment and the
        // payer radios as an earlier show left them.
        if ("个人件".equals(payMode)) {
            payment = PAYMENT_NOW_GIVE;
            mNowGive.setChecked(true);
            mNowGive.setVisibility(View.VISIBLE);
            mLlPlatform.setVisibility(View.VISIBLE);
        }

        // Resets the platform choice on every show, so a selection from an earlier opening is not
        // carried over; checking a button inside the group also updates payway through the group
        // listener.
        clearPayWay();

        super.show();
    }

    /**
     * 设置第一个Group下第一个RadioButton选中
     */
    private void clearPayWay() {
        // i counts every child, not only RadioButtons, so the button checked is the one at child
        // position 0 and every other RadioButton is unchecked.
        for (int i = 0; i < mPlatromGroup.getChildCount(); i++) {
            View child = mPlatromGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(i == 0);
            }
        }
    }

    /**
     * Optional; when null, the save tap has no effect.
     */
    private SaveClickListener saveClickListener;

    public void setSaveClickListener(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    /**
     * paymentWay receives a payer code or null, and payway receives a platform code.
     */
    public interface SaveClickListener {
        void saveClick(String paymentWay, String payway);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_payway;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so any throwable leaves unwrapped; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
