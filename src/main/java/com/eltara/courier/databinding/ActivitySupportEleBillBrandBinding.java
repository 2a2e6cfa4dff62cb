/*
 * Binds the activity_support_ele_bill_brand layout: a LinearLayout root holding a RecyclerView, a
 * MultipleStatusView, a TextView and a QMUITopBar. inflate builds the tree and passes its root to
 * bind. bind looks up the four children by id in that order and builds the binding only when every
 * one is found; otherwise it throws NullPointerException naming the first missing id.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivitySupportEleBillBrandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names follow the layout ids in camel case, for example support_brand_rv_list becomes
     * supportBrandRvList.
     */
    @NonNull
    public final RecyclerView supportBrandRvList;

    @NonNull
    public final MultipleStatusView supportBrandStatusView;

    @NonNull
    public final TextView supportBrandTvTip;

    @NonNull
    public final QMUITopBar topBar;

    private ActivitySupportEleBillBrandBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView supportBrandRvList, @NonNull MultipleStatusView supportBrandStatusView,
            @NonNull TextView supportBrandTvTip, @NonNull QMUITopBar topBar) {
        this.rootView = rootView;
        this.supportBrandRvList = supportBrandRvList;
        this.supportBrandStatusView = supportBrandStatusView;
        this.supportBrandTvTip = supportBrandTvTip;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySupportEleBillBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySupportEleBillBrandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. With
        // attachToRoot false, inflate returns the root itself, which is what bind must receive.
        View root = inflater.inflate(R.layout.activity_support_ele_bill_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySupportEleBillBrandBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.support_brand_rv_list;
            RecyclerView supportBrandRvList = ViewBindings.findChildViewById(rootView, id);
            if (supportBrandRvList == null) {
                break missingId;
            }

            // The id is used exactly as declared, including its mixed-case
            // support_brand_statusView entry, and the field name follows it as
            // supportBrandStatusView.
            id = R.id.support_brand_statusView;
            MultipleStatusView supportBrandStatusView = ViewBindings.findChildViewById(rootView, id);
            if (supportBrandStatusView == null) {
                break missingId;
            }

            id = R.id.support_brand_tv_tip;
            TextView supportBrandTvTip = ViewBindings.findChildViewById(rootView, id);
            if (supportBrandTvTip == null) {
                break missingId;
            }

            id = R.id.top_bar;
            QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all four lookups, so a missing id is reported
            // before a wrong root type would be.
            return new ActivitySupportEleBillBrandBinding((LinearLayout) rootView, supportBrandRvList,
                    supportBrandStatusView, supportBrandTvTip, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
