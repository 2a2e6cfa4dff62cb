/*
 * Subclass of AllPicActivity whose shown behaviour is returning its fixed page title from
 * getTitleText for the shared picture page.
 */
package com.eltara.courier.operative_center.view;

import java.util.List;

/**
 * Picture page for multiple pieces under one waybill; supplies its title and pictures.
 */
public class MultiThingsActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "一票多件";
    }
}
