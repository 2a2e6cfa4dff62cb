/*
 * Gives the shared picture-list screen a fixed title; initPics leaves the list untouched.
 */
package com.eltara.martin.operative_center.view;

import java.util.List;

public class Example2Activity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "案例2";
    }
}
