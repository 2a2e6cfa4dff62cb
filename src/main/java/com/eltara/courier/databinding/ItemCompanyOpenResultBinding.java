/*
 * Wraps the item_company_open_result layout with a logo, a company name, a description and a
 * status text. inflate builds the row and optionally adds it to a parent, and bind then collects
 * the views. The field companyLlResult is not a separate child: bind takes it from the root, so it
 * and getRoot return the same LinearLayout.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * 开通公司item，开通结果页面
 */
public final class ItemCompanyOpenResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout companyLlResult;
    @NonNull
    public final ImageView ivCompanyLogo;
    @NonNull
    public final TextView tvCompanyName;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvStatus;

    private ItemCompanyOpenResultBinding(@NonNull LinearLayout rootView,
                                         @NonNull LinearLayout companyLlResult,
                                         @NonNull ImageView ivCompanyLogo, @NonNull TextView tvCompanyName,
                                         @NonNull TextView tvDesc, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.companyLlResult = companyLlResult;
        this.ivCompanyLogo = ivCompanyLogo;
        this.tvCompanyName = tvCompanyName;
        this.tvDesc = tvDesc;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompanyOpenResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompanyOpenResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Adding the row happens below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_company_open_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompanyOpenResultBinding bind(@NonNull View rootView) {
        // Not yet assigned at the cast below, but no break can occur before the first lookup sets
        // it, so the error path always has a value.
        int id;
        missingId:
        {
            // Taken before any lookup. A root that is not a LinearLayout throws ClassCastException
            // here, before any child is checked.
            LinearLayout companyLlResult = (LinearLayout) rootView;

            id = R.id.iv_company_logo;
            // Each lookup searches the views beneath rootView. A null result jumps to the throw
            // with id still set to this ID.
            ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyLogo == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as companyLlResult, so both
            // fields share one instance.
            return new ItemCompanyOpenResultBinding((LinearLayout) rootView, companyLlResult,
                    ivCompanyLogo, tvCompanyName, tvDesc, tvStatus);
        }
        // For example, if the status view is the only one absent, id is R.id.tv_status and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
