/*
 * Binds the title bar layout activity_title, rooted at a RelativeLayout. inflate builds the tree
 * without attaching it during inflation and optionally adds it to a parent, then calls bind. bind
 * finds six children by ID in order and throws a NullPointerException naming the first one
 * missing. The seventh field, rlActivityTitle, is the root itself rather than a looked-up child.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ActivityTitleBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageButton activityTitleBack;

    public final ImageView activityTitleImageRight;

    public final ImageView activityTitleRedDot;

    public final TextView activityTitleText;

    public final TextView activityTitleTextRight;

    /**
     * Declared as a plain View, so any view class with the activity_title_view_defense ID in the
     * layout satisfies the lookup.
     */
    public final View activityTitleViewDefense;

    /**
     * Refers to the same object as rootView, so it is non-null whenever the binding exists.
     */
    public final RelativeLayout rlActivityTitle;

    private ActivityTitleBinding(RelativeLayout rootView, ImageButton activityTitleBack,
            ImageView activityTitleImageRight, ImageView activityTitleRedDot, TextView activityTitleText,
            TextView activityTitleTextRight, View activityTitleViewDefense,
            RelativeLayout rlActivityTitle) {
        this.rootView = rootView;
        this.activityTitleBack = activityTitleBack;
        this.activityTitleImageRight = activityTitleImageRight;
        this.activityTitleRedDot = activityTitleRedDot;
        this.activityTitleText = activityTitleText;
        this.activityTitleTextRight = activityTitleTextRight;
        this.activityTitleViewDefense = activityTitleViewDefense;
        this.rlActivityTitle = rlActivityTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving the caller to place the root.
     */
    public static ActivityTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The explicit addView below means the inflated root, not the parent, is passed to bind; a
        // null parent combined with attachToParent true throws a NullPointerException there.
        View root = inflater.inflate(R.layout.activity_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTitleBinding bind(View rootView) {
        int id;
        // Each break exits with id set to the ID that failed; for example, a layout without
        // activity_title_red_dot leaves id equal to R.id.activity_title_red_dot, and the checks
        // for text, right text and defense view are skipped.
        missingId: {
            id = R.id.activity_title_back;
            ImageButton activityTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (activityTitleBack == null) {
                break missingId;
            }

            id = R.id.activity_title_image_right;
            ImageView activityTitleImageRight = ViewBindings.findChildViewById(rootView, id);
            if (activityTitleImageRight == null) {
                break missingId;
            }

            id = R.id.activity_title_red_dot;
            ImageView activityTitleRedDot = ViewBindings.findChildViewById(rootView, id);
            if (activityTitleRedDot == null) {
                break missingId;
            }

            id = R.id.activity_title_text;
            TextView activityTitleText = ViewBindings.findChildViewById(rootView, id);
            if (activityTitleText == null) {
                break missingId;
            }

            id = R.id.activity_title_text_right;
            TextView activityTitleTextRight = ViewBindings.findChildViewById(rootView, id);
            if (activityTitleTextRight == null) {
                break missingId;
            }

            id = R.id.activity_title_view_defense;
            View activityTitleViewDefense = ViewBindings.findChildViewById(rootView, id);
            if (activityTitleViewDefense == null) {
                break missingId;
            }

            // Taken from the root instead of a lookup, so this field cannot trigger the
            // missing-view error; only the cast can fail, if the root is not a RelativeLayout.
            RelativeLayout rlActivityTitle = (RelativeLayout) rootView;

            return new ActivityTitleBinding((RelativeLayout) rootView, activityTitleBack,
                    activityTitleImageRight, activityTitleRedDot, activityTitleText,
                    activityTitleTextRight, activityTitleViewDefense, rlActivityTitle);
        }
        // getResourceName maps the failed numeric ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
