/*
 * Builds an alert-style dialog with an optional icon beside the title, a message and two buttons,
 * using a fluent builder. The setters only store values in fields; show() first lets the base
 * dialog run onCreate on first display, which inflates the layout and binds the views, and then
 * copies the stored values into those views. Values set after show() stay hidden until show() is
 * called again.
 */
package com.lorradex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorradex.annotation.VersionInfo;
import com.lorradex.ui.DialogHelper;
import com.lorradex.ui.LayoutFactory2;
import com.lorradex.util.DensityUtils;

/**
 * 图标+消息对话框
 * 
 * 适用于显示带有图标的提示信息对话框
 */
@VersionInfo(value = {0, 1, 329, 205})
public class IconMessageDialog extends AlertDialog {

    /**
     * 按钮点击监听器
     */
    public interface OnButtonClickListener {
        /**
         * 确定按钮点击
         */
        void onPositiveClick(Dialog dialog);

        /**
         * 取消按钮点击
         */
        void onNegativeClick(Dialog dialog);
    }

    // Kept because onCreate and updateViews both need it, for building the layout and for
    // converting dp sizes to pixels.
    public Context context;

    // UI组件
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;

    // 数据
    public String titleText;
    public String messageText;
    public String positiveText;
    public String negativeText;
    public Drawable icon;
    public OnButtonClickListener listener;

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public IconMessageDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        DialogHelper.init(this);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View layout = LayoutFactory2.createIconMessageLayout(context);
        // The layout built here must contain the views that initViews looks up by ID.
        setContentView(layout);

        // 设置窗口属性
        setCanceledOnTouchOutside(true);

        // 初始化视图
        initViews();
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // 通过ID查找视图
        titleView = findViewById(2114387852);
        // The lookups in this method only find views once setContentView has run in onCreate.
        messageView = findViewById(2114387654);
        positiveButton = findViewById(2114387751);
        negativeButton = findViewById(2114387889);

        // 设置按钮点击事件
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and it is dismissed even when
                // no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onPositiveClick(IconMessageDialog.this);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onNegativeClick(IconMessageDialog.this);
                }
            }
        });
    }

    @Override
    public void show() {
        // The base call creates the dialog on its first display, so the views exist before
        // updateViews writes to them.
        super.show();
        updateViews();
    }

    /**
     * 更新视图显示
     */
    private void updateViews() {
        if (titleView != null) {
            titleView.setText(titleText);
            //设置图标
            if (icon!=null){
                // The intrinsic size is read here but then replaced. Any width or height that
                // differs from the default is set to it, so the bounds always end up as a square
                // of dp2px(45) on each side. For example, a 96×64 icon becomes default×default.
                int width=icon.getIntrinsicWidth();
                int height=icon.getIntrinsicHeight();
                int defaultWidth= DensityUtils.dp2px(context,45f);
                int defaultHeight= defaultWidth;
                if (width > defaultWidth || width < defaultWidth) {
                    width=defaultWidth;
                }
                if (height > defaultHeight || height < defaultHeight) {
                    height=defaultHeight;
                }

                icon.setBounds(0, 0, width, height);
                // The icon goes into the start slot of the title. setCompoundDrawables uses the
                // bounds set on the line before, so without them the icon would have no size.
                titleView.setCompoundDrawables(icon, null, null, null);
                titleView.setCompoundDrawablePadding(DensityUtils.dp2px(context,10f));
            }
        }

        if (messageView != null) {
            messageView.setText(messageText);
        }

        if (positiveButton != null) {
            positiveButton.setText(positiveText);
        }

        if (negativeButton != null) {
            negativeButton.setText(negativeText);
        }
    }

    /**
     * 设置标题文本
     *
     * @param title 标题
     * @return IconMessageDialog实例（链式调用）
     */
    public IconMessageDialog setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    /**
     * 设置消息文本
     *
     * @param message 消息内容
     * @return IconMessageDialog实例（链式调用）
     */
    public IconMessageDialog setMessageText(String message) {
        this.messageText = message;
        return this;
    }

    /**
     * 设置确定按钮文本
     *
     * @param text 按钮文本
     * @return IconMessageDialog实例（链式调用）
     */
    public IconMessageDialog setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    /**
     * 设置取消按钮文本
     *
     * @param text 按钮文本
     * @return IconMessageDialog实例（链式调用）
     */
    public IconMessageDialog setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    /**
     * 设置图标
     * 
     * @param icon 图标Drawable
     * @return IconMessageDialog实例（链式调用）
     */
    public IconMessageDialog setIconDrawable(Drawable icon) {
        this.icon = icon;
        return this;
    }


    /**
     * 设置按钮点击监听器
     *
     * @param listener 监听器
     * @return IconMessageDialog实例（链式调用）
     */
    public IconMessageDialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    // This listener only fires on a cancel, such as a back press or the outside touch enabled in
    // onCreate. The two buttons call dismiss(), and a dismiss does not trigger it.
    public IconMessageDialog setCancelListener(DialogInterface.OnCancelListener listener){
        setOnCancelListener(listener);
        return this;
    }

}
