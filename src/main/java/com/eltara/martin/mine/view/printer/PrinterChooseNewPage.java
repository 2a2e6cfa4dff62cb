/*
 * Hosts the printer settings tabs. newIntent packs which tab to open and whether to hide the tab
 * strip. onCreate binds the views, attaches PrinterChooseAdapter and then selects that tab. With
 * the strip hidden, swiping is locked and the title names the single printer kind. Otherwise both
 * tabs can be reached under a general title.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.courier.base.widget.UnScrollableViewPager;
import com.eltara.martin.BaseFragmentActivity;

/**
 * 「我_打印机列表」页，该页面统一为了打印机设置的入口
 */

public class PrinterChooseNewPage extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.page_printer_choose_new_viewpager)
    private UnScrollableViewPager mViewPager;
    @FVBId(R.id.page_printer_choose_new_tab)
    private TabLayout mTab;
    private PrinterChooseAdapter mAdapter;
    @Click
    @FVBId(R.id.header_titlebar_back)
    private ImageButton mBack;
    @FVBId(R.id.header_titlebar_text)
    private TextView mTitle;

    /**
     * selectedTab is a page index into PrinterChooseAdapter, 0 for handheld and 1 for cloud; it is
     * not range-checked here.
     */
    public static Intent newIntent(Context context, int selectedTab, boolean tabGone) {
        Intent intent = new Intent(context, PrinterChooseNewPage.class);
        intent.putExtra(SELECT_TAB, selectedTab);
        intent.putExtra(TAB_GONE, tabGone);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_printer_choose_new);
        // Called after setContentView and before the annotated view fields are used below.
        LW.go(this);
        initViewPager();
        // A missing extra defaults to 0, the handheld printer tab.
        int selectTab = getIntent().getIntExtra(SELECT_TAB, 0);
        // Comes after initViewPager because the current item can only be set once the adapter is
        // attached.
        mViewPager.setCurrentItem(selectTab);
        if (getIntent().getBooleanExtra(TAB_GONE, false)) {
            mTab.setVisibility(View.GONE);
            // Any index other than 0 is titled as the cloud printer.
            mTitle.setText(selectTab == 0 ? "手持打印机" : "云打印机");
            mViewPager.disableScroll();
        } else {
            mTab.setVisibility(View.VISIBLE);
            mTitle.setText("打印机配置");
            mViewPager.enableScroll();
        }
    }

    private void initViewPager() {
        mAdapter = new PrinterChooseAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The tabs take their labels from the adapter's getPageTitle.
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_titlebar_back:
                finish();
                break;
        }
    }

    private static final String SELECT_TAB = "SELECT_TAB";
    private static final String TAB_GONE = "TAB_GONE";
}
