/*
 * Read-only variant with tips, delete icons, the camera button and the intro page all off, so
 * photos can only be viewed.
 */
package com.eltara.martin.order_detail.view;

/**
 * 物品图片查看页面 来自已支付
 */

public class PicsForValinsPageFromPayed extends PicsForValinsPage {
    @Override
    protected boolean showTips() {
        return false;
    }

    @Override
    protected boolean showDelete() {
        return false;
    }

    @Override
    protected boolean ShowButton() {
        return false;
    }
}
