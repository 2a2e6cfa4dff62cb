/*
 * Base fragment that keeps the host activity, a Handler and the application context from onAttach.
 * It manages one reusable loading dialog and offers title-bar, toast, navigation and fragment-swap
 * helpers that go through the host activity, so those helpers may be called only after onAttach.
 * The fragment's own onClick and the title-bar back button are routed through AndroidAOP join
 * points, each built once per instance; the fragment's own click body is empty.
 */
package com.eltara.courier.ui.template;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.ui.certify.view.BaseFragmentView;
import com.eltara.util.StringUtils;

public class MyFragment extends Fragment implements BaseFragmentView, View.OnClickListener{

    /**
     * Join point for onClick, made on the first click and then reused; volatile for the
     * double-checked creation.
     */
    private volatile AndroidAopJoinPoint onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOPField;

    /**
     * Created in onAttach with the no-argument constructor, so it posts to the looper of the
     * thread that ran onAttach.
     */
    public Handler mHandler = null;

    protected FragmentActivity mParent = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity; every helper below
        // depends on this field.
        mParent = (FragmentActivity)context;
        mHandler = new Handler();
        // This holds the application instance, not the activity, so it can outlive the host.
        mContext = CourierApplication.getInstance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog together with the view so it does not stay over a screen whose
        // views are gone.
        dismissLoadingDialog();
    }

    protected Context mContext;

    /**
     * One dialog per fragment, null until first use and reused after that.
     */
    ProgressDialog mLoadingDialog;

    protected void showLoadingDialog(String msg) {
        showLoadingDialog(msg, null);
    }

    protected void showLoadingDialog(String msg, DialogInterface.OnCancelListener listener) {
        // A null message becomes the default loading text.
        if (msg == null)
            msg = "奋力加载中...";
        if (mLoadingDialog == null) {
            // ProgressDialog.show already displays the new dialog, so on the first call the
            // isShowing branch below only updates its text.
            mLoadingDialog = ProgressDialog.show(mParent, null, msg);
            mLoadingDialog.setCancelable(true);
            // Back cancels the dialog and fires the listener; a touch outside it does not.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            // The listener is set only when the dialog is created, so a listener passed on any
            // later call is not applied.
            mLoadingDialog.setOnCancelListener(listener);
        }
        if(mLoadingDialog.isShowing()) {
            // While the dialog is visible, an empty message leaves the current text unchanged; a
            // hidden dialog takes whatever message it is given.
            if(!TextUtils.isEmpty(msg)) {
                mLoadingDialog.setMessage(msg);
            }
        }else {
            mLoadingDialog.setMessage(msg);
            // Showing a dialog over a finishing activity can fail, so the dialog is not shown
            // then.
            if(!mParent.isFinishing())
                mLoadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    public void showToast(int resId){
        Toast.makeText(mParent,resId,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showError(SpannableString errMsg) {

    }

    @Override
    public void showLoading(String msg, DialogInterface.OnCancelListener listener) {
        showLoadingDialog(msg, listener);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public FragmentActivity getAct() {
        return mParent;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mParent,msg,Toast.LENGTH_SHORT).show();
    }

    public void popuBack() {
        // With one back-stack entry or none this is the last fragment, so the activity closes; for
        // example, a count of 1 finishes the activity and a count of 3 pops back to 2.
        if(mParent.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            mParent.finish();
        }else {
            // Pops synchronously, so the back stack has already changed when this returns.
            mParent.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public void onBackPressed(String tag) {
        // Pops down to and including the entry named tag, which is the simple class name that
        // hideAndShow records; an unknown tag pops nothing.
        mParent.getSupportFragmentManager().popBackStackImmediate(tag,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void backAndFinsh(){
        mParent.finish();
    }

    public void hideAndShow(int container, Fragment hideFrag, Fragment showFrag) {
        hideAndShow(container, hideFrag, showFrag, true);
    }

    public void hideAndShow(int container, Fragment hideFrag, Fragment showFrag, boolean isAddBackStack) {
        // The new fragment is added on top and the old one is hidden, not removed, so its view and
        // state survive and a back press shows it again with the pop animations.
        FragmentTransaction ft = mParent.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim, R.anim.null_anim, R.anim.fragment_slide_right_exit)
                .add(container, showFrag, showFrag.getClass().getSimpleName())
                .hide(hideFrag);
        if (isAddBackStack) {
            // Both the tag and the back-stack name are the simple class name, so two instances of
            // one class share a name.
            ft.addToBackStack(showFrag.getClass().getSimpleName());
        }
        // Allows the commit after the host has saved its state, at the cost that the change can be
        // lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    protected void initTitleBar(View parent, String title) {
        initTitleBar(parent, title, null, null);
    }

    protected void initTitleBar(View parent,String title,String titleRight,View.OnClickListener onClickListener) {
        parent.findViewById(R.id.activity_title_back).setOnClickListener(new View.OnClickListener() {
            // A separate join point for the back button, one per listener instance.
            private volatile AndroidAopJoinPoint onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOPField;

            @AopKeep
            public final void onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOP(View v) {
                popuBack();
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOPField == null) {
                                // getClass() is the anonymous listener class here, and its adapter
                                // finds the body by reflection.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_template_MyFragment$1$Invokecd4cc5c1d0b498814483949284e2a12c",
                                        getClass(), "onClick",
                                        "onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new MyFragment$1$Invokecd4cc5c1d0b498814483949284e2a12c(), false);
                                onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOPField = point;
                            }
                        }
                    }
                    // popuBack() runs only when the call reaches the adapter.
                    onClick$$3c2b97058ef6df7688a2dbdcf12d77ff$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        TextView activity_title_text = ((TextView) parent.findViewById(R.id.activity_title_text));
        activity_title_text.setText(title);

        TextView mTitleBarRightView = (TextView) parent.findViewById(R.id.activity_title_text_right);
        mTitleBarRightView.setText(titleRight);
        // The right title view is hidden when StringUtils.isEmpty reports the text empty; the
        // listener is set even when it is null, which replaces any earlier one.
        mTitleBarRightView.setVisibility(StringUtils.isEmpty(titleRight) ? View.GONE : View.VISIBLE);
        mTitleBarRightView.setOnClickListener(onClickListener);
    }

    public void showNoNetWork() {
        Toast.makeText(mParent, R.string.error_no_network, Toast.LENGTH_SHORT).show();
    }

    protected void startAct(Class cls, Bundle bundle) {
        Intent intent = new Intent(mParent, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // This uses the fragment's startActivity, so the fragment must be attached.
        startActivity(intent);
    }

    @Override
    public Fragment getInstance() {
        // Returns this fragment to callers that hold only the BaseFragmentView interface.
        return this;
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOPField == null) {
                        // Uses the declaring class MyFragment.class, while the adapter casts the
                        // target to MyFragment and calls the body directly.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_template_MyFragment$Invoke65c4ab175a03f486433afea8a466da56",
                                MyFragment.class, "onClick", "onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyFragment$Invoke65c4ab175a03f486433afea8a466da56(), false);
                        onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the click through the join point, with the view as its only argument.
            onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$9e41cbb8acc32a24855a5f16057e64bc$$AndroidAOP(View v) {

    }

    /**
     * The erased cast rethrows any Throwable unchanged, whether checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
