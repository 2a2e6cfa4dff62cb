/*
 * Hosts a PrintBoxFragment under the title 打印机 inside the page_print_box_container frame, added
 * from childCreateThing.
 */
package com.eltara.martin.mine.view.month.v2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.printer.PrintBoxFragment;

public class PrintBoxPage extends TitleFragmentActivity {

    @FVBId(R.id.page_print_box_container)
    private FrameLayout mContainer;

    @Override
    protected void childCreateThing() {
        addFragment();
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // If the container already holds a fragment, such as one the fragment manager restored
        // after the activity was recreated, nothing is added, so a second PrintBoxFragment is not
        // stacked on top of it.
        if (fm.findFragmentById(R.id.page_print_box_container) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.page_print_box_container, new PrintBoxFragment());
        ft.commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_box;
    }

    @Override
    protected String getTitleText() {
        return "打印机";
    }

    @Override
    protected void onClickNotBack(View v) {

    }
}
