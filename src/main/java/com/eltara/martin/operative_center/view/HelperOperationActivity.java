/*
 * Supplies a fixed title to the shared picture-list screen; initPics adds no resource ids.
 */
package com.eltara.martin.operative_center.view;

import java.util.List;

public class HelperOperationActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "快递助手操作手册";
    }
}
