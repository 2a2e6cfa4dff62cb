/*
 * Shows the five platform-order rules as numbered RulesItem rows, all of which must be selected
 * before the open button proceeds. initDialog stores the views, builds the rows and makes this
 * dialog the click listener for the open, full-rules and close views. Each row change reaches
 * stateChange, which recolours the open button from allSelect(). show() resets the rows first, and
 * a passing open click dismisses and then calls the OpenClickListener set through
 * setOpenClickListener.
 */
package com.eltara.courier.mine.view.platformorders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineDialog;

public class PlatformRulesDialog extends MineDialog implements View.OnClickListener, RulesItem.StateChangeListener {

    private static final String RULES_ONE_HOUR = "接到推单1小时内处理订单";
    private static final String RULES_IN_TIME = "须在承诺的时间内上门取件";
    private static final String RULES_NOT_OUT_OF_RANGE = "收件范围务必不超区设置";
    private static final String RULES_PAY_ONLINE = "引导客户在线支付快递费用";
    private static final String RULES_OPEN_PRICE = "按对外公布价格收费";
    /**
     * Array order sets the displayed numbering: index i becomes rule number i + 1, so
     * RULES_ONE_HOUR is 1 and RULES_OPEN_PRICE is 5.
     */
    private static final String[] RULES = {
            RULES_ONE_HOUR,
            RULES_IN_TIME,
            RULES_NOT_OUT_OF_RANGE,
            RULES_PAY_ONLINE,
            RULES_OPEN_PRICE
    };

    private LinearLayout mContainer;
    private TextView mOpen;
    private TextView mCompletedRules;
    private ImageView mClose;
    /**
     * May stay null; the open click then only dismisses.
     */
    private OpenClickListener listener;

    public interface OpenClickListener {
        void openClick();
    }

    public PlatformRulesDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_rules;
    }

    @Override
    protected void initDialog(View root) {
        mContainer = (LinearLayout) root.findViewById(R.id.dialog_platform_rules_container);
        mOpen = (TextView) root.findViewById(R.id.dialog_platform_rules_open);
        mCompletedRules = (TextView) root.findViewById(R.id.dialog_platform_rules_completed);
        mCompletedRules.setText("查看完整<平台推单使用公约>");
        mClose = (ImageView) root.findViewById(R.id.dialog_platform_ruses_close);

        initRules();
        initListener();
    }

    private void initListener() {
        mOpen.setOnClickListener(this);
        mCompletedRules.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    private void initRules() {
        for (int i = 0; i < RULES.length; i++) {
            // The dialog itself is passed to each row; it implements
            // RulesItem.StateChangeListener, and its stateChange() below updates the open button.
            RulesItem item = new RulesItem(getContext(), this);
            item.setNumber(i + 1);
            item.setContent(RULES[i]);
            int padding = ToolUtil.dp2px(8);
            item.setPadding(padding, padding, padding, padding);
            // The first row is added with the container's default layout params; later rows get
            // explicit WRAP_CONTENT width and height.
            if (i == 0) {
                mContainer.addView(item);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                mContainer.addView(item, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_platform_ruses_close:
                dismiss();
                break;

            // Opens the full rules page and keeps this dialog showing.
            case R.id.dialog_platform_rules_completed:
                mContext.startActivity(new Intent(mContext, CompletedRulesPage.class));
                break;
            
            case R.id.dialog_platform_rules_open:
                // 开启按钮的点击事件

                // 判断是否勾选齐
                boolean isAllSelect = allSelect();
                if (!isAllSelect) {
                    Toast.makeText(mContext, "请勾选公约要求", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 关闭本窗口
                dismiss();
                // 开启平台推单的操作
                if (listener != null) {
                    // dismiss() runs before the callback, so the listener runs with this dialog
                    // already closed.
                    listener.openClick();
                }
                break;
        }
    }

    /** 所有的要求是否都勾选了 */
    private boolean allSelect() {
        // Fails on the first child that is not a RulesItem or not selected; an empty container
        // counts as all selected and returns true.
        boolean isAllSelect = true;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (!(child instanceof RulesItem) || !child.isSelected()) {
                isAllSelect = false;
                break;
            }
        }
        return isAllSelect;
    }

    @Override
    public void show() {
        // Every RulesItem child gets setSelect(false) before super.show(), so each showing resets
        // rows chosen earlier; the open button colour itself is only changed in stateChange().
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
        // Uses the orange pressable drawable once every row is selected, otherwise a flat grey
        // colour.
        if (allSelect()) {
            mOpen.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_press_orange));
        } else {
            mOpen.setBackgroundColor(getContext().getResources().getColor(R.color.grey_bfc6d0));
        }
    }

    public void setOpenClickListener(OpenClickListener listener) {
        this.listener = listener;
    }
}
