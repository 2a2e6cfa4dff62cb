/*
 * Binds item_condition, a LinearLayout row with a condition text, an action text, a state image
 * and a right-hand text. inflate creates the row, optionally adds it to a parent and passes it to
 * bind. bind checks the four children in a fixed order, so the exception always names the earliest
 * missing one.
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

public final class ItemConditionBinding implements ViewBinding {
    /**
     * Returned by getRoot and never exposed otherwise. Callers reach the row through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView itemConditionAction;
    @NonNull
    public final TextView itemConditionCondition;
    @NonNull
    public final ImageView itemConditionState;
    @NonNull
    public final TextView itemConditionTextRight;

    /**
     * Private, so only bind can create an instance, and then only after every view was found.
     */
    private ItemConditionBinding(@NonNull LinearLayout rootView,
                                 @NonNull TextView itemConditionAction,
                                 @NonNull TextView itemConditionCondition,
                                 @NonNull ImageView itemConditionState,
                                 @NonNull TextView itemConditionTextRight) {
        this.rootView = rootView;
        this.itemConditionAction = itemConditionAction;
        this.itemConditionCondition = itemConditionCondition;
        this.itemConditionState = itemConditionState;
        this.itemConditionTextRight = itemConditionTextRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConditionBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflater uses the parent only for layout params. The
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.item_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConditionBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup. For example, if both the state image and the right
        // text are missing, the break comes at the image, so id names item_condition_state.
        int id;
        missingId:
        {
            id = R.id.item_condition_action;
            TextView itemConditionAction = ViewBindings.findChildViewById(rootView, id);
            if (itemConditionAction == null) {
                break missingId;
            }

            id = R.id.item_condition_condition;
            TextView itemConditionCondition = ViewBindings.findChildViewById(rootView, id);
            if (itemConditionCondition == null) {
                break missingId;
            }

            id = R.id.item_condition_state;
            // The only non-text child. It must be an ImageView, or the assignment throws
            // ClassCastException.
            ImageView itemConditionState = ViewBindings.findChildViewById(rootView, id);
            if (itemConditionState == null) {
                break missingId;
            }

            id = R.id.item_condition_text_right;
            TextView itemConditionTextRight = ViewBindings.findChildViewById(rootView, id);
            if (itemConditionTextRight == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root must also be a LinearLayout
            // for the cast to hold.
            return new ItemConditionBinding((LinearLayout) rootView, itemConditionAction,
                    itemConditionCondition, itemConditionState, itemConditionTextRight);
        }
        // Builds the readable resource name for the exception from the ID held at the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
