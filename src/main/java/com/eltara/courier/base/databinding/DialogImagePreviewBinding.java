/*
 * Binds the dialog_image_preview layout, a FrameLayout root holding one ImageView, through inflate
 * and bind. bind finds iv_preview by id and throws if it is absent.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class DialogImagePreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Set only by bind after a successful lookup, so it is never null in a returned instance.
     */
    @NonNull
    public final ImageView ivPreview;

    private DialogImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot false makes inflate return the FrameLayout root, which bind then searches.
        // addView below performs the attach when requested.
        View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break here always means iv_preview was absent, and the message
        // names it.
        missingId: {
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            return new DialogImagePreviewBinding((FrameLayout) rootView, ivPreview);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
