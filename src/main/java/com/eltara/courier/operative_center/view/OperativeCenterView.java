/*
 * The presenter calls tShow to show a short text and getAc to obtain the hosting Activity.
 */
package com.eltara.courier.operative_center.view;

import android.app.Activity;

/**
 * View contract for OperativeCenterPresenter; getAc gives the activity used to open books.
 */
public interface OperativeCenterView {

    void tShow(String s);

    Activity getAc();
}
