/*
 * Editable variant with tips, per-photo deletion, the camera button and the automatic intro page
 * all turned on.
 */
package com.eltara.martin.order_detail.view;

/**
 * 来自未支付
 */

public class PicsForValinsPageFromUnPay extends PicsForValinsPage {
    @Override
    protected boolean showTips() {
        return true;
    }

    @Override
    protected boolean showDelete() {
        return true;
    }

    @Override
    protected boolean ShowButton() {
        return true;
    }
}
