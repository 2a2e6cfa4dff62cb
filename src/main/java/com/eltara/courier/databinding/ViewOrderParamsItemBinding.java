/*
 * Binds the six views of one order parameter row: an input field, an image, a linear container, a
 * relative layout and two text views. Callers can reach them without their own id lookups. inflate
 * places the row's views into the given parent and binds the parent, which then serves as the
 * root. bind walks the ids in a fixed order and builds the binding only when every one is found;
 * otherwise it throws naming the id that was absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ViewOrderParamsItemBinding implements ViewBinding {
    /**
     * Root passed to bind; when built by inflate it is the parent the row was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText orderParamsItemEtInput;

    @NonNull
    public final ImageView orderParamsItemIvExample;

    @NonNull
    public final LinearLayout orderParamsItemLlOtherView;

    @NonNull
    public final RelativeLayout orderParamsItemRlContent;

    @NonNull
    public final TextView orderParamsItemTvContent;

    @NonNull
    public final TextView orderParamsItemTvTitle;

    private ViewOrderParamsItemBinding(@NonNull View rootView,
            @NonNull EditText orderParamsItemEtInput, @NonNull ImageView orderParamsItemIvExample,
            @NonNull LinearLayout orderParamsItemLlOtherView,
            @NonNull RelativeLayout orderParamsItemRlContent,
            @NonNull TextView orderParamsItemTvContent, @NonNull TextView orderParamsItemTvTitle) {
        this.rootView = rootView;
        this.orderParamsItemEtInput = orderParamsItemEtInput;
        this.orderParamsItemIvExample = orderParamsItemIvExample;
        this.orderParamsItemLlOtherView = orderParamsItemLlOtherView;
        this.orderParamsItemRlContent = orderParamsItemRlContent;
        this.orderParamsItemTvContent = orderParamsItemTvContent;
        this.orderParamsItemTvTitle = orderParamsItemTvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOrderParamsItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent would leave inflate nothing to attach to or search, so it is rejected
        // before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the row's views to parent; bind then searches parent rather than a fresh root
        // view.
        inflater.inflate(R.layout.view_order_params_item, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewOrderParamsItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that returns null breaks out of this block to the throw below, while the
        // success path leaves through the return at the block's end.
        missingId: {
            id = R.id.order_params_item_et_input;
            EditText orderParamsItemEtInput = ViewBindings.findChildViewById(rootView, id);
            if (orderParamsItemEtInput == null) {
                break missingId;
            }

            // Lookups stop at the first absence: if the example image is not found, the later four
            // ids are never looked up.
            id = R.id.order_params_item_iv_example;
            ImageView orderParamsItemIvExample = ViewBindings.findChildViewById(rootView, id);
            if (orderParamsItemIvExample == null) {
                break missingId;
            }

            id = R.id.order_params_item_ll_other_view;
            LinearLayout orderParamsItemLlOtherView = ViewBindings.findChildViewById(rootView, id);
            if (orderParamsItemLlOtherView == null) {
                break missingId;
            }

            id = R.id.order_params_item_rl_content;
            RelativeLayout orderParamsItemRlContent = ViewBindings.findChildViewById(rootView, id);
            if (orderParamsItemRlContent == null) {
                break missingId;
            }

            id = R.id.order_params_item_tv_content;
            TextView orderParamsItemTvContent = ViewBindings.findChildViewById(rootView, id);
            if (orderParamsItemTvContent == null) {
                break missingId;
            }

            id = R.id.order_params_item_tv_title;
            TextView orderParamsItemTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (orderParamsItemTvTitle == null) {
                break missingId;
            }

            return new ViewOrderParamsItemBinding(rootView, orderParamsItemEtInput,
                    orderParamsItemIvExample, orderParamsItemLlOtherView, orderParamsItemRlContent,
                    orderParamsItemTvContent, orderParamsItemTvTitle);
        }
        // id still holds the failed lookup's id, which getResourceName turns into a readable name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
