/*
 * Binds the dialog_choice_single_bottom layout: a LinearLayout root with a RecyclerView and two
 * TextViews. inflate builds the views and calls bind. bind finds each child by id in order and
 * returns an instance only when all three are present; otherwise it throws with the missing id's
 * name.
 */
package com.eltara.courier.base.databinding;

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

import com.eltara.courier.base.R;

public final class DialogChoiceSingleBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null in any instance, since bind breaks out before construction when the lookup returns
     * null.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvTitle;

    private DialogChoiceSingleBottomBinding(@NonNull LinearLayout rootView,
                                            @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChoiceSingleBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceSingleBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing false here keeps the returned View as the layout root. Attaching, when
        // requested, happens through addView below.
        View root = inflater.inflate(R.layout.dialog_choice_single_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiceSingleBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // recycler_view is checked first. If it is absent, tv_cancel and tv_title are never
            // searched and the message names recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so a root of another type only surfaces as
            // ClassCastException once every child lookup has passed.
            return new DialogChoiceSingleBottomBinding((LinearLayout) rootView, recyclerView, tvCancel,
                    tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
