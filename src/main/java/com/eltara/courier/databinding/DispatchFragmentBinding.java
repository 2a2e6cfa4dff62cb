/*
 * Binds the dispatch_fragment layout, whose root is a QMUIWindowInsetLayout, to typed fields,
 * including a nested binding for an included float bar. inflate creates the layout and passes the
 * root to bind. bind finds the views by id in order, wraps the float_bar view in an
 * AuthTipFloatBarBinding, and stops at the first missing id. On success the private constructor
 * stores everything, with the root held in two fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class DispatchFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; it holds the same object as the public rootView field below.
     */
    @NonNull
    private final QMUIWindowInsetLayout rootLayout;

    /**
     * Holds the binding of the included float_bar view, not the view itself; the included views
     * are reached through it.
     */
    @NonNull
    public final AuthTipFloatBarBinding floatBar;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final RelativeLayout layoutNotice;

    /**
     * Public access to the root. bind fills it from the same cast as rootLayout, so both fields
     * always refer to one object.
     */
    @NonNull
    public final QMUIWindowInsetLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvNoticeNum;

    private DispatchFragmentBinding(@NonNull QMUIWindowInsetLayout rootLayout,
            @NonNull AuthTipFloatBarBinding floatBar, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView ivNotice, @NonNull RelativeLayout layoutNotice,
            @NonNull QMUIWindowInsetLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TextView tvNoticeNum) {
        this.rootLayout = rootLayout;
        this.floatBar = floatBar;
        this.fragmentContainer = fragmentContainer;
        this.ivNotice = ivNotice;
        this.layoutNotice = layoutNotice;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvNoticeNum = tvNoticeNum;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DispatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DispatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the attach is done below, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dispatch_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The included layout is looked up first. If it is missing, nothing else is checked;
            // if it is found, its root goes to AuthTipFloatBarBinding.bind before the remaining
            // ids are checked.
            id = R.id.float_bar;
            View floatBar = ViewBindings.findChildViewById(rootView, id);
            if (floatBar == null) {
                break missingId;
            }
            AuthTipFloatBarBinding binding_floatBar = AuthTipFloatBarBinding.bind(floatBar);

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.iv_notice;
            ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }

            id = R.id.layout_notice;
            RelativeLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotice == null) {
                break missingId;
            }

            // The root serves as rootView through a cast, not an id lookup, so id keeps
            // layout_notice's value and a root of the wrong type throws ClassCastException.
            QMUIWindowInsetLayout rootViewLayout = (QMUIWindowInsetLayout) rootView;

            // Order decides what is reported: a layout missing both tabLayout and tv_notice_num
            // reports tabLayout, because the block exits at the first failure.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_notice_num;
            TextView tvNoticeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeNum == null) {
                break missingId;
            }

            return new DispatchFragmentBinding((QMUIWindowInsetLayout) rootView, binding_floatBar, fragmentContainer, ivNotice, layoutNotice, rootViewLayout, tabLayout, tvNoticeNum);
        }
        // Resource name of the last id tried, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
