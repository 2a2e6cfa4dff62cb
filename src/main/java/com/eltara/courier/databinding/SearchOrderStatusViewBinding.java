/*
 * Binds the views of the search_order_status_view layout after they have been placed inside a
 * parent the caller supplies. inflate always attaches the inflated content to parent and then
 * binds parent itself, so getRoot returns that parent, held as a plain View. bind resolves six
 * children by id in order and throws naming the first that is not found. Because the root is never
 * cast, bind accepts any view tree that contains those ids below its root.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class SearchOrderStatusViewBinding implements ViewBinding {
    /**
     * Typed as View because it is the caller's container, whose class this binding does not fix.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final QMUIRoundButton statusViewButton;

    @NonNull
    public final LinearLayout statusViewContent;

    @NonNull
    public final TextView statusViewDetail;

    @NonNull
    public final ImageView statusViewImage;

    @NonNull
    public final QMUILoadingView statusViewLoading;

    @NonNull
    public final TextView statusViewTitle;

    private SearchOrderStatusViewBinding(@NonNull View rootView,
            @NonNull QMUIRoundButton statusViewButton, @NonNull LinearLayout statusViewContent,
            @NonNull TextView statusViewDetail, @NonNull ImageView statusViewImage,
            @NonNull QMUILoadingView statusViewLoading, @NonNull TextView statusViewTitle) {
        this.rootView = rootView;
        this.statusViewButton = statusViewButton;
        this.statusViewContent = statusViewContent;
        this.statusViewDetail = statusViewDetail;
        this.statusViewImage = statusViewImage;
        this.statusViewLoading = statusViewLoading;
        this.statusViewTitle = statusViewTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchOrderStatusViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail at once with the parameter name, before any
        // inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so calling this twice on
        // one parent adds a second set of views to it.
        inflater.inflate(R.layout.search_order_status_view, parent);
        // Binds parent rather than the inflated view, so getRoot yields the caller's container and
        // the lookups search everything just added to it.
        return bind(parent);
    }

    @NonNull
    public static SearchOrderStatusViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the failing id for the message. If
        // status_view_image is absent, for example, the button, content and detail lookups succeed
        // and the message names status_view_image.
        missingId: {
            id = R.id.status_view_button;
            QMUIRoundButton statusViewButton = ViewBindings.findChildViewById(rootView, id);
            if (statusViewButton == null) {
                break missingId;
            }

            id = R.id.status_view_content;
            LinearLayout statusViewContent = ViewBindings.findChildViewById(rootView, id);
            if (statusViewContent == null) {
                break missingId;
            }

            id = R.id.status_view_detail;
            TextView statusViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (statusViewDetail == null) {
                break missingId;
            }

            id = R.id.status_view_image;
            ImageView statusViewImage = ViewBindings.findChildViewById(rootView, id);
            if (statusViewImage == null) {
                break missingId;
            }

            id = R.id.status_view_loading;
            QMUILoadingView statusViewLoading = ViewBindings.findChildViewById(rootView, id);
            if (statusViewLoading == null) {
                break missingId;
            }

            id = R.id.status_view_title;
            TextView statusViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusViewTitle == null) {
                break missingId;
            }

            // No cast is needed here because the root field is a plain View.
            return new SearchOrderStatusViewBinding(rootView, statusViewButton, statusViewContent,
                    statusViewDetail, statusViewImage, statusViewLoading, statusViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
