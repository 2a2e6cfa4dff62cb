/*
 * Binds the views of the activity_support_express_list layout to typed fields. Both inflate
 * overloads build the tree from that layout, add the root to a parent only when asked, and pass
 * the root to bind. bind looks up eight descendants by ID in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names that resource. When all eight are
 * found, it casts the root to LinearLayout and stores it, together with every view found, in final
 * fields that keep the same references for the life of the object.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.widget.MultipleStatusView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivitySupportExpressListBinding implements ViewBinding {
    /**
     * Holds the same object that was passed to bind; getRoot returns it typed as LinearLayout, so
     * callers need no cast.
     */
    private final LinearLayout rootView;

    public final LinearLayout includeGroupItem;

    public final LinearLayout layoutIndexList;

    public final ExpandableListView lvExpress;

    public final MultipleStatusView supportBrandStatusView;

    public final TextView supportBrandTvTip;

    public final TextView tipsText;

    public final QMUITopBar topBar;

    public final TextView tvGroupItemContent;

    private ActivitySupportExpressListBinding(LinearLayout rootView, LinearLayout includeGroupItem,
            LinearLayout layoutIndexList, ExpandableListView lvExpress,
            MultipleStatusView supportBrandStatusView, TextView supportBrandTvTip, TextView tipsText,
            QMUITopBar topBar, TextView tvGroupItemContent) {
        this.rootView = rootView;
        this.includeGroupItem = includeGroupItem;
        this.layoutIndexList = layoutIndexList;
        this.lvExpress = lvExpress;
        this.supportBrandStatusView = supportBrandStatusView;
        this.supportBrandTvTip = supportBrandTvTip;
        this.tipsText = tipsText;
        this.topBar = topBar;
        this.tvGroupItemContent = tvGroupItemContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent and no attaching, so the root gets no layout params
     * from a container and stays detached until the caller adds it.
     */
    public static ActivitySupportExpressListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySupportExpressListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the returned View is the layout's own root
        // and not the parent; that root is what bind needs. With attachToParent true and a null
        // parent, the addView call below throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_support_express_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySupportExpressListBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the ID that was
        // not found. For example, if lv_express is absent, id equals R.id.lv_express on exit, and
        // the error names that resource. Later lookups are skipped.
        missingId: {
            id = R.id.include_group_item;
            LinearLayout includeGroupItem = ViewBindings.findChildViewById(rootView, id);
            if (includeGroupItem == null) {
                break missingId;
            }

            id = R.id.layout_index_list;
            LinearLayout layoutIndexList = ViewBindings.findChildViewById(rootView, id);
            if (layoutIndexList == null) {
                break missingId;
            }

            id = R.id.lv_express;
            ExpandableListView lvExpress = ViewBindings.findChildViewById(rootView, id);
            if (lvExpress == null) {
                break missingId;
            }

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

            id = R.id.tipsText;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.top_bar;
            QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_group_item_content;
            TextView tvGroupItemContent = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupItemContent == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; otherwise a
            // ClassCastException is thrown here, after all eight lookups have already succeeded.
            return new ActivitySupportExpressListBinding((LinearLayout) rootView, includeGroupItem,
                    layoutIndexList, lvExpress, supportBrandStatusView, supportBrandTvTip, tipsText,
                    topBar, tvGroupItemContent);
        }
        // Only a break reaches this point. getResourceName turns the numeric ID into its
        // package-qualified resource name so the message is readable; it throws if the ID has no
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
