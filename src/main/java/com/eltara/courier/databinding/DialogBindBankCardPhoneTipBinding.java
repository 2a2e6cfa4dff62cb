/*
 * Holds typed references to the views of the bank-card phone tip dialog: a RelativeLayout root, a
 * close image, and text views named for a title, two content lines and an acknowledge action. An
 * inflate overload builds the view tree and hands it to bind. bind finds each of the five children
 * in a fixed order, then builds the instance through the private constructor. No field changes
 * after construction.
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

public final class DialogBindBankCardPhoneTipBinding implements ViewBinding {
    /**
     * getRoot returns this as a RelativeLayout, so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView dialogBindBankCardPhoneTipClose;

    @NonNull
    public final TextView dialogBindBankCardPhoneTipContent1;

    @NonNull
    public final TextView dialogBindBankCardPhoneTipContent2;

    @NonNull
    public final TextView dialogBindBankCardPhoneTipKnow;

    @NonNull
    public final TextView dialogBindBankCardPhoneTipTitle;

    /**
     * Parameter order follows the lookup order in bind; four parameters are TextView, so a swapped
     * pair would still compile.
     */
    private DialogBindBankCardPhoneTipBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView dialogBindBankCardPhoneTipClose,
            @NonNull TextView dialogBindBankCardPhoneTipContent1,
            @NonNull TextView dialogBindBankCardPhoneTipContent2,
            @NonNull TextView dialogBindBankCardPhoneTipKnow,
            @NonNull TextView dialogBindBankCardPhoneTipTitle) {
        this.rootView = rootView;
        this.dialogBindBankCardPhoneTipClose = dialogBindBankCardPhoneTipClose;
        this.dialogBindBankCardPhoneTipContent1 = dialogBindBankCardPhoneTipContent1;
        this.dialogBindBankCardPhoneTipContent2 = dialogBindBankCardPhoneTipContent2;
        this.dialogBindBankCardPhoneTipKnow = dialogBindBankCardPhoneTipKnow;
        this.dialogBindBankCardPhoneTipTitle = dialogBindBankCardPhoneTipTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBindBankCardPhoneTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindBankCardPhoneTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater apply the parent's layout
        // params without attaching; attaching is decided separately.
        View root = inflater.inflate(R.layout.dialog_bind_bank_card_phone_tip, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBindBankCardPhoneTipBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, which the throw below reports if the block is
        // left early.
        int id;
        // Any null lookup breaks out of this block and skips the later lookups. For example, a
        // missing dialog_bind_bank_card_phone_tip_content2 leaves id at that value after close and
        // content1 were found, and the exception names it.
        missingId: {
            id = R.id.dialog_bind_bank_card_phone_tip_close;
            ImageView dialogBindBankCardPhoneTipClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardPhoneTipClose == null) {
                break missingId;
            }

            id = R.id.dialog_bind_bank_card_phone_tip_content1;
            TextView dialogBindBankCardPhoneTipContent1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardPhoneTipContent1 == null) {
                break missingId;
            }

            id = R.id.dialog_bind_bank_card_phone_tip_content2;
            TextView dialogBindBankCardPhoneTipContent2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardPhoneTipContent2 == null) {
                break missingId;
            }

            id = R.id.dialog_bind_bank_card_phone_tip_know;
            TextView dialogBindBankCardPhoneTipKnow = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardPhoneTipKnow == null) {
                break missingId;
            }

            id = R.id.dialog_bind_bank_card_phone_tip_title;
            TextView dialogBindBankCardPhoneTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardPhoneTipTitle == null) {
                break missingId;
            }

            // Only reached with all five children found; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new DialogBindBankCardPhoneTipBinding((RelativeLayout) rootView,
                    dialogBindBankCardPhoneTipClose, dialogBindBankCardPhoneTipContent1,
                    dialogBindBankCardPhoneTipContent2, dialogBindBankCardPhoneTipKnow,
                    dialogBindBankCardPhoneTipTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
