/*
 * Builds a bottom menu dialog entirely in code: a scrollable column with one row per stored
 * MenuItem, separated by 1 px dividers, and a cancel row below a gap. onCreateView reads menuItems
 * only once, so callers must set the items and the listener before the view is created. Subclasses
 * supply each row through createItemView. onStart clears the window background and pins the window
 * to the bottom at full width. A row tap dismisses the menu first, then hands the row view and its
 * item to the listener.
 */
package com.eltara.widget.bottommenu.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom of the screen: one row per {@link MenuItem} and a cancel
 * row under them. Tapping a row hands it to the listener and closes the menu.
 */
public abstract class BaseBottomMenuFragment<N, T> extends DialogFragment {

    public interface OnMenuItemClickListener<N, T> {
        void onMenuItemClick(View view, MenuItem<N, T> item);
    }

    /**
     * Holds its own copy of the list given to setMenuItems. getMenuItems returns this live list,
     * so changes made through it affect the next onCreateView.
     */
    private final List<MenuItem<N, T>> menuItems = new ArrayList<>();
    private OnMenuItemClickListener<N, T> menuItemOnClickListener;

    public void setMenuItems(List<MenuItem<N, T>> items) {
        // Replaces rather than appends. A null list leaves the menu empty, so only the cancel row
        // shows.
        menuItems.clear();
        if (items != null) {
            menuItems.addAll(items);
        }
    }

    public List<MenuItem<N, T>> getMenuItems() {
        return menuItems;
    }

    public void setMenuItemOnClickListener(OnMenuItemClickListener<N, T> listener) {
        this.menuItemOnClickListener = listener;
    }

    /** Builds the view of one row. */
    protected abstract View createItemView(@NonNull ViewGroup parent, @NonNull MenuItem<N, T> item);

    protected int dp(float value) {
        // Truncates toward zero: 50dp at density 1.33 is 66.5, which gives 66 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < menuItems.size(); i++) {
            final MenuItem<N, T> item = menuItems.get(i);
            // Dividers go only between rows, so n items get n-1 lines.
            if (i > 0) {
                View line = new View(inflater.getContext());
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                list.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            View itemView = createItemView(list, item);
            itemView.setOnClickListener(v -> {
                // The state-loss variant keeps a tap that comes after the host saved its state
                // from throwing. The listener still runs after the dismissal.
                dismissAllowingStateLoss();
                if (menuItemOnClickListener != null) {
                    menuItemOnClickListener.onMenuItemClick(v, item);
                }
            });
            list.addView(itemView);
        }
        scrollView.addView(list);
        // Long lists scroll instead of pushing the cancel row off the screen.
        int maxHeight = getResources().getDisplayMetrics().heightPixels * 3 / 5;
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(scrollView, scrollParams);
        // Runs on every layout, since the listener is never removed. It only shrinks the list:
        // once capped, the height equals maxHeight and no longer passes the check.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (scrollView.getHeight() > maxHeight) {
                scrollParams.height = maxHeight;
                scrollView.setLayoutParams(scrollParams);
            }
        });

        TextView cancel = new TextView(inflater.getContext());
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        // The 8dp gap lets the grey root background show between the list and the cancel row.
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or its window there is nothing to place, so the window setup is
        // skipped.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;
        // A transparent window background means only the built views show, without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT height lets the window follow the capped scroll view plus the cancel row.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
