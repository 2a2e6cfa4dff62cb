/*
 * Shows the screen confirming an electronic waybill account application, with numbered steps for
 * the company code passed in the launch intent and two tutorial actions. childCreateThing reads
 * that code, defaulting to yuantong, and fills the how-to-open container with one numbered row per
 * step. The share view opens a share sheet for a tutorial link, and its callbacks hide progress
 * and show the result in a toast. The watch view opens the tutorial in a web page. onResume goes
 * through a join point that is built once and reaches super.onResume through the companion invoke
 * class.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.jiguang.EPlatform;
import com.eltara.courier.jiguang.IShareCallback;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.web.TitleAndUrlWebView;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.ToolUtil;

/**
 * 电子面单申请成功页面
 */
public class ApplySucPage extends TitleFragmentActivity {

    /**
     * Container for the step rows; it must be set before childCreateThing runs, because
     * setHowToOpenText adds views to it.
     */
    @FVBId(R.id.page_apply_suc_how_to_open)
    private LinearLayout mHowToOpen;

    /**
     * The first case in onClickNotBack handles clicks on this view, matched by its id.
     */
    @Click
    @FVBId(R.id.page_apply_suc_share_check_tutorial)
    private TextView mShareCheckTutorial;

    @Click
    @FVBId(R.id.page_apply_suc_watch_tutorial)
    private TextView mWatchTutorial;

    /**
     * Filled in childCreateThing before initTextHowToOpen switches on it, so it is never null when
     * the switch runs.
     */
    private String comcode;

    /**
     * Volatile so the double-checked creation in onResume hands other threads a join point that is
     * fully set up.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    /**
     * Steps for "yuantong"; the entry at index i is shown with the label i+1.
     */
    private static final String[] HOW_TO_OPEN_TEXT_YUANTONG = new String[] {
            "登陆圆通金刚系统，选择[仓储物料]-[菜鸟电子面单管理]-[服务申请审批]",
            "选择查询时间，渠道选择为[示例平台]，点击查询",
            "在客户列表中勾选对应申请商家的信息，点击[审核]，填写[客户名称]，确认提交，即可完成审核。"
    };

    /**
     * Dispatches on view id; any id other than the two cases does nothing.
     */
    @Override
    protected void onClickNotBack(View view) {
        switch (view.getId()) {
            case R.id.page_apply_suc_share_check_tutorial: {//分享申请审核教程
                ShareManager.Companion.getInstance().shareUrl(this,
                        ShareManager.Companion.getDEFAULT_SHARE_PLATFORMS(),
                        "圆通电子面单网点审核教程",
                        "金刚系统审核步骤",
                        "https://tutorial.example/check", null, new com.eltara.share.base.IShareCallback() {
                            // onStart does nothing; each of the other three outcomes calls
                            // progressHide before its toast.
                            @Override
                            public void onStart(SharePlatform sharePlatform) {

                            }

                            @Override
                            public void onSuccess(SharePlatform sharePlatform) {
                                progressHide();
                                Toast.makeText(ApplySucPage.this, "分享成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(SharePlatform sharePlatform, Throwable throwable) {
                                progressHide();
                                Toast.makeText(ApplySucPage.this, "分享失败", Toast.LENGTH_SHORT).show();
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onCancel(SharePlatform sharePlatform) {
                                progressHide();
                                Toast.makeText(ApplySucPage.this, "分享取消了", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
                break;
            }
            case R.id.page_apply_suc_watch_tutorial: {//点击查看申请审核教程
                // The URL goes through LoginData.addIdInfo before the web page opens it.
                TitleAndUrlWebView.open(this, LoginData.addIdInfo("http://tutorial.example/check"));
                break;
            }
        }
    }

    @Override
    protected void childCreateThing() {
        // A missing extra falls back to "yuantong", because a switch on a null String would throw
        // NullPointerException.
        comcode = getIntent().getStringExtra("comcode");
        if (comcode == null) {
            comcode = "yuantong";
        }
        initTextHowToOpen();
    }

    private void initTextHowToOpen() {
        // Only "yuantong" has steps; any other code leaves the container empty.
        switch (comcode) {
            case "yuantong":
                setHowToOpenText(HOW_TO_OPEN_TEXT_YUANTONG);
                break;
        }
    }

    private void setHowToOpenText(String[] howToOpenText) {
        // Example: three entries give three rows labelled "1.", "2." and "3.", each row a label
        // and a content TextView side by side.
        for (int i = 0;i < howToOpenText.length;i ++) {
            LinearLayout horizontalLayout = new LinearLayout(this);
            // Each row gets its own params: full width, wrap height and a 5dp top margin converted
            // to pixels.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.topMargin = ToolUtil.dp2px(5);
            TextView title = new TextView(this);
            title.setText((i+1)+".");
            title.setTextColor(getResources().getColor(R.color.grey_333333));
            title.setTextSize(14.0f);
            horizontalLayout.addView(title);
            TextView content = new TextView(this);
            content.setText(howToOpenText[i]);
            content.setTextColor(getResources().getColor(R.color.grey_333333));
            content.setTextSize(14.0f);
            // Adds 5dp, converted to pixels, between wrapped lines with a multiplier of 1, so a
            // long step stays readable.
            content.setLineSpacing(ToolUtil.dp2px(5), 1);
            horizontalLayout.addView(content);
            mHowToOpen.addView(horizontalLayout, mParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then ShareManager gets it so a share flow that
        // returns through an activity result can finish.
        ShareManager.Companion.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_apply_suc;
    }

    @Override
    protected String getTitleText() {
        return "申请电子面单账号";
    }

    /**
     * Reports share outcomes for the EPlatform callback type in the same way as the inline
     * callback: it hides progress, then shows a toast.
     */
    private final IShareCallback jgShareListener = new IShareCallback() {
        @Override
        public void onSuccess(EPlatform ePlatform) {
            progressHide();
            Toast.makeText(ApplySucPage.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(EPlatform ePlatform, Throwable throwable) {
            progressHide();
            Toast.makeText(ApplySucPage.this, "分享失败", Toast.LENGTH_SHORT).show();
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(EPlatform ePlatform) {
            progressHide();
            Toast.makeText(ApplySucPage.this, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @AopKeep
    @Override
    protected void onResume() {
        // Any Throwable from building or running the join point is rethrown unchanged, without
        // being wrapped.
        try {
            // 通过 MatchActLifecycle 切面转发生命周期调用
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_ApplySucPage$Invoke0e17dfb1296e4f321746bc3de1de1639",
                                ApplySucPage.class, "onResume",
                                "onResume$$927c1c44a79b923456100e224ebc094c$$AndroidAOP", false, this);
                        // Ties the join point to the MatchActLifecycle aspect; the invoke object
                        // set below is the only path to the real body.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ApplySucPage$Invoke0e17dfb1296e4f321746bc3de1de1639(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Runs with no target override and no arguments, since onResume takes none.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the real onResume work. It is public final so the invoke class in this package can
     * call it, and super.onResume stays inside the join point.
     */
    @AopKeep
    public final void onResume$$927c1c44a79b923456100e224ebc094c$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The cast to T is erased, so a checked Throwable leaves without being wrapped. The
     * RuntimeException return type lets callers write "throw rethrow(t)", but the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
