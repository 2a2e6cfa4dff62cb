/*
 * A row view with a condition label, a clickable action label, a state icon and a right-hand text.
 * setComplete switches the row between an open state, with the blue action text and clicks
 * delivered to the listener, and a completed state, with grey completeShow text and clicks
 * ignored. The icon's selected flag is the only record of completion, and isComplete reads it
 * back. The action text and the completed text both come from XML attributes read in the attribute
 * constructor.
 */
package com.eltara.martin.mine.view.platformorders;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;

/**
 * 带有选项的Item，多个排列在一起，以状态的作为各个条件的区分点
 */
public class ConditionItem extends LinearLayout {

    private TextView mCondition;
    private TextView mAction;
    private ImageView mState;
    private TextView mTextRight;
    private ActionClickListener listener;
    private String completeShow;
    private String action;
    /**
     * Gates click delivery, and setComplete keeps it in step with the icon state.
     */
    private boolean showAction = true;

    public ConditionItem(Context context) {
        super(context);
    }

    public ConditionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_condition, this);
        mCondition = findViewById(R.id.item_condition_condition);
        mAction = findViewById(R.id.item_condition_action);
        mState = findViewById(R.id.item_condition_state);
        mTextRight = findViewById(R.id.item_condition_text_right);

        // styleable indices: 0 = action, 1 = complete show, 2 = condition
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConditionItem);
        String condition = typedArray.getString(2);
        completeShow = typedArray.getString(1);
        action = typedArray.getString(0);

        mCondition.setText(condition);
        // With no action attribute the label is hidden, and setComplete changes only its text and
        // colour, so it stays hidden.
        if (TextUtils.isEmpty(action)) {
            mAction.setVisibility(GONE);
        } else {
            mAction.setText(action);
        }

        // Strings have already been copied out, and the array must not be read after recycling.
        typedArray.recycle();

        mAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks reach the listener only while the row is not complete and a listener has
                // been set; otherwise they are dropped.
                if (showAction && listener != null) {
                    listener.actionClick();
                }
            }
        });
    }

    public void setActionClickListener(ActionClickListener listener) {
        this.listener = listener;
    }

    public void setComplete(boolean isComplete) {
        if (isComplete) {
            mState.setSelected(true);
            mAction.setTextColor(getResources().getColor(R.color.grey_878787));
            mAction.setText(completeShow);
            showAction = false;
        } else {
            mState.setSelected(false);
            mAction.setTextColor(getResources().getColor(R.color.blue_317ee7));
            mAction.setText(action);
            showAction = true;
        }
    }

    public boolean isComplete() {
        return mState.isSelected();
    }

    public void setCondition(String condition) {
        this.mCondition.setText(condition);
    }

    /**
     * Only stores the text, which is shown at the next setComplete(true).
     */
    public void setCompleteShow(String completeShow) {
        this.completeShow = completeShow;
    }

    /**
     * Takes a Spanned so that styling spans, such as coloured parts, are kept in the right-hand
     * text.
     */
    public void setRightText(Spanned text) {
        this.mTextRight.setText(text);
    }

    public void setRightText(String text) {
        this.mTextRight.setText(text);
    }

    public interface ActionClickListener {
        void actionClick();
    }
}
