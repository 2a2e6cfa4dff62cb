/*
 * Base for dialogs anchored to the bottom of the screen at full width. Subclasses supply the
 * layout, childCreateThing and onClickImpl, and may override initData. The order is: onCreate sets
 * the style, onCreateView inflates and calls childCreateThing, and onActivityCreated configures
 * the window and then calls initData. Clicks go through an AndroidAOP join point matched against
 * MatchOnClick before reaching onClickImpl. A single reusable ProgressDialog and toast helpers are
 * shared by subclasses.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;

abstract public class BaseBottomContentDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Built once on first click using double-checked locking; volatile makes the finished join
     * point visible to other threads.
     */
    private volatile AndroidAopJoinPoint onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOPField;
    /**
     * Created on first progressShow and reused on later calls.
     */
    private ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the framework creates the dialog, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.style_dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // childCreateThing runs after inflation and LW.go, but before the view is returned to the
        // dialog.
        LW.go(this, view);
        childCreateThing();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // A transparent background and zero decor padding let the layout reach the screen edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽,高
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Back presses and touches outside cancel the dialog, and the listener turns each cancel
        // into a fragment dismiss.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
        // Runs last, after the window is sized and positioned.
        initData();
    }

    abstract protected int getLayoutResource();

    abstract protected void childCreateThing();

    @AopKeep
    public final void onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOP(View v) {
        onClickImpl(v);
    }

    /**
     * 点击事件经切面（MatchOnClick）处理后再交给 onClickImpl
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_BaseBottomContentDialogFragment$Invokeaf5af9414c503240195dcf14ff34e5d6",
                                BaseBottomContentDialogFragment.class, "onClick",
                                "onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BaseBottomContentDialogFragment$Invokeaf5af9414c503240195dcf14ff34e5d6(),
                                false);
                        onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$e9d174d42b41f9742e3b59c4cf890414$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            // Throws the caught Throwable unchanged, checked exceptions included, without
            // wrapping.
            throw rethrow$(undeclared$);
        }
    }

    protected void showToast(String toast) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The activity is only checked; the toast itself is shown without it.
        ToastExtKt.toast(toast);
    }

    protected void progressShow(String tip) {
        progressShow(tip, true);
    }

    /**
     * The message and cancelable flag are set on every call, so reusing the dialog shows the
     * latest values.
     */
    protected void progressShow(String tip, boolean cancelable) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }

        progressDialog.setMessage(tip);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    protected void progressHide() {
        FragmentActivity activity = getActivity();
        // When the activity is finishing, the dialog is not dismissed here.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Dismisses the fragment as well, matching the listener set in onActivityCreated.
        dismiss();
    }

    abstract protected void onClickImpl(View v);
    /**
     * Empty by default; it runs at the end of onActivityCreated.
     */
    protected void initData() {
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
