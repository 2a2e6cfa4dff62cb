/*
 * Supplies the Activity that MapShowPresenter passes to TencentLocationManager.getInstance.
 */
package com.eltara.martin.tecent_map.view;

import android.app.Activity;

public interface MapShowView {
    Activity getAc();
}
