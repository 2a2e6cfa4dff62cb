/*
 * Presents the push-order convention as a checklist that the courier must tick in full before
 * opening the feature. initDialog builds one RulesItem per RULES entry and routes the open,
 * full-rules and close buttons to onClick. Each item reports toggles back through stateChange,
 * which recolours the open button. show() clears every tick first, so each showing starts
 * unticked. Opening goes ahead only when allSelect() holds; the dialog then closes and the
 * registered OpenClickListener, if any, is called.
 */
package com.eltara.martin.mine.view.platformorders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineDialog;

public class PlatformRulesDialog extends MineDialog implements View.OnClickListener,RulesItem.StateChangeListener{

    /**
     * Drives the checklist: the order here decides the numbers 1 to 5 shown on the items.
     */
    private static final String[] RULES = {"接到推单1小时内处理订单"
                                            ,"须在承诺的时间内上门取件"
                                            ,"收件范围务必不超区设置"
                                            ,"引导客户在线支付快递费用"
                                            ,"按对外公布价格收费"};

    private static final String RULES_ONE_HOUR = "接到推单1小时内处理订单";
    private static final String RULES_IN_TIME = "须在承诺的时间内上门取件";
    private static final String RULES_NOT_OUT_OF_RANGE = "收件范围务必不超区设置";
    private static final String RULES_PAY_ONLINE = "引导客户在线支付快递费用";
    private static final String RULES_OPEN_PRICE = "按对外公布价格收费";

    private LinearLayout mContainer;
    private TextView mOpen;
    private TextView mCompletedRules;
    private ImageView mClose;



    public PlatformRulesDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog(View dialogView) {
        mContainer = (LinearLayout) dialogView.findViewById(R.id.dialog_platform_rules_container);
        mOpen = (TextView) dialogView.findViewById(R.id.dialog_platform_rules_open);
        mCompletedRules = (TextView) dialogView.findViewById(R.id.dialog_platform_rules_completed);
        mCompletedRules.setText("查看完整<平台推单使用公约>");
        mClose = (ImageView) dialogView.findViewById(R.id.dialog_platform_ruses_close);

        initRules();
        initListener();
    }

    private void initListener() {
        mOpen.setOnClickListener(this);
        mCompletedRules.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    private void initRules() {

        // Each item gets this dialog as its listener and 8dp of padding converted to pixels. The
        // first item is added with the container's default layout params, and later ones with
        // explicit wrap-content params.
        for (int i = 0; i < RULES.length; i++) {
            RulesItem rulesItem = new RulesItem(getContext(), this);
            rulesItem.setNumber(i + 1);
            rulesItem.setContent(RULES[i]);
            int pad = ToolUtil.dp2px(8);
            rulesItem.setPadding(pad, pad, pad, pad);
            if (i == 0) {
               mContainer.addView(rulesItem);
            } else {
               LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mContainer.addView(rulesItem, lp);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_platform_rules_open:
                // With any rule unticked, the dialog stays open and a toast asks for the ticks.
                // Otherwise dismiss runs before the callback.
                if (allSelect()) {
                    dismiss();
                    if (listener != null) {
                        listener.openClick();
                    }
                } else {
                    Toast.makeText(mContext, "请勾选公约要求", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialog_platform_rules_completed:
                // Opens the full rules page without closing this dialog.
                mContext.startActivity(new Intent(mContext, CompletedRulesPage.class));
                break;
            case R.id.dialog_platform_ruses_close:
                dismiss();
                break;
        }
    }

    private boolean allSelect() {
        // Any child that is not a RulesItem makes the result false. With no children the loop
        // never runs and the result is true.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
           View child = mContainer.getChildAt(i);
            if (child instanceof RulesItem) {
                RulesItem rulesItem = (RulesItem) child;
                if (!rulesItem.isSelected()) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void show() {
        // Unticking happens before super.show(), so a reopened dialog never shows earlier ticks.
        // setSelect does not call the listener, so the open button keeps its last background here.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child instanceof RulesItem) {
                ((RulesItem) child).setSelect(false);
            }
        }
        super.show();
    }

    @Override
    public void stateChange() {
        // Called after every item tap. The orange drawable is shown only when all items are
        // ticked; otherwise the button gets a flat grey colour.
        if (allSelect()) {
            mOpen.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_press_orange));
        } else {
            mOpen.setBackgroundColor(getContext().getResources().getColor(R.color.grey_bfc6d0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_rules;
    }


    public interface OpenClickListener {
        void openClick();
    }

    /**
     * Optional; while null, the open button only dismisses the dialog.
     */
    private OpenClickListener listener;

    public void setOpenClickListener(OpenClickListener listener) {
        this.listener = listener;
    }

}
