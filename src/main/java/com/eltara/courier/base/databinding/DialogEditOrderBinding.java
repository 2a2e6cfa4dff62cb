/*
 * Binds the dialog_edit_order layout: a LinearLayout root holding two Buttons, two EditTexts and
 * two inner LinearLayouts. Both inflate overloads funnel into bind. bind resolves the six children
 * by id in a fixed sequence and constructs the binding only when every one is present; otherwise
 * it throws, naming the first absent id.
 */
package com.eltara.courier.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.base.R;

public final class DialogEditOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addWeightBtnCancel;

    @NonNull
    public final Button addWeightBtnSave;

    @NonNull
    public final EditText etInputNumber;

    @NonNull
    public final EditText etInputWeightNumber;

    /**
     * A descendant of the root found by id, so it is a different view from rootView, which is
     * reached only through getRoot.
     */
    @NonNull
    public final LinearLayout layoutExpress;

    @NonNull
    public final LinearLayout layoutInputWeight;

    /**
     * Private, and only bind calls it, with views it has already checked for null.
     */
    private DialogEditOrderBinding(@NonNull LinearLayout rootView, @NonNull Button addWeightBtnCancel,
                                   @NonNull Button addWeightBtnSave, @NonNull EditText etInputNumber,
                                   @NonNull EditText etInputWeightNumber,
                                   @NonNull LinearLayout layoutExpress,
                                   @NonNull LinearLayout layoutInputWeight) {
        this.rootView = rootView;
        this.addWeightBtnCancel = addWeightBtnCancel;
        this.addWeightBtnSave = addWeightBtnSave;
        this.etInputNumber = etInputNumber;
        this.etInputWeightNumber = etInputWeightNumber;
        this.layoutExpress = layoutExpress;
        this.layoutInputWeight = layoutInputWeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root stands alone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs as
        // the view to search. Attaching, when asked, is done separately below.
        View root = inflater.inflate(R.layout.dialog_edit_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditOrderBinding bind(@NonNull View rootView) {
        int id;
        // The block runs the lookups add_weight_btn_cancel, add_weight_btn_save, et_input_number,
        // et_input_weight_number, layout_express, then layout_input_weight. A null at any step
        // jumps past the return to the throw.
        missingId: {
            id = R.id.add_weight_btn_cancel;
            Button addWeightBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (addWeightBtnCancel == null) {
                break missingId;
            }

            id = R.id.add_weight_btn_save;
            Button addWeightBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (addWeightBtnSave == null) {
                break missingId;
            }

            id = R.id.et_input_number;
            EditText etInputNumber = ViewBindings.findChildViewById(rootView, id);
            if (etInputNumber == null) {
                break missingId;
            }

            id = R.id.et_input_weight_number;
            EditText etInputWeightNumber = ViewBindings.findChildViewById(rootView, id);
            if (etInputWeightNumber == null) {
                break missingId;
            }

            id = R.id.layout_express;
            LinearLayout layoutExpress = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpress == null) {
                break missingId;
            }

            id = R.id.layout_input_weight;
            LinearLayout layoutInputWeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutInputWeight == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The root must also be a LinearLayout,
            // or the cast throws ClassCastException.
            return new DialogEditOrderBinding((LinearLayout) rootView, addWeightBtnCancel,
                    addWeightBtnSave, etInputNumber, etInputWeightNumber, layoutExpress,
                    layoutInputWeight);
        }
        // getResourceName turns the int id into its resource name. So with only
        // et_input_weight_number missing, the message names that id rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
