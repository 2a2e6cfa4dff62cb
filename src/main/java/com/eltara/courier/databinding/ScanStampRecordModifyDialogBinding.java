/*
 * Holds typed references to the views of the scan_stamp_record_modify_dialog layout so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * resolves nine child views by id in a fixed order and builds the binding only once every one is
 * found. The first absent id stops the lookups and is reported by name. The references are final,
 * so the binding reflects the view tree as it stood when bind ran.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.eltara.widget.MyTextContainer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ScanStampRecordModifyDialogBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it with its concrete
     * QMUIRoundLinearLayout type.
     */
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final QMUIRoundButton btnSave;

    @NonNull
    public final QMUIRoundButton btnSavePrint;

    @NonNull
    public final EditText edtFreight;

    @NonNull
    public final EditText edtWeight;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCalcIng;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final MyTextContainer tvNumberLabel;

    @NonNull
    public final TextView tvPriceTableSetting;

    /**
     * Private, so the only way to get an instance is bind, which passes in views it has already
     * checked for null.
     */
    private ScanStampRecordModifyDialogBinding(@NonNull QMUIRoundLinearLayout rootView,
            @NonNull QMUIRoundButton btnSave, @NonNull QMUIRoundButton btnSavePrint,
            @NonNull EditText edtFreight, @NonNull EditText edtWeight, @NonNull ImageView ivClose,
            @NonNull TextView tvCalcIng, @NonNull TextView tvNumber,
            @NonNull MyTextContainer tvNumberLabel, @NonNull TextView tvPriceTableSetting) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSavePrint = btnSavePrint;
        this.edtFreight = edtFreight;
        this.edtWeight = edtWeight;
        this.ivClose = ivClose;
        this.tvCalcIng = tvCalcIng;
        this.tvNumber = tvNumber;
        this.tvNumberLabel = tvNumberLabel;
        this.tvPriceTableSetting = tvPriceTableSetting;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanStampRecordModifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout parameters and stays detached,
        // so the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanStampRecordModifyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // parent without attaching. Attaching is done just below, so bind always receives the
        // layout's own root rather than parent.
        View root = inflater.inflate(R.layout.scan_stamp_record_modify_dialog, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanStampRecordModifyDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump past the return to the shared error
        // path. id always holds the lookup that failed: if only edt_weight is missing, the first
        // three lookups succeed, id is R.id.edt_weight at the break, and the rest never run.
        missingId: {
            id = R.id.btn_save;
            QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_save_print;
            QMUIRoundButton btnSavePrint = ViewBindings.findChildViewById(rootView, id);
            if (btnSavePrint == null) {
                break missingId;
            }

            id = R.id.edt_freight;
            EditText edtFreight = ViewBindings.findChildViewById(rootView, id);
            if (edtFreight == null) {
                break missingId;
            }

            id = R.id.edt_weight;
            EditText edtWeight = ViewBindings.findChildViewById(rootView, id);
            if (edtWeight == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_calc_ing;
            TextView tvCalcIng = ViewBindings.findChildViewById(rootView, id);
            if (tvCalcIng == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_number_label;
            MyTextContainer tvNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberLabel == null) {
                break missingId;
            }

            id = R.id.tv_price_table_setting;
            TextView tvPriceTableSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTableSetting == null) {
                break missingId;
            }

            // The cast needs the layout root to be a QMUIRoundLinearLayout; a root of any other
            // type throws ClassCastException here.
            return new ScanStampRecordModifyDialogBinding((QMUIRoundLinearLayout) rootView, btnSave,
                    btnSavePrint, edtFreight, edtWeight, ivClose, tvCalcIng, tvNumber,
                    tvNumberLabel, tvPriceTableSetting);
        }
        // Converts the failing numeric id into its resource name so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
