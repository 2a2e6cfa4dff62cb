/*
 * Base for the app's fixed-width dialogs: the constructor inflates the subclass layout from
 * getLayoutId, sizes it to ten elevenths of the screen width, and hands the view to initDialog
 * before the subclass constructor body runs. Later width and height changes edit that same root
 * view's layout params. Showing the dialog, or its lazily made progress dialog, is skipped once
 * the owning Activity is finishing.
 */
package com.eltara.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.eltara.courier.base.R;

/**
 * Description:自定义弹框父类
 *
 */
@Deprecated
public abstract class MineDialog extends Dialog {
    protected Context mContext;
    private final View rootView;

    public MineDialog(Context context) {
        this(context, R.style.MyDialogStyle);
    }

    private ProgressDialog progressDialog;

    public MineDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        rootView = View.inflate(getContext(), getLayoutId(), null);
        // The context must be an Activity, or this cast throws ClassCastException. Integer math
        // truncates the width: a 1080-pixel display gives 10800 / 11 = 981.
        int width = ((Activity) context).getWindowManager()
                .getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width * 10 / 11, FrameLayout.LayoutParams.WRAP_CONTENT);
        setContentView(rootView, layoutParams);
        // Runs inside the superclass constructor, so subclass field initializers run afterwards. A
        // field set in initDialog must have no initializer, and fields set in a subclass
        // constructor are still unset here.
        initDialog(rootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // If the context is not an Activity, or that Activity is finishing, show silently does
        // nothing.
        if((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) {
            super.show();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initDialog(View view);

    /**
     * 设置宽度比例
     *
     * @param widthScale 比例（0-1之间）
     */
    public void setWidthScale(float widthScale) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: a 1000-pixel display at
        // 0.8125 gives 812.5 + 0.5 = 813.
        int width = (int) ((((Activity) mContext).getWindowManager()
                .getDefaultDisplay().getWidth()) * widthScale + 0.5);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = width;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * 设置高度与宽度的比例
     *
     * @param heightWidthScale height:width 的比例
     */
    public void setWidthHeightScale(float heightWidthScale) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Scales whatever width the params hold now, so call this after setWidthScale if both are
        // used. With the constructor width of 981 and a scale of 0.5, the height is 490.5 + 0.5 =
        // 491.
        int height = (int) ((layoutParams.width) * heightWidthScale + 0.5);
        layoutParams.height = height;
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected void toast(String tell) {
        Toast.makeText(mContext, tell, Toast.LENGTH_SHORT).show();
    }

    protected void proShow(String doing) {
        // One ProgressDialog is made lazily and reused. Its message is updated even when the
        // Activity check below keeps it hidden.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(doing);
        if((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    protected void proHide() {
        if((mContext instanceof Activity) && !((Activity) mContext).isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
