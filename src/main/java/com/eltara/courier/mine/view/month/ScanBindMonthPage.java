/*
 * Screen that shows a QR code holding a link made from the logged-in market id and the worker id,
 * and that handles the back, manual-add and WeChat share buttons. onResume and onClick do not run
 * their bodies directly: each builds an AndroidAopJoinPoint on first use, caches it in a volatile
 * field and executes it, and the join point reaches the final inner method through the matching
 * invoker class. The url field links initQrCode, which sets it, to shareMonth, which sends it as
 * the shared link. Click routing depends on the @Click fields being set up through LW.go in
 * onCreate.
 */
package com.eltara.courier.mine.view.month;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.zxing.client.android.QRCodeView;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.jiguang.JGMin;
import com.eltara.courier.jiguang.JShareUtil;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.CourierListUtil;
import com.eltara.util.MapperShareData;
import com.eltara.util.ToggleLog;

import java.util.List;

public class ScanBindMonthPage extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_scan_bind_month);
        // Kept after setContentView and before the two init calls, because those calls read the
        // @FVBId fields mQrcode, mTitle and mInputHand.
        LW.go(this);
        initTitleThing();
        initQrCode();
    }

    private void initQrCode() {
        long id = LoginData.getInstance().getLoginData().getMktInfo().getId();
        // A non-positive id shows the id in a toast and leaves url unset, so a later share sends
        // url as it stands, which is null on a fresh page.
        if (id <= 0) {
            showToast("\u751f\u6210\u4e8c\u7ef4\u7801\u5f02\u5e38\uff0cmktId\u4e3a" + id);
            return;
        }
        // The worker id is read as a String under key "id" and concatenated as-is. For example,
        // market id 42 and worker "7" give the query mktid=42&workerid=7.
        String wokerId = CourierListUtil.getMyInfo("id", String.class);
        url = "https://cc.courier.example/sa/oauth.shtml?mktid=" + id + "&workerid=" + wokerId;
        ToggleLog.d("scanBindMonth", "url=" + url);
        // The QR code encodes exactly the url string built above.
        mQrcode.setContent(url);
    }

    // Routed through the lifecycle aspect before reaching the real onResume body
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking: the join point is built once per page instance under the
            // lock. The field is volatile, so a thread that sees it non-null also sees the
            // finished setup.
            if (onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_ScanBindMonthPage$Invokeedc12167c1a56109467be94f2a3b9dda",
                                ScanBindMonthPage.class, "onResume",
                                "onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ScanBindMonthPage$Invokeedc12167c1a56109467be94f2a3b9dda(), false);
                        onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOPField = point;
                    }
                }
            }
            // Runs the aspects matched to MatchActLifecycle, which then reach the inner resume
            // body through the invoker.
            onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked ones included, is rethrown unchanged through rethrow$, so
            // onResume needs no throws clause.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOP() {
        super.onResume();
    }

    private void initTitleThing() {
        mTitle.setText("\u534f\u8bae\u5ba2\u6237\u7ba1\u7406");
        // The right-hand title text acts as the manual-add button. It is shown here and its click
        // opens the create page.
        mInputHand.setVisibility(View.VISIBLE);
        mInputHand.setText("\u624b\u5de5\u6dfb\u52a0");
    }


    @FVBId(R.id.page_scan_bind_month_qrcode)
    private QRCodeView mQrcode;

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mInputHand;

    @Click
    @FVBId(R.id.page_scan_bind_month_wechat)
    private TextView mWeChat;

    /**
     * Lazily built and cached for the page's lifetime. It is null until the first click.
     */
    private volatile AndroidAopJoinPoint onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOPField;

    private volatile AndroidAopJoinPoint onResume$$2cd008c6389ea512d5d6165fe328cab0$$AndroidAOPField;

    /**
     * Set only in initQrCode and read by shareMonth. It stays null if the market id check fails.
     */
    private String url;

    // Routed through the click aspect before reaching the real click handling
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOPField == null) {
                synchronized (this) {
                    // Same one-time setup as onResume, but this join point records one View
                    // argument named v. Each call passes v in a fresh Object array.
                    if (onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_ScanBindMonthPage$Invokea7437db54a3be2166643115c2f87c68a",
                                ScanBindMonthPage.class, "onClick",
                                "onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new ScanBindMonthPage$Invokea7437db54a3be2166643115c2f87c68a(), false);
                        onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$d4c1f218c8ea63d44f64a48e0b426886$$AndroidAOP(View v) {

        // Dispatches on the clicked view's id. Ids that are not listed fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                startActivity(new Intent(this, CreateOrModifyMonthPeopleInfoPage.class));
                break;
            case R.id.page_scan_bind_month_wechat:
                shareMonth();
                break;
        }

    }

    private void shareMonth() {
        try {

            // Checks for WeChat before building any share data. Without it, the share shows a
            // toast and stops.
            if (!isWeixinAvilible(this)) {
                Toast.makeText(this, "\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u65e0\u6cd5\u5206\u4eab", Toast.LENGTH_SHORT).show();
                return;
            }
            String webMobileUrl = url;

            // Builds the mini-program data from a fixed title and description, with url given both
            // as the web link and as the path argument.
            final JGMin jgMin = JShareUtil.getMonthCreateUMMin(this,
                    "\u9080\u8bf7\u60a8\u6210\u4e3a\u5468\u671f\u534f\u8bae\u5ba2\u6237", "\u53ef\u4ee5\u6279\u91cf\u4e0b\u5355\u5566", webMobileUrl,
                    webMobileUrl);

            ShareManager instance = ShareManager.Companion.getInstance();

            instance.shareMiniProgram(this,
                    MapperShareData.Companion.mapperJGMin(jgMin),
                    new IShareCallback() {
                        @Override
                        public void onStart(SharePlatform platform) {

                        }

                        @Override
                        public void onSuccess(SharePlatform platform) {
                            // The success, error and cancel callbacks each hide progress and show
                            // their own toast. onStart does nothing.
                            progressHide();
                            Toast.makeText(ScanBindMonthPage.this, "\u5206\u4eab\u6210\u529f", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(SharePlatform platform, Throwable error) {
                            progressHide();
                            Toast.makeText(ScanBindMonthPage.this, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancel(SharePlatform platform) {
                            progressHide();
                            Toast.makeText(ScanBindMonthPage.this, "\u5206\u4eab\u53d6\u6d88", Toast.LENGTH_SHORT).show();
                        }
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();
            progressHide();
            Toast.makeText(this, "\u5206\u4eab\u51fa\u9519", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 判断微信是否安装
     */
    private boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Walks every installed package and logs each name until one equals com.tencent.mm, then
        // returns true right away. A null list or no match returns false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                ToggleLog.d("install", "\u5df2\u5b89\u88c5 " + pn);
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Casting to the type variable T is unchecked, so any Throwable leaves the method without a
     * throws clause. The method never returns normally, and its RuntimeException return type only
     * lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
