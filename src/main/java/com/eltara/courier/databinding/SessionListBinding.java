/*
 * Binds the session_list layout: a LinearLayout root that also serves as messagesFragment, plus
 * one QMUITopBarLayout child. The inflate overloads inflate the layout and call bind. bind takes
 * messagesFragment from the root by cast and looks up only top_bar, throwing with its resource
 * name if that lookup fails.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class SessionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, exposed under a second name.
     */
    @NonNull
    public final LinearLayout messagesFragment;

    @NonNull
    public final QMUITopBarLayout topBar;

    private SessionListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout messagesFragment, @NonNull QMUITopBarLayout topBar) {
        this.rootView = rootView;
        this.messagesFragment = messagesFragment;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SessionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters here. Attachment happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.session_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SessionListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a LinearLayout fails this cast before top_bar is searched.
            LinearLayout messagesFragment = (LinearLayout) rootView;

            id = R.id.top_bar;
            QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new SessionListBinding((LinearLayout) rootView, messagesFragment, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
