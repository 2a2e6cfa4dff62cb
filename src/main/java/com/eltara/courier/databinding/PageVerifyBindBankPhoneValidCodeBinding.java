/*
 * Gives typed access to the root and four child views of the
 * page_verify_bind_bank_phone_valid_code layout. Both inflate overloads build the view tree and
 * pass its root to bind, which looks up each child by id. Only when all four are found does bind
 * store them with the root in a new instance; otherwise it throws naming the missing id. bind can
 * also be called on a tree inflated elsewhere.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PageVerifyBindBankPhoneValidCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pageVerifyBindBankPhoneValidCodeGetValidCode;

    @NonNull
    public final TextView pageVerifyBindBankPhoneValidCodeNext;

    @NonNull
    public final TextView pageVerifyBindBankPhoneValidCodeTipWithPhone;

    @NonNull
    public final EditText pageVerifyBindBankPhoneValidCodeValidCode;

    private PageVerifyBindBankPhoneValidCodeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView pageVerifyBindBankPhoneValidCodeGetValidCode,
            @NonNull TextView pageVerifyBindBankPhoneValidCodeNext,
            @NonNull TextView pageVerifyBindBankPhoneValidCodeTipWithPhone,
            @NonNull EditText pageVerifyBindBankPhoneValidCodeValidCode) {
        this.rootView = rootView;
        this.pageVerifyBindBankPhoneValidCodeGetValidCode = pageVerifyBindBankPhoneValidCodeGetValidCode;
        this.pageVerifyBindBankPhoneValidCodeNext = pageVerifyBindBankPhoneValidCodeNext;
        this.pageVerifyBindBankPhoneValidCodeTipWithPhone = pageVerifyBindBankPhoneValidCodeTipWithPhone;
        this.pageVerifyBindBankPhoneValidCodeValidCode = pageVerifyBindBankPhoneValidCodeValidCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageVerifyBindBankPhoneValidCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes from the XML get no layout params
        // until the view is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageVerifyBindBankPhoneValidCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it.
        // attachToRoot stays false because inflate would otherwise return the parent rather than
        // the layout root that bind needs.
        View root = inflater.inflate(R.layout.page_verify_bind_bank_phone_valid_code, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageVerifyBindBankPhoneValidCodeBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's id.
        int id;
        // Lookups run in field order and stop at the first failure, so only one missing id is
        // reported. For example, if the next view is absent, id holds
        // R.id.page_verify_bind_bank_phone_valid_code_next and the tip and code lookups never run.
        missingId: {
            id = R.id.page_verify_bind_bank_phone_valid_code_get_valid_code;
            TextView pageVerifyBindBankPhoneValidCodeGetValidCode = ViewBindings.findChildViewById(rootView, id);
            if (pageVerifyBindBankPhoneValidCodeGetValidCode == null) {
                break missingId;
            }

            id = R.id.page_verify_bind_bank_phone_valid_code_next;
            TextView pageVerifyBindBankPhoneValidCodeNext = ViewBindings.findChildViewById(rootView, id);
            if (pageVerifyBindBankPhoneValidCodeNext == null) {
                break missingId;
            }

            id = R.id.page_verify_bind_bank_phone_valid_code_tip_with_phone;
            TextView pageVerifyBindBankPhoneValidCodeTipWithPhone = ViewBindings.findChildViewById(rootView, id);
            if (pageVerifyBindBankPhoneValidCodeTipWithPhone == null) {
                break missingId;
            }

            id = R.id.page_verify_bind_bank_phone_valid_code_valid_code;
            EditText pageVerifyBindBankPhoneValidCodeValidCode = ViewBindings.findChildViewById(rootView, id);
            if (pageVerifyBindBankPhoneValidCodeValidCode == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; a root that is not a LinearLayout fails
            // here with ClassCastException.
            return new PageVerifyBindBankPhoneValidCodeBinding((LinearLayout) rootView,
                    pageVerifyBindBankPhoneValidCodeGetValidCode, pageVerifyBindBankPhoneValidCodeNext,
                    pageVerifyBindBankPhoneValidCodeTipWithPhone, pageVerifyBindBankPhoneValidCodeValidCode);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
