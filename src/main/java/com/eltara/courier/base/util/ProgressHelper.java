/*
 * Shows a loading tip dialog tied to an Activity's or Fragment's lifecycle. The constructors
 * register the helper as a lifecycle observer. The fluent setters store cancel options, and show
 * applies them each time before displaying. onDestroy dismisses the dialog and drops the dialog
 * and context, which makes any later show a no-op.
 */
package com.eltara.courier.base.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.eltara.courier.base.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * <pre>
 *     desc   : 显示加载框
 * </pre>
 */
public class ProgressHelper implements DefaultLifecycleObserver {

    private Dialog loadingDialog;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * 空白区域是否关闭对话框
     */
    private boolean canceledOnTouchOutside = false;
    /**
     * 对话框能否被取消
     */
    private boolean cancelable = true;
    private Context context;

    public ProgressHelper(FragmentActivity context) {
        this.context = context;
        // Registering here means onDestroy runs without the caller having to remember to clean up.
        context.getLifecycle().addObserver(this);
    }

    public ProgressHelper(Fragment context) {
        // getContext is null when the Fragment is not attached, in which case every show returns
        // immediately.
        this.context = context.getContext();
        context.getLifecycle().addObserver(this);
    }


    public void show(String tip) {
        // Also covers calls made after onDestroy has cleared the context.
        if (this.context == null) {
            return;
        }
        // The dialog is built once and reused; later calls change its text only through the
        // contentWrap lookup below.
        if (this.loadingDialog == null) {
            this.loadingDialog = new QMUITipDialog.Builder(this.context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(tip)
                    .create();
        }
        // These options are reapplied on every show, so setter calls made after the first show
        // take effect the next time it is shown.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.setOnCancelListener(cancelListener);
        // setTipWord only applies when the dialog is created. This updates the second child of
        // contentWrap, and only when there are exactly two children.
        // QMUI 2.x builds the tip view in code without a contentWrap id, so the lookup may be null.
        ViewGroup dialogRoot = loadingDialog.findViewById(R.id.contentWrap);
        if (dialogRoot != null && dialogRoot.getChildCount() == 2) {
            TextView text = (TextView) dialogRoot.getChildAt(1);
            text.setText(tip);
        }
        // The isShowing check lets show be called again just to update the tip without showing the
        // dialog twice.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    public ProgressHelper cancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public ProgressHelper cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ProgressHelper canceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    private void dismiss() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void hide() {
        this.dismiss();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        this.hide();
        // Clearing both references releases the Activity context held through the dialog once the
        // owner is destroyed.
        this.loadingDialog = null;
        this.context = null;
    }
}
