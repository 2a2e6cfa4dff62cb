/*
 * Shows a fixed help page with a set title and layout on how to find a device code, and its one
 * clickable view simply closes the page.
 */
package com.eltara.courier.mine.view.printer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

@Keep
public class HowToGetCodePage extends TitleFragmentActivity {

    // 返回按钮
    @FVBId(R.id.page_how_to_get_code_to_add)
    @Click
    private TextView mToAdd;

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            // The add button does not open anything itself: finish() returns to the screen that
            // launched this page.
            case R.id.page_how_to_get_code_to_add: // 添加设备
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_how_to_get_code;
    }

    @Override
    protected String getTitleText() {
        return "如何查看设备码";
    }

    @AopKeep
    @Override
    protected void onResume() {
        super.onResume();
    }
}
