/*
 * Lays a short label out one character per TextView across a horizontal LinearLayout, spreading
 * the characters over the container's width. The label comes from the styleable title attribute or
 * the built-in default. setContent rebuilds the children from new text. adjustWidth sizes the
 * container as if it held a label of a given length, so several containers line up.
 */
package com.eltara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;

/**
 * 用于把一段话分别显示出来，隔着显示
 */

public class MyTextContainer extends LinearLayout {
    String content = "备注：";
    private final int color;
    public static final int TEXT_SIZE = 16;

    public MyTextContainer(Context context) {
        this(context, null);
    }

    public MyTextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyTextContainer);
        // Attributes are read by position in the styleable array: index 1 is the title, and index
        // 0 is the colour, which falls back to grey_878787.
        String title = array.getString(1);
        if (title != null){
            content = title;
        }
        color = array.getColor(0,getResources().getColor(R.color.grey_878787));
        array.recycle();
        initTextView(context);
    }

    public void setTextColorAndSize(int color,int size){
        // color is a colour resource id and is resolved here. A size of -1 keeps each child's
        // current size; other values go to setTextSize in sp. Children rebuilt later by setContent
        // go back to the constructor's colour and TEXT_SIZE.
        color = getResources().getColor(color);
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TextView){
                TextView textView = (TextView) childAt;
                textView.setTextColor(color);
                if (size != -1){
                    textView.setTextSize(size);
                }
            }
        }
    }

    private void initTextView(Context context){
        int length = content.length();
        for (int i = 0; i < length; i++) {
            TextView textView = new TextView(context);
            LayoutParams layoutParams;
            // Every character but the last gets weight 1 and zero width, so they share the free
            // space. The first aligns left, the second-to-last right and the rest centre. For the
            // three-character default, the first goes left, the second right, and the trailing
            // colon wraps its content.
            if (i != length - 1){
                layoutParams
                        = new LayoutParams(0, LayoutParams.MATCH_PARENT,1);
                textView.setText(content.charAt(i) + "");
                if (i == 0){
                    textView.setGravity(Gravity.LEFT);
                }else if (i == length - 2){
                    textView.setGravity(Gravity.RIGHT);
                }else {
                    textView.setGravity(Gravity.CENTER);
                }
            }else {
                layoutParams
                        = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
                textView.setText(content.charAt(i) + "");
            }
            textView.setTextSize(TEXT_SIZE);
            textView.setTextColor(color);
            addView(textView,layoutParams);
        }
    }

    public void setContent(String content) {
        this.content = content;
        removeAllViews();
        initTextView(getContext());
    }

    /**
     * Measures length - 1 copies of one wide character plus a full-width colon, unconstrained at
     * TEXT_SIZE, and sets that as this view's width. getLayoutParams must already be non-null, so
     * call this only after the view has a parent.
     */
    public void adjustWidth(int length){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i == length - 1){
                sb.append("：");
            }else {
                sb.append("我");
            }
        }
        TextView textView = new TextView(getContext());
        textView.setTextSize(TEXT_SIZE);
        textView.setText(sb.toString());
        textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = textView.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }
}
