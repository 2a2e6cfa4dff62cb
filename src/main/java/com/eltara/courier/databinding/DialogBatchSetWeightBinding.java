/*
 * Holds typed references to the views of the batch weight dialog. The layout is rooted in a
 * CardView and has cancel and save buttons, three EditText fields named for weight, package fee
 * and total, and the title, unit and other TextViews around them. bind resolves all thirteen
 * children once, in a fixed order, and stores them in final fields. So an instance either exposes
 * every child or is never created. Both inflate overloads hand the inflated view to bind, and bind
 * also accepts a view inflated elsewhere if it has the same root type and child IDs.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogBatchSetWeightBinding implements ViewBinding {
    /**
     * Private root; getRoot returns it typed as CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final QMUIRoundButton dialogInputBtCancel;

    @NonNull
    public final QMUIRoundButton dialogInputBtSave;

    @NonNull
    public final EditText dialogPackageFeeEtInput;

    @NonNull
    public final TextView dialogPackageFeeTvTitle;

    @NonNull
    public final TextView dialogPackageFeeTvUnit;

    @NonNull
    public final EditText dialogTotalEtInput;

    @NonNull
    public final TextView dialogTotalTvTitle;

    @NonNull
    public final TextView dialogTotalTvUnit;

    @NonNull
    public final EditText dialogWeightEtInput;

    @NonNull
    public final TextView dialogWeightTvHalf;

    @NonNull
    public final TextView dialogWeightTvLast;

    @NonNull
    public final TextView dialogWeightTvOne;

    @NonNull
    public final TextView dialogWeightTvUnit;

    /**
     * Eight parameters are TextView and three are EditText, a TextView subclass, so swapping two
     * of them still compiles. The parameter order must match both the assignments below and the
     * argument list in bind.
     */
    private DialogBatchSetWeightBinding(@NonNull CardView rootView,
            @NonNull QMUIRoundButton dialogInputBtCancel, @NonNull QMUIRoundButton dialogInputBtSave,
            @NonNull EditText dialogPackageFeeEtInput, @NonNull TextView dialogPackageFeeTvTitle,
            @NonNull TextView dialogPackageFeeTvUnit, @NonNull EditText dialogTotalEtInput,
            @NonNull TextView dialogTotalTvTitle, @NonNull TextView dialogTotalTvUnit,
            @NonNull EditText dialogWeightEtInput, @NonNull TextView dialogWeightTvHalf,
            @NonNull TextView dialogWeightTvLast, @NonNull TextView dialogWeightTvOne,
            @NonNull TextView dialogWeightTvUnit) {
        this.rootView = rootView;
        this.dialogInputBtCancel = dialogInputBtCancel;
        this.dialogInputBtSave = dialogInputBtSave;
        this.dialogPackageFeeEtInput = dialogPackageFeeEtInput;
        this.dialogPackageFeeTvTitle = dialogPackageFeeTvTitle;
        this.dialogPackageFeeTvUnit = dialogPackageFeeTvUnit;
        this.dialogTotalEtInput = dialogTotalEtInput;
        this.dialogTotalTvTitle = dialogTotalTvTitle;
        this.dialogTotalTvUnit = dialogTotalTvUnit;
        this.dialogWeightEtInput = dialogWeightEtInput;
        this.dialogWeightTvHalf = dialogWeightTvHalf;
        this.dialogWeightTvLast = dialogWeightTvLast;
        this.dialogWeightTvOne = dialogWeightTvOne;
        this.dialogWeightTvUnit = dialogWeightTvUnit;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBatchSetWeightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBatchSetWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false; a non-null parent only supplies layout params here, and
        // the attach decision is made below.
        View root = inflater.inflate(R.layout.dialog_batch_set_weight, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBatchSetWeightBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup, so a failure reports exactly that view.
        int id;
        // Lookups stop at the first missing view and skip the rest. If only dialog_weight_tv_unit,
        // the last of the thirteen, is missing, all twelve earlier lookups run, their results are
        // dropped when the block is left, and the message names dialog_weight_tv_unit.
        missingId: {
            id = R.id.dialog_input_bt_cancel;
            QMUIRoundButton dialogInputBtCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogInputBtCancel == null) {
                break missingId;
            }

            id = R.id.dialog_input_bt_save;
            QMUIRoundButton dialogInputBtSave = ViewBindings.findChildViewById(rootView, id);
            if (dialogInputBtSave == null) {
                break missingId;
            }

            id = R.id.dialog_packageFee_et_input;
            EditText dialogPackageFeeEtInput = ViewBindings.findChildViewById(rootView, id);
            if (dialogPackageFeeEtInput == null) {
                break missingId;
            }

            id = R.id.dialog_packageFee_tv_title;
            TextView dialogPackageFeeTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogPackageFeeTvTitle == null) {
                break missingId;
            }

            id = R.id.dialog_packageFee_tv_unit;
            TextView dialogPackageFeeTvUnit = ViewBindings.findChildViewById(rootView, id);
            if (dialogPackageFeeTvUnit == null) {
                break missingId;
            }

            id = R.id.dialog_total_et_input;
            EditText dialogTotalEtInput = ViewBindings.findChildViewById(rootView, id);
            if (dialogTotalEtInput == null) {
                break missingId;
            }

            id = R.id.dialog_total_tv_title;
            TextView dialogTotalTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTotalTvTitle == null) {
                break missingId;
            }

            id = R.id.dialog_total_tv_unit;
            TextView dialogTotalTvUnit = ViewBindings.findChildViewById(rootView, id);
            if (dialogTotalTvUnit == null) {
                break missingId;
            }

            id = R.id.dialog_weight_et_input;
            EditText dialogWeightEtInput = ViewBindings.findChildViewById(rootView, id);
            if (dialogWeightEtInput == null) {
                break missingId;
            }

            id = R.id.dialog_weight_tv_half;
            TextView dialogWeightTvHalf = ViewBindings.findChildViewById(rootView, id);
            if (dialogWeightTvHalf == null) {
                break missingId;
            }

            id = R.id.dialog_weight_tv_last;
            TextView dialogWeightTvLast = ViewBindings.findChildViewById(rootView, id);
            if (dialogWeightTvLast == null) {
                break missingId;
            }

            id = R.id.dialog_weight_tv_one;
            TextView dialogWeightTvOne = ViewBindings.findChildViewById(rootView, id);
            if (dialogWeightTvOne == null) {
                break missingId;
            }

            id = R.id.dialog_weight_tv_unit;
            TextView dialogWeightTvUnit = ViewBindings.findChildViewById(rootView, id);
            if (dialogWeightTvUnit == null) {
                break missingId;
            }

            // Runs only when all thirteen lookups succeeded; the cast throws ClassCastException if
            // the given root is not a CardView.
            return new DialogBatchSetWeightBinding((CardView) rootView, dialogInputBtCancel,
                    dialogInputBtSave, dialogPackageFeeEtInput, dialogPackageFeeTvTitle,
                    dialogPackageFeeTvUnit, dialogTotalEtInput, dialogTotalTvTitle,
                    dialogTotalTvUnit, dialogWeightEtInput, dialogWeightTvHalf, dialogWeightTvLast,
                    dialogWeightTvOne, dialogWeightTvUnit);
        }
        // getResourceName turns the numeric ID into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
