/*
 * Shows the night pickup guide screen, whose single button asks the server to switch the service
 * on. A progress indicator is shown while the request runs. On success this screen finishes and
 * the opened-service page is opened; on failure the server's message is appended to a toast and
 * the user stays here to try again.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

import org.json.JSONObject;

public class GetDarkOpenGuidePage extends TitleFragmentActivity {

    @FVBId(R.id.page_get_dark_guide_open)
    @Click
    private TextView mOpen;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_get_dark_guide_open:
                progressShow("正在开启...");
                CourierHelperApi.setGetDarkStatus(true, new MyOKHttpCallBack() {
                    @Override
                        public void suc(JSONObject json) {
                        progressHide();
                        // Finishing before opening the next page keeps this guide from remaining
                        // behind it.
                        finish();
                        openPage(GetDarkOpenedPage.class);
                    }

                    @Override
                        public void notSuc(String info) {
                        progressHide();
                        showToast("开启失败，" + info);
                    }
                });
                break;
        }
    }

    @Override
    protected void childCreateThing() {

    }

    @Override
    protected String getTitleText() {
        return "夜间取件服务";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_get_dark_guide;
    }
}
