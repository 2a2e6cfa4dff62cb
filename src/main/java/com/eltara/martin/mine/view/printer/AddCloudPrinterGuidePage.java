/*
 * Guide screen for adding a cloud printer. Tapping the add box opens CertainCodePrintBoxAddPage
 * and finishes this page, so pressing back from the add page skips the guide.
 */
package com.eltara.martin.mine.view.printer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

/**
 * description:添加云打印机的引导页
 */
public class AddCloudPrinterGuidePage extends TitleFragmentActivity {

    @FVBId(R.id.add_cloud_printer_box)
    @Click
    private LinearLayout mAddBox;


    @Override
    protected void onClickNotBack(View view) {
        if (view.getId() == R.id.add_cloud_printer_box) {
            startActivity(new Intent(this, CertainCodePrintBoxAddPage.class));
            finish();
        }
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_add_cloud_printer_guide;
    }

    @Override
    protected String getTitleText() {
        return "添加云打印机";
    }
}
