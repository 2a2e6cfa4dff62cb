/*
 * Holds one row's views for a month-customer list as public fields. The constructor assigns none
 * of them, so each stays null until set from outside.
 */
package com.eltara.courier.mine.view.month.v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public class MonthCustomersViewHolder extends BaseViewHolder {

    public TextView mRightAndOrderCount,mName,mPhone,mPartStop,
            mPartWaitAccept,mBillNotGenerate,mBillAlreadyGenerate;
    public FrameLayout mBottomPartContainer;
    //账单已生成
    public LinearLayout mPartHasBill;

    public MonthCustomersViewHolder(View itemView) {
        super(itemView);
    }
}
