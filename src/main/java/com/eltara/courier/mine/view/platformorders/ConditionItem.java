/*
 * A compound row view showing a condition text, a status icon, an action link and right-side text.
 * The constructor reads three styled attributes by index and hides the link when the action label
 * is empty. setComplete switches the icon, link colour, link text and the showAction flag. The
 * click handler checks that flag before notifying the ActionClickListener, so clicks on a
 * completed row do nothing. Clicks pass through a join point matched to MatchOnClick before
 * reaching the handler.
 */
package com.eltara.courier.mine.view.platformorders;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;

public class ConditionItem extends LinearLayout {

    private ImageView mState;
    private TextView mCondition, mAction, mTextRight;

    /**
     * Starts true, so a new row forwards clicks until setComplete(true) is called.
     */
    private boolean showAction = true;
    /**
     * action is kept so setComplete(false) can restore the label; completeShow replaces it while
     * the row is complete.
     */
    private String action, completeShow;

    private ActionClickListener listener;

    public ConditionItem(Context context) {
        this(context, null);
    }

    public ConditionItem(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the layout as children of this row, so the findViewById calls below search it.
        inflate(context, R.layout.item_condition, this);
        mCondition = (TextView) findViewById(R.id.item_condition_condition);
        mAction = (TextView) findViewById(R.id.item_condition_action);
        mState = (ImageView) findViewById(R.id.item_condition_state);
        mTextRight = (TextView) findViewById(R.id.item_condition_text_right);

        // Index 2 is the condition, 1 the completed label and 0 the action label; with the
        // one-argument constructor attrs is null and there are no XML values to read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConditionItem);
        String condition = a.getString(2);
        completeShow = a.getString(1);
        action = a.getString(0);
        mCondition.setText(condition);
        // isEmpty covers both null and "", so either hides the link.
        if (TextUtils.isEmpty(action)) {
            mAction.setVisibility(GONE);
        } else {
            mAction.setText(action);
        }
        a.recycle();
        mAction.setOnClickListener(new OnClickListener() {
            // One join point per listener instance, built lazily on the first click under the
            // listener's own lock.
            private volatile AndroidAopJoinPoint onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOPField;

            @AopKeep
            public final void onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOP(View v) {
                // Both conditions are needed: a completed row or a row without a listener swallows
                // the click.
                if (showAction && listener != null)
                    listener.actionClick();
            }

            // Click routed through the click aspect
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOPField == null) {
                                // Inside the anonymous listener, getClass() and this refer to the
                                // listener, so the Invoke class must look up the handler body
                                // reflectively on that instance.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platformorders_ConditionItem$1$Invokec22cbc323bbdaeac4ae7cfaed37e0938",
                                        getClass(), "onClick",
                                        "onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[] {"com.eltara.aop.MatchOnClick"});
                                // One View argument named v, matching the array passed to
                                // joinPointExecute below.
                                point.setArgClasses(new Class[] {View.class});
                                point.setParamNames(new String[] {"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new ConditionItem$1$Invokec22cbc323bbdaeac4ae7cfaed37e0938(), false);
                                onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOPField = point;
                            }
                        }
                    }
                    onClick$$c9268741a1f69f208fb47297fc04b448$$AndroidAOPField.joinPointExecute(new Object[] {v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public void setActionClickListener(ActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selection on the status icon is the only record of completion. Visibility is never changed
     * here, so a row hidden for an empty action stays hidden in both states.
     */
    public void setComplete(boolean isComplete) {
        if (isComplete) {
            mState.setSelected(true);
            mAction.setTextColor(getResources().getColor(R.color.grey_878787));
            // If completeShow is null, the link shows empty text.
            mAction.setText(completeShow);
            showAction = false;
        } else {
            mState.setSelected(false);
            mAction.setTextColor(getResources().getColor(R.color.blue_317ee7));
            mAction.setText(action);
            showAction = true;
        }
    }

    /**
     * Reads the icon's selection instead of showAction, so it reflects the last setComplete call.
     */
    public boolean isComplete() {
        return mState.isSelected();
    }

    public void setCondition(String condition) {
        mCondition.setText(condition);
    }

    /**
     * Only stores the label; the visible text changes on the next setComplete(true).
     */
    public void setCompleteShow(String show) {
        completeShow = show;
    }

    /**
     * Spanned and String get their own overloads, but all three just pass the text to the
     * TextView.
     */
    public void setRightText(Spanned text) {
        mTextRight.setText(text);
    }

    public void setRightText(String text) {
        mTextRight.setText(text);
    }

    public void setRightText(CharSequence text) {
        mTextRight.setText(text);
    }

    public interface ActionClickListener {
        void actionClick();
    }
}
