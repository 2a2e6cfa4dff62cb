/*
 * A compound form row that inflates a title, an input box and a unit label into itself. It fills
 * the title, unit and hint from XML attributes and lets callers read, write and watch the input's
 * text.
 */
package com.eltara.courier.scan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class GetOrderQuickItem extends FrameLayout {


    @FVBId(R.id.item_get_order_quick_title)
    private TextView mTitle;
    @FVBId(R.id.item_get_order_quick_input)
    private EditText mInput;
    @FVBId(R.id.item_get_order_quick_unit)
    private TextView mUnit;

    public GetOrderQuickItem(Context context) {
        this(context, null);
    }

    public GetOrderQuickItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_get_order_quick, this);
        // Runs after inflation and before mTitle, mUnit and mInput are used below.
        LW.go(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GetOrderQuickItem);
        // 属性下标：0-提示，1-标题，2-单位
        String title = typedArray.getString(1);
        String unit = typedArray.getString(2);
        String hint = typedArray.getString(0);
        mTitle.setText(title);
        mUnit.setText(unit);
        mInput.setHint(hint);

        // Recycled once the three strings are read; the array must not be used after this.
        typedArray.recycle();
    }

    public void setContent(String content) {
        mInput.setText(content);
        // Puts the cursor after the last character; a null content would throw on length().
        mInput.setSelection(content.length());
    }

    public void setContentWatcher(TextWatcher contentWatcher) {
        // Adds rather than replaces, so each call stacks another watcher on the input.
        mInput.addTextChangedListener(contentWatcher);
    }

    public String getContent() {
        return mInput.getText().toString();
    }

    /**
     * 获取输入框
     */
    public EditText getInputView() {
        return mInput;
    }
}
