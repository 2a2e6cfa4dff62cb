/*
 * Builds the price-table page URL from an apply type and an apply id, filled in as query values.
 */
package com.eltara.courier.pdo.setting;

import com.eltara.courier.pdo.model.entity.ApplyType;

public class PriceTabUrlManager {

    public static String getPriceTableUrl(ApplyType applyType, long applyId) {
        String applyIdString = "";
        String applyTypeString = "";

        boolean needShowButton = false;
        // A zero or negative id leaves applyid empty and needShowButton false; for example, id 42
        // gives needShowButton=true&applyid=42.
        if (applyId > 0) {
            needShowButton = true;
            applyIdString = String.valueOf(applyId);
        }

        // Any other type, including null, leaves applytype empty.
        if (applyType == ApplyType.PERSONAL) {
            applyTypeString = "personal";
        } else if (applyType == ApplyType.BUSINESS) {
            applyTypeString = "merchant";
        }

        return String.format("https://m.parcel-portal.example/h5Activities/merchantPrice/index.html?needShowButton=%s&applyid=%s&applytype=%s", needShowButton, applyIdString, applyTypeString);
    }
}
