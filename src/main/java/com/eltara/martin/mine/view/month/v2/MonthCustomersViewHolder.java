/*
 * Extends BaseViewHolder with public view fields for a customer row, which code outside this class
 * assigns and reads.
 */
package com.eltara.martin.mine.view.month.v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public class MonthCustomersViewHolder extends BaseViewHolder {
    public TextView mName;
    public TextView mPhone;
    public TextView mRightAndOrderCount;
    public FrameLayout mBottomPartContainer;
    public LinearLayout mPartHasBill;
    public TextView mBillAlreadyGenerate;
    public TextView mBillNotGenerate;
    public TextView mPartWaitAccept;
    public TextView mPartStop;
    /**
     * Only hands the row view to BaseViewHolder; no field is looked up here, so each stays null
     * until assigned.
     */
    public MonthCustomersViewHolder(View view) {
        super(view);
    }
}
