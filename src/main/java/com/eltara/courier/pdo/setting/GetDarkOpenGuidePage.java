/*
 * Activity that guides the user to turn on the night pickup service. It reads an ApplyDetail from
 * the launching intent and shows its fee and fee percentage in the second guide item. Tapping the
 * open button asks the server to enable the service. On success it replaces itself with the
 * opened-service page, passing on the same ApplyDetail.
 */
package com.eltara.courier.pdo.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.GetDarkGuideItemView;
import com.eltara.courier.pdo.model.vo.ApplyDetail;

import org.json.JSONObject;

/**
 * Description：开启夜间收取引导页面
 */
public class GetDarkOpenGuidePage extends TitleFragmentActivity {

    @FVBId(R.id.page_get_dark_guide_second_item)
    private GetDarkGuideItemView mSecondItem;
    @Click
    @FVBId(R.id.page_get_dark_guide_open)
    private TextView mOpen;

    private ApplyDetail applyDetail;

    /**
     * Builds the launch intent; the detail goes under the "extra_data" key that childCreateThing
     * reads back, so the two keys must match.
     */
    public static Intent newIntent(Context context, ApplyDetail applyDetail) {
        Intent intent = new Intent(context, GetDarkOpenGuidePage.class);
        intent.putExtra("extra_data", applyDetail);
        return intent;
    }


    @Override
    protected void onClickNotBack(View v) {
        if (v.getId() == R.id.page_get_dark_guide_open) {
            progressShow("正在开启...");
            // The request is asynchronous; the progress dialog stays up until one of the callbacks
            // hides it.
            CourierHelperApi.setGetDarkStatus(true, new MyOKHttpCallBack() {
                @Override
                public void suc(JSONObject json) {
                    progressHide();
                    // finish runs before startActivity so this guide page does not stay behind the
                    // opened page, which gets the same detail.
                    finish();
                    startActivity(GetDarkOpenedPage.newIntent(GetDarkOpenGuidePage.this, applyDetail));
                }

                @Override
                public void notSuc(String info) {
                    progressHide();
                    // On failure the page stays open, so the user can tap again.
                    showToast("开启失败，" + info);
                }
            });
        }
    }

    @Override
    protected void childCreateThing() {
        applyDetail = (ApplyDetail) getIntent().getSerializableExtra("extra_data");
        // Runs after applyDetail is read; with no extra in the intent, both fee values fall back
        // to empty strings.
        mSecondItem.setSecondDes(getDarkFee(), getDarkFeePct());
    }

    protected String getDarkFeePct() {
        if (applyDetail != null) {
            return applyDetail.getDarkFeePct();
        }
        return "";
    }

    protected String getDarkFee() {
        if (applyDetail != null) {
            return applyDetail.getDarkFee();
        }
        return "";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_get_dark_guide;
    }

    @Override
    protected String getTitleText() {
        return "夜间取件服务";
    }
}
