/*
 * Quantity stepper: a decrease button, an EditText and an increase button inflated from
 * view_amount. The amount field is shared by the button clicks and the text watcher. Clicks keep
 * it within 1..goods_storage and write it back to the text. Typed text is parsed into it and
 * clamped to goods_storage, and both paths report the value to the OnAmountChangeListener.
 */
package com.dornemex.mylibrary.customwidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltara.util.ToastUtil;
import com.eltara.courier.base.R;

/**
 * @description: 数量输入框
 */

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private EditText etAmount;

    /**
     * Current count, kept in step with the EditText; the decrease button stops at 1.
     */
    private int amount = 1;

    /**
     * Upper limit for the count; the default Integer.MAX_VALUE leaves it effectively unlimited
     * until setGoods_storage is called.
     */
    private int goods_storage = Integer.MAX_VALUE;

    private OnAmountChangeListener mListener;

    private static final String TAG = "AmountView";

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        ImageView ivDecrease = (ImageView) findViewById(R.id.ivDecrease);
        ImageView ivIncrease = (ImageView) findViewById(R.id.ivIncrease);
        ivDecrease.setOnClickListener(this);
        ivIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    /**
     * 设置可购买的最大数量（客户端判断）
     *
     * @param goods_storage
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * 设置默认显示数量
     *
     * @param amount
     */
    public void setDefaultCount(int amount) {
        this.amount = amount;
        setEditCount(amount);
    }

    /**
     * 设置EditText显示数量
     *
     * @param amount
     */
    private void setEditCount(int amount) {
        // setText also runs afterTextChanged, which parses the text back into amount and may
        // notify the listener.
        etAmount.setText(String.valueOf(amount));
        etAmount.setSelection(etAmount.getText().length()); //光标移至文字末尾
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivDecrease) {
            //当前数量大于最小购买数量
            if (amount > 1) {
                amount--;
                setEditCount(amount);
            }
        } else if (id == R.id.ivIncrease) {
            //未达到最大限制数量时加一
            if (amount < goods_storage) {
                amount++;
                setEditCount(amount);
            }
            // Checked after the increment, so the toast also shows on the tap that reaches the
            // limit: with goods_storage 5 and amount 4, one tap gives 5 and shows it.
            if ( amount >= goods_storage){
                ToastUtil.show(getContext(), "最大可复制" + goods_storage);
            }
        }

        etAmount.clearFocus();//清除EditText焦点
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field leaves amount at its previous value and sends no callback.
        if (s.toString().isEmpty()) {
            return;
        }
        amount = Integer.valueOf(s.toString());
        // With goods_storage 5 and typed "9", amount is first 9. setEditCount(5) re-enters this
        // method, which sets amount to 5 and notifies the listener. This call then shows the toast
        // and returns without a second notification.
        if (amount > goods_storage){
            setEditCount(goods_storage);
            ToastUtil.show(getContext(), "最大可复制" + goods_storage);
            return;
        }

        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
