/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library.adapter.base), not served by the registry; written from this app's callers. */
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The footer row an adapter shows while it pages: one layout holding a loading view, a load-failed
 * view and a no-more-data view, of which the current status shows one.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, getLoadingViewId());
                break;
            case STATUS_FAIL:
                show(holder, getLoadFailViewId());
                break;
            case STATUS_END:
                // The stub hides the end view itself when end-gone is set. The library's
                // LoadMoreView still shows the end view on STATUS_END and leaves it to the adapter
                // to drop the footer row.
                show(holder, mLoadMoreEndGone ? 0 : getLoadEndViewId());
                break;
            case STATUS_DEFAULT:
            default:
                show(holder, 0);
                break;
        }
    }

    private void show(BaseViewHolder holder, int shownId) {
        setVisible(holder, getLoadingViewId(), shownId);
        setVisible(holder, getLoadFailViewId(), shownId);
        setVisible(holder, getLoadEndViewId(), shownId);
    }

    private static void setVisible(BaseViewHolder holder, int id, int shownId) {
        if (id == 0) {
            return;
        }
        View view = holder.getView(id);
        if (view != null) {
            view.setVisibility(id == shownId ? View.VISIBLE : View.GONE);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }

    @Deprecated
    public boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    /** Creates the footer's view; the default inflates getLayoutId(). */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
