/*
 * Shows the success page after applying for an electronic waybill account. On creation it reads
 * "comcode" from the launching intent, defaulting to "yuantong", and builds a numbered list of
 * opening steps inside mHowToOpen. One clickable view shares a tutorial link through UmengUtil,
 * with umShareListener reporting progress and the outcome. The other opens the same link in
 * TitleAndUrlWebView. onActivityResult forwards activity results to UMShareAPI so the share flow
 * can complete.
 */
package com.eltara.martin.mine.view.ele;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ApplySucPage extends TitleFragmentActivity {

    //开通步骤操作文案
    private static final String[] HOW_TO_OPEN_TEXT_YUANTONG = new String[]{
            "登陆圆通金刚系统，选择[仓储物料]-[菜鸟电子面单管理]-[服务申请审批]",
            "选择查询时间，渠道选择为[快递100]，点击查询",
            "在客户列表中勾选对应申请商家的信息，点击[审核]，填写[客户名称]，确认提交，即可完成审核。"};
    @FVBId(R.id.page_apply_suc_how_to_open)
    private LinearLayout mHowToOpen;
    @Click
    @FVBId(R.id.page_apply_suc_share_check_tutorial)
    private TextView mShareCheckTutorial;
    @Click
    @FVBId(R.id.page_apply_suc_watch_tutorial)
    private TextView mWatchTutorial;
    /**
     * comcode代表此时申请的电子面单是哪个快递的
     */
    private String comcode;

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_apply_suc_share_check_tutorial:
                // url is declared in this case and reused by the next case, because all cases
                // share the scope of the switch block.
                String url = "http://short.example/barVjL";
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle("圆通电子面单网点审核教程");
                umWeb.setDescription("金刚系统审核步骤");
                UmengUtil.shareUrl(ApplySucPage.this, umWeb, UmengUtil.DEFAULT_SHARE_MEDIA, umShareListener);
                break;
            case R.id.page_apply_suc_watch_tutorial:
                url = "http://short.example/barVjL";
                // LoginData.addIdInfo decorates the link before it is opened in the web page.
                TitleAndUrlWebView.open(this, LoginData.addIdInfo(url));
                break;
        }
    }

    @Override
    protected void childCreateThing() {
        comcode = getIntent().getStringExtra("comcode");
        // Without the extra, the page falls back to the only courier whose steps are defined here.
        if (comcode == null) {
            comcode = "yuantong";
        }

        initTextHowToOpen();
    }

    //初始化文案
    private void initTextHowToOpen() {
        // Any code other than "yuantong" matches no case, so mHowToOpen is left without step rows.
        switch (comcode) {
            case "yuantong":
                setHowToOpenText(HOW_TO_OPEN_TEXT_YUANTONG);
                break;
        }
    }

    //设置开通步骤文案
    private void setHowToOpenText(String[] text) {
        // Each step becomes a LinearLayout in its default horizontal orientation, holding a number
        // label and the step text. For the three-entry array the labels are "1.", "2." and "3.",
        // and each row gets a 5dp top margin.
        int size = text.length;
        for (int i = 0; i < size; i++) {
            String t = text[i];

            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams ll_LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll_LP.topMargin = ToolUtil.dp2px(5);

            TextView tvNo = new TextView(this);
            tvNo.setText((i + 1) + ".");
            tvNo.setTextColor(getResources().getColor(R.color.grey_333333));
            tvNo.setTextSize(14f);
            ll.addView(tvNo);

            TextView tv = new TextView(this);
            tv.setText(t);
            tv.setTextColor(getResources().getColor(R.color.grey_333333));
            tv.setTextSize(14);
            // Adds 5dp, converted to pixels, between wrapped lines of a long step, while the
            // multiplier of 1 keeps the normal line height.
            tv.setLineSpacing(ToolUtil.dp2px(5), 1);
            ll.addView(tv);
            mHowToOpen.addView(ll, ll_LP);
        }
    }

    /**
     * onStart shows a progress indicator, and each of the three end callbacks hides it before
     * showing its toast, so the indicator does not stay up after sharing ends.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override

        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            progressShow("正在分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            progressHide();
            Toast.makeText(ApplySucPage.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            progressHide();
            Toast.makeText(ApplySucPage.this, "分享失败", Toast.LENGTH_SHORT).show();
            // The error is also printed to the log output in addition to the toast.
            t.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            progressHide();
            Toast.makeText(ApplySucPage.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the share SDK finish its callbacks for platforms that return
        // through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_apply_suc;
    }

    @Override
    protected String getTitleText() {
        return "申请电子面单账号";
    }
}
