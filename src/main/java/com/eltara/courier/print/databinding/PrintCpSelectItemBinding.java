/*
 * Wraps an inflated print_cp_select_item layout and exposes its seven child views as typed final
 * fields, so list code can fill a row without repeating id lookups. Both inflate methods end in
 * bind, and bind can also be handed a view that already exists. bind looks up each child in a
 * fixed order and builds the object only after every lookup succeeds, so a built instance never
 * holds a null view. The root itself is kept separately and returned by getRoot.
 */
package com.eltara.courier.print.databinding;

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

import com.eltara.courier.print.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class PrintCpSelectItemBinding implements ViewBinding {
    /**
     * bind casts whatever view it receives to RelativeLayout before storing it here, so the
     * layout's root must be of that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final QMUIRoundButton deviceRecentlySign;

    @NonNull
    public final ImageView iconCloud;

    @NonNull
    public final ImageView ivNetStatus;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvPrinterDesc;

    @NonNull
    public final TextView tvPrinterName;

    @NonNull
    public final QMUIRoundButton tvPrinterStatus;

    /**
     * The constructor is private, so bind is the only way to build an instance, and it passes only
     * views it has already checked for null.
     */
    private PrintCpSelectItemBinding(@NonNull RelativeLayout rootView,
            @NonNull QMUIRoundButton deviceRecentlySign, @NonNull ImageView iconCloud,
            @NonNull ImageView ivNetStatus, @NonNull ImageView ivSelected,
            @NonNull TextView tvPrinterDesc, @NonNull TextView tvPrinterName,
            @NonNull QMUIRoundButton tvPrinterStatus) {
        this.rootView = rootView;
        this.deviceRecentlySign = deviceRecentlySign;
        this.iconCloud = iconCloud;
        this.ivNetStatus = ivNetStatus;
        this.ivSelected = ivSelected;
        this.tvPrinterDesc = tvPrinterDesc;
        this.tvPrinterName = tvPrinterName;
        this.tvPrinterStatus = tvPrinterStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintCpSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout parameters are not resolved
        // against any container and the view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintCpSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent,
        // when given, is still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.print_cp_select_item, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly;
        // bind then runs on the same root whether or not it was attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintCpSelectItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // Each failed lookup breaks out with id still holding the id that failed. For example, if
        // device_recently_sign is found but icon_cloud is not, id is R.id.icon_cloud when control
        // reaches the throw below.
        missingId: {
            id = R.id.device_recently_sign;
            // If the view under this id is of another class, the assignment throws
            // ClassCastException instead of taking the missing-id path.
            QMUIRoundButton deviceRecentlySign = ViewBindings.findChildViewById(rootView, id);
            if (deviceRecentlySign == null) {
                break missingId;
            }

            id = R.id.icon_cloud;
            ImageView iconCloud = ViewBindings.findChildViewById(rootView, id);
            if (iconCloud == null) {
                break missingId;
            }

            id = R.id.iv_net_status;
            ImageView ivNetStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivNetStatus == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_printer_desc;
            TextView tvPrinterDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPrinterDesc == null) {
                break missingId;
            }

            id = R.id.tv_printer_name;
            TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
            if (tvPrinterName == null) {
                break missingId;
            }

            id = R.id.tv_printer_status;
            QMUIRoundButton tvPrinterStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPrinterStatus == null) {
                break missingId;
            }

            // This line is reached only when all seven lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new PrintCpSelectItemBinding((RelativeLayout) rootView, deviceRecentlySign,
                    iconCloud, ivNetStatus, ivSelected, tvPrinterDesc, tvPrinterName,
                    tvPrinterStatus);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, so the
        // message names the missing view rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
