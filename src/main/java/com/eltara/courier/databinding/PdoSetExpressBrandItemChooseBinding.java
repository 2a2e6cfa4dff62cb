/*
 * Holds typed references to the views of the pdo_set_express_brand_item_choose layout: a
 * LinearLayout root and ten child views, namely a company logo and name, a sign image, and a limit
 * container with battery and liquid sub-containers, each with a picture and a text. Callers get an
 * instance from either inflate overload, and both of them end in bind, or they call bind directly
 * on a view that is already inflated. bind resolves every child by id in a fixed order. It then
 * either builds the immutable holder or throws an exception that names the first id it did not
 * find.
 */
package com.eltara.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eltara.courier.R;

public final class PdoSetExpressBrandItemChooseBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
     * with its LinearLayout type so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemPdoSetExpressBrandChooseCompanyLogo;

    @NonNull
    public final TextView itemPdoSetExpressBrandChooseCompanyName;

    @NonNull
    public final LinearLayout itemPdoSetExpressBrandChooseContainerLimit;

    @NonNull
    public final RelativeLayout itemPdoSetExpressBrandChooseContainerLimitBattery;

    @NonNull
    public final RelativeLayout itemPdoSetExpressBrandChooseContainerLimitLiquid;

    @NonNull
    public final ImageView itemPdoSetExpressBrandChoosePicLimitBattery;

    @NonNull
    public final ImageView itemPdoSetExpressBrandChoosePicLimitLiquid;

    @NonNull
    public final ImageView itemPdoSetExpressBrandChooseSign;

    @NonNull
    public final TextView itemPdoSetExpressBrandChooseTextLimitBattery;

    @NonNull
    public final TextView itemPdoSetExpressBrandChooseTextLimitLiquid;

    /**
     * Private so that every instance comes from bind, which ensures that all ten arguments were
     * found under the same root.
     */
    private PdoSetExpressBrandItemChooseBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemPdoSetExpressBrandChooseCompanyLogo,
            @NonNull TextView itemPdoSetExpressBrandChooseCompanyName,
            @NonNull LinearLayout itemPdoSetExpressBrandChooseContainerLimit,
            @NonNull RelativeLayout itemPdoSetExpressBrandChooseContainerLimitBattery,
            @NonNull RelativeLayout itemPdoSetExpressBrandChooseContainerLimitLiquid,
            @NonNull ImageView itemPdoSetExpressBrandChoosePicLimitBattery,
            @NonNull ImageView itemPdoSetExpressBrandChoosePicLimitLiquid,
            @NonNull ImageView itemPdoSetExpressBrandChooseSign,
            @NonNull TextView itemPdoSetExpressBrandChooseTextLimitBattery,
            @NonNull TextView itemPdoSetExpressBrandChooseTextLimitLiquid) {
        this.rootView = rootView;
        this.itemPdoSetExpressBrandChooseCompanyLogo = itemPdoSetExpressBrandChooseCompanyLogo;
        this.itemPdoSetExpressBrandChooseCompanyName = itemPdoSetExpressBrandChooseCompanyName;
        this.itemPdoSetExpressBrandChooseContainerLimit = itemPdoSetExpressBrandChooseContainerLimit;
        this.itemPdoSetExpressBrandChooseContainerLimitBattery = itemPdoSetExpressBrandChooseContainerLimitBattery;
        this.itemPdoSetExpressBrandChooseContainerLimitLiquid = itemPdoSetExpressBrandChooseContainerLimitLiquid;
        this.itemPdoSetExpressBrandChoosePicLimitBattery = itemPdoSetExpressBrandChoosePicLimitBattery;
        this.itemPdoSetExpressBrandChoosePicLimitLiquid = itemPdoSetExpressBrandChoosePicLimitLiquid;
        this.itemPdoSetExpressBrandChooseSign = itemPdoSetExpressBrandChooseSign;
        this.itemPdoSetExpressBrandChooseTextLimitBattery = itemPdoSetExpressBrandChooseTextLimitBattery;
        this.itemPdoSetExpressBrandChooseTextLimitLiquid = itemPdoSetExpressBrandChooseTextLimitLiquid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdoSetExpressBrandItemChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is inflated without a parent's layout params and is
        // left unattached, so the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdoSetExpressBrandItemChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the inflater returns the layout's own root rather
        // than the parent; a non-null parent only supplies layout params. Attaching is done
        // separately below, so bind receives the layout root in both cases.
        View root = inflater.inflate(R.layout.pdo_set_express_brand_item_choose, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdoSetExpressBrandItemChooseBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the code after it, with id still holding
        // the resource id that was being looked up, so one throw site serves all ten views.
        missingId: {
            // Lookups run in this fixed order, and the first one that returns null decides which
            // id is reported; views after it are not checked.
            id = R.id.item_pdo_set_express_brand_choose_company_logo;
            // findChildViewById returns null when no view below rootView carries the id, which is
            // the only case that leads to the throw.
            ImageView itemPdoSetExpressBrandChooseCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseCompanyLogo == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_company_name;
            TextView itemPdoSetExpressBrandChooseCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseCompanyName == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_container_limit;
            LinearLayout itemPdoSetExpressBrandChooseContainerLimit = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseContainerLimit == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_container_limit_battery;
            RelativeLayout itemPdoSetExpressBrandChooseContainerLimitBattery = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseContainerLimitBattery == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_container_limit_liquid;
            RelativeLayout itemPdoSetExpressBrandChooseContainerLimitLiquid = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseContainerLimitLiquid == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_pic_limit_battery;
            ImageView itemPdoSetExpressBrandChoosePicLimitBattery = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChoosePicLimitBattery == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_pic_limit_liquid;
            ImageView itemPdoSetExpressBrandChoosePicLimitLiquid = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChoosePicLimitLiquid == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_sign;
            ImageView itemPdoSetExpressBrandChooseSign = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseSign == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_text_limit_battery;
            TextView itemPdoSetExpressBrandChooseTextLimitBattery = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseTextLimitBattery == null) {
                break missingId;
            }

            id = R.id.item_pdo_set_express_brand_choose_text_limit_liquid;
            TextView itemPdoSetExpressBrandChooseTextLimitLiquid = ViewBindings.findChildViewById(rootView, id);
            if (itemPdoSetExpressBrandChooseTextLimitLiquid == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
            // the root given to bind is not a LinearLayout.
            return new PdoSetExpressBrandItemChooseBinding((LinearLayout) rootView,
                    itemPdoSetExpressBrandChooseCompanyLogo, itemPdoSetExpressBrandChooseCompanyName,
                    itemPdoSetExpressBrandChooseContainerLimit,
                    itemPdoSetExpressBrandChooseContainerLimitBattery,
                    itemPdoSetExpressBrandChooseContainerLimitLiquid,
                    itemPdoSetExpressBrandChoosePicLimitBattery,
                    itemPdoSetExpressBrandChoosePicLimitLiquid, itemPdoSetExpressBrandChooseSign,
                    itemPdoSetExpressBrandChooseTextLimitBattery,
                    itemPdoSetExpressBrandChooseTextLimitLiquid);
        }
        // Converts the numeric id into its full resource name. For example, a missing company name
        // view gives a name ending in item_pdo_set_express_brand_choose_company_name, so the
        // message points to the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning, so callers never receive a partly bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
