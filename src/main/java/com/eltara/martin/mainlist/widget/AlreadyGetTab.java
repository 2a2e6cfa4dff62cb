/*
 * Draws a four-tab bar with a count badge on each tab and reports tab changes to one
 * TabChangedListener. The two-argument constructor inflates the layout, runs LW.go and marks the
 * first tab selected. onClick then updates the selected look and calls tabClick, which notifies
 * only when the index changes. setCount fills one tab's badge from a string.
 */
package com.eltara.martin.mainlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * Describe : 已揽件TAB
 */
public class AlreadyGetTab extends LinearLayout implements View.OnClickListener {

    /**
     * Tab indexes passed to tabChanged and to setCount; setCount ignores any other value.
     */
    public static final int TAB_UNSURE = 0;//未明
    public static final int TAB_NOT_PAY = 1;
    public static final int TAB_PAYED = 2;
    public static final int TAB_ALL = 3;

    /**
     * 未明
     */
    @Click
    @FVBId(R.id.already_get_tab_unsure)
    private LinearLayout mUnsure;

    @Click
    @FVBId(R.id.already_get_tab_not_pay)
    private LinearLayout mNotPay;

    @Click
    @FVBId(R.id.already_get_tab_payed)
    private LinearLayout mPayed;

    @Click
    @FVBId(R.id.already_get_tab_all)
    private LinearLayout mAll;

    @FVBId(R.id.already_get_tab_unsure_count)
    private TextView mUnsureCount;

    @FVBId(R.id.already_get_tab_not_pay_count)
    private TextView mNotPayCount;

    @FVBId(R.id.already_get_tab_payed_count)
    private TextView mPayedCount;

    @FVBId(R.id.already_get_tab_all_count)
    private TextView mAllCount;

    @FVBId(R.id.already_get_tab_container)
    private LinearLayout mContainer;

    private TabChangedListener tabChangedListener;

    /**
     * Starts at TAB_UNSURE, so a first click on that tab fires no tabChanged.
     */
    private int curTab = TAB_UNSURE;

    /**
     * Creates no child views, so the view fields stay unset with this constructor.
     */
    public AlreadyGetTab(Context context) {
        super(context);
    }

    public AlreadyGetTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.already_get_tab, this);
        LW.go(this);
        // Needs mContainer and mUnsure to be set by the time it runs, hence its place after
        // inflate and LW.go.
        setSelect(mUnsure.getId());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The look is updated on every click, even on the current tab, before tabClick filters out
        // repeats.
        setSelect(v.getId());
        switch (id) {
            case R.id.already_get_tab_unsure:
                tabClick(TAB_UNSURE);
                break;
            case R.id.already_get_tab_not_pay:
                tabClick(TAB_NOT_PAY);
                break;
            case R.id.already_get_tab_payed:
                tabClick(TAB_PAYED);
                break;
            case R.id.already_get_tab_all:
                tabClick(TAB_ALL);
                break;
            default:
                break;
        }
    }

    /**
     * Marks as selected only the TextViews inside the container child whose id equals selectId and
     * clears all others; e.g. for already_get_tab_not_pay only that tab's texts are selected. Only
     * direct TextView children of each LinearLayout are touched.
     */
    private void setSelect(int selectId) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View v = mContainer.getChildAt(i);
            if (v instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) v).getChildCount(); j++) {
                    View child = ((LinearLayout) v).getChildAt(j);
                    if (child instanceof TextView) {
                        child.setSelected(selectId == v.getId());
                    }
                }
            }
        }

    }

    private void tabClick(int tabIndex) {
        if (curTab == tabIndex) {
            return;
        }
        curTab = tabIndex;
        if (tabChangedListener != null) {
            tabChangedListener.tabChanged(curTab);
        }
    }

    public void setCount(int tabType, String count) {
        TextView textView = null;
        switch (tabType) {
            case TAB_UNSURE:
                textView = mUnsureCount;
                break;
            case TAB_NOT_PAY:
                textView = mNotPayCount;
                break;
            case TAB_PAYED:
                textView = mPayedCount;
                break;
            case TAB_ALL:
                textView = mAllCount;
                break;
            default:
                break;
        }
        // A string that does not parse leaves countInt at 0, so it is shown as given; e.g. "12000"
        // shows "···" and "abc" shows "abc".
        int countInt = 0;
        try {
            countInt = Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (textView == null) {
            return;
        }

        // The badge is made visible for any known tab type, even for "0".
        textView.setVisibility(VISIBLE);
        if (countInt > 9999) {
            textView.setText("···");
        } else {
            textView.setText(count);
        }
    }

    /**
     * Only one listener is kept; a new call replaces it, and null stops notifications.
     */
    public void setTabChangedListener(TabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    public interface TabChangedListener {

        void tabChanged(int index);
    }


}
