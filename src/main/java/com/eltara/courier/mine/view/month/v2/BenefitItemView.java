/*
 * Shows one benefit row. The XML-attribute constructor inflates the row layout and reads two
 * integers from the BenefitItemView styleable. It uses them as a group index and an entry index
 * into two parallel string tables, one for the title and one for the description.
 */
package com.eltara.courier.mine.view.month.v2;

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

    @FVBId(R.id.item_month_benefit_title)
    private TextView mTitle;

    @FVBId(R.id.item_month_benefit_des)
    private TextView mDes;

    /**
     * Rows are groups and columns are entries. TITLES and DESES must keep the same shape, because
     * one index pair reads both tables. Group 0 has three entries and group 1 has two.
     */
    private final String[][] TITLES = new String[][]{
            {"快速批量下单、单独管理客户订单","开通客户自主打单，免去自己打单","为客户指定专属价格，实现线上对账" },
            {"快速批量下单、单独管理客户订单","开通客户自主打单，免去自己打单"}
    };

    private final String[][] DESES = new String[][]{
            {
                    "客户可以快速批量下单，您可以单独查看和打印客户订单",
                    "对客户共享您的电子面单账号，客户可自主打印面单、您只管取包裹",
                    "您可以单独为客户设置价格表，开通线上对账，客户账单一目了然"
            },
            {
                    "提供专门的入口查看和批量打印客户订单",
                    "需要将电子面单号给到客户，让客户直接自己完成打单，只管上门取件"
            }
    };

    public BenefitItemView(Context context) {
        super(context);
    }

    public BenefitItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_month_benefit,this);
        LW.go(this);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BenefitItemView);
        // attribute at index 1 selects the group, attribute at index 0 the entry within it
        final int index = typedArray.getInt(1, 0);
        final int desIndex = typedArray.getInt(0, 0);
        // Example: group 1, entry 1 shows the second pair of group 1. Group 1, entry 2 throws
        // ArrayIndexOutOfBoundsException, as does any index outside the tables.
        mTitle.setText(TITLES[index][desIndex]);
        mDes.setText(DESES[index][desIndex]);
        // Recycled only after both reads, as TypedArray requires; it must not be touched after
        // this.
        typedArray.recycle();
    }
}
