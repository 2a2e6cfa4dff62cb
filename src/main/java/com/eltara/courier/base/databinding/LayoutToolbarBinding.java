/*
 * Binds the layout_toolbar layout, which is inflated directly into a caller-given parent rather
 * than as a standalone view. inflate adds the layout's views to parent and binds parent, so
 * getRoot returns that parent. bind then finds the left, right and title TextViews by id in that
 * order, throwing for the first one missing.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView toolbarTextLeft;

    @NonNull
    public final TextView toolbarTextRight;

    @NonNull
    public final TextView toolbarTextTitle;

    private LayoutToolbarBinding(@NonNull View rootView, @NonNull TextView toolbarTextLeft, @NonNull TextView toolbarTextRight, @NonNull TextView toolbarTextTitle) {
        this.rootView = rootView;
        this.toolbarTextLeft = toolbarTextLeft;
        this.toolbarTextRight = toolbarTextRight;
        this.toolbarTextTitle = toolbarTextTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because it becomes the binding's root. A null parent fails here with
        // a named message instead of deeper in inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_toolbar, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar_text_left;
            TextView toolbarTextLeft = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTextLeft == null) {
                break missingId;
            }

            id = R.id.toolbar_text_right;
            TextView toolbarTextRight = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTextRight == null) {
                break missingId;
            }

            id = R.id.toolbar_text_title;
            TextView toolbarTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTextTitle == null) {
                break missingId;
            }

            return new LayoutToolbarBinding(rootView, toolbarTextLeft, toolbarTextRight, toolbarTextTitle);
        }
        // getResourceName converts the id left by the failed lookup into its resource name for the
        // message. For example, a missing toolbar_text_right puts that name after the colon.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
