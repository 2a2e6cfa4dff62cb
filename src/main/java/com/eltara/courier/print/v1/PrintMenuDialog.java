/*
 * Shows a tabbed chooser with a Bluetooth page, a cloud page or both, built from a bit flag set by
 * the caller, and forwards the print button press to the listener for whichever tab is showing.
 * Tab titles double as keys: they pick each page's fragment, which listener fires, and what is
 * stored as the last used tab. The last tab is saved in AppPref when the dialog is destroyed and
 * used to choose the starting page next time.
 */
package com.eltara.courier.print.v1;

import android.content.res.ColorStateList;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.base.cache.AppPref;
import com.eltara.courier.base.ui.dialog.BaseDialogFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 打印方式选择弹窗。
 * 根据显示标志展示蓝牙打印、云打印或二者都有的 tab。
 */
public class PrintMenuDialog extends BaseDialogFragment {

    /**
     * Bit flags: Bluetooth is 2, cloud 4, both 6, and cloud-first 8, which only changes tab order.
     */
    public static final int SHOW_TAB_BLUETOOTH = 1 << 1;
    public static final int SHOW_TAB_CLOUD = 1 << 2;
    public static final int SHOW_TAB_BOTH = SHOW_TAB_BLUETOOTH | SHOW_TAB_CLOUD;
    public static final int SHOW_TAB_CLOUD_FIRST = 1 << 3;

    private int showTabFlag = SHOW_TAB_BOTH;
    private String buttonText;
    private View.OnClickListener onBlueToothClickListener;
    private View.OnClickListener onCloudClickListener;
    private ViewPager viewPager;
    private PrintMenuFragmentAdapter fragmentAdapter;

    /**
     * Titles are compared with equals to pick pages, listeners and the saved tab, so editing their
     * text changes all three.
     */
    public static final String TITLE_BLUE_TOOTH_PRINTER = "使用手持打印机";
    public static final String TITLE_CLOUD_PRINTER = "使用云打印机";

    /**
     * Preference key and its two stored values; a missing key reads as Bluetooth.
     */
    private static final String PRINT_MENU_LAST_TAB = "print_menu_last_tab";
    private static final String LAST_TAB_BLUETOOTH = "blueTooth";
    private static final String LAST_TAB_CLOUD = "cloud";


    @Override
    public int getStyle() {
        return 0;
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.print_menu, container, false);
    }

    /**
     * Title of the page currently shown; needs the view pager and adapter set up in onViewCreated.
     */
    private String getCurrentTitle() {
        int position = viewPager.getCurrentItem();
        return fragmentAdapter.getPageTitle(position).toString();
    }

    /**
     * Bluetooth is added before cloud, then the list is reversed when cloud-first is set: flags 14
     * give cloud then Bluetooth, while flags 10 give Bluetooth alone.
     */
    private String[] createTitles() {
        List<String> titles = new ArrayList<>();
        boolean showBlueTooth = (showTabFlag & SHOW_TAB_BLUETOOTH) != 0;
        boolean showCloud = (showTabFlag & SHOW_TAB_CLOUD) != 0;
        boolean showCloudFirst = (showTabFlag & SHOW_TAB_CLOUD_FIRST) != 0;

        if (showBlueTooth) {
            titles.add(TITLE_BLUE_TOOTH_PRINTER);
        }
        if (showCloud) {
            titles.add(TITLE_CLOUD_PRINTER);
        }

        if (showCloudFirst) {
            Collections.reverse(titles);
        }


        String[] titleArray = new String[titles.size()];
        for (int i = 0; i < titleArray.length; i++) {
            titleArray[i] = titles.get(i);
        }
        return titleArray;
    }

    private String getLastTab() {
        return AppPref.INSTANCE.getString(PRINT_MENU_LAST_TAB, LAST_TAB_BLUETOOTH);
    }

    /**
     * 获取上一次的选择，显示在第几个 tab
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
     * 保存上一次的选择.方便下次打开
     */
    private void saveLastTab() {
        // Any title other than the Bluetooth one is saved as cloud.
        if (TITLE_BLUE_TOOTH_PRINTER.equals(getCurrentTitle())) {
            AppPref.INSTANCE.putString(PRINT_MENU_LAST_TAB, LAST_TAB_BLUETOOTH);
        } else {
            AppPref.INSTANCE.putString(PRINT_MENU_LAST_TAB, LAST_TAB_CLOUD);
        }
    }

    @Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvPrint = view.findViewById(R.id.tv_print);
        viewPager = view.findViewById(R.id.pager);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue));
        // ColorStateList uses the first matching state, so the selected state must come before the
        // empty catch-all: selected tabs are blue, the rest grey.
        int[][] states =
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{},
                };
        int[] colors = new int[]{getResources().getColor(R.color.blue), getResources().getColor(R.color.grey)};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        tabLayout.setTabTextColors(colorStateList);

        String[] titles = createTitles();
        fragmentAdapter = new PrintMenuFragmentAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(fragmentAdapter);
        // Tab labels come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        // 切换到上次使用的 tab
        viewPager.setCurrentItem(getLastTabPosition(titles));

        tvPrint.setText(TextUtils.isEmpty(buttonText) ? "开始打印" : buttonText);

        tvPrint.setOnClickListener(v -> {
            String currentTitle = getCurrentTitle();
            // Only the Bluetooth branch logs the analytics event; with a null listener the press
            // does nothing.
            if (TITLE_BLUE_TOOTH_PRINTER.equals(currentTitle)) {
                MobclickAgent.onEvent(getContext(), "print");
                if (onBlueToothClickListener != null) {
                    onBlueToothClickListener.onClick(v);
                }
            } else if (TITLE_CLOUD_PRINTER.equals(currentTitle)) {
                if (onCloudClickListener != null) {
                    onCloudClickListener.onClick(v);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Saved before the superclass teardown, using the page shown at that moment.
        saveLastTab();
        super.onDestroy();
    }

    public PrintMenuDialog setButtonText(String text) {
        buttonText = text;
        return this;
    }

    /**
     * Invoked from the print button; if a listener is left null, pressing print on that tab does
     * nothing.
     */
    public PrintMenuDialog setOnBlueToothClickListener(View.OnClickListener l) {
        onBlueToothClickListener = l;
        return this;
    }

    public PrintMenuDialog setOnCloudClickListener(View.OnClickListener l) {
        onCloudClickListener = l;
        return this;
    }

    /**
     * Must be set before the view is created, because titles are built once in onViewCreated.
     */
    public PrintMenuDialog setDisplayFlag(int flag) {
        showTabFlag = flag;
        return this;
    }

    /**
     * Builds one page fragment per title; a title matching neither constant yields null.
     */
    private static class PrintMenuFragmentAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        public PrintMenuFragmentAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @org.jetbrains.annotations.Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            String title = titles[position];
            switch (title) {
                case PrintMenuDialog.TITLE_BLUE_TOOTH_PRINTER:
                    return BlueToothFragment.Companion.newInstance();
                case PrintMenuDialog.TITLE_CLOUD_PRINTER:
                    return CloudFragment.Companion.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
