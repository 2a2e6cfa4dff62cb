/*
 * Models the payer choice as a radio group of three options (now-give, get-give, month-give) and
 * reports the checked one as a code from getPayWay. Configuration calls enable, disable, hide and
 * preselect options from three inputs: the isPrivate argument, the record type and the
 * send-together flag. setRecordType and setIsSendTogetherType must run before canNotGetGive or
 * allPayWay, because both read those fields. isSNTPUSH dereferences recordType, so calling either
 * of them while it is still null throws NullPointerException.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.widget.MyTextContainer;

public class PayerItem extends FrameLayout {
    private final boolean openGetGive = false;
    @FVBId(R.id.group_payer)
    private RadioGroup mPayer;
    @FVBId(R.id.payer_now_give)
    private RadioButton mNowGive;
    @FVBId(R.id.payer_get_give)
    private RadioButton mGetGive;
    @FVBId(R.id.payer_month_give)
    private RadioButton mMonthGive;
    @FVBId(R.id.item_payer_text)
    private MyTextContainer mTextPayer;
    private String source;
    private String recordType;
    private boolean isSendTogetherType;

    public PayerItem(Context context) {
        super(context);
    }

    public PayerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_payer, this);
        LW.go(this);
        // Now-give starts disabled until a configuration call such as allPayWay or canNotGetGive
        // enables it.
        mNowGive.setEnabled(false);
        mTextPayer.adjustWidth(5);
    }

    /**
     * Maps the checked button id to a code: now-give 0, get-give 1, month-give 2. With nothing
     * checked, or an unknown id, it returns -1.
     */
    public int getPayWay() {
        switch (mPayer.getCheckedRadioButtonId()) {
            case R.id.payer_get_give:
                return 1;
            case R.id.payer_month_give:
                return 2;
            case R.id.payer_now_give:
                return 0;
        }
        return -1;
    }

    public boolean isChooseMonth() {
        return getPayWay() == 2;
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        mPayer.setOnCheckedChangeListener(listener);
    }

    /**
     * Get-give is always disabled here. Now-give is disabled only for SNTPUSH, and month-give only
     * for send-together. The preselected option is now-give for private or send-together orders,
     * else month-give.
     */
    public void canNotGetGive(boolean isPrivate) {
        mNowGive.setEnabled(!isSNTPUSH());
        mMonthGive.setEnabled(!isSendTogetherType);
        mGetGive.setEnabled(false);
        if (isPrivate) {
            mNowGive.setChecked(true);
        } else if (isSendTogetherType) {
            mNowGive.setChecked(true);
        } else {
            mMonthGive.setChecked(true);
        }
    }

    /**
     * Each option is enabled and shown together, or disabled and set to GONE. Checked state is
     * left alone, so a hidden option that was already checked still drives getPayWay.
     */
    public void dealPaymentEnable(boolean enableNowGive, boolean enableGetGive, boolean enableMonthGive) {
        mNowGive.setEnabled(enableNowGive);
        mNowGive.setVisibility(enableNowGive ? VISIBLE : GONE);
        mGetGive.setEnabled(enableGetGive);
        mGetGive.setVisibility(enableGetGive ? VISIBLE : GONE);
        mMonthGive.setEnabled(enableMonthGive);
        mMonthGive.setVisibility(enableMonthGive ? VISIBLE : GONE);
    }

    private boolean isSNTPUSH() {
        return recordType.equals("SNTPUSH");
    }

    /**
     * Uses the same selection rule as canNotGetGive. Here get-give is enabled unless the record
     * type is SNTPUSH.
     */
    public void allPayWay(boolean isPrivate) {
        if (isSNTPUSH()) {
            mNowGive.setEnabled(false);
            mGetGive.setEnabled(false);
        } else {
            mNowGive.setEnabled(true);
            mGetGive.setEnabled(true);
        }
        mMonthGive.setEnabled(!isSendTogetherType);
        if (isPrivate) {
            mNowGive.setChecked(true);
        } else if (isSendTogetherType) {
            mNowGive.setChecked(true);
        } else {
            mMonthGive.setChecked(true);
        }
    }

    /**
     * Get-give's own enabled state is left as it was; only the other two options are disabled.
     */
    public void onlyGetGive() {
        mNowGive.setEnabled(false);
        mMonthGive.setEnabled(false);
        mGetGive.setChecked(true);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void chooseNowGive() {
        mNowGive.setChecked(true);
    }

    public void chooseGetGive() {
        mGetGive.setChecked(true);
    }

    /**
     * Locks every option but keeps the current selection, so getPayWay still reports it.
     */
    public void noResponse() {
        mNowGive.setEnabled(false);
        mGetGive.setEnabled(false);
        mMonthGive.setEnabled(false);
    }

    /**
     * Only the SNTPUSH case touches a button here. Other types leave now-give's enabled state
     * unchanged.
     */
    public void setRecordType(String recordType) {
        this.recordType = recordType;
        if (isSNTPUSH()) {
            mNowGive.setEnabled(false);
        }
    }

    public void chooseMonth() {
        mMonthGive.setChecked(true);
    }

    public boolean isNowGive() {
        return mNowGive.isChecked();
    }

    public boolean isGetGive() {
        return mGetGive.isChecked();
    }

    /**
     * Only stored; it takes effect on the next canNotGetGive or allPayWay call.
     */
    public void setIsSendTogetherType(boolean isSendTogetherType) {
        this.isSendTogetherType = isSendTogetherType;
    }
}
