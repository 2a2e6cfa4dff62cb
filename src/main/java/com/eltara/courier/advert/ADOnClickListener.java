/*
 * Single-method callback stored on an AD through setAdClickListener, for ad clicks.
 */
package com.eltara.courier.advert;

public interface ADOnClickListener {

    void adClick();

}
