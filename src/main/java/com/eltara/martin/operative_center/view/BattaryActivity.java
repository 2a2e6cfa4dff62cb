/*
 * Gives the shared picture-list screen a fixed title; initPics leaves the list untouched.
 */
package com.eltara.martin.operative_center.view;

import java.util.List;

public class BattaryActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "国际件电池货";
    }
}
