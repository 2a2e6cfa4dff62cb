/*
 * Binds item_destination_normal, a LinearLayout with a title, a select-all check box and a
 * FlexBoxTagLayout of tags. inflate builds the root, optionally adds it to the parent and passes
 * it to bind. bind resolves the three children in order and stops at the first one missing.
 * Together the fields expose the title, the all-box and the tag layout of one section.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.flewboxlayout.FlexBoxTagLayout;

public final class ItemDestinationNormalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView destinationTvNormalTitle;
    @NonNull
    public final CheckBox normalCbAll;
    /**
     * A FlexBoxTagLayout from the widget package. It must be of that type, or the typed assignment
     * in bind fails.
     */
    @NonNull
    public final FlexBoxTagLayout normalTagLayout;

    private ItemDestinationNormalBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView destinationTvNormalTitle,
                                         @NonNull CheckBox normalCbAll,
                                         @NonNull FlexBoxTagLayout normalTagLayout) {
        this.rootView = rootView;
        this.destinationTvNormalTitle = destinationTvNormalTitle;
        this.normalCbAll = normalCbAll;
        this.normalTagLayout = normalTagLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDestinationNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDestinationNormalBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent only shapes the layout params. The row is added below, and only when asked.
        View root = inflater.inflate(R.layout.item_destination_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDestinationNormalBinding bind(@NonNull View rootView) {
        // Records the lookup in progress, so the exception names the first of the three views that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.destination_tv_normal_title;
            TextView destinationTvNormalTitle = ViewBindings.findChildViewById(rootView, id);
            if (destinationTvNormalTitle == null) {
                break missingId;
            }

            id = R.id.normal_cb_all;
            CheckBox normalCbAll = ViewBindings.findChildViewById(rootView, id);
            if (normalCbAll == null) {
                break missingId;
            }

            id = R.id.normal_tag_layout;
            // findChildViewById is generic, so a view with this ID that is not a FlexBoxTagLayout
            // throws ClassCastException instead of breaking.
            FlexBoxTagLayout normalTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (normalTagLayout == null) {
                break missingId;
            }

            // Reached only when the title, the check box and the tag layout all exist. The root
            // must also be a LinearLayout.
            return new ItemDestinationNormalBinding((LinearLayout) rootView,
                    destinationTvNormalTitle, normalCbAll, normalTagLayout);
        }
        // Resolves the failed ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
