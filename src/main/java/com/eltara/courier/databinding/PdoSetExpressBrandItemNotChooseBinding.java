/*
 * Binds the pdo_set_express_brand_item_not_choose layout, exposing its LinearLayout root, a
 * company logo image and two text views. Instances come from bind, which callers reach directly or
 * through either inflate overload; inflate creates the root unattached and then adds it to the
 * parent if asked. bind looks up the three views in order and throws with the first missing id, so
 * a returned holder has every field set.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoSetExpressBrandItemNotChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemPdoSetExpressBrandNotChooseCompanyLogo;

    @NonNull
    public final TextView itemPdoSetExpressBrandNotChooseCompanyName;

    @NonNull
    public final TextView itemPdoSetExpressBrandNotChooseEleOrderState;

    /**
     * Private: only bind calls it, after all three lookups have succeeded.
     */
    private PdoSetExpressBrandItemNotChooseBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemPdoSetExpressBrandNotChooseCompanyLogo,
            @NonNull TextView itemPdoSetExpressBrandNotChooseCompanyName,
            @NonNull TextView itemPdoSetExpressBrandNotChooseEleOrderState) {
        this.rootView = rootView;
        this.itemPdoSetExpressBrandNotChooseCompanyLogo = itemPdoSetExpressBrandNotChooseCompanyLogo;
        this.itemPdoSetExpressBrandNotChooseCompanyName = itemPdoSetExpressBrandNotChooseCompanyName;
        this.itemPdoSetExpressBrandNotChooseEleOrderState = itemPdoSetExpressBrandNotChooseEleOrderState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoSetExpressBrandItemNotChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoSetExpressBrandItemNotChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; passing parent
        // here only gives it matching layout params.
        View root = inflater.inflate(R.layout.pdo_set_express_brand_item_not_choose, parent, false);
        // Requires a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdoSetExpressBrandItemNotChooseBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block with id left at the failing resource. For
        // example, if only the company name is absent, the logo has already been found and id
        // equals the id of item_pdo_set_express_brand_not_choose_company_name.
        missingId: {
            id = R.id.item_pdo_set_express_brand_not_choose_company_logo;
            ImageView itemPdoSetExpressBrandNotChooseCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandNotChooseCompanyLogo == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_not_choose_company_name;
            TextView itemPdoSetExpressBrandNotChooseCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandNotChooseCompanyName == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_not_choose_ele_order_state;
            TextView itemPdoSetExpressBrandNotChooseEleOrderState = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandNotChooseEleOrderState == null) {
                break missingId;
            }

            return new PdoSetExpressBrandItemNotChooseBinding((LinearLayout) rootView,
                    itemPdoSetExpressBrandNotChooseCompanyLogo, itemPdoSetExpressBrandNotChooseCompanyName,
                    itemPdoSetExpressBrandNotChooseEleOrderState);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
