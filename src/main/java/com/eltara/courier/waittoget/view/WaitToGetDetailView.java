/*
 * Contract of the detail screen: the orientation label, callbacks that forward input edits,
 * getters for current field text, and a setter for the styled total.
 */
package com.eltara.courier.waittoget.view;

import android.text.Spanned;

public interface WaitToGetDetailView {
    String getOrientataion();

    void setOrientataionShow(String orientation);

    void weightChange();

    void valinsChanged();

    void freightChanged();

    void valinsPayChanged();

    void serviceTypeChanged();

    String getWeight();

    String getValins();

    String getServiceType();

    String getFreight();

    String getValinsPay();

    void setFinalPrice(Spanned finalPrice);
}
