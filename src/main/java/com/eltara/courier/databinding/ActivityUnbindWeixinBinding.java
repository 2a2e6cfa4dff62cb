/*
 * Binds the views of the activity_unbind_weixin layout: a round button, a top bar layout and a
 * name text view under a LinearLayout root. inflate creates the tree, attaches it to a parent only
 * on request, and hands the root to bind. bind resolves the three views by ID in order and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityUnbindWeixinBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final QMUIRoundButton btUnBindWx;

    /**
     * In this layout the top_bar ID is bound as a QMUITopBarLayout; the lookup is limited to this
     * root's own tree.
     */
    public final QMUITopBarLayout topBar;

    public final TextView tvWxName;

    private ActivityUnbindWeixinBinding(LinearLayout rootView, QMUIRoundButton btUnBindWx,
            QMUITopBarLayout topBar, TextView tvWxName) {
        this.rootView = rootView;
        this.btUnBindWx = btUnBindWx;
        this.topBar = topBar;
        this.tvWxName = tvWxName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed and nothing is attached.
     */
    public static ActivityUnbindWeixinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUnbindWeixinBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself here; with attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_unbind_weixin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUnbindWeixinBinding bind(View rootView) {
        int id;
        // The ID left in id on a break is the one not found; for example, a missing tv_wx_name
        // produces an error naming tv_wx_name after both earlier lookups succeeded.
        missingId: {
            id = R.id.bt_unBind_wx;
            QMUIRoundButton btUnBindWx = ViewBindings.findChildViewById(rootView, id);
            if (btUnBindWx == null) {
                break missingId;
            }

            id = R.id.top_bar;
            QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_wx_name;
            TextView tvWxName = ViewBindings.findChildViewById(rootView, id);
            if (tvWxName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout causes a ClassCastException here.
            return new ActivityUnbindWeixinBinding((LinearLayout) rootView, btUnBindWx, topBar,
                    tvWxName);
        }
        // Reached only after a failed lookup; the ID is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
