/*
 * Read-only version of the photo page: the camera button, delete icons and tips are all hidden, so
 * photos can only be viewed.
 */
package com.eltara.courier.order_detail.view;

public class PicsForValinsPageFromPayed extends PicsForValinsPage {

    @Override
    protected boolean ShowButton() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean showDelete() {
        return false;
    }

    @Override
    protected boolean showTips() {
        return false;
    }
}
