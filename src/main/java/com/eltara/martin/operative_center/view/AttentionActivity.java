/*
 * Gives the shared picture-list screen a fixed title; initPics leaves the list untouched.
 */
package com.eltara.martin.operative_center.view;

import java.util.List;

public class AttentionActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "快递100门店现场作业注意事项";
    }
}
