/*
 * Shows a static confirmation layout under a fixed "转单" title, with no setup or click handling of
 * its own.
 */
package com.eltara.martin.order_detail.view;

import android.view.View;

import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class SubmitSucPage extends TitleFragmentActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_submit_suc;
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected void childCreateThing() {

    }

    public void close(View view) {
        // Ignores the passed view and simply ends the page.
        finish();
    }

    @Override
    protected String getTitleText() {
        return "转单";
    }
}
