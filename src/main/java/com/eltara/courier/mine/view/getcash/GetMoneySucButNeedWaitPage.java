/*
 * Shows a withdrawal that is accepted but still pending, for either a bank card or a WeiXin
 * account. The caller passes the type, amount, fee and account name as intent extras.
 * childCreateThing fills the texts from them and registers a layout listener. Once sizes are
 * known, that listener adds two dashed connector lines between three step icons.
 * getContentLayoutId and getTitleText hand the layout and title text to the TitleFragmentActivity
 * base, and onResume runs through a cached AOP join point before the base onResume.
 */
package com.eltara.courier.mine.view.getcash;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class GetMoneySucButNeedWaitPage extends TitleFragmentActivity {

    /**
     * Values for the KEY_TYPE extra; any other value leaves the layout's default texts and only
     * sets the amount.
     */
    public static final int TYPE_BANK_CARD = 0;
    public static final int TYPE_WEI_XIN = 1;
    /**
     * {@code int}  0:银行卡  1：微信
     */
    public static final String KEY_TYPE = "type";
    /**
     * Intent extra keys. KEY_MONEY and KEY_FEE are strings shown after a ￥ sign. KEY_FEE and
     * KEY_CARD_NAME are read only for bank cards, and KEY_WEI_XIN_NAME only for WeiXin.
     */
    public static final String KEY_MONEY = "money";
    public static final String KEY_FEE = "fee";
    public static final String KEY_CARD_NAME = "cardName";
    public static final String KEY_WEI_XIN_NAME = "weiXinName";
    @FVBId(R.id.page_get_money_suc_but_need_wait_money)
    private TextView mMoney;
    @FVBId(R.id.page_get_money_suc_but_need_wait_item_fee)
    private RelativeLayout mItemFee;
    @FVBId(R.id.page_get_money_suc_but_need_wait_fee)
    private TextView mFee;
    @FVBId(R.id.page_get_money_suc_but_need_wait_account_name)
    private TextView mAccountName;
    @FVBId(R.id.page_get_money_suc_but_need_wait_dash)
    private DashView mDash;
    @FVBId(R.id.page_get_money_suc_but_need_wait_info_ll)
    private LinearLayout mInfoLl;
    @FVBId(R.id.page_get_money_suc_but_need_wait_pic1)
    private ImageView mPic1;
    @FVBId(R.id.page_get_money_suc_but_need_wait_pic2)
    private ImageView mPic2;
    @FVBId(R.id.page_get_money_suc_but_need_wait_pic3)
    private ImageView mPic3;
    @Click
    @FVBId(R.id.page_get_money_suc_but_need_wait_continue)
    private TextView mContinue;
    @FVBId(R.id.page_get_money_suc_but_need_wait_handling)
    private TextView mHandling;
    @FVBId(R.id.page_get_money_suc_but_need_wait_text_to_where)
    private TextView mTextToWhere;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Starts as bank card; initPageInfo overwrites it from the intent.
     */
    private int type = TYPE_BANK_CARD;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_get_money_suc_but_need_wait;
    }

    @Override
    protected String getTitleText() {
        return "提现";
    }

    /**
     * Only the continue button is handled, and it just closes the page; other ids do nothing.
     */
    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.page_get_money_suc_but_need_wait_continue:
                finish();
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        initPageInfo();
        // Icon positions are valid only after layout, so the lines are computed from a global
        // layout callback rather than right after initPageInfo.
        mAccountName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                calcDashPosition();
            }
        });
    }

    private void initPageInfo() {
        // A missing type extra falls back to TYPE_BANK_CARD.
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_BANK_CARD);
        String moneyStr = getIntent().getStringExtra(KEY_MONEY);
        // A missing money extra shows as ￥null, since string concatenation renders null as "null".
        mMoney.setText("￥" + moneyStr);
        if (type == TYPE_BANK_CARD) {
            String feeStr = getIntent().getStringExtra(KEY_FEE);
            String cardNameStr = getIntent().getStringExtra(KEY_CARD_NAME);
            mFee.setText("￥" + feeStr);
            mAccountName.setText(cardNameStr);
        } else if (type == TYPE_WEI_XIN) {
            // The WeiXin branch replaces the status and destination labels and hides the whole fee
            // row; KEY_FEE is not read here.
            mHandling.setText("提现处理中");
            mTextToWhere.setText("到账微信号");
            mItemFee.setVisibility(View.GONE);
            String weiXinNameStr = getIntent().getStringExtra(KEY_WEI_XIN_NAME);
            mAccountName.setText(weiXinNameStr);
        }
    }

    private void calcDashPosition() {
        RelativeLayout.LayoutParams layoutParams;

        layoutParams = (RelativeLayout.LayoutParams) mDash.getLayoutParams();
        // The dash view is stretched to the info list's measured height, so line coordinates taken
        // inside that list fall within it.
        layoutParams.height = mInfoLl.getMeasuredHeight();
        {
            DashView.Line line = new DashView.Line();
            // x is the horizontal center of mPic1; for example, left 16 and width 48 give startX
            // 40.
            int startX = mPic1.getLeft() + mPic1.getMeasuredWidth() / 2;
            // getBottom is relative to the icon's LinearLayout row, so adding the row's top shifts
            // it into the row's parent coordinates. With bottom 40, row top 100 and dp2px(2) of 4,
            // startY is 144, leaving a small gap below the icon.
            int startY = mPic1.getBottom() + ((LinearLayout) mPic1.getParent()).getTop() + ToolUtil.dp2px(2);
            // The end stops the same offset short of mPic2's top, measured the same way through
            // its row.
            int endY = mPic2.getTop() + ((LinearLayout) mPic2.getParent()).getTop() - ToolUtil.dp2px(2);
            line.start = new Point(startX, startY);
            line.end = new Point(startX, endY);
            mDash.addLine(line);
        }
        {
            DashView.Line line = new DashView.Line();
            // The second line reuses mPic1's center x, so both segments share one vertical axis;
            // it runs from below mPic2 to above mPic3.
            int startX = mPic1.getLeft() + mPic1.getMeasuredWidth() / 2;
            int startY = mPic2.getBottom() + ((LinearLayout) mPic2.getParent()).getTop() + ToolUtil.dp2px(2);
            int endY = mPic3.getTop() + ((LinearLayout) mPic3.getParent()).getTop() - ToolUtil.dp2px(2);
            line.start = new Point(startX, startY);
            line.end = new Point(startX, endY);
            mDash.addLine(line);
        }
    }

    // Routes onResume through the AOP join point, which then calls the method below.
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_GetMoneySucButNeedWaitPage$Invoke93f3c478c1f53afb09d37034a4a9e11d",
                                GetMoneySucButNeedWaitPage.class, "onResume",
                                "onResume$$07330622236ba69f739e6e02983c946d$$AndroidAOP", false, this);
                        // MatchActLifecycle is the cut matched for lifecycle calls, the same one
                        // the other pages use for onResume.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new GetMoneySucButNeedWaitPage$Invoke93f3c478c1f53afb09d37034a4a9e11d(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // No arguments, so null is passed; the join point reaches the body below through the
            // Invoke93f3c478c1f53afb09d37034a4a9e11d adapter.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$07330622236ba69f739e6e02983c946d$$AndroidAOP() {
        // This is the only place the base onResume runs; Android throws if an activity's onResume
        // never reaches super.
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged; the return type exists only
        // so callers can write throw.
        throw (T) thrown;
    }
}
