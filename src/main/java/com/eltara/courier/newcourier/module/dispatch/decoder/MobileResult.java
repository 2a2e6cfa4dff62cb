/*
 * Result holder in which mobilePhones starts as an empty list, not null, and error is left null.
 */
package com.eltara.courier.newcourier.module.dispatch.decoder;

import com.eltara.courier.newcourier.module.dispatch.entity.MobilePhone;

import java.util.ArrayList;
import java.util.List;

public class MobileResult {
    public List<MobilePhone> mobilePhones;
    public String error;

    public MobileResult() {
        mobilePhones = new ArrayList<>();
    }
}
