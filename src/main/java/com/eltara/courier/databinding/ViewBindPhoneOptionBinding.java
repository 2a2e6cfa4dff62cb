/*
 * Binds a RelativeLayout panel from the view_bind_phone_option layout that holds two
 * QMUIRoundButton actions, one ImageView and three TextViews. inflate produces the view tree and
 * passes it to bind, and bind can equally wrap a tree inflated by other code. bind looks up the
 * six child ids in declaration order and stops at the first one missing, reporting it in a
 * NullPointerException. A successfully built binding therefore holds six non-null children plus
 * the root and keeps nothing else.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * <p>ViewBinding of [[view_bind_phone_option]] </p>
 */
public final class ViewBindPhoneOptionBinding implements ViewBinding {

    /**
     * Narrowed to RelativeLayout by the cast in bind and returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final QMUIRoundButton viewBindPhoneBtConfirm;

    @NonNull
    public final QMUIRoundButton viewBindPhoneBtModify;

    @NonNull
    public final ImageView viewBindPhoneIvClose;

    @NonNull
    public final TextView viewBindPhoneTvContent;

    @NonNull
    public final TextView viewBindPhoneTvDefault;

    @NonNull
    public final TextView viewBindPhoneTvTip;

    /**
     * Arguments are positional, and three of them share the TextView type. Swapping the content,
     * default and tip views in a call would still compile but bind the wrong views.
     */
    private ViewBindPhoneOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull QMUIRoundButton viewBindPhoneBtConfirm,
            @NonNull QMUIRoundButton viewBindPhoneBtModify, @NonNull ImageView viewBindPhoneIvClose,
            @NonNull TextView viewBindPhoneTvContent, @NonNull TextView viewBindPhoneTvDefault,
            @NonNull TextView viewBindPhoneTvTip) {
        this.rootView = rootView;
        this.viewBindPhoneBtConfirm = viewBindPhoneBtConfirm;
        this.viewBindPhoneBtModify = viewBindPhoneBtModify;
        this.viewBindPhoneIvClose = viewBindPhoneIvClose;
        this.viewBindPhoneTvContent = viewBindPhoneTvContent;
        this.viewBindPhoneTvDefault = viewBindPhoneTvDefault;
        this.viewBindPhoneTvTip = viewBindPhoneTvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBindPhoneOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the XML root's layout attributes are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBindPhoneOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_bind_phone_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBindPhoneOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Worked case: if the tip TextView is absent, the five earlier lookups succeed and id
            // is left at R.id.view_bind_phone_tv_tip. The thrown message then ends with that
            // entry's full resource name.
            id = R.id.view_bind_phone_bt_confirm;
            QMUIRoundButton viewBindPhoneBtConfirm = ViewBindings.findChildViewById(rootView, id);
            if (viewBindPhoneBtConfirm == null) {
                break missingId;
            }

            id = R.id.view_bind_phone_bt_modify;
            QMUIRoundButton viewBindPhoneBtModify = ViewBindings.findChildViewById(rootView, id);
            if (viewBindPhoneBtModify == null) {
                break missingId;
            }

            id = R.id.view_bind_phone_iv_close;
            ImageView viewBindPhoneIvClose = ViewBindings.findChildViewById(rootView, id);
            if (viewBindPhoneIvClose == null) {
                break missingId;
            }

            id = R.id.view_bind_phone_tv_content;
            TextView viewBindPhoneTvContent = ViewBindings.findChildViewById(rootView, id);
            if (viewBindPhoneTvContent == null) {
                break missingId;
            }

            id = R.id.view_bind_phone_tv_default;
            TextView viewBindPhoneTvDefault = ViewBindings.findChildViewById(rootView, id);
            if (viewBindPhoneTvDefault == null) {
                break missingId;
            }

            id = R.id.view_bind_phone_tv_tip;
            TextView viewBindPhoneTvTip = ViewBindings.findChildViewById(rootView, id);
            if (viewBindPhoneTvTip == null) {
                break missingId;
            }

            return new ViewBindPhoneOptionBinding((RelativeLayout) rootView, viewBindPhoneBtConfirm,
                    viewBindPhoneBtModify, viewBindPhoneIvClose, viewBindPhoneTvContent,
                    viewBindPhoneTvDefault, viewBindPhoneTvTip);
        }
        // Reached only through a break, because a complete lookup chain returns from inside the
        // block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
