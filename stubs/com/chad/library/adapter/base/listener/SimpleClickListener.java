/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), not served by the registry; written from this app's callers. */
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * A touch listener added with RecyclerView.addOnItemTouchListener: it watches the gestures on the
 * list and reports taps and long presses on a row, or on a row's child view whose id the row's
 * BaseViewHolder registered with addOnClickListener / addOnLongClickListener. Positions are data
 * positions (headers not counted). Header, footer, empty and load-more rows report nothing.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv || mGestureDetector == null) {
            recyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureListener());
        }
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    private boolean isPlainRow(BaseQuickAdapter adapter, int viewType) {
        return viewType != BaseQuickAdapter.HEADER_VIEW && viewType != BaseQuickAdapter.FOOTER_VIEW
                && viewType != BaseQuickAdapter.EMPTY_VIEW && viewType != BaseQuickAdapter.LOADING_VIEW;
    }

    /** Whether the touch (in the RecyclerView's coordinates) falls inside child, a view within row. */
    private static boolean inRangeOfView(View row, View child, MotionEvent e) {
        if (child == null || !child.isShown()) {
            return false;
        }
        float x = e.getX() - row.getLeft() - row.getTranslationX();
        float y = e.getY() - row.getTop() - row.getTranslationY();
        float left = 0;
        float top = 0;
        View v = child;
        while (v != null && v != row) {
            left += v.getLeft() + v.getTranslationX();
            top += v.getTop() + v.getTranslationY();
            if (!(v.getParent() instanceof View)) {
                return false;
            }
            v = (View) v.getParent();
            if (v != row) {
                left -= v.getScrollX();
                top -= v.getScrollY();
            }
        }
        return x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight();
    }

    private View findChild(BaseViewHolder holder, Set<Integer> ids, MotionEvent e) {
        if (ids == null) {
            return null;
        }
        for (Integer id : ids) {
            View child = holder.itemView.findViewById(id);
            if (child != null && child.isEnabled() && inRangeOfView(holder.itemView, child, e)) {
                return child;
            }
        }
        return null;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            dispatch(e, true);
        }

        /**
         * Neither tap nor long press sets a pressed state on the row or child, and a long press
         * gives no haptic feedback. The library's SimpleClickListener does both.
         */
        private boolean dispatch(MotionEvent e, boolean longPress) {
            if (recyclerView == null) {
                return false;
            }
            View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (row == null) {
                return false;
            }
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(row);
            if (!(vh instanceof BaseViewHolder) || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            BaseViewHolder holder = (BaseViewHolder) vh;
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            baseQuickAdapter = adapter;
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION || !isPlainRow(adapter, holder.getItemViewType())) {
                return false;
            }
            int position = adapterPosition - adapter.getHeaderLayoutCount();
            if (longPress) {
                View child = findChild(holder, holder.getItemChildLongClickViewIds(), e);
                if (child != null) {
                    onItemChildLongClick(adapter, child, position);
                } else {
                    onItemLongClick(adapter, row, position);
                }
            } else {
                View child = findChild(holder, holder.getChildClickViewIds(), e);
                if (child != null) {
                    onItemChildClick(adapter, child, position);
                } else {
                    onItemClick(adapter, row, position);
                }
            }
            return true;
        }
    }
}
