/*
 * A base activity that either places the subclass layout under a TitleBar or sets it directly,
 * then calls initViewAndData. Unless needSyncStateColor is overridden, it also tints the status
 * bar. It provides back-stack and fragment-transaction helpers that act on its own FragmentManager
 * through mParent, which points at the activity itself. The title bar's back button either
 * finishes the activity or pops one back-stack entry.
 */
package com.eltara.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eltara.widget.SystemBarTintManager;
import com.meishu.sdk.R;

/**
 * 描述：沉浸式导航栏。
 */
public abstract class TitleBaseFragmentActivity extends FragmentActivity implements TitleBar.TitleBarListener {

    /**
     * Always this activity. It is assigned first in onCreate so that addHeadView and the helpers
     * can use it.
     */
    protected FragmentActivity mParent;
    protected TitleBar headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParent = this;
        // showTitle, getLayoutId and getTitleStr are called before initViewAndData, so overrides
        // must not depend on state that initViewAndData sets.
        if (showTitle()) {
            setContentView(addHeadView());
        } else {
            setContentView(getLayoutId());
        }

        // Runs after setContentView, so views can be looked up here, and before the status-bar
        // tint is applied.
        initViewAndData(savedInstanceState);
        if (needSyncStateColor()) {
            setStatusBarTint(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarTint(@ColorInt int color) {
        // Sets a raw window flag, then enables tinting of the status and navigation bars in the
        // given colour. The steps after that clear translucent status, lay content out behind the
        // status bar and make the status bar colour transparent, so their order matters.
        Window window = getWindow();
        // 半透明状态栏
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= 0x04000000;
        window.setAttributes(params);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 状态栏着色
        tintManager.setStatusBarTintEnabled(true);
        // 导航栏着色
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
        // 清除透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 布局延伸到状态栏下
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 绘制系统栏背景，状态栏设为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private View addHeadView() {
        // Inflated with a null parent, so the layout root's own layout params are dropped and it
        // gets default LinearLayout params when it is added below.
        View contentView = getLayoutInflater().inflate(getLayoutId(), null);

        LinearLayout view = new LinearLayout(mParent);
        // fitsSystemWindows pads the wrapper for the system bars, which keeps the title bar clear
        // of the status bar once full-screen layout is requested.
        view.setFitsSystemWindows(true);
        view.setOrientation(LinearLayout.VERTICAL);

        headerView = new TitleBar(mParent);
        view.addView(headerView);
        view.addView(contentView);

        view.setBackgroundColor(ContextCompat.getColor(mParent, com.eltara.courier.R.color.app_back));
        headerView.setTitleText(getTitleStr()).setTitleBarListener(this);

        return view;
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void leftClick() {
        popuBack();
    }

    /**
     * 获取头部
     *
     * @return
     */
    protected TitleBar getTitleBar() {
        return headerView;
    }

    public void popuBack() {
        // A count of 0 or 1 finishes the activity; otherwise one entry is popped, so a count of 2
        // drops to 1.
        if (mParent.getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            mParent.finish();
        } else {
            mParent.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public void onBackPressed(String tag) {
        mParent.getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void backAndFinsh() {
        mParent.finish();
    }

    abstract public String getTitleStr();

    abstract public int getLayoutId();

    protected boolean showTitle() {
        return true;
    }

    //初始化view界面和数据
    protected abstract void initViewAndData(Bundle savedInstanceState);

    /*
     * 设置状态栏颜色，默认同步
     * @return false 后自行设置
     * */
    protected boolean needSyncStateColor() {
        return true;
    }

    public void hideAndShow(int containId, Fragment hideFragment, Fragment showFragment) {
        hideAndShow(containId, hideFragment, showFragment, true);
    }

    public void hideAndShow(int containId, Fragment hideFragment, Fragment showFragment, boolean backStack) {
        // Adds the new fragment over the hidden one, which keeps the hidden fragment's view. Tags
        // and back-stack names are class simple names, which onBackPressed(String) pops to.
        FragmentTransaction transaction = mParent.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(com.eltara.courier.R.anim.fragment_slide_right_enter,
                        com.eltara.courier.R.anim.null_anim, com.eltara.courier.R.anim.null_anim,
                        com.eltara.courier.R.anim.fragment_slide_right_exit)
                .add(containId, showFragment, showFragment.getClass().getSimpleName())
                .hide(hideFragment);
        if (backStack) {
            transaction.addToBackStack(showFragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();

    }

    public void replaceFragment(int containId, Fragment showFragment, boolean backStack) {
        // replace removes the fragments currently in the container. With backStack true, popping
        // this entry brings them back.
        FragmentTransaction transaction = mParent.getSupportFragmentManager()
                .beginTransaction()
                .replace(containId, showFragment, showFragment.getClass().getSimpleName());
        if (backStack) {
            transaction.addToBackStack(showFragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();

    }
}
