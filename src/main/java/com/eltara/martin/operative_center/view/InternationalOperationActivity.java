/*
 * Supplies a fixed title string to the shared picture-list screen; initPics adds no resource ids.
 */
package com.eltara.martin.operative_center.view;

import java.util.List;

public class InternationalOperationActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "国际件操作指南";
    }
}
