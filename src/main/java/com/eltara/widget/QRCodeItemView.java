/*
 * Two-text row inflated from a layout. The left label comes from XML or setLeftText, the right
 * value from setRightText, and the right text colour from a colour resource.
 */
package com.eltara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltara.courier.R;

public class QRCodeItemView extends FrameLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;

    public QRCodeItemView(Context context) {
        this(context, null);
    }

    public QRCodeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.item_qrcode, this);

        leftTextView = findViewById(R.id.item_qrcode_left_text);
        rightTextView = findViewById(R.id.item_qrcode_right_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QRCodeItemView);
        // Attributes are read by position in the styleable array. Index 0 is the left text and
        // index 1 the right colour resource, which falls back to grey_333333 when unset.
        String leftText = a.getString(0);
        int rightTextColor = a.getResourceId(1, R.color.grey_333333);
        rightTextView.setTextColor(getResources().getColor(rightTextColor));
        leftTextView.setText(leftText);
    }

    public void setLeftText(String leftText) {
        leftTextView.setText(leftText);
    }

    public void setRightText(String rightText) {
        rightTextView.setText(rightText);
    }

    /**
     * Takes a colour resource id, not a colour value, because it is resolved through getColor.
     */
    public void setRightTextColor(int color) {
        rightTextView.setTextColor(getResources().getColor(color));
    }
}
