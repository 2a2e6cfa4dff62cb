/*
 * Base fragment that inflates a subclass layout, optionally injects annotated views, and offers
 * guarded helpers for a progress dialog, toasts and starting activities. Every helper returns
 * early when the fragment has no activity or its activity is finishing.
 */
package com.eltara.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eltara.annotation.LW;
import com.eltara.courier.base.ext.ToastExtKt;

/**
 * simple Fragment base
 *
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, because the fragment manager adds the returned
        // view to container itself.
        rootView = inflater.inflate(getPageResourceId(), container, false);
        if (autoReflect()) {
            // rootView supplies findViewById and this fragment receives the fields. At the default
            // depth only the concrete subclass's own fields are scanned, not those declared in
            // intermediate base classes.
            LW.go(this, rootView);
        }
        // This runs after injection, so subclasses can use annotated fields here.
        childCreateThing();
        return rootView;
    }

    protected abstract void childCreateThing();


    public void progressShow(String msg) {
        progressShow(msg, true);
    }

    public void progressShow(String msg, boolean flag) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One dialog is created lazily and reused, so repeated calls update its message instead of
        // stacking dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setMessage(msg);
        // flag decides whether the user can cancel the dialog with back.
        progressDialog.setCancelable(flag);
        progressDialog.show();
    }

    public void progressHide() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastExtKt.toast(msg);
    }

    public void showToast(int msgResId) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastExtKt.toast(activity.getString(msgResId));
    }


    protected void openPage(Class clazz) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, clazz));
    }


    /**
     * 开启后自动注入带注解的控件，不用再每个控件都findViewById了
     *
     * @return true表示开启，子类可根据需要自定义
     */
    protected boolean autoReflect() {
        return true;
    }

    protected abstract int getPageResourceId();

}
