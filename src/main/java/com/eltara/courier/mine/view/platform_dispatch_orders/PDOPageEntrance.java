/*
 * Starts the flow that opens the platform dispatch page. A caller first calls bind with a
 * FragmentActivity, then calls toOpenPlatformOrder. That call records the apply source in the
 * static APPLY_SOURCE field and shows a wait dialog while CourierHelperApi.getMineConfigure runs.
 * On success it routes through AppRouter to the page named by the returned MineConfigure; on
 * failure it shows a toast. The activity is held only weakly, and the lifecycle hook dismisses any
 * open dialog when the activity is destroyed.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.eltara.api.CourierHelperApi;
import com.eltara.courier.AppRouter;
import com.eltara.courier.mine.bean.MineConfigure;

import java.lang.ref.WeakReference;

/**
 * 平台接单入口
 */
public class PDOPageEntrance implements DefaultLifecycleObserver {
    public static final String APPLY_SOURCE_INTERNAL = "";
    public static final String APPLY_SOURCE_INVITE = "INVITE";
    //当前的申请来源
    public static String APPLY_SOURCE = "";

    /**
     * Set only in bind, so bind must run before toOpenPlatformOrder or this reference is null.
     * get() returns null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;
    private ProgressDialog progressDialog;

    public PDOPageEntrance bind(FragmentActivity fragmentActivity) {
        // Registering as an observer is what makes onDestroy below run when the activity is
        // destroyed.
        fragmentActivity.getLifecycle().addObserver(this);
        activityRef = new WeakReference<>(fragmentActivity);
        return this;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Same check as progressHide, so a dialog still open when the activity dies is closed and
        // its reference cleared.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 申请开通平台接单的入口，请求期间显示请稍候弹窗
     * @param from 申请来源，为空时按内部来源处理
     */
    public void toOpenPlatformOrder(String from) {
        // Null and empty strings are both mapped to the internal source.
        if (TextUtils.isEmpty(from)) {
            APPLY_SOURCE = APPLY_SOURCE_INTERNAL;
        } else {
            APPLY_SOURCE = from;
        }

        // If the activity is gone or finishing, no dialog is shown and the request still runs;
        // progressHide is then a no-op.
        progressShow();

        CourierHelperApi.getMineConfigure(new CourierHelperApi.GetMineConfigureCallBack() {
            @Override
            public void getMineConfigureSuc(MineConfigure mc) {
                // The dialog is hidden before navigating so it does not stay over the new page.
                progressHide();
                AppRouter.INSTANCE.navToPDODestination(activityRef.get(), mc.getDispatchPage());
            }

            @Override
            public void getMineConfigureFail(String msg) {
                progressHide();

                // The server message is appended to the fixed failure text.
                showToast("获取数据失败，" + msg);
            }
        });
    }

    private void progressShow() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new dialog is built on each call, and it replaces any earlier reference.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("请稍候...");
        // Cancelling only closes the dialog; the request goes on, and a later success still
        // navigates.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void progressHide() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showToast(String toast) {
        Activity activity = activityRef.get();
        // A finishing but not yet destroyed activity can still show the toast.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }
}
