/*
 * Subclass of AllPicActivity whose shown behaviour is returning its fixed page title from
 * getTitleText for the shared picture page. The title is 签回单.
 */
package com.eltara.courier.operative_center.view;

import java.util.List;

/**
 * Picture page for signed return receipts; supplies its title and pictures.
 */
public class SignBackOrderActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "签回单";
    }
}
