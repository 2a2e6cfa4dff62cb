/*
 * Holds typed references to the views of the bank-card real-name tip dialog: a RelativeLayout
 * root, a close image, and text views named for a title, content and an acknowledge action. Both
 * inflate overloads end in bind. bind resolves the four children in order and, only if all are
 * present, passes them to the private constructor, which stores them in final fields.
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

public final class DialogBindBankCardRealNameTipBinding implements ViewBinding {
    /**
     * Private; exposed through getRoot with the concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView dialogBindBankCardRealNameTipClose;

    @NonNull
    public final TextView dialogBindBankCardRealNameTipContent;

    @NonNull
    public final TextView dialogBindBankCardRealNameTipKnow;

    @NonNull
    public final TextView dialogBindBankCardRealNameTipTitle;

    private DialogBindBankCardRealNameTipBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView dialogBindBankCardRealNameTipClose,
            @NonNull TextView dialogBindBankCardRealNameTipContent,
            @NonNull TextView dialogBindBankCardRealNameTipKnow,
            @NonNull TextView dialogBindBankCardRealNameTipTitle) {
        this.rootView = rootView;
        this.dialogBindBankCardRealNameTipClose = dialogBindBankCardRealNameTipClose;
        this.dialogBindBankCardRealNameTipContent = dialogBindBankCardRealNameTipContent;
        this.dialogBindBankCardRealNameTipKnow = dialogBindBankCardRealNameTipKnow;
        this.dialogBindBankCardRealNameTipTitle = dialogBindBankCardRealNameTipTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBindBankCardRealNameTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindBankCardRealNameTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns the layout's own root; a given parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_bind_bank_card_real_name_tip, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBindBankCardRealNameTipBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failed lookup it holds the missing view's ID.
        int id;
        // The first null lookup leaves the block and skips the rest. If
        // dialog_bind_bank_card_real_name_tip_know is missing, close and content are found first,
        // and the exception names the know ID.
        missingId: {
            id = R.id.dialog_bind_bank_card_real_name_tip_close;
            ImageView dialogBindBankCardRealNameTipClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardRealNameTipClose == null) {
                break missingId;
            }

            id = R.id.dialog_bind_bank_card_real_name_tip_content;
            TextView dialogBindBankCardRealNameTipContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardRealNameTipContent == null) {
                break missingId;
            }

            id = R.id.dialog_bind_bank_card_real_name_tip_know;
            TextView dialogBindBankCardRealNameTipKnow = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardRealNameTipKnow == null) {
                break missingId;
            }

            id = R.id.dialog_bind_bank_card_real_name_tip_title;
            TextView dialogBindBankCardRealNameTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogBindBankCardRealNameTipTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException for
            // a root that is not a RelativeLayout.
            return new DialogBindBankCardRealNameTipBinding((RelativeLayout) rootView,
                    dialogBindBankCardRealNameTipClose, dialogBindBankCardRealNameTipContent,
                    dialogBindBankCardRealNameTipKnow, dialogBindBankCardRealNameTipTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
