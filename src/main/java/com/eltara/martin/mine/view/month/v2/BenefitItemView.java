/*
 * A FrameLayout that inflates item_month_benefit and shows one title and description picked from
 * two fixed tables by styled XML attributes. Both tables are indexed [type][index]: type 0 has
 * three entries and type 1 has two.
 */
package com.eltara.martin.mine.view.month.v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class BenefitItemView extends FrameLayout {

    private final String [][] TITLES = {
            {"快速批量下单、单独管理客户订单", "开通客户自主打单，免去自己打单", "为客户指定专属价格，实现线上对账"},
            {"快速批量下单、单独管理客户订单", "开通客户自主打单，免去自己打单"}
    };
    private final String [][] DESES = {
            {"客户可以快速批量下单，您可以单独查看和打印客户订单",
                    "对客户共享您的电子面单账号，客户可自主打印面单、您只管取包裹",
                    "您可以单独为客户设置价格表，开通线上对账，客户账单一目了然"},
            {"提供专门的入口查看和批量打印客户订单",
                    "需要将电子面单号给到客户，让客户直接自己完成打单，只管上门取件"}
    };

    @FVBId(R.id.item_month_benefit_title)
    private TextView mTitle;
    @FVBId(R.id.item_month_benefit_des)
    private TextView mDes;

    /**
     * This constructor does not inflate the layout or set any text, so only the XML constructor
     * yields a filled view.
     */
    public BenefitItemView(Context context) {
        super(context);
    }

    public BenefitItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_month_benefit, this);
        LW.go(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BenefitItemView);
        // Attributes are read by position, with both defaulting to 0; type 1 with index 2 throws
        // ArrayIndexOutOfBoundsException.
        int type = array.getInt(1, 0);
        int index = array.getInt(0, 0);
        mTitle.setText(TITLES[type][index]);
        mDes.setText(DESES[type][index]);
        array.recycle();
    }
}
