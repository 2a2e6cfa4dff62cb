/*
 * A vertical letter index strip. updateLetters builds one centered TextView per letter and records
 * each letter's child position. selectLetter highlights a letter chosen elsewhere, and touches
 * pick the letter under the finger. selectLetter and onTouchEvent share one mLastSelectedView, so
 * at most one child has the selected color at a time. When a drag reaches a new row, the attached
 * tip view shows that letter and the listener gets the row's view and position; lifting the finger
 * hides the tip. Text size and both colors are read once at construction and applied by
 * updateLetters.
 */
package com.eltara.courier.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.base.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 索引条控件
 */

public class IndexBar extends LinearLayout {

    private int mIndexTextColor;
    private int mIndexTextColorSelected;
    private float mIndexTextSize;
    /**
     * The highlighted child, or null; updateLetters resets it because that method removes the old
     * children.
     */
    private TextView mLastSelectedView;
    private List<CharSequence> mLetters;
    /**
     * Maps each letter to its child index; for duplicate letters the later index wins because put
     * overwrites the earlier one.
     */
    private final Map<CharSequence, Integer> positionMap = new HashMap<>();
    private OnSelectChangeListener mOnSelectChangeListener;

    private TextView mTipView;

    public IndexBar(Context context) {
        super(context);
        init(null, 0);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        setOrientation(VERTICAL);
        // Load attributes
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.IndexBar, defStyle, R.style.IndexStyle);

        // Falls back to 0 px when neither the theme attribute defStyle nor IndexStyle supplies a
        // size.
        mIndexTextSize = a.getDimensionPixelSize(
                R.styleable.IndexBar_index_text_size,
                0
        );
        mIndexTextColor = a.getColor(R.styleable.IndexBar_index_text_color,
                Color.BLACK);
        // The selected color defaults to the normal color, so without this attribute a selection
        // looks no different.
        mIndexTextColorSelected = a.getColor(R.styleable.IndexBar_index_text_color_selected,
                mIndexTextColor);

        a.recycle();
    }

    public void updateLetters(List<CharSequence> letters) {
        mLastSelectedView = null;
        positionMap.clear();
        if(mLetters!=null)
            mLetters.clear();
        // Copies the list, so later edits to the caller's list don't change the letters that
        // touches read.
        mLetters = new ArrayList<>(letters);
        removeAllViews();
        if(!letters.isEmpty()){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < letters.size(); i++) {
                CharSequence letter = letters.get(i);
                TextView messageTv = new TextView(getContext());
                messageTv.setLayoutParams(layoutParams);
                messageTv.setText(letter);
                // The padding is in raw pixels: 4 above and 4 below each letter.
                messageTv.setPadding(0, 4, 0, 4);
                // The size is already in pixels from getDimensionPixelSize, hence COMPLEX_UNIT_PX.
                messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIndexTextSize);
                messageTv.setTextColor(mIndexTextColor);
                messageTv.setGravity(Gravity.CENTER);
                addView(messageTv);
                positionMap.put(letter, i);
            }
        }
    }

    /**
     * 根据索引字符选择，用于联动
     *
     * @param letter 被选择的索引
     */
    public void selectLetter(String letter) {
        // A String only matches keys that are themselves Strings, because HashMap calls equals on
        // the lookup key.
        Integer pos = positionMap.get(letter);

        // The bound check guards against an index without a matching child. Unlike a touch, this
        // path updates neither the tip view nor the listener.
        if (pos != null && pos < getChildCount()) {
            unSelect(mLastSelectedView);
            TextView selectView = (TextView) getChildAt(pos);
            select(selectView);
            mLastSelectedView = selectView;
        }
    }

    public void attachTipView(TextView t) {
        this.mTipView = t;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener l) {
        this.mOnSelectChangeListener = l;
    }

    private void select(TextView v) {
        if (v != null) {
            v.setTextColor(mIndexTextColorSelected);
        }
    }

    private void unSelect(TextView v) {
        if (v != null) {
            v.setTextColor(mIndexTextColor);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps the child TextViews from taking touches, so onTouchEvent
        // sees the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();

        // DOWN and MOVE share the same logic, so dragging selects letters continuously.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int index = getTouchIndex(y);
            CharSequence letter = null;
            if (mLetters != null && index >= 0 && index < mLetters.size()) {
                letter = mLetters.get(index);
            }
            // -1 means the finger is below the last child, or there are no children; the event is
            // still consumed.
            if (index == -1) {
                return true;
            }
            // Index 改变，则选择新的字符
            TextView indexView = (TextView) getChildAt(index);

            // 先取消之前的选择
            if (mLastSelectedView != indexView) {
                // Runs only when the row changes, so moving within one letter doesn't repeat the
                // tip update or the callback.
                unSelect(mLastSelectedView);
                select(indexView);
                mLastSelectedView = indexView;

                if (mTipView != null) {
                    mTipView.setVisibility(VISIBLE);
                    if (letter != null)
                        mTipView.setText(letter);
                }

                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onSelectChange(indexView, index);
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mTipView != null) {
                // Lifting the finger hides the tip but leaves the last letter highlighted.
                mTipView.setVisibility(GONE);
            }
        }
        return true;
    }

    /**
     * 获取 touch y 位置所在的索引
     *
     * @param positionY y
     * @return index
     */
    private int getTouchIndex(float positionY) {
        // Scans top to bottom and returns the first child whose bottom is at or below y, so a y
        // above the first child maps to 0. Example: with rows ending at 40, 80 and 120, y=50 gives
        // 1 and y=130 gives -1.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (positionY <= child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    public interface OnSelectChangeListener {
        void onSelectChange(TextView label, int position);
    }
}
