/* Stand-in for ListViewAnimations (com.haarman.listviewanimations, old package), not served by the registry; written from this app's callers. */
package com.haarman.listviewanimations.itemmanipulation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.haarman.listviewanimations.BaseAdapterDecorator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Wraps an adapter so that rows can be removed with an animation: animateDismiss collapses the
 * visible rows at the given ListView positions, then the OnDismissCallback removes the items.
 */
public class AnimateDismissAdapter<T> extends BaseAdapterDecorator {
    private static final long DURATION = 300;
    private final OnDismissCallback mCallback;
    private ListView mListView;

    public AnimateDismissAdapter(BaseAdapter baseAdapter, OnDismissCallback callback) {
        super(baseAdapter);
        mCallback = callback;
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public void animateDismiss(int index) {
        animateDismiss(Collections.singletonList(index));
    }

    /** Collapses the rows at the given ListView positions, then hands them to the callback. */
    public void animateDismiss(Collection<Integer> positions) {
        final int[] sorted = reverseSorted(new ArrayList<>(positions));
        // When no list view has been set, this stub skips the animation and passes the positions
        // straight to the callback with a null list. AnimateDismissAdapter throws
        // IllegalStateException in that case.
        if (mListView == null) {
            mCallback.onDismiss(null, sorted);
            return;
        }
        final List<View> views = new ArrayList<>();
        final List<Integer> heights = new ArrayList<>();
        int first = mListView.getFirstVisiblePosition();
        for (int position : sorted) {
            View child = mListView.getChildAt(position - first);
            if (child != null) {
                views.add(child);
                heights.add(child.getHeight());
            }
        }
        if (views.isEmpty()) {
            mCallback.onDismiss(mListView, sorted);
            return;
        }
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            final View view = views.get(i);
            final int height = heights.get(i);
            ValueAnimator collapse = ValueAnimator.ofInt(height, 1);
            collapse.addUpdateListener(a -> {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.height = (Integer) a.getAnimatedValue();
                    view.setLayoutParams(lp);
                }
            });
            animators.add(collapse);
            animators.add(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // the row views are reused by the list: give them back their size
                for (View view : views) {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    if (lp != null) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setLayoutParams(lp);
                    }
                    view.setAlpha(1f);
                }
                mCallback.onDismiss(mListView, sorted);
            }
        });
        set.start();
    }
}
