/*
 * A list row for one order-taking rule that inflates item_rule into itself, shows a number and a
 * text, and keeps its checked state in the selected flag of its ImageView. A tap toggles that flag
 * and then calls the listener given to the constructor, so the owner can read isSelected
 * afterwards. The tap goes through an AndroidAopJoinPoint, whose InvokeMethod class calls the
 * click body back on this listener by its exact name.
 */
package com.eltara.courier.mine.view.platformorders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;

/**
 * <pre>
 *     desc   : 接单规则条目
 * </pre>
 */
public class RulesItem extends LinearLayout {

    /**
     * Holds the row's checked state; isSelected and setSelect read and write this view's flag, not
     * the LinearLayout's own.
     */
    private final ImageView mSelect;
    private final TextView mNumber;
    private final TextView mContent;
    private final StateChangeListener listener;

    public RulesItem(Context context, StateChangeListener listener) {
        super(context);
        this.listener = listener;
        // The child views are looked up only after inflate has attached item_rule to this row.
        inflate(context, R.layout.item_rule, this);
        mSelect = findViewById(R.id.item_rule_select);
        mNumber = findViewById(R.id.item_rule_number);
        mContent = findViewById(R.id.item_rule_content);
        setOnClickListener(new OnClickListener() {
            // join point created lazily; field and method names are looked up by the AOP runtime
            private volatile AndroidAopJoinPoint onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOPField;

            @AopKeep
            public final void onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOP(View v) {
                // The flag is toggled before the listener is told, so the listener already sees
                // the new state through isSelected.
                mSelect.setSelected(!mSelect.isSelected());

                // There is no null check, so a null listener given to the constructor fails here
                // on the first tap.
                listener.stateChange();
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // Double-checked locking on the volatile field builds the join point once per
                    // listener, on the first tap; later taps reuse it.
                    if (onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOPField == null) {
                                // The body method name here must match the @AopKeep method above
                                // exactly, since the invoke class finds it by that name with one
                                // View parameter.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platformorders_RulesItem$1$Invokedb0accea7ddc5e73e217ac97e08d0a84",
                                        getClass(), "onClick",
                                        "onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new RulesItem$1$Invokedb0accea7ddc5e73e217ac97e08d0a84(), false);
                                onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOPField = point;
                            }
                        }
                    }
                    // The clicked view is passed as the single argument; the body above is reached
                    // through this call, not called directly.
                    onClick$$28ee4e124d3c4a607afd6c43eccd0939$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            // The generic cast lets any Throwable, checked ones included, leave onClick without
            // being declared or wrapped; the method always throws, so nothing is ever returned to
            // the caller's throw.
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public void setNumber(int number) {
        // For example, 3 is shown as "3、".
        mNumber.setText(number + "、");
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    @Override
    public boolean isSelected() {
        return mSelect.isSelected();
    }

    public void setSelect(boolean select) {
        mSelect.setSelected(select);
    }

    public interface StateChangeListener {
        void stateChange();
    }
}
