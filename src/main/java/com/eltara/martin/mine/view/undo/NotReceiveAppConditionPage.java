/*
 * Static account-cancellation screen: it shows its layout under a fixed title and does nothing on
 * clicks or creation.
 */
package com.eltara.martin.mine.view.undo;

import android.view.View;

import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

public class NotReceiveAppConditionPage extends TitleFragmentActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.page_not_receive_app_condition;
    }

    @Override
    protected String getTitleText() {
        return "注销账号";
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected void childCreateThing() {
    }
}
