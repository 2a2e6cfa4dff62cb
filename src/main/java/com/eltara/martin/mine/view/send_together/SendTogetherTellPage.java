/*
 * Introductory "send together" page: creating it records a shared-preference flag, and its button
 * opens SendTogetherSetPage.
 */
package com.eltara.martin.mine.view.send_together;

import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.SharedPrefsUtil;

public class SendTogetherTellPage extends TitleFragmentActivity {
    /**
     * Preference key stored as true when this page is created.
     */
    public final static String EVER_SHOW = "sendTogetherTellEverShow";

    @Click
    @FVBId(R.id.page_send_together_tell_to_open)
    private TextView mToOpen;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_send_together_tell_to_open:
                openPage(SendTogetherSetPage.class);
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "拼单收件";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_send_together_tell;
    }

    @Override
    protected void childCreateThing() {
        // Written on every creation, so the flag is set once the page has been opened at least
        // once.
        SharedPrefsUtil.putValue(this, EVER_SHOW, true);
    }
}
