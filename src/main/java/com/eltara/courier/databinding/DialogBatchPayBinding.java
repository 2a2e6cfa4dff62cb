/*
 * Holds typed references to the views of the batch-pay dialog: a LinearLayout root, a close image,
 * a RecyclerView list and a merge button. Inflation and binding follow one path. An inflate
 * overload produces the view, bind resolves the three required children in order, and the private
 * constructor stores them in final fields.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 批量支付
 */
public final class DialogBatchPayBinding implements ViewBinding {
    /**
     * getRoot returns this root as a LinearLayout, not a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dialogBatchPayIvClose;

    @NonNull
    public final RecyclerView dialogBatchPayRvList;

    @NonNull
    public final QMUIRoundButton dialogBatchPayTvMerge;

    private DialogBatchPayBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogBatchPayIvClose, @NonNull RecyclerView dialogBatchPayRvList,
            @NonNull QMUIRoundButton dialogBatchPayTvMerge) {
        this.rootView = rootView;
        this.dialogBatchPayIvClose = dialogBatchPayIvClose;
        this.dialogBatchPayRvList = dialogBatchPayRvList;
        this.dialogBatchPayTvMerge = dialogBatchPayTvMerge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBatchPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBatchPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_batch_pay, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBatchPayBinding bind(@NonNull View rootView) {
        // Set before each lookup; if that lookup returns null, it still holds that ID for the
        // error message.
        int id;
        missingId: {
            id = R.id.dialog_batch_pay_iv_close;
            ImageView dialogBatchPayIvClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogBatchPayIvClose == null) {
                break missingId;
            }

            id = R.id.dialog_batch_pay_rv_list;
            RecyclerView dialogBatchPayRvList = ViewBindings.findChildViewById(rootView, id);
            if (dialogBatchPayRvList == null) {
                break missingId;
            }

            id = R.id.dialog_batch_pay_tv_merge;
            QMUIRoundButton dialogBatchPayTvMerge = ViewBindings.findChildViewById(rootView, id);
            if (dialogBatchPayTvMerge == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new DialogBatchPayBinding((LinearLayout) rootView, dialogBatchPayIvClose,
                    dialogBatchPayRvList, dialogBatchPayTvMerge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
