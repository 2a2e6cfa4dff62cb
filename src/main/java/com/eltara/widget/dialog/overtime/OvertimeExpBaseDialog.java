/*
 * Shared base for the overtime dialogs: it binds the close icon, title, container, later text and
 * two buttons from base_overtime_dialog, routes all their clicks to onClick, and calls the
 * abstract customData from onCreate so subclasses fill the container and texts. The fluent setters
 * return this so subclasses chain them. Back presses are ignored and setCancelable always passes
 * false, so the dialog only closes through dismiss. A lazily created ProgressDialog over the host
 * activity backs showLoadingDialog and dismissLoadingDialog.
 */
package com.eltara.widget.dialog.overtime;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.widget.dialog.MineDialog;

abstract public class OvertimeExpBaseDialog extends MineDialog implements View.OnClickListener
{
    protected ImageView mIvClose;
    protected LinearLayout mLLContainer;
    /**
     * Created on the first showLoadingDialog call and reused afterwards; it stays null until then,
     * which dismissLoadingDialog allows for.
     */
    ProgressDialog mLoadingDialog;
    protected TextView mTvTitle;
    protected TextView mTvSetLater;
    protected TextView mTvRightBtn;
    protected TextView mTvLeftBtn;
    private volatile AndroidAopJoinPoint onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOPField;
    /**
     * Host activity taken from the constructor context; subclasses use it to start pages for a
     * result and to check for HomeActivity.
     */
    protected Activity activity;

    protected OvertimeExpBaseDialog(Context context)
    {
        super(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException during
        // construction.
        activity = (Activity) context;
    }

    /**
     * Binds every view the setters and subclasses rely on and makes this dialog the listener for
     * all four clickable views.
     */
    @Override
    protected void initDialog(View view)
    {
        mIvClose = view.findViewById(R.id.iv_close_dialog);
        mLLContainer = view.findViewById(R.id.ll_self_view_container);
        mTvTitle = view.findViewById(R.id.tv_base_title);
        mTvSetLater = view.findViewById(R.id.tv_setting_later);
        mTvRightBtn = view.findViewById(R.id.tv_dialog_right_btn);
        mTvLeftBtn = view.findViewById(R.id.tv_dialog_left_btn);
        mTvSetLater = view.findViewById(R.id.tv_setting_later);
        //点击事件
        mIvClose.setOnClickListener(this);
        mTvSetLater.setOnClickListener(this);
        mTvLeftBtn.setOnClickListener(this);
        mTvRightBtn.setOnClickListener(this);

        setWidthScale(0.9f);
    }

    /**
     * Always passes false whatever flag is given, so this method can never make the dialog
     * cancelable.
     */
    @Override
    public void setCancelable(boolean flag)
    {
        super.setCancelable(false);
    }

    /**
     * Subclass customData uses the views bound in initDialog, so those fields must already be set
     * when this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        customData();
    }

    protected abstract void customData();

    @Override
    protected int getLayoutId()
    {
        return R.layout.base_overtime_dialog;
    }

    @Override
    public void onBackPressed()
    {
        // 不允许返回键关闭
    }

    /**
     * A false isVisible uses GONE, so the hidden button also gives up its layout space.
     */
    public OvertimeExpBaseDialog setLeftBtn(String content, boolean isVisible)
    {
        mTvLeftBtn.setText(content);
        mTvLeftBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public OvertimeExpBaseDialog setRightBtn(String content)
    {
        mTvRightBtn.setText(content);
        return this;
    }

    public OvertimeExpBaseDialog setTitle(String content)
    {
        mTvTitle.setText(content);
        return this;
    }

    public OvertimeExpBaseDialog setTitle(SpannableStringBuilder content)
    {
        mTvTitle.setText(content);
        return this;
    }

    public OvertimeExpBaseDialog setLater(String content)
    {
        mTvSetLater.setText(content);
        return this;
    }

    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog(String message, DialogInterface.OnCancelListener listener)
    {
        // A null message falls back to the default text; an empty string is kept as given.
        if (message == null)
            message = "奋力加载中...";

        if (mLoadingDialog == null)
        {
            // ProgressDialog.show creates and displays the dialog at once, so on a first call the
            // isShowing branch below is taken.
            mLoadingDialog = ProgressDialog.show(activity, null, message);
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            // The cancel listener is set only here, so listeners passed on later calls are
            // ignored.
            mLoadingDialog.setOnCancelListener(listener);
        }

        if (mLoadingDialog.isShowing())
        {
            // While the dialog is showing, an empty message leaves the current text in place
            // rather than blanking it.
            if (!TextUtils.isEmpty(message))
            {
                mLoadingDialog.setMessage(message);
            }
        }
        else
        {
            mLoadingDialog.setMessage(message);
            // Showing is skipped while the host activity is finishing, so no window is added to an
            // activity that is going away.
            if (!activity.isFinishing())
            {
                mLoadingDialog.show();
            }
        }
    }

    /**
     * 关闭加载对话框
     */
    protected void dismissLoadingDialog()
    {
        // Does nothing when no loading dialog has been created yet or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Builds the join point once under the lock on the volatile field, then runs every click
     * through joinPointExecute.
     */
    @Override
    @AopKeep
    public void onClick(View view)
    {
        try
        {
            if (onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOPField == null)
            {
                synchronized (this)
                {
                    if (onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOPField == null)
                    {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_widget_dialog_overtime_OvertimeExpBaseDialog$Invoke85bf7ac30f15ec7a489976a3086aa899",
                                OvertimeExpBaseDialog.class, "onClick",
                                "onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new OvertimeExpBaseDialog$Invoke85bf7ac30f15ec7a489976a3086aa899(), false);
                        onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty body, so in this class clicks pass through the join point without effect; each
     * subclass overrides onClick with its own join point and handler.
     */
    @AopKeep
    public final void onClick$$6838ddd28cbc268ec26eefd006ce35a6$$AndroidAOP(View view)
    {
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked cast; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
