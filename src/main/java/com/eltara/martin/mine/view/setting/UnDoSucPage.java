/*
 * Shows the account-cancelled confirmation and has no click handling. Logging out and broadcasting
 * the logout event happen in onDestroy, so the session ends whichever way the user leaves the
 * screen.
 */
package com.eltara.martin.mine.view.setting;

import android.view.View;

import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.LogOutUtil;

public class UnDoSucPage extends TitleFragmentActivity {

    @Override
    protected void onClickNotBack(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogOutUtil.logOut();
        BroadcastUtil.sendLogoutEvent();
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_undo_suc;
    }

    @Override
    protected String getTitleText() {
        return "注销成功";
    }
}
