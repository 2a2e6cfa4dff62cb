/*
 * Subclass of AllPicActivity whose shown behaviour is returning its fixed page title from
 * getTitleText for the shared picture page.
 */
package com.eltara.courier.operative_center.view;

import java.util.List;

/**
 * Picture page for handling monitors shown offline; supplies its title and pictures.
 */
public class MonitorActivity extends AllPicActivity {
    @Override
    protected void initPics(List<Integer> pics) {

    }

    @Override
    protected String getTitleText() {
        return "监控“不在线”常见处理方法";
    }
}
