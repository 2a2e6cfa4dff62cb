/*
 * Guide card for the night pickup service that shows one of two preset image, title and
 * description entries, chosen by an integer attribute from XML. The attribute constructor inflates
 * the layout, binds the annotated views through LW.go and indexes the parallel TITLES, DESES and
 * PICS arrays. setSecondDes builds the second description from two amounts and shows it on this
 * view.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class GetDarkGuideItemView extends FrameLayout {

    private static final String TITLE_FIRST = "夜间取件服务是什么？";
    private static final String DES_FIRST = "是指客户每天在19:00-21:00需要快递员上门取件的服务。";
    private static final int PIC_FIRST = R.drawable.get_dark_item_pic1;

    /**
     * Static, so it is shared by every instance, and setSecondDes overwrites it for all of them.
     */
    private static String DES_SECOND;
    private static final String TITLE_SECOND = "开通后，可以获得更多的收益吗？";
    private static final int PIC_SECOND = R.drawable.get_dark_item_pic2;

    private static final String[] TITLES = new String[]{TITLE_FIRST, TITLE_SECOND};
    /**
     * Filled once at class initialization, so it holds DES_SECOND as it was then. setSecondDes
     * sets the text directly rather than through this array.
     */
    private static final String[] DESES = new String[]{DES_FIRST, DES_SECOND};
    private static final int[] PICS = new int[]{PIC_FIRST, PIC_SECOND};

    @FVBId(R.id.item_get_dark_guide_title)
    private TextView mTitle;

    @FVBId(R.id.item_get_dark_guide_des)
    private TextView mDes;

    @FVBId(R.id.item_get_dark_guide_pic)
    private ImageView mPic;

    public void setSecondDes(String d1, String d2) {
        // With d1 "3" and d2 "2", the text says the customer pays 3 yuan extra per order, of which
        // 2 is the courier's own income.
        DES_SECOND = "需要夜间取件的订单，客户每单多支付" + d1 + "元，其中" + d2 + "归您个人收益。若您未能在当晚约定时间内完成取件，系统自动将夜间取件费全额退还客户。";
        // mDes is bound only by the attribute constructor, so this call needs a view that was
        // built from XML.
        mDes.setText(DES_SECOND);
    }

    public GetDarkGuideItemView(Context context) {
        super(context);
    }

    public GetDarkGuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_get_dark_guide, this);
        LW.go(this);
        TypedArray obAttrs = context.obtainStyledAttributes(attrs, R.styleable.GetDarkGuideItemView);
        // Reads index 0 of the styleable array. A missing attribute gives -1, which makes the
        // first array access throw, so the catch logs it and the views keep their inflated
        // content.
        int nowIndex = obAttrs.getInt(0, -1);
        try {
            mPic.setImageResource(PICS[nowIndex]);
            mTitle.setText(TITLES[nowIndex]);
            mDes.setText(DESES[nowIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
