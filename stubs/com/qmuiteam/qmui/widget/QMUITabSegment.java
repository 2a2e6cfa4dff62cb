/* Stand-in for QMUI 1.x (com.qmuiteam.qmui.widget.QMUITabSegment, 1.x API; the served QMUI 2.0.1 has only widget.tab.QMUITabSegment with another API); written from this app's callers. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with an indicator line under the selected one. Tabs are added with addTab or
 * taken from a ViewPager's page titles (setupWithViewPager(pager, true)); selecting a tab turns the
 * pager and the pager's page selects the tab. A tab can show a red count badge.
 */
public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * Nothing in this stub ever calls onDoubleTap, because its tabs react only to single
         * clicks; QMUI 1.x, unlike this stub, reports a double tap on a tab through this method.
         */
        void onDoubleTap(int index);
    }

    /** One tab: its text, and an optional count badge. */
    public static class Tab {
        private CharSequence text;
        private int signCount;
        private boolean signShown;
        private int signMarginLeft;
        private int signMarginTop;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setSignCountMargin(int marginLeft, int marginTop) {
            signMarginLeft = marginLeft;
            signMarginTop = marginTop;
        }

        public void showSignCountView(Context context, int count) {
            signCount = count;
            signShown = true;
        }

        public void hideSignCountView() {
            signShown = false;
        }

        public int getSignCount() {
            return signShown ? signCount : 0;
        }
    }

    private final LinearLayout container;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = -1;
    private int textSizePx;
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFF317EE7;
    private boolean indicatorWidthAdjustContent = true;
    private boolean hasIndicator = true;
    private int indicatorHeight;
    private int mode = MODE_FIXED;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private boolean useAdapterTitle;
    private final DataSetObserver pagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (useAdapterTitle) {
                tabsFromAdapter();
            }
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        indicatorHeight = Math.max(1, (int) (2 * getResources().getDisplayMetrics().density));
        setWillNotDraw(false);
    }

    public QMUITabSegment addTab(Tab tab) {
        tabs.add(tab);
        rebuild();
        return this;
    }

    public Tab getTab(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void reset() {
        tabs.clear();
        selectedIndex = -1;
        rebuild();
    }

    public void updateTabText(int index, String text) {
        Tab tab = getTab(index);
        if (tab != null) {
            tab.setText(text);
            notifyDataChanged();
        }
    }

    /** Redraws the tabs after their text or badges changed. */
    public void notifyDataChanged() {
        rebuild();
    }

    public void setTabTextSize(int tabTextSizePx) {
        textSizePx = tabTextSizePx;
        rebuild();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        applySelection();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        applySelection();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        invalidate();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        rebuild();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        setupWithViewPager(viewPager, useAdapterTitle, true);
    }

    /** Links tabs and pager; with useAdapterTitle the tabs are the pager adapter's page titles. */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle, boolean autoRefresh) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            try {
                pagerAdapter.unregisterDataSetObserver(pagerObserver);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
        this.viewPager = pager;
        this.useAdapterTitle = useAdapterTitle;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null && autoRefresh) {
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        if (useAdapterTitle) {
            tabsFromAdapter();
        }
        selectTab(pager.getCurrentItem());
    }

    private void tabsFromAdapter() {
        if (pagerAdapter == null) {
            return;
        }
        List<Tab> fresh = new ArrayList<>();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Tab old = i < tabs.size() ? tabs.get(i) : null;
            Tab tab = new Tab(pagerAdapter.getPageTitle(i));
            if (old != null) {
                tab.signCount = old.signCount;
                tab.signShown = old.signShown;
                tab.signMarginLeft = old.signMarginLeft;
                tab.signMarginTop = old.signMarginTop;
            }
            fresh.add(tab);
        }
        tabs.clear();
        tabs.addAll(fresh);
        if (selectedIndex >= tabs.size()) {
            selectedIndex = tabs.size() - 1;
        }
        rebuild();
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        int old = selectedIndex;
        if (old == index) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(index);
            }
            return;
        }
        selectedIndex = index;
        applySelection();
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, true);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            if (old >= 0) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(index);
        }
    }

    private void rebuild() {
        container.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            container.addView(tabView(i), mode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        applySelection();
    }

    private View tabView(final int index) {
        Tab tab = tabs.get(index);
        FrameLayout frame = new FrameLayout(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        frame.setPadding(pad, 0, pad, 0);
        TextView text = new TextView(getContext());
        text.setText(tab.getText());
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        frame.addView(text, lp);
        if (tab.signShown && tab.signCount > 0) {
            TextView badge = new TextView(getContext());
            badge.setText(tab.signCount > 99 ? "99+" : String.valueOf(tab.signCount));
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setSingleLine();
            int bp = (int) (4 * getResources().getDisplayMetrics().density);
            badge.setPadding(bp, 0, bp, 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFF4040);
            bg.setCornerRadius(100f);
            badge.setBackground(bg);
            float textWidth = text.getPaint().measureText(String.valueOf(tab.getText()));
            // The tab is as tall as its word: the badge starts at the word's right and keeps to its top, as a raise above it would be cut off.
            FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badge.measure(0, 0);
            blp.leftMargin = (int) (textWidth + badge.getMeasuredWidth()) / 2 + tab.signMarginLeft;
            blp.topMargin = Math.max(0, tab.signMarginTop);
            frame.addView(badge, blp);
        }
        frame.setTag(text);
        frame.setOnClickListener(v -> selectTab(index));
        return frame;
    }

    private void applySelection() {
        for (int i = 0; i < container.getChildCount(); i++) {
            Object tag = container.getChildAt(i).getTag();
            if (tag instanceof TextView) {
                ((TextView) tag).setTextColor(i == selectedIndex ? selectedColor : normalColor);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selectedIndex < 0 || selectedIndex >= container.getChildCount()) {
            return;
        }
        View tabView = container.getChildAt(selectedIndex);
        int left = tabView.getLeft();
        int right = tabView.getRight();
        Object tag = tabView.getTag();
        if (indicatorWidthAdjustContent && tag instanceof TextView) {
            TextView text = (TextView) tag;
            left = tabView.getLeft() + text.getLeft();
            right = left + text.getWidth();
        }
        indicatorPaint.setColor(selectedColor);
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }
}
