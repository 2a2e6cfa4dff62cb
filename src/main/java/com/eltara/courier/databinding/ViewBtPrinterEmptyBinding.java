/*
 * Holds references into the view_bt_printer_empty layout, whose LinearLayout root contains a
 * ConvenientBanner and a QMUIRoundLinearLayout. inflate always finishes by calling bind, and bind
 * also accepts a tree built elsewhere. bind finds printer_empty_ad_banner first, then
 * printer_empty_ll_content, and throws a NullPointerException naming whichever is missing first.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * <p>ViewBinding of [[view_bt_printer_empty]] </p>
 */
public final class ViewBtPrinterEmptyBinding implements ViewBinding {

    /**
     * Returned by getRoot; the cast in bind means this is always a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConvenientBanner printerEmptyAdBanner;

    @NonNull
    public final QMUIRoundLinearLayout printerEmptyLlContent;

    private ViewBtPrinterEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull ConvenientBanner printerEmptyAdBanner,
            @NonNull QMUIRoundLinearLayout printerEmptyLlContent) {
        this.rootView = rootView;
        this.printerEmptyAdBanner = printerEmptyAdBanner;
        this.printerEmptyLlContent = printerEmptyLlContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBtPrinterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with no parent and no attaching, so the returned root is detached
        // and must be added to a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBtPrinterEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_bt_printer_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBtPrinterEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The banner is checked before the content layout, so if both ids are absent only
            // printer_empty_ad_banner appears in the message.
            id = R.id.printer_empty_ad_banner;
            ConvenientBanner printerEmptyAdBanner = ViewBindings.findChildViewById(rootView, id);
            if (printerEmptyAdBanner == null) {
                break missingId;
            }

            id = R.id.printer_empty_ll_content;
            QMUIRoundLinearLayout printerEmptyLlContent = ViewBindings.findChildViewById(rootView, id);
            if (printerEmptyLlContent == null) {
                break missingId;
            }

            return new ViewBtPrinterEmptyBinding((LinearLayout) rootView, printerEmptyAdBanner,
                    printerEmptyLlContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the full resource name. For example, it ends in
        // id/printer_empty_ll_content when only the content layout is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
