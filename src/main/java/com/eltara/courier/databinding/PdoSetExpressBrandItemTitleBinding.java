/*
 * Binds the pdo_set_express_brand_item_title layout, a LinearLayout root with one exposed text
 * view. inflate creates the root unattached, adds it to the parent if asked, and hands it to bind,
 * which finds the single text view or throws with its resource name.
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

public final class PdoSetExpressBrandItemTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by the id item_pdo_set_express_bread_title_text, and never null once an instance
     * exists.
     */
    @NonNull
    public final TextView itemPdoSetExpressBreadTitleText;

    private PdoSetExpressBrandItemTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemPdoSetExpressBreadTitleText) {
        this.rootView = rootView;
        this.itemPdoSetExpressBreadTitleText = itemPdoSetExpressBreadTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoSetExpressBrandItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoSetExpressBrandItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not the parent; a null
        // parent means default layout params.
        View root = inflater.inflate(R.layout.pdo_set_express_brand_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdoSetExpressBrandItemTitleBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the block either returns the holder or falls through to the throw
        // with id set to the text view's id.
        missingId: {
            id = R.id.item_pdo_set_express_bread_title_text;
            TextView itemPdoSetExpressBreadTitleText = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBreadTitleText == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is given a root that is not a
            // LinearLayout.
            return new PdoSetExpressBrandItemTitleBinding((LinearLayout) rootView,
                    itemPdoSetExpressBreadTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
