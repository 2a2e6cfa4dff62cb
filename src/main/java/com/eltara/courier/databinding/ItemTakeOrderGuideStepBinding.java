/*
 * Holds the views of the item_take_order_guide_step layout: an image, a plain View and a content
 * text under a LinearLayout root. Both inflate overloads finish in bind. bind resolves the three
 * children by id in order and builds the holder, or throws for the first one missing.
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

public final class ItemTakeOrderGuideStepBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView takeOrderGuideStepIvImg;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup.
     */
    public final View takeOrderGuideStepLine;

    public final TextView takeOrderGuideStepTvContent;

    private ItemTakeOrderGuideStepBinding(LinearLayout rootView, ImageView takeOrderGuideStepIvImg,
            View takeOrderGuideStepLine, TextView takeOrderGuideStepTvContent) {
        this.rootView = rootView;
        this.takeOrderGuideStepIvImg = takeOrderGuideStepIvImg;
        this.takeOrderGuideStepLine = takeOrderGuideStepLine;
        this.takeOrderGuideStepTvContent = takeOrderGuideStepTvContent;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTakeOrderGuideStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params; the caller must add the root to a
        // parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTakeOrderGuideStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with attach false, so bind always receives the layout root; attaching,
        // when asked for, uses addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_take_order_guide_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTakeOrderGuideStepBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // id is reassigned before each lookup so that a break leaves it naming the view that came
        // back null.
        missingId: {
            id = R.id.takeOrder_guide_step_iv_img;
            ImageView takeOrderGuideStepIvImg = ViewBindings.findChildViewById(rootView, id);
            if (takeOrderGuideStepIvImg == null) {
                break missingId;
            }

            id = R.id.takeOrder_guide_step_line;
            // The lookup's type parameter resolves to View here, so this child gets no narrowing
            // cast.
            View takeOrderGuideStepLine = ViewBindings.findChildViewById(rootView, id);
            if (takeOrderGuideStepLine == null) {
                break missingId;
            }

            id = R.id.takeOrder_guide_step_tv_content;
            TextView takeOrderGuideStepTvContent = ViewBindings.findChildViewById(rootView, id);
            if (takeOrderGuideStepTvContent == null) {
                break missingId;
            }

            // Reached only when all three children are found; the root must be a LinearLayout or
            // the cast throws.
            return new ItemTakeOrderGuideStepBinding((LinearLayout) rootView,
                    takeOrderGuideStepIvImg, takeOrderGuideStepLine, takeOrderGuideStepTvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
