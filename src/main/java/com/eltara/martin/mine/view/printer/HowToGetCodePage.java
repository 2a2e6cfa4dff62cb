/*
 * Static help page for finding the device code. The base class builds the screen from the layout
 * and title given here, and its one extra clickable view closes the page, returning to the screen
 * that opened it.
 */
package com.eltara.martin.mine.view.printer;

import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

/**
 * 如何查看设备码 页面
 */
public class HowToGetCodePage extends TitleFragmentActivity {

    @Click
    @FVBId(R.id.page_how_to_get_code_to_add)
    private TextView mToAdd;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_how_to_get_code_to_add:
                finish();
                break;
        }
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_how_to_get_code;
    }

    @Override
    protected String getTitleText() {
        return "如何查看设备码";
    }
}
