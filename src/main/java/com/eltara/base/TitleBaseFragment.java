/*
 * A base fragment that places the subclass layout under a TitleBar unless showTitle is overridden
 * to return false, then passes the inflated view to initViewAndData. It keeps the host activity
 * from onAttach and uses it for back-stack navigation, fragment transactions and a lazily created
 * progress dialog. EventBus registration is opt-in through useEventBus: it is done in onCreateView
 * and undone in onDestroyView, so the two calls pair once per view lifecycle.
 */
package com.eltara.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.util.ContextUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class TitleBaseFragment extends Fragment implements TitleBar.TitleBarListener {

    /**
     * Set only when the attaching context is a FragmentActivity and null otherwise, yet several
     * helpers below dereference it without a check.
     */
    public FragmentActivity mParent;
    /**
     * Stays null when showTitle returns false, so getTitleBar returns null in that mode.
     */
    private TitleBar headerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof FragmentActivity) {
            mParent = (FragmentActivity) context;
        }
    }

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before inflation, so events can arrive before initViewAndData has
        // run. Unregistering in onDestroyView assumes useEventBus returns the same value both
        // times.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        View content=null;
        if(!showTitle()){

            // Without a title, the layout root is the fragment's view itself; attachToRoot is
            // false because the fragment manager attaches it.
            content=inflater.inflate(getLayoutId(),container,false);

            initViewAndData(content);

            return content;
        }
        LinearLayout view = new LinearLayout(mParent);
        view.setBackgroundColor(ContextCompat.getColor(ContextUtils.getContext(), R.color.app_back));
        view.setOrientation(LinearLayout.VERTICAL);
        
        headerView = new TitleBar(mParent);
        view.addView(headerView);

        // Inflating with the LinearLayout as root attaches the layout below the title bar and
        // returns that LinearLayout. So initViewAndData receives the wrapper in this path, but the
        // layout's own root in the untitled path.
        content = inflater.inflate(getLayoutId(), view);

        initViewAndData(content);

        // The title is set after initViewAndData, so getTitle can use state that initViewAndData
        // prepared.
        headerView.setTitleText(getTitle()).setTitleBarListener(this);
        return view;
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void leftClick() {
        popuBack();
    }

    protected TitleBar getTitleBar() {
        return headerView;
    }

    public void popuBack() {
        // A back stack with zero or one entry counts as the last screen: with a count of 1 the
        // activity finishes instead of popping to an empty container, while with a count of 3 one
        // entry is popped.
        if (mParent.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            mParent.finish();
        } else {
            mParent.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public void onBackPressed(String tag) {
        // Pops every entry above the named one and that entry as well. The names come from the
        // class simple names used by hideAndShow and replaceFragment.
        mParent.getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void onBackPressed() {
        mParent.getSupportFragmentManager().popBackStackImmediate();
    }

    public void backAndFinsh() {
        mParent.finish();
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean showTitle() {
        return true;
    }

    abstract public int getLayoutId();

    abstract public String getTitle();

    //初始化view界面和数据
    protected abstract void initViewAndData(View root);

    public void hideAndShow(int containId, Fragment hideFragment, Fragment showFragment) {
        hideAndShow(containId, hideFragment, showFragment, true);
    }

    public void hideAndShow(int containId, Fragment hideFragment, Fragment showFragment, boolean backStack) {
        // When the fragment is detached or the activity is finishing, nothing is committed and the
        // request is dropped.
        if (mParent != null && !mParent.isFinishing()) {
            // The new fragment is added on top while the old one is only hidden, so the old view
            // and state stay alive. Both the tag and the back-stack name are the class simple
            // name, so two instances of one class share a tag.
            FragmentTransaction transaction = mParent.getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.null_anim,
                            R.anim.null_anim, R.anim.fragment_slide_right_exit)
                    .hide(hideFragment)
                    .add(containId, showFragment, showFragment.getClass().getSimpleName());
            if (backStack) {
                transaction.addToBackStack(showFragment.getClass().getSimpleName());
            }
            // commitAllowingStateLoss lets this run after state has been saved, but the change may
            // be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();

        }

    }

    public void replaceFragment(int containId, Fragment showFragment, boolean backStack) {
        if (mParent != null && !mParent.isFinishing()) {
            FragmentTransaction transaction = mParent.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(containId, showFragment, showFragment.getClass().getSimpleName());
            if (backStack) {
                transaction.addToBackStack(showFragment.getClass().getSimpleName());
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 显示进度对话框
     * @param msg
     */
    public void progressShow(String msg) {
        // The dialog is created once and reused, with its message replaced on every call. It is
        // not shown while the activity is finishing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mParent);
        }
        progressDialog.setMessage(msg);
        if (!mParent.isFinishing()) {
            progressDialog.show();
        }
    }

    public void showToast(String msg) {
        ToastExtKt.toast(msg);
    }

    public void showToast(int msg) {
        ToastExtKt.toast(ContextUtils.getContext().getString(msg));
    }

    /**
     * 隐藏对话框
     */
    public void progressHide() {
        if (!mParent.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // progressHide skips the dismiss while the activity is finishing; onDestroy dismisses
        // again without that check, covering this case.
        progressHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
     }

}
