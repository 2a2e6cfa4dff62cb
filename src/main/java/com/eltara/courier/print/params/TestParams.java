/*
 * Test print parameters: one copy by default through the public printCount, and orientation is
 * always front.
 */
package com.eltara.courier.print.params;

public class TestParams implements IPrintParams {

    public int printCount = 1;

    @Override
    public int getPrintCount() {
        return printCount;
    }

    @Override
    public int getPrintOrientation() {
        return ORIENTATION_FRONT;
    }

}
