/*
 * Binds the dialog_choice_multi_bottom layout: a LinearLayout root holding a Button, a
 * RecyclerView, an ImageView named tvCancel and a title TextView. inflate builds the view
 * hierarchy and hands its root to bind. bind resolves the four children in a fixed order and
 * either returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class DialogChoiceMultiBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView tvCancel;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only reachable from bind, which has already checked that each argument is a found, non-null
     * view.
     */
    private DialogChoiceMultiBottomBinding(@NonNull LinearLayout rootView,
                                           @NonNull Button btnOk, @NonNull RecyclerView recyclerView,
                                           @NonNull ImageView tvCancel, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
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
    public static DialogChoiceMultiBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChoiceMultiBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choice_multi_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChoiceMultiBottomBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btn_ok, recycler_view, tv_cancel, then tv_title. The first null breaks out
        // with id still holding that view's id, and later ids are never checked.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found, so a root of another
            // type raises ClassCastException rather than the missing-view error.
            return new DialogChoiceMultiBottomBinding((LinearLayout) rootView, btnOk, recyclerView,
                    tvCancel, tvTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
