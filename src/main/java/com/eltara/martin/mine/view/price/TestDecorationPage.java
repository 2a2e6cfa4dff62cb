/*
 * ReLoadActivity subclass titled "测试" whose load, layout-setup and click hooks are empty and whose
 * success layout id is 0.
 */
package com.eltara.martin.mine.view.price;

import android.view.View;

import com.eltara.base.ReLoadActivity;

public class TestDecorationPage extends ReLoadActivity {

    @Override
    protected void initSucLayout() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getSucLayout() {
        return 0;
    }

    @Override
    protected void onClickNotBack(View view) {

    }

    @Override
    protected String getTitleText() {
        return "测试";
    }
}
