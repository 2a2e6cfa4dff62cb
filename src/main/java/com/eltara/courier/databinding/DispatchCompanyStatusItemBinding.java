/*
 * Binds the views of the dispatch_company_status_item layout to typed fields. inflate creates the
 * layout and passes its root to bind. bind looks up five views by id and uses the root itself as
 * the content container. Lookups stop at the first absent id, which the thrown exception names;
 * otherwise the private constructor stores every view once.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class DispatchCompanyStatusItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnCheck;

    @NonNull
    public final ImageView ivCompanyLogo;

    /**
     * Same object as the root: bind fills it by casting rootView, not by an id lookup.
     */
    @NonNull
    public final LinearLayout llCompanyContent;

    @NonNull
    public final TextView tvCompanyDesc;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvStatus;

    private DispatchCompanyStatusItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnCheck, @NonNull ImageView ivCompanyLogo,
            @NonNull LinearLayout llCompanyContent, @NonNull TextView tvCompanyDesc,
            @NonNull TextView tvCompanyName, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnCheck = btnCheck;
        this.ivCompanyLogo = ivCompanyLogo;
        this.llCompanyContent = llCompanyContent;
        this.tvCompanyDesc = tvCompanyDesc;
        this.tvCompanyName = tvCompanyName;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DispatchCompanyStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DispatchCompanyStatusItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so that the root's layout params come from it; the attach happens
        // below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dispatch_company_status_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchCompanyStatusItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups run in this order and set id first, so the exception names the first view
            // found absent. For example, if both tv_company_desc and tv_status are absent,
            // tv_company_desc is reported and tv_status is never checked.
            id = R.id.btn_check;
            ImageButton btnCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnCheck == null) {
                break missingId;
            }

            id = R.id.iv_company_logo;
            ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyLogo == null) {
                break missingId;
            }

            // No lookup here because the root is the content container; id keeps its last value,
            // and a root of the wrong type throws ClassCastException, not the missing-view error.
            LinearLayout llCompanyContent = (LinearLayout) rootView;

            id = R.id.tv_company_desc;
            TextView tvCompanyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyDesc == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as llCompanyContent.
            return new DispatchCompanyStatusItemBinding((LinearLayout) rootView, btnCheck, ivCompanyLogo, llCompanyContent, tvCompanyDesc, tvCompanyName, tvStatus);
        }
        // Turns the last id tried into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
