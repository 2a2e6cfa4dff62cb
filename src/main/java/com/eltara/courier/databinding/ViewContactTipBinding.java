/*
 * Wraps the view_contact_tip layout, whose RelativeLayout root doubles as contactFlContent and
 * contains a TextView and an ImageView. inflate builds the tree and passes it to bind, which may
 * also be called on an existing tree. bind checks contact_tv_unread and then iv_contact, and
 * throws naming the first one missing.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

/**
 * <p>ViewBinding of [[view_contact_tip]] </p>
 */
public final class ViewContactTipBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contactFlContent;

    @NonNull
    public final TextView contactTvUnread;

    @NonNull
    public final ImageView ivContact;

    private ViewContactTipBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contactFlContent, @NonNull TextView contactTvUnread,
            @NonNull ImageView ivContact) {
        this.rootView = rootView;
        this.contactFlContent = contactFlContent;
        this.contactTvUnread = contactTvUnread;
        this.ivContact = ivContact;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContactTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewContactTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the RelativeLayout root itself, which bind casts.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_contact_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewContactTipBinding bind(@NonNull View rootView) {
        int id;
        // No lookup comes before the root cast, so the root needs no id of its own and id is first
        // assigned below. Every break follows such an assignment, which keeps the read of id after
        // the block definitely assigned.
        missingId: {
            // The root view itself is the contactFlContent element.
            RelativeLayout contactFlContent = (RelativeLayout) rootView;

            id = R.id.contact_tv_unread;
            TextView contactTvUnread = ViewBindings.findChildViewById(rootView, id);
            if (contactTvUnread == null) {
                break missingId;
            }

            id = R.id.iv_contact;
            ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
            if (ivContact == null) {
                break missingId;
            }

            // Passing rootView twice means getRoot and contactFlContent return one object, so
            // changes made through either are visible through the other.
            return new ViewContactTipBinding((RelativeLayout) rootView, contactFlContent,
                    contactTvUnread, ivContact);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
