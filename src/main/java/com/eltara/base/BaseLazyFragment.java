/*
 * Keeps two flags, prepared and visible, set by onViewCreated, setUserVisibleHint, onHiddenChanged
 * and onDestroyView, and runs fetchData whenever a change leaves both true. fetchData is empty
 * here for subclasses to fill, and it runs again on each return to visible while the views exist.
 */
package com.eltara.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltara.courier.R;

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
        // getUserVisibleHint is true unless a pager set it false, so a fragment outside a pager
        // counts as visible unless it is hidden.
        if (getUserVisibleHint() && !isHidden()) {
            isVisible = true;
        }
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can come before onViewCreated; lazyLoad then returns early and onViewCreated does
        // the load.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide through a fragment transaction report here rather than through the hint.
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
        // Cleared so a hint that arrives while the views are gone loads nothing; the next
        // onViewCreated sets it again and loads.
        isPrepared = false;
        super.onDestroyView();
    }

    /** Layout of the titled form; a subclass that builds its own view in onCreateView has none. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void initViewAndData(View root) {
    }

    /** For a subclass whose own layout includes activity_title: sets its text; back pops back. */
    protected void initTitleBar(View parent, String title) {
        ((TextView) parent.findViewById(R.id.activity_title_text)).setText(title);
        // Both ids must be in parent's layout and the text one must be a TextView, or these lines
        // throw.
        parent.findViewById(R.id.activity_title_back).setOnClickListener(v -> popuBack());
    }
}
