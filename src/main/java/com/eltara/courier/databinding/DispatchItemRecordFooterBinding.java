/*
 * Binds the dispatch_item_record_footer layout, whose root is a single TextView with no child
 * views to look up. inflate creates it and passes it to bind, which only checks for null and casts
 * it; getRoot then returns that TextView.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eltara.courier.R;

public final class DispatchItemRecordFooterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private DispatchItemRecordFooterBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DispatchItemRecordFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DispatchItemRecordFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; a true attachToParent needs a non-null parent for
        // the addView below.
        View root = inflater.inflate(R.layout.dispatch_item_record_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchItemRecordFooterBinding bind(@NonNull View rootView) {
        // No ids are checked, so the only failures are a null root (NullPointerException) and a
        // root that is not a TextView (ClassCastException at the cast).
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DispatchItemRecordFooterBinding((TextView) rootView);
    }
}
