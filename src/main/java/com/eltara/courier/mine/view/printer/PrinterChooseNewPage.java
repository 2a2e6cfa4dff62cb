/*
 * Shows printer configuration as a tab layout bound to a pager of Bluetooth and cloud printer
 * lists from PrinterChooseAdapter. newIntent packs which tab to open and whether the tabs are
 * hidden, and onCreate reads both back. An optional BlueToothPrinter extra opens the brand dialog
 * through BTPrinterViewModel. The right title button opens a help page matching the current tab.
 * Clicks and onResume pass through lazily built AOP join points that reach the renamed bodies via
 * the Invoke classes.
 */
package com.eltara.courier.mine.view.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.android.material.tabs.TabLayout;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.constants.WebHelper;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.widget.UnScrollableViewPager;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.ui.bluetooth.BTPrinterViewModel;

import java.io.Serializable;

public class PrinterChooseNewPage extends BaseFragmentActivity implements View.OnClickListener {


    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @FVBId(R.id.page_printer_choose_new_tab)
    private TabLayout mTab;
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mTvTopRight;
    @FVBId(R.id.page_printer_choose_new_viewpager)
    private UnScrollableViewPager mViewPager;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;


    private PrinterChooseAdapter mAdapter;

    private BTPrinterViewModel viewModel;

    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * selectTab is a pager position, 0 for Bluetooth and 1 for cloud; tabGone true hides the tabs
     * and locks swiping on that page.
     */
    public static Intent newIntent(Context context, int selectTab, boolean tabGone) {
        Intent intent = new Intent(context, PrinterChooseNewPage.class);
        intent.putExtra("SELECT_TAB", selectTab);
        intent.putExtra("TAB_GONE", tabGone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before anything else in onCreate so the brand dialog call at the end has a view
        // model.
        viewModel = ExtensionsKt.getViewModel(this, BTPrinterViewModel.class);

        setContentView(R.layout.page_printer_choose_new);
        // Stays after setContentView and before the first use of a view field below.
        LW.go(this);
        mTvTopRight.setText("帮助");
        mTvTopRight.setVisibility(View.VISIBLE);
        initViewPager();
        int selectTab = getIntent().getIntExtra("SELECT_TAB", 0);
        // Runs after initViewPager because the pager needs its adapter before a page can be
        // selected; the default of 0 opens the Bluetooth tab.
        mViewPager.setCurrentItem(selectTab);
        boolean tabGone = getIntent().getBooleanExtra("TAB_GONE", false);
        if (tabGone) {
            mTab.setVisibility(View.GONE);
            // With the tabs hidden, the title names the single page: 0 gives the Bluetooth title
            // and any other value the cloud one.
            mTitle.setText(selectTab == 0 ? "蓝牙打印机" : "云打印机");
            mViewPager.disableScroll();
        } else {
            mTab.setVisibility(View.VISIBLE);
            mTitle.setText("打印机配置");
            mViewPager.enableScroll();
        }

        Serializable extra = getIntent().getSerializableExtra("extra_data");
        // Only a BlueToothPrinter extra triggers the dialog; a missing extra or one of another
        // type fails the instanceof check and is ignored.
        if (extra instanceof BlueToothPrinter){
            viewModel.showPrinterBrandDialog( (BlueToothPrinter) extra, -1);
        }
    }

    private void initViewPager() {
        mAdapter = new PrinterChooseAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Tab labels come from the adapter's getPageTitle, so tabs and pages stay in the same
        // order.
        mTab.setupWithViewPager(mViewPager);
    }

    @AopKeep
    public final void onClick$$4826441f7cbfb3dd22ec000874106172$$AndroidAOP(View v) {
        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                // Position 0 is the Bluetooth page in PrinterChooseAdapter, so it gets the
                // Bluetooth help page; any other page gets the cloud one.
                if (mViewPager.getCurrentItem() == 0) {
                    WebHelper.openWeb(this, "https://m.courier-help.example/h5activities/help_center/index.html#/problemList?typeId=5857406026&name=%E8%93%9D%E7%89%99%E4%BE%BF%E6%90%BA%E6%89%93%E5%8D%B0%E6%9C%BA%E8%BF%9E%E6%8E%A5");
                } else {
                    WebHelper.openWeb(this, "https://m.courier-help.example/h5activities/help_center/index.html#/problemList?typeId=8832188430&name=%E4%BA%91%E6%89%93%E5%8D%B0%E6%9C%BA%E8%BF%9E%E6%8E%A5");
                }
                break;
        }
    }

    // Routes clicks through the AOP join point of the click aspect.
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Built once on the first click with double-checked locking on the volatile field,
            // then reused for every later click.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrinterChooseNewPage$Invokeb94c465e543730c3008c639fb7413151",
                                PrinterChooseNewPage.class, "onClick",
                                "onClick$$4826441f7cbfb3dd22ec000874106172$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // Describes the single View parameter so the aspect sees the same
                        // signature as onClick.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrinterChooseNewPage$Invokeb94c465e543730c3008c639fb7413151(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // The clicked view travels in the argument array, and the Invoke class casts args[0]
            // back to View.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Routes onResume through the AOP join point of the lifecycle aspect.
    @AopKeep
    @Override
    protected void onResume() {
        try {
            // Same once-only creation as for clicks, but with no arguments.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_printer_PrinterChooseNewPage$Invoke04ccfe47b74dff1b3980c4c91c29e13f",
                                PrinterChooseNewPage.class, "onResume",
                                "onResume$$b182d85bc1ce2e1fe4b059ef835af032$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrinterChooseNewPage$Invoke04ccfe47b74dff1b3980c4c91c29e13f(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // rethrow throws the original throwable unchanged; the throw keyword here only
            // satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$b182d85bc1ce2e1fe4b059ef835af032$$AndroidAOP() {
        // Reached through the join point and its Invoke class by this exact name, so renaming it
        // breaks that call.
        super.onResume();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables leave without being declared or wrapped.
        throw (T) thrown;
    }
}
