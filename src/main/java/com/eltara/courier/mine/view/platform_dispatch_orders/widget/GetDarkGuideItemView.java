/*
 * A guide card that inflates item_get_dark_guide and fills its picture, title and description from
 * one entry of the parallel arrays. The entry is chosen by the integer at index 0 of its styleable
 * array, 0 or 1. setSecondDes builds the second description from fee and per and writes it
 * straight to the description view.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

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
    private static final int PIC_FIRST = R.drawable.get_dark_item_pic1;
    private static final int PIC_SECOND = R.drawable.get_dark_item_pic2;
    private static final String TITLE_FIRST = "夜间取件服务是什么？";
    private static final String TITLE_SECOND = "开通后，可以获得更多的收益吗？";
    private static final String DES_FIRST = "是指客户每天在19:00-21:00需要快递员上门取件的服务。";
    /**
     * This field is static, so one setSecondDes call replaces the text for every instance. DESES
     * copies this value when the class loads, while it is still null, so DESES[1] stays null and a
     * later assignment does not reach the array.
     */
    private static String DES_SECOND;

    @FVBId(R.id.item_get_dark_guide_pic)
    private ImageView mPic;
    @FVBId(R.id.item_get_dark_guide_title)
    private TextView mTitle;
    @FVBId(R.id.item_get_dark_guide_des)
    private TextView mDes;

    private static final int[] PICS = new int[]{PIC_FIRST, PIC_SECOND};
    private static final String[] TITLES = new String[]{TITLE_FIRST, TITLE_SECOND};
    private static final String[] DESES = new String[]{DES_FIRST, DES_SECOND};

    /**
     * 第二个item的描述
     *
     * @param fee 用户支付的夜间取件费
     * @param per 每个快递员分到的值
     */
    public void setSecondDes(String fee, String per) {
        // fee and per are inserted verbatim, so fee "2" and per "1.5" give "多支付2元，其中1.5归您个人收益".
        DES_SECOND = "需要夜间取件的订单，客户每单多支付" + fee + "元，其中" + per + "归您个人收益。" +
                "若您未能在当晚约定时间内完成取件，系统自动将夜间取件费全额退还客户。";
        mDes.setText(DES_SECOND);
    }

    public GetDarkGuideItemView(Context context) {
        super(context);
    }

    public GetDarkGuideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_get_dark_guide, this);
        LW.go(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GetDarkGuideItemView);
        // The value is -1 when the attribute is absent. PICS[-1] then throws, the catch prints the
        // trace, and the views keep whatever the layout sets.
        int type = a.getInt(0, -1);
        try {
            mPic.setImageResource(PICS[type]);
            mTitle.setText(TITLES[type]);
            mDes.setText(DESES[type]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
