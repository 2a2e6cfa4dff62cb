/*
 * A two-button confirm dialog with a title, body text and a close icon, built on the base dialog's
 * layout and sizing. initDialog looks up the views and attaches three click listeners. Each
 * listener routes its click through an AndroidAOP join point tied to the
 * com.eltara.aop.MatchOnClick cut, which reaches a final body method through a matching
 * InvokeMethod class. The bodies read buttonClickListener, onCloseClickedListener and
 * endEqualsLeftButton at click time, so the setters may be called before or after show.
 */
package com.eltara.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.base.R;

public class MineYesOrNotDialog extends MineDialog {

    private TextView mTitle;
    private TextView mContent;
    private ImageView mClose;
    private TextView mLeftText;
    private TextView mRightText;
    private ButtonClickListener buttonClickListener;
    private OnCloseClickedListener onCloseClickedListener;
    /**
     * When true, the close icon reports leftButtonClick instead of closeClicked, so closing counts
     * as pressing the left button.
     */
    private boolean endEqualsLeftButton = false;

    public MineYesOrNotDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_yes_or_not;
    }

    @Override
    protected void initDialog(View view) {
        mTitle = (TextView) view.findViewById(R.id.dialog_yes_or_not_title);
        mContent=(TextView)view.findViewById(R.id.dialog_yes_or_not_content);
        mClose = (ImageView) view.findViewById(R.id.dialog_yes_or_not_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            // Holds the join point, built on the first click and reused after that. It is volatile
            // so the double-checked null test in onClick sees a fully built object.
            private volatile AndroidAopJoinPoint onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOPField;

            @AopKeep
            public final void onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOP(View v) {
                // Calls leftButtonClick only when endEqualsLeftButton is set and a button listener
                // exists. Otherwise it calls closeClicked if that listener is set, or makes no
                // callback. dismiss runs in every case, after any callback.
                if (endEqualsLeftButton && buttonClickListener != null) {
                    buttonClickListener.leftButtonClick();
                } else if (onCloseClickedListener != null) {
                    onCloseClickedListener.closeClicked();
                }
                dismiss();
            }

            // 点击经由 AOP 切点分发，MatchOnClick 切面先执行
            @AopKeep
            @Override
            public void onClick(View v) {
                try {
                    // Double-checked locking on this listener: the unlocked test skips the lock
                    // once the point exists, and the locked test stops two threads from both
                    // building it.
                    if (onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOPField == null) {
                                // The body method name passed here must match the @AopKeep method
                                // above exactly, because the InvokeMethod class set below looks it
                                // up by that name. A rename makes every click throw a
                                // RuntimeException.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_MineYesOrNotDialog$1$Invokea3ddd8ee74fcd579035667c558aa8a2a",
                                        getClass(), "onClick",
                                        "onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOP", false, this);
                                // The argument class, parameter name and void return set next
                                // describe the body's single View parameter.
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new MineYesOrNotDialog$1$Invokea3ddd8ee74fcd579035667c558aa8a2a(),
                                        false);
                                onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOPField = point;
                            }
                        }
                    }
                    // v goes in a one-element array, in the order declared by setArgClasses and
                    // setParamNames.
                    onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    // Anything thrown, checked or not, leaves onClick unwrapped through rethrow$,
                    // even though onClick declares no checked exceptions.
                    throw rethrow$(undeclared$);
                }
            }

            // The cast to T is erased, so the original Throwable is thrown as is. The
            // RuntimeException return type only lets callers write throw rethrow$(...).
            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        mLeftText = (TextView) view.findViewById(R.id.dialog_yes_or_not_text_left);
        mRightText = (TextView) view.findViewById(R.id.dialog_yes_or_not_text_right);
        mLeftText.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOPField;

            @AopKeep
            public final void onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOP(View v) {
                // The left button dismisses first and then calls leftButtonClick, the reverse of
                // the close icon's order. With no listener set, it just closes.
                dismiss();
                if (buttonClickListener != null)
                    buttonClickListener.leftButtonClick();
            }

            @AopKeep
            @Override
            public void onClick(View v) {
                try {
                    if (onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOPField == null) {
                                // Same lazy join point setup as the close icon, keyed to its own
                                // InvokeMethod class and body name.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_MineYesOrNotDialog$2$Invoke148d5e04d674b818b7702f103bba06b8",
                                        getClass(), "onClick",
                                        "onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new MineYesOrNotDialog$2$Invoke148d5e04d674b818b7702f103bba06b8(),
                                        false);
                                onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOPField = point;
                            }
                        }
                    }
                    onClick$$f8d83012d05774585d353dc8c787d57f$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOPField;

            @AopKeep
            public final void onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOP(View v) {
                // The right button mirrors the left: it dismisses, then calls rightButtonClick if
                // a listener is set.
                dismiss();
                if (buttonClickListener != null)
                    buttonClickListener.rightButtonClick();
            }

            @AopKeep
            @Override
            public void onClick(View v) {
                try {
                    if (onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOPField == null) {
                                // This key points to a separate InvokeMethod class, whose
                                // reflective lookup needs this exact body name.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_MineYesOrNotDialog$3$Invoke0a5251bb5f506e2b4e2364c6e3aa58d2",
                                        getClass(), "onClick",
                                        "onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new MineYesOrNotDialog$3$Invoke0a5251bb5f506e2b4e2364c6e3aa58d2(),
                                        false);
                                onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOPField = point;
                            }
                        }
                    }
                    onClick$$68503a2321178f396cbf6e6a08ae8c72$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * 设置弹窗内容
     *
     * @param content
     */
    public void setContent(CharSequence content) {
        // Forces the body text visible, so text set here shows whatever visibility the layout gave
        // it.
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(content);
    }

    /**
     * 设置内容文字的显示格式
     *
     * @param layoutGravity Gravity的设置值
     */
    public void setContentGravity(int layoutGravity) {
        mContent.setGravity(layoutGravity);
    }

    /**
     * 设置标题文字的显示格式
     *
     * @param layoutGravity Gravity的设置值
     */
    public void setTitleGravity(int layoutGravity) {
        mTitle.setGravity(layoutGravity);
    }

    /**
     * 设置弹窗标题
     *
     * @param title
     */
    public void setDialogTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * 设置弹窗标题字号
     *
     * @param textSize
     */
    public void setDialogTitleSize(int textSize) {
        // TextView.setTextSize(float) treats the value as scaled sp, so 16 means 16sp, not pixels.
        mTitle.setTextSize(textSize);
    }

    /**
     * 设置正文字号
     *
     * @param textSize
     */
    public void setContentSize(int textSize) {
        mContent.setTextSize(textSize);
    }

    /**
     * 设置正文字体颜色
     *
     * @param color color值
     */
    public void setContentColor(int color) {
        mContent.setTextColor(color);
    }

    /**
     * 设置左侧按钮文字
     *
     * @param leftButtonText
     */
    public void setLeftButtonText(String leftButtonText) {
        mLeftText.setText(leftButtonText);
    }

    /**
     * 设置右侧按钮文字
     *
     * @param rightButtonText
     */
    public void setRightButtonText(String rightButtonText) {
        mRightText.setText(rightButtonText);
    }

    /**
     * 设置按钮点击监听
     *
     * @param buttonClickListener
     */
    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        // All three click bodies read this at click time. If it is null, the buttons only dismiss.
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * 设置右上角x点击监听
     *
     * @param closeClickedListener
     */
    public void setOnCloseClickedListener(OnCloseClickedListener closeClickedListener) {
        // Only the close icon uses this, and only when endEqualsLeftButton is false or no button
        // listener is set.
        this.onCloseClickedListener = closeClickedListener;

    }

    public void setEndEqualsLeftButton(boolean equals) {
        endEqualsLeftButton = equals;
    }

    //隐藏左边按钮
    public void hideLeftButton() {
        mLeftText.setVisibility(View.GONE);
        // The right button's params must be MarginLayoutParams, or this cast throws. Its left
        // margin is zeroed so it keeps no gap for the hidden left button.
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) mRightText.getLayoutParams();
        m.leftMargin = 0;
        mRightText.setLayoutParams(m);
    }


    //设置右边按钮背景色
    public void setRightBtBgColor(int color) {
        mRightText.setBackgroundColor(color);
    }

    //隐藏右边边按钮
    public void hideRightButton() {
        // Unlike hideLeftButton, this leaves the other button's margins untouched.
        mRightText.setVisibility(View.GONE);
    }

    /**
     * leftButtonClick comes from the left button and, when endEqualsLeftButton is set, from the
     * close icon. rightButtonClick comes only from the right button.
     */
    public interface ButtonClickListener {
        void leftButtonClick();

        void rightButtonClick();
    }

    public interface OnCloseClickedListener {
        void closeClicked();
    }
}
