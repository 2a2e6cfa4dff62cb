/*
 * Dialog that lets the user start a print job with either a Bluetooth or a cloud printer, chosen
 * through tabs in a ViewPager. Callers set it up through chained setters before it is shown: tab
 * flags, button text, tip visibility, protocol data and the click listener for each tab.
 * onViewCreated reads that state once to build the tabs and the bottom area. After that, the page
 * title of the selected pager item drives the start button, the tip and protocol rows, and the tab
 * saved to AppPref on destroy and restored on the next open. Clicks and several lifecycle
 * callbacks pass through AndroidAOP join points, which call back into @AopKeep methods via the
 * Invoke helper classes.
 */
package com.eltara.courier.print.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.android.material.tabs.TabLayout;
import com.eltara.constants.WebHelper;
import com.eltara.courier.base.cache.AppPref;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ui.dialog.BaseDialogFragment;
import com.eltara.courier.common.DoubleClickListener;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.print.R;
import com.eltara.courier.print.data.BTPrintProtocolData;
import com.eltara.courier.print.ui.bluetooth.BlueToothFragment;
import com.eltara.courier.print.ui.cloud.CloudFragment;
import com.eltara.util.SpannableUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintMenuDialog extends BaseDialogFragment {

    /**
     * Bit flags for setDisplayFlag that can be OR-ed. For example, SHOW_TAB_CLOUD |
     * SHOW_TAB_CLOUD_FIRST = 12 shows only the cloud tab, and 2 | 4 | 8 = 14 shows both tabs with
     * cloud first.
     */
    public static final int SHOW_TAB_BLUETOOTH = 2;
    public static final int SHOW_TAB_CLOUD = 4;
    public static final int SHOW_TAB_CLOUD_FIRST = 8;
    /**
     * Default value of showTabFlag: 2 | 4 = 6, which shows both tabs with Bluetooth first.
     */
    public static final int SHOW_TAB_BOTH = SHOW_TAB_BLUETOOTH | SHOW_TAB_CLOUD;

    /**
     * 合并tab：蓝牙、云
     */
    public static final String TITLE_BLUE_TOOTH_PRINTER = "使用蓝牙打印机";
    /**
     * These titles also serve as identifiers: the adapter, the start button, the tip logic and the
     * saved last tab all compare page titles against these two constants.
     */
    public static final String TITLE_CLOUD_PRINTER = "使用云打印机";

    private ImageView ivProtocol;
    private LinearLayout llProtocol;
    private TextView tvProtocol;
    /**
     * AppPref key and its two stored values, which record the tab showing when the dialog was last
     * destroyed; a missing key reads as Bluetooth.
     */
    private static final String PRINT_MENU_LAST_TAB = "print_menu_last_tab";
    private static final String LAST_TAB_BLUETOOTH = "blueTooth";
    private static final String LAST_TAB_CLOUD = "cloud";

    private TextView tvTip;
    private ViewPager viewPager;
    private PrintMenuFragmentAdapter fragmentAdapter;
    /**
     * Read only in onViewCreated, so setDisplayFlag must be called before the view is created to
     * have any effect.
     */
    private int showTabFlag = SHOW_TAB_BOTH;
    private String buttonText;

    /**
     * Toggled by ProtocolClickListener and reported by isAgreedProtocol; it starts unchecked for
     * each new dialog instance.
     */
    private boolean currentAgreedProtocol = false;

    /**
     * 蓝牙tab和云tab底部是否都显示提示语
     */
    private boolean printTipVisibility = false;
    /**
     * When this is null or its needShowProtocol() is false, the protocol row stays hidden on every
     * tab.
     */
    private BTPrintProtocolData printProtocol = null;

    // AOP 切面的连接点，首次使用时创建
    private volatile AndroidAopJoinPoint helpTipClickJoinPoint;
    /**
     * Each of these fields follows one pattern: volatile, filled once under synchronized(this)
     * after a second null check, so every later call reuses the same join point.
     */
    private volatile AndroidAopJoinPoint cancelClickJoinPoint;
    private volatile AndroidAopJoinPoint hiddenChangedJoinPoint;
    private volatile AndroidAopJoinPoint resumeJoinPoint;
    private volatile AndroidAopJoinPoint userVisibleHintJoinPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.print_menu, container, false);
    }

    /**
     * Finds the selected tab's identity from the adapter's titles array, so viewPager and
     * fragmentAdapter must already be assigned by onViewCreated.
     */
    private String getCurrentTitle() {
        int currentItem = viewPager.getCurrentItem();
        CharSequence pageTitle = fragmentAdapter.getPageTitle(currentItem);
        return pageTitle.toString();
    }

    /**
     * Builds the tab order from showTabFlag: Bluetooth comes before cloud, reversed when the
     * cloud-first bit is set. The result holds between 0 and 2 titles.
     */
    private String[] createTitles() {
        List<String> titles = new ArrayList<>();

        boolean showBlueTooth = (showTabFlag & SHOW_TAB_BLUETOOTH) != 0;
        boolean showCloud = (showTabFlag & SHOW_TAB_CLOUD) != 0;
        boolean cloudFirst = (showTabFlag & SHOW_TAB_CLOUD_FIRST) != 0;
        if (showBlueTooth) titles.add(TITLE_BLUE_TOOTH_PRINTER);
        if (showCloud) titles.add(TITLE_CLOUD_PRINTER);
        if (cloudFirst) {
            Collections.reverse(titles);
        }

        // The adapter keeps this array as its page titles and page count.
        String[] tabs = new String[titles.size()];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = titles.get(i);
        }
        return tabs;
    }

    /**
     * Defaults to Bluetooth when nothing has been saved yet.
     */
    private String getLastTab() {
        return AppPref.INSTANCE.getString(PRINT_MENU_LAST_TAB, LAST_TAB_BLUETOOTH);
    }

    /**
     * Maps the saved tab to its index in titles. It falls back to 0 when that tab is not shown: a
     * saved cloud tab with flag SHOW_TAB_BLUETOOTH gives 0, and any other stored value also gives
     * 0.
     */
    private int getLastTabPosition(String[] titles) {
        String lastTab = getLastTab();
        if (LAST_TAB_CLOUD.equals(lastTab)) {
            for (int i = 0; i < titles.length; i++) {
                if (TITLE_CLOUD_PRINTER.equals(titles[i])) {
                    return i;
                }
            }
        } else if (LAST_TAB_BLUETOOTH.equals(lastTab)) {
            for (int i = 0; i < titles.length; i++) {
                if (TITLE_BLUE_TOOTH_PRINTER.equals(titles[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Any title other than the Bluetooth one is saved as cloud.
     */
    private void saveLastTab() {
        String currentTitle = getCurrentTitle();
        if (TITLE_BLUE_TOOTH_PRINTER.equals(currentTitle)) {
            AppPref.INSTANCE.putString(PRINT_MENU_LAST_TAB, LAST_TAB_BLUETOOTH);
        } else {
            AppPref.INSTANCE.putString(PRINT_MENU_LAST_TAB, LAST_TAB_CLOUD);
        }
    }

    /**
     * Only writes the preference: the open pager does not move, and the choice takes effect when
     * the next onViewCreated picks its initial page. If this dialog is destroyed afterwards,
     * saveLastTab overwrites the value with its own current tab.
     */
    void skipToTabBluetooth() {
        AppPref.INSTANCE.putString(PRINT_MENU_LAST_TAB, LAST_TAB_BLUETOOTH);
    }

    /**
     * Same as skipToTabBluetooth, for the cloud tab.
     */
    void skipToTabCloud() {
        AppPref.INSTANCE.putString(PRINT_MENU_LAST_TAB, LAST_TAB_CLOUD);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds views, wires clicks, builds the tabs and selects the remembered tab before sizing
        // the pager and bottom rows. The adapter and the current item must be set before
        // dealBottomTipShow, because it reads the current title.
        TextView tvStart = view.findViewById(R.id.print_menu_start);
        viewPager = view.findViewById(R.id.print_menu_viewpager);
        llProtocol = view.findViewById(R.id.ll_protocol);
        ivProtocol = view.findViewById(R.id.iv_protocol);
        tvProtocol = view.findViewById(R.id.tv_protocol);
        tvTip = view.findViewById(R.id.print_menu_tip);
        // The help tip is a plain prefix followed by a part colored with blue_0082FA.
        tvTip.setText(new SpannableStringBuilder()
                .append("打印遇到问题，")
                .append(SpannableUtil.color(getResources().getColor(R.color.blue_0082FA), "寻找帮助 ＞")));

        // 点击事件经 AOP 切面分发
        tvTip.setOnClickListener(v -> {
            // Builds the join point on the first click, with cut class MatchOnClick and a single
            // View argument. Executing it hands the click to AndroidAOP, which reaches the
            // help-page method through PrintMenuDialogInvokeHelpTipClick.
            try {
                if (helpTipClickJoinPoint == null) {
                    synchronized (this) {
                        if (helpTipClickJoinPoint == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_ui_PrintMenuDialog$Invokeb0630d304440264af26edefdbc0a7385",
                                    PrintMenuDialog.class, "lambda$onViewCreated$0",
                                    "lambda$onViewCreated$0$$e525a3afebca0f0b2c2dadbef5aef8a8$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PrintMenuDialogInvokeHelpTipClick(), false);
                            helpTipClickJoinPoint = point;
                        }
                    }
                }
                helpTipClickJoinPoint.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable throwable) {
                // rethrow lets any Throwable from the join point, checked or not, leave the lambda
                // unchanged.
                throw rethrow(throwable);
            }
        });
        // The cancel button uses the same lazy join-point pattern, and its body only dismisses the
        // dialog.
        view.findViewById(R.id.print_menu_cancel).setOnClickListener(v -> {
            try {
                if (cancelClickJoinPoint == null) {
                    synchronized (this) {
                        if (cancelClickJoinPoint == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_ui_PrintMenuDialog$Invoke4eecb1287b8b310f337f2ee648946ef2",
                                    PrintMenuDialog.class, "lambda$onViewCreated$1",
                                    "lambda$onViewCreated$1$$e525a3afebca0f0b2c2dadbef5aef8a8$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PrintMenuDialogInvokeCancelClick(), false);
                            cancelClickJoinPoint = point;
                        }
                    }
                }
                cancelClickJoinPoint.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });

        TabLayout tabLayout = view.findViewById(R.id.print_menu_tab);
        // 选中的tab字体下划线颜色
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue));
        // 选中的tab字体颜色
        int[][] states = {{android.R.attr.state_selected}, {}};
        int[] colors = {getResources().getColor(R.color.blue), getResources().getColor(R.color.grey)};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        tabLayout.setTabTextColors(colorStateList);

        // setupWithViewPager fills the tabs from the adapter's page titles, so the adapter is
        // attached first and the initial page is chosen last.
        String[] titles = createTitles();
        fragmentAdapter = new PrintMenuFragmentAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getLastTabPosition(titles));

        // Falls back to the default label when no text was set or the text is empty.
        tvStart.setText(TextUtils.isEmpty(buttonText) ? "开始打印" : buttonText);
        // The start action depends only on the selected tab's title. Bluetooth also records a
        // "print" analytics event even when its listener is null, and a null listener makes the
        // click do nothing.
        tvStart.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                String title = getCurrentTitle();
                if (TITLE_BLUE_TOOTH_PRINTER.equals(title)) {
                    JAnalyticsUtil.countEvent("print");
                    if (onBlueToothClickListener != null) {
                        onBlueToothClickListener.onClick(v);
                    }
                } else if (TITLE_CLOUD_PRINTER.equals(title)) {
                    if (onCloudClickListener != null) {
                        onCloudClickListener.onClick(v);
                    }
                }
            }
        });

        // Initial pager height in dp: 226 when a tip or protocol row may show, otherwise 200.
        // dealBottomTipShow below refines it per tab, for example 234 on the Bluetooth tab with a
        // protocol.
        if (printTipVisibility || needShowProtocol()) {
            viewPager.getLayoutParams().height = ContextExtKt.dip2px(226.0F);
        } else {
            viewPager.getLayoutParams().height = ContextExtKt.dip2px(200.0F);
        }
        // The protocol text and click handler are bound only here, and only when the protocol data
        // asks for them.
        if (needShowProtocol()) {
            adapterProtocolData();
        }
        dealBottomTipShow();

        // Re-evaluates the bottom rows each time a different tab becomes selected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                dealBottomTipShow();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Help-tip body reached through the join point: opens a fixed help page with WebHelper.openWeb
     * in the hosting activity; requireActivity throws if the fragment is detached.
     */
    @AopKeep
    public final void lambda$onViewCreated$0$$e525a3afebca0f0b2c2dadbef5aef8a8$$AndroidAOP(View view) {
        WebHelper.openWeb(requireActivity(), "https://help.example/h5activities/help_center/index.html#/problemList?typeId=5857407880&name=%E6%89%93%E5%8D%95%E5%BC%82%E5%B8%B8");
    }

    /**
     * Cancel body reached through the join point.
     */
    @AopKeep
    public final void lambda$onViewCreated$1$$e525a3afebca0f0b2c2dadbef5aef8a8$$AndroidAOP(View view) {
        dismiss();
    }

    /**
     * Requires printProtocol to be non-null, which holds because it is only called after
     * needShowProtocol() returned true.
     */
    private void adapterProtocolData() {
        tvProtocol.setText(printProtocol.getAgreeContent());
        llProtocol.setOnClickListener(new ProtocolClickListener());
    }

    /**
     * Click handler for the protocol row. Its onClick runs through its own join point, whose
     * target is this listener rather than the dialog.
     */
    class ProtocolClickListener implements View.OnClickListener {

        private volatile AndroidAopJoinPoint clickJoinPoint;

        @AopKeep
        public final void onClick$$1adca8f317ca310dadf9622b2b5f1610$$AndroidAOP(View v) {
            // Flips the agreement flag and mirrors it in the protocol icon's selected state, so
            // the two stay in step.
            currentAgreedProtocol = !currentAgreedProtocol;
            ivProtocol.setSelected(currentAgreedProtocol);
        }

        @Override
        @AopKeep
        public void onClick(View v) {
            try {
                // Same lazy join-point pattern as the dialog's clicks, but keyed on this listener
                // instance; each listener built in adapterProtocolData creates its own.
                if (clickJoinPoint == null) {
                    synchronized (this) {
                        if (clickJoinPoint == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_ui_PrintMenuDialog$3$Invoke93378f5adbf2ead22ce251d28ae70ec0",
                                    ProtocolClickListener.class, "onClick",
                                    "onClick$$1adca8f317ca310dadf9622b2b5f1610$$AndroidAOP", false, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new PrintMenuDialogInvokeProtocolClick(), false);
                            clickJoinPoint = point;
                        }
                    }
                }
                clickJoinPoint.joinPointExecute(new Object[]{v}, null);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // 不经检查地重新抛出异常
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * True only while the protocol row has been tapped an odd number of times since this instance
     * was created.
     */
    public boolean isAgreedProtocol() {
        return currentAgreedProtocol;
    }

    /**
     * No protocol data means no protocol row.
     */
    private boolean needShowProtocol() {
        return printProtocol != null && printProtocol.needShowProtocol();
    }

    private void dealBottomTipShow() {
        // Sets the pager height and shows at most one of the tip and the protocol row for the
        // selected tab. Bluetooth: protocol at 234dp, else tip at 226dp, else neither at 200dp.
        // Cloud: the protocol row is always hidden, with the tip at 226dp or neither at 200dp. Any
        // other title leaves everything unchanged.
        String title = getCurrentTitle();
        // 蓝牙tab
        if (TITLE_BLUE_TOOTH_PRINTER.equals(title)) {
            if (printTipVisibility || needShowProtocol()) {
                if (needShowProtocol()) {
                    viewPager.getLayoutParams().height = ContextExtKt.dip2px(234.0F);
                    tvTip.setVisibility(View.GONE);
                    llProtocol.setVisibility(View.VISIBLE);
                } else {
                    viewPager.getLayoutParams().height = ContextExtKt.dip2px(226.0F);
                    tvTip.setVisibility(View.VISIBLE);
                    llProtocol.setVisibility(View.GONE);
                }
            } else {
                viewPager.getLayoutParams().height = ContextExtKt.dip2px(200.0F);
                tvTip.setVisibility(View.GONE);
                llProtocol.setVisibility(View.GONE);
            }
        }
        // 云tab
        else if (TITLE_CLOUD_PRINTER.equals(title)) {
            llProtocol.setVisibility(View.GONE);
            if (printTipVisibility) {
                viewPager.getLayoutParams().height = ContextExtKt.dip2px(226.0F);
                tvTip.setVisibility(View.VISIBLE);
            } else {
                viewPager.getLayoutParams().height = ContextExtKt.dip2px(200.0F);
                tvTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read at view creation and on each tab switch, so a change after creation shows only when the
     * page next changes.
     */
    public PrintMenuDialog setPrintTipVisibility(boolean printTipVisibility) {
        this.printTipVisibility = printTipVisibility;
        return this;
    }

    /**
     * When the views already exist and the protocol is cleared, this refreshes the bottom rows so
     * the protocol row hides. Before the view exists, onViewCreated reads the value.
     */
    public PrintMenuDialog setPrintProtocolData(BTPrintProtocolData protocol) {
        this.printProtocol = protocol;
        if (llProtocol != null && protocol == null) {
            dealBottomTipShow();
        }
        return this;
    }

    @Override
    public void onDestroy() {
        // Stores the tab showing at destroy time so the next dialog opens on it.
        saveLastTab();
        super.onDestroy();
    }

    public PrintMenuDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    private View.OnClickListener onBlueToothClickListener;

    /**
     * Called from the start button while the Bluetooth tab is selected.
     */
    public PrintMenuDialog setOnBlueToothClickListener(View.OnClickListener listener) {
        this.onBlueToothClickListener = listener;
        return this;
    }

    private View.OnClickListener onCloudClickListener;

    /**
     * Called from the start button while the cloud tab is selected.
     */
    public PrintMenuDialog setOnCloudClickListener(View.OnClickListener listener) {
        this.onCloudClickListener = listener;
        return this;
    }

    /**
     * Takes SHOW_TAB_* bits and ignores others; a value with neither the Bluetooth nor the cloud
     * bit produces no tabs.
     */
    public PrintMenuDialog setDisplayFlag(int flag) {
        this.showTabFlag = flag;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing once the manager is destroyed or has saved its state, because committing
        // the show transaction then throws IllegalStateException.
        if (!manager.isDestroyed() && !manager.isStateSaved())
            super.show(manager, tag);
    }

    @Override
    public int getStyle() {
        return 0;
    }

    /**
     * Creates one child fragment per title by matching the title text; an unrecognized title
     * yields null.
     */
    private static class PrintMenuFragmentAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public PrintMenuFragmentAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            // Page order and page count both come from this array.
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so each tab's fragment is created once and then reused.
            String title = titles[position];
            switch (title) {
                case TITLE_BLUE_TOOTH_PRINTER:
                    return BlueToothFragment.Companion.newInstance();
                case TITLE_CLOUD_PRINTER:
                    return CloudFragment.Companion.newInstance();
            }
            return null;
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            // Lifecycle callbacks from here on go through join points with cut class
            // MatchFragmentLifecycle. The boolean is boxed with Conversions for the argument array
            // and unboxed again in PrintMenuDialogInvokeHiddenChanged.
            if (hiddenChangedJoinPoint == null) {
                synchronized (this) {
                    if (hiddenChangedJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_ui_PrintMenuDialog$Invoke590d86bd2fa7a74b362f64eb614ec792",
                                PrintMenuDialog.class, "onHiddenChanged",
                                "onHiddenChanged$$f270214933bed09de50ebd6e38c8f950$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintMenuDialogInvokeHiddenChanged(), false);
                        hiddenChangedJoinPoint = point;
                    }
                }
            }
            hiddenChangedJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$f270214933bed09de50ebd6e38c8f950$$AndroidAOP(boolean hidden) {
        // Reached through the join point; forwards to the base implementation.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            if (resumeJoinPoint == null) {
                synchronized (this) {
                    if (resumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_ui_PrintMenuDialog$Invokebc0a79521f4289bc08a8f77b9cd607ca",
                                PrintMenuDialog.class, "onResume",
                                "onResume$$293b820ccae2d25bfe952e9a9e1b78b8$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        // onResume takes no arguments, so the class and name arrays are empty and
                        // the argument array passed to execute is null.
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintMenuDialogInvokeResume(), false);
                        resumeJoinPoint = point;
                    }
                }
            }
            resumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$293b820ccae2d25bfe952e9a9e1b78b8$$AndroidAOP() {
        // Forwards to the base onResume, which Fragment requires to be called.
        super.onResume();
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Same pattern as onHiddenChanged, boxing isVisibleToUser.
            if (userVisibleHintJoinPoint == null) {
                synchronized (this) {
                    if (userVisibleHintJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_print_ui_PrintMenuDialog$Invokeabde3498b68677e122183749fc9aedb7",
                                PrintMenuDialog.class, "setUserVisibleHint",
                                "setUserVisibleHint$$f270214933bed09de50ebd6e38c8f950$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PrintMenuDialogInvokeUserVisibleHint(), false);
                        userVisibleHintJoinPoint = point;
                    }
                }
            }
            userVisibleHintJoinPoint.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$f270214933bed09de50ebd6e38c8f950$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 不经检查地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // treats that path as ending there.
        throw (T) thrown;
    }
}
