/*
 * Callback interface that reports a scan state change together with a light-on flag.
 */
package com.eltara.courier.widget;

public interface OnScanChangedListener {

   void onScanChanged(boolean lightOn);



}
