package com.eltara.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A titled fragment that loads its data only when it is both created and shown to the user (a
 * tab of a pager): {@link #lazyLoad()} runs when either becomes true and calls
 * {@link #fetchData()} once both are.
 */
public abstract class BaseLazyFragment extends TitleBaseFragment {

    /** The fragment is the one the user sees. */
    protected boolean isVisible;
    /** The fragment's views exist. */
    protected boolean isPrepared;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint() && !isHidden()) {
            isVisible = true;
        }
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            lazyLoad();
        }
    }

    /** Loads the data when the fragment is both prepared and visible. */
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        fetchData();
    }

    /** Loads the page's data; called by {@link #lazyLoad()}. */
    public void fetchData() {
    }

    @Override
    public void onDestroyView() {
        isPrepared = false;
        super.onDestroyView();
    }
}
