/*
 * Binds the dialog_choice_single layout: a MaxHeightLinearLayout root with an ImageButton, a
 * FrameLayout, a RecyclerView and four TextViews. inflate passes the root to bind, which resolves
 * seven children by id in order and throws on the first missing one. The root appears twice in the
 * result: as the private rootView returned by getRoot and as the public layoutRoot field, and both
 * refer to the same object.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;
import com.eltara.courier.base.ui.dialog.MaxHeightLinearLayout;

public final class DialogChoiceSingleBinding implements ViewBinding {
    @NonNull
    private final MaxHeightLinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final FrameLayout layoutList;

    /**
     * The same object as rootView, exposed as a public field since rootView is private and getRoot
     * is the only other way to reach it.
     */
    @NonNull
    public final MaxHeightLinearLayout layoutRoot;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvNegative;

    @NonNull
    public final TextView tvPositive;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes rootView and layoutRoot separately, although bind passes the same view for both.
     */
    private DialogChoiceSingleBinding(@NonNull MaxHeightLinearLayout rootView,
                                      @NonNull ImageButton btnClose, @NonNull FrameLayout layoutList,
                                      @NonNull MaxHeightLinearLayout layoutRoot, @NonNull RecyclerView recyclerView,
                                      @NonNull TextView tvHint, @NonNull TextView tvNegative,
                                      @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.layoutList = layoutList;
        this.layoutRoot = layoutRoot;
        this.recyclerView = recyclerView;
        this.tvHint = tvHint;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaxHeightLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoiceSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceSingleBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Returns the inflated root, not the parent, because attachToRoot is false. The parent
        // only shapes the root's layout params.
        View root = inflater.inflate(R.layout.dialog_choice_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiceSingleBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up, so a break leaves id naming the view that
        // was absent.
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.layout_list;
            FrameLayout layoutList = ViewBindings.findChildViewById(rootView, id);
            if (layoutList == null) {
                break missingId;
            }

            // The root is taken by cast rather than by id lookup. This runs after btn_close and
            // layout_list are found, so a root of the wrong type fails here with
            // ClassCastException before recycler_view and the later ids are checked.
            MaxHeightLinearLayout layoutRoot = (MaxHeightLinearLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_negative;
            TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvNegative == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvPositive == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast again here. The earlier cast already proved its type, so this one
            // cannot fail.
            return new DialogChoiceSingleBinding((MaxHeightLinearLayout) rootView, btnClose, layoutList,
                    layoutRoot, recyclerView, tvHint, tvNegative, tvPositive, tvTitle);
        }
        // Example: with every view present except tv_hint, the breaks stop at that lookup and the
        // message carries tv_hint's resource name. tv_negative and the ids after it are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
