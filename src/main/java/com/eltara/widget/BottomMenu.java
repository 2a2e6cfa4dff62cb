/*
 * Builds its whole view tree in code: this FrameLayout is the dimmed backdrop and closes the menu
 * on click, while the clickable panel at its bottom holds the rows. setItems stores the list and
 * rebuilds the rows through initView. appear attaches the menu to the activity's content view on
 * first use and slides the panel in, and disappear hides it again. Visibility is the only open or
 * closed state, so repeated appear or disappear calls do nothing.
 */
package com.eltara.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu that slides up from the bottom of the page over a dimmed background: one row per item and
 * a "取消" row. It puts itself over the activity's content on {@link #appear()}. Tapping an item
 * closes the menu and reports the item's text; tapping outside or "取消" just closes it.
 */
public class BottomMenu extends FrameLayout {

    public interface ItemClickListener {
        void itemClick(String content);
    }

    private static final long DURATION_ANIM = 250L;

    /**
     * Kept by reference, not copied: changes to the list afterwards need initView to show.
     */
    private List<String> items = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private final LinearLayout panel;

    public BottomMenu(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        // A tap outside the panel lands on this backdrop and closes the menu.
        setClickable(true);
        setOnClickListener(v -> disappear());
        // Starts hidden, so appear's visibility check lets the first opening animate.
        setVisibility(GONE);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // The panel is clickable so taps on its gaps are consumed there and do not reach the
        // backdrop's close listener.
        panel.setClickable(true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(panel, params);
    }

    public void setItems(List<String> items) {
        // null becomes an empty list, leaving only the cancel row.
        this.items = items == null ? new ArrayList<String>() : items;
        initView();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Builds the rows again from the item list (after the list changed). */
    public void initView() {
        // The old rows are removed first, so calling this twice does not duplicate them.
        panel.removeAllViews();
        for (final String item : items) {
            TextView row = row(item, Color.parseColor("#333333"));
            row.setOnClickListener(v -> {
                // The menu closes before the listener runs. The listener gets only the row's text,
                // so two items with the same text cannot be told apart.
                disappear();
                if (itemClickListener != null) itemClickListener.itemClick(item);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
            // A 1 px gap lets the panel's grey show between rows as a divider.
            lp.bottomMargin = 1;
            panel.addView(row, lp);
        }
        TextView cancel = row("取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(v -> disappear());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50));
        // An 8 dp gap separates the cancel row from the items.
        lp.topMargin = dp(8);
        panel.addView(cancel, lp);
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    private int dp(int value) {
        // Rounded to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5, so 138.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity activityOf(Context context) {
        // Unwraps wrapper contexts until an Activity is found; an application or other non-wrapper
        // context ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void appear() {
        // Attached only once; later calls reuse the existing parent.
        if (getParent() == null) {
            Activity activity = activityOf(getContext());
            // Without an activity or content view the menu is never shown.
            if (activity == null) return;
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) return;
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (getVisibility() == VISIBLE) return;
        setVisibility(VISIBLE);
        // Keeps the menu above views added to the content after it.
        bringToFront();
        TranslateAnimation in = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        in.setDuration(DURATION_ANIM);
        panel.startAnimation(in);
    }

    public void disappear() {
        // Already hidden: nothing to do, so repeated calls are harmless.
        if (getVisibility() != VISIBLE) return;
        setVisibility(GONE);
        TranslateAnimation out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
        out.setDuration(DURATION_ANIM);
        panel.startAnimation(out);
    }
}
