/*
 * Binds the views of the dispatch_company_list_activity layout to typed fields, so callers need no
 * lookups of their own. Either inflate overload creates the layout and hands its root to bind.
 * bind finds the batch-open button, the select-all check box, the batch content area, the fragment
 * container and the toolbar by id, and it stops at the first one that is absent. Each field is set
 * once, in the private constructor, so a binding holds all five views or is never created.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.Toolbar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DispatchCompanyListActivityBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the given root to LinearLayout without a
     * check.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIRoundButton companyBtBatchOpen;

    @NonNull
    public final CheckBox companyCbAll;

    @NonNull
    public final RelativeLayout companyRlBatchContent;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final Toolbar toolbar;

    private DispatchCompanyListActivityBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundButton companyBtBatchOpen, @NonNull CheckBox companyCbAll,
            @NonNull RelativeLayout companyRlBatchContent, @NonNull FrameLayout fragmentContainer,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.companyBtBatchOpen = companyBtBatchOpen;
        this.companyCbAll = companyCbAll;
        this.companyRlBatchContent = companyRlBatchContent;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DispatchCompanyListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DispatchCompanyListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without attaching it; the attach is done by hand below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dispatch_company_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchCompanyListActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // id is set before each lookup, in this fixed order. If company_cb_all is absent, the
            // block exits with id still equal to R.id.company_cb_all, and that is the view
            // reported.
            id = R.id.company_bt_batch_open;
            QMUIRoundButton companyBtBatchOpen = ViewBindings.findChildViewById(rootView, id);
            if (companyBtBatchOpen == null) {
                break missingId;
            }

            id = R.id.company_cb_all;
            CheckBox companyCbAll = ViewBindings.findChildViewById(rootView, id);
            if (companyCbAll == null) {
                break missingId;
            }

            id = R.id.company_rl_batch_content;
            RelativeLayout companyRlBatchContent = ViewBindings.findChildViewById(rootView, id);
            if (companyRlBatchContent == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new DispatchCompanyListActivityBinding((LinearLayout) rootView,
                    companyBtBatchOpen, companyCbAll, companyRlBatchContent, fragmentContainer,
                    toolbar);
        }
        // getResourceName gives the package:type/entry form, so the message ends with a readable
        // name such as id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
