/*
 * Subclass of AllPicActivity whose shown behaviour is returning its fixed page title from
 * getTitleText for the shared picture page.
 */
package com.eltara.courier.operative_center.view;

import java.util.List;

/**
 * Picture page for store service standards; supplies its title and pictures.
 */
public class ServiceStandardActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "快递100门店服务标准";
    }
}
