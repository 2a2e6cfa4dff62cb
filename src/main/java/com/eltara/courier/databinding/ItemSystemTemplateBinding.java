/*
 * Binds the item_system_template layout, whose RelativeLayout root is also exposed as
 * systemTemplateRlContent, along with a choose layout and a content text found by id. inflate
 * creates the layout and delegates to bind. bind finds the two children and throws, naming the
 * first missing one.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemSystemTemplateBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Found by lookup, unlike systemTemplateRlContent, which is the root itself.
     */
    public final RelativeLayout systemTemplateRlChoose;

    /**
     * Holds the same object as rootView.
     */
    public final RelativeLayout systemTemplateRlContent;

    public final TextView systemTemplateTvContent;

    private ItemSystemTemplateBinding(RelativeLayout rootView,
            RelativeLayout systemTemplateRlChoose, RelativeLayout systemTemplateRlContent,
            TextView systemTemplateTvContent) {
        this.rootView = rootView;
        this.systemTemplateRlChoose = systemTemplateRlChoose;
        this.systemTemplateRlContent = systemTemplateRlContent;
        this.systemTemplateTvContent = systemTemplateTvContent;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSystemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSystemTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the returned view is this layout's root, not the parent; addView
        // below attaches it on request.
        View root = inflater.inflate(R.layout.item_system_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSystemTemplateBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.system_template_rl_choose;
            RelativeLayout systemTemplateRlChoose = ViewBindings.findChildViewById(rootView, id);
            if (systemTemplateRlChoose == null) {
                break missingId;
            }

            // The root plays this role, so it is cast directly; this runs after the first lookup,
            // so a missing choose view is reported before a wrong root type.
            RelativeLayout systemTemplateRlContent = (RelativeLayout) rootView;

            id = R.id.system_template_tv_content;
            TextView systemTemplateTvContent = ViewBindings.findChildViewById(rootView, id);
            if (systemTemplateTvContent == null) {
                break missingId;
            }

            return new ItemSystemTemplateBinding((RelativeLayout) rootView,
                    systemTemplateRlChoose, systemTemplateRlContent, systemTemplateTvContent);
        }
        // For example, a missing content text leaves id at R.id.system_template_tv_content, whose
        // resource name forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
