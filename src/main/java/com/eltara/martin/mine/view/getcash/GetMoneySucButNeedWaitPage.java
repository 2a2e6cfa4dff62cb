/*
 * Confirms a withdrawal that is still being processed, showing the amount, the destination account
 * and, for bank cards, the fee. The intent's KEY_TYPE picks the variant. The base class takes its
 * layout and title from getContentLayoutId and getTitleText, then calls childCreateThing. That
 * call fills the fields and registers a global layout listener, which sizes a dashed connector and
 * adds two vertical segments between three step icons once their positions are known.
 */
package com.eltara.martin.mine.view.getcash;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

/************************
 * 功能描述：等待处理页面
**************************/

public class GetMoneySucButNeedWaitPage extends TitleFragmentActivity {

    /**
     * Callers start this page with these intent keys and type values. KEY_FEE and KEY_CARD_NAME
     * are read only for TYPE_BANK_CARD, and KEY_WEI_XIN_NAME only for TYPE_WEI_XIN.
     */
    public static final String KEY_TYPE = "type";
    public static final int TYPE_BANK_CARD = 0;
    public static final int TYPE_WEI_XIN = 1;
    public static final String KEY_MONEY = "money";
    //微信名
    /***********type=1***************/
    public static final String KEY_WEI_XIN_NAME = "weiXinName";
    /***********type=0***************/
    public static final String KEY_CARD_NAME = "cardName";
    public static final String KEY_FEE = "fee";

    /**
     * This falls back to bank card when the intent has no KEY_TYPE.
     */
    private int type = TYPE_BANK_CARD;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_get_money_suc_but_need_wait_continue:
                //继续提现
                finish();
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        initPageInfo();
        // View positions are valid only after layout, so the dash geometry is computed in this
        // listener rather than directly.
        mAccountName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                calcDashPosition();
            }
        });
    }

    private void initPageInfo() {
        type = getIntent().getIntExtra(KEY_TYPE, TYPE_BANK_CARD);
        String money = getIntent().getStringExtra(KEY_MONEY);
        mMoney.setText("￥" + money);
        // Any other type value fills only the amount.
        if (type == TYPE_BANK_CARD) {
            //银行卡提现情况
            String fee = getIntent().getStringExtra(KEY_FEE);
            String bankName = getIntent().getStringExtra(KEY_CARD_NAME);
            mFee.setText("￥" + fee);
            mAccountName.setText(bankName);
        } else if (type == TYPE_WEI_XIN) {
            //微信提现情况
            mHandling.setText("提现处理中");
            mTextToWhere.setText("到账微信号");
            // The fee row is hidden for this type, and KEY_FEE is not read.
            mItemFee.setVisibility(View.GONE);

            String weiXinName = getIntent().getStringExtra(KEY_WEI_XIN_NAME);
            mAccountName.setText(weiXinName);
        }
    }

    @FVBId(R.id.page_get_money_suc_but_need_wait_money)
    private TextView mMoney;
    @FVBId(R.id.page_get_money_suc_but_need_wait_item_fee)
    private RelativeLayout mItemFee;
    @FVBId(R.id.page_get_money_suc_but_need_wait_fee)
    private TextView mFee;
    @FVBId(R.id.page_get_money_suc_but_need_wait_account_name)
    private TextView mAccountName;
    @Click
    @FVBId(R.id.page_get_money_suc_but_need_wait_continue)
    private TextView mContinue;
    @FVBId(R.id.page_get_money_suc_but_need_wait_handling)
    private TextView mHandling;
    @FVBId(R.id.page_get_money_suc_but_need_wait_text_to_where)
    private TextView mTextToWhere;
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

    private void calcDashPosition() {
        //计算虚线的高度
        ViewGroup.LayoutParams layoutParams = mDash.getLayoutParams();
        // The cast requires the dash view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layoutParams;
        p.height = mInfoLl.getMeasuredHeight();

        DashView.Line l1 = new DashView.Line();
        //画第一段线（点到点）
        int pic1Center = mPic1.getLeft() + mPic1.getMeasuredWidth() / 2;
        // Icon bounds are relative to their own LinearLayout, so adding that parent's top converts
        // them to the next layout up. A 2dp gap stays below the upper icon and above the lower
        // one.
        int pic1BottomPos = mPic1.getBottom() + ((LinearLayout) mPic1.getParent()).getTop() + ToolUtil.dp2px(2);
        int pic2TopPos = mPic2.getTop() + ((LinearLayout) mPic2.getParent()).getTop() - ToolUtil.dp2px(2);
        l1.start = new Point(pic1Center, pic1BottomPos);
        l1.end = new Point(pic1Center, pic2TopPos);
        mDash.addLine(l1);

        DashView.Line l2 = new DashView.Line();
        // The second segment applies the same rule between the second and third icons.
        int pic2BottomPos = mPic2.getBottom() + ((LinearLayout) mPic2.getParent()).getTop() + ToolUtil.dp2px(2);
        int pic3TopPos = mPic3.getTop() + ((LinearLayout) mPic3.getParent()).getTop() - ToolUtil.dp2px(2);
        l2.start = new Point(pic1Center, pic2BottomPos);
        l2.end = new Point(pic1Center, pic3TopPos);
        mDash.addLine(l2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_get_money_suc_but_need_wait;
    }

    @Override
    protected String getTitleText() {
        return "提现";
    }
}
