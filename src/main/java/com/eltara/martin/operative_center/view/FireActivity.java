/*
 * Supplies a fixed title to the shared picture-list screen; initPics adds no resource ids.
 */
package com.eltara.martin.operative_center.view;

import java.util.List;

public class FireActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "快递100线下门店开展消防自学知识";
    }
}
