/*
 * Holds typed references to the views of the user_role_setting_dialog layout: a LinearLayout root
 * with close and submit buttons, a round container, a tip row, three radio buttons and a list.
 * inflate builds the tree and always ends in bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up each of the eight required children once and throws a
 * NullPointerException naming the first one it cannot find. As a result, every public field is
 * non-null on any instance that exists.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.courier.base.ui.MaxHeightRecyclerView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * <p>ViewBinding of [[user_role_setting_dialog]] </p>
 */
public final class UserRoleSettingDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final QMUIRoundLinearLayout layoutRoleType;

    @NonNull
    public final LinearLayout layoutSelectTip;

    @NonNull
    public final RadioButton rbEnterprise;

    @NonNull
    public final RadioButton rbNet;

    @NonNull
    public final RadioButton rbStation;

    @NonNull
    public final MaxHeightRecyclerView recycler;

    private UserRoleSettingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnClose, @NonNull Button btnSubmit,
            @NonNull QMUIRoundLinearLayout layoutRoleType, @NonNull LinearLayout layoutSelectTip,
            @NonNull RadioButton rbEnterprise, @NonNull RadioButton rbNet,
            @NonNull RadioButton rbStation, @NonNull MaxHeightRecyclerView recycler) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.layoutRoleType = layoutRoleType;
        this.layoutSelectTip = layoutSelectTip;
        this.rbEnterprise = rbEnterprise;
        this.rbNet = rbNet;
        this.rbStation = rbStation;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRoleSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout params from a container and is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserRoleSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; parent only supplies layout params. Attaching is done by
        // hand below so that bind always receives this layout's LinearLayout root rather than
        // parent. attachToParent may be true only with a non-null parent.
        View root = inflater.inflate(R.layout.user_role_setting_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRoleSettingDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id on the first missing
        // view. For example, with btn_close present and btn_submit absent, the block exits with id
        // equal to R.id.btn_submit, and that name is reported below.
        missingId: {
            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            View view;
            id = R.id.layout_role_type;
            view = ViewBindings.findChildViewById(rootView, id);
            // Casting a null reference is legal in Java, so this cast can come before the null
            // check; a view of another class with this id throws ClassCastException.
            QMUIRoundLinearLayout layoutRoleType = (QMUIRoundLinearLayout)view;
            if (layoutRoleType == null) {
                break missingId;
            }

            id = R.id.layout_select_tip;
            LinearLayout layoutSelectTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectTip == null) {
                break missingId;
            }

            id = R.id.rb_enterprise;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RadioButton rbEnterprise = (RadioButton)view;

            id = R.id.rb_net;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RadioButton rbNet = (RadioButton)view;

            id = R.id.rb_station;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            RadioButton rbStation = (RadioButton)view;

            id = R.id.recycler;
            view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            MaxHeightRecyclerView recycler = ((MaxHeightRecyclerView)view);

            return new UserRoleSettingDialogBinding((LinearLayout) rootView, btnClose, btnSubmit,
                    layoutRoleType, layoutSelectTip, rbEnterprise, rbNet, rbStation, recycler);
        }
        // getResourceName turns the int into its full package:type/entry name, so the message
        // names the id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
