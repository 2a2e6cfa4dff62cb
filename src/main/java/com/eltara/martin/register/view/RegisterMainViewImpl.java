/*
 * Activity that hosts the registration flow in a ViewPager and hands navigation (next page, reset,
 * success page, back press) to a RegisterPresenter built with this view. onCreate clears stored
 * registration data and keeps an optional phone hint from the intent. It starts the company
 * download service when no one is logged in, then attaches the pager adapter. Last, it jumps to
 * page 1 when the launching intent says an account exists.
 */
package com.eltara.martin.register.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.register.adapter.RegisterAdapter;
import com.eltara.martin.register.fragment.RegisterBaseFragment;
import com.eltara.martin.register.presenter.RegisterPresenter;
import com.eltara.service.CompanyDownloadService;
import com.eltara.util.ToggleLog;

public class RegisterMainViewImpl extends BaseFragmentActivity implements View.OnClickListener,RegisterMainView{

    @FVBId(R.id.register_main_viewpager)
    private ViewPager mViewPager;

    private RegisterAdapter mAdapter;

    private RegisterPresenter presenter;
    private boolean hasAccount;
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_main_view);
        presenter = new RegisterPresenter(this);
        LW.go(this);
        initData();
        initViewPager();
        shineFix();
        setStatusBarTint(getResources().getColor(com.baidu.ocr.ui.R.color.white));
        // Runs last because jumping to page 1 needs the adapter that initViewPager attaches, and a
        // ViewPager without an adapter ignores setCurrentItem.
        checkSource();
    }

    private void checkSource() {
        // A missing extra counts as false, and the pager stays on its first page.
        hasAccount = getIntent().getBooleanExtra("hasAccount",false);
        if(hasAccount){
            mViewPager.setCurrentItem(1);
        }
    }

    private void shineFix() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);// 使用半透明窗口格式
    }

    private void initData() {
        RegisterBaseFragment.cleanData();
        String maybephone = getIntent().getStringExtra(MAYBE_PHONE);
        if(!TextUtils.isEmpty(maybephone)){
            RegisterBaseFragment.saveValue(MAYBE_PHONE,maybephone);
        }
        // 未登录时启动公司数据下载服务
        if (!LoginData.getInstance().isLoginIn()) {
            // A failure to start the service is only printed, so the screen still opens.
            try {
                Intent startService = new Intent(this, CompanyDownloadService.class);
                startService(startService);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void initViewPager(){
        ToggleLog.d("registerAdapter","setAdapter");
        mAdapter = new RegisterAdapter(getSupportFragmentManager());
        mAdapter.setViewPagerId(R.id.register_main_viewpager);
        mViewPager.setAdapter(mAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Finishes directly, bypassing the presenter's back handling that onBackPressed uses.
            case R.id.activity_title_back://默认页面 返回键
                finish();
                break;

            default:
                break;

        }
    }

    /**
     * Held only in this field, so a recreated activity starts with a null session id.
     */
    public void saveSessionId(String sessionId){
        this.sessionId =sessionId;
    }

    @Override
    public void toNextPage(boolean faceCheckSuccess) {
        presenter.toNextPage(faceCheckSuccess);
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }


    @Override
    public void reset() {
        presenter.reset();
    }

    @Override
    public Activity getAc() {
        return this;
    }

    @Override
    public void end() {
        finish();
    }

    @Override
    public void toSucPage() {
        presenter.toSucPage();
    }

    @Override
    public void blueStatusBar() {
        // Switches the status bar to the blue colour; onCreate sets it to white.
        setStatusBarTint(getResources().getColor(com.baidu.ocr.ui.R.color.blue_kuaidi100));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling: the presenter's backPress decides the effect, and
        // nothing here finishes the activity.
        presenter.backPress();
    }

    public boolean hasAccount() {
        return hasAccount;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //处理意外情况,回到该页面时重新数据恢复
        RegisterBaseFragment.tryGetFromLocal();
    }

    public String getSessionId() {
        return sessionId;
    }
}
