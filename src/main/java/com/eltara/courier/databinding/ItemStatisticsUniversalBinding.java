/*
 * Binds the item_statistics_universal layout, whose LinearLayout root also serves as
 * itemStatisticsLlContent, to two text views for the content and the number. inflate creates the
 * layout and delegates to bind, which finds the two text views and throws if either is absent.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class ItemStatisticsUniversalBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by a lookup.
     */
    public final LinearLayout itemStatisticsLlContent;

    public final TextView itemStatisticsTvContent;

    public final TextView itemStatisticsTvNum;

    private ItemStatisticsUniversalBinding(LinearLayout rootView,
            LinearLayout itemStatisticsLlContent, TextView itemStatisticsTvContent,
            TextView itemStatisticsTvNum) {
        this.rootView = rootView;
        this.itemStatisticsLlContent = itemStatisticsLlContent;
        this.itemStatisticsTvContent = itemStatisticsTvContent;
        this.itemStatisticsTvNum = itemStatisticsTvNum;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatisticsUniversalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatisticsUniversalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView below when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_statistics_universal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatisticsUniversalBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The root is the content layout, so it is cast instead of looked up, and id is not
            // set yet; this step cannot take the error path, it can only throw ClassCastException.
            LinearLayout itemStatisticsLlContent = (LinearLayout) rootView;

            id = R.id.item_statistics_tv_content;
            TextView itemStatisticsTvContent = ViewBindings.findChildViewById(rootView, id);
            if (itemStatisticsTvContent == null) {
                break missingId;
            }

            id = R.id.item_statistics_tv_num;
            TextView itemStatisticsTvNum = ViewBindings.findChildViewById(rootView, id);
            if (itemStatisticsTvNum == null) {
                break missingId;
            }

            return new ItemStatisticsUniversalBinding((LinearLayout) rootView,
                    itemStatisticsLlContent, itemStatisticsTvContent, itemStatisticsTvNum);
        }
        // getResourceName turns the failing id, for example R.id.item_statistics_tv_num, into its
        // package-qualified name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
