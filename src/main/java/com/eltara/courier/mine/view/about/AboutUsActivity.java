package com.eltara.courier.mine.view.about;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.user.privacy.ProtocolHelper;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.ClipBoardManagerUtil;

import org.jetbrains.annotations.NotNull;

import java.text.MessageFormat;
import java.util.Calendar;

import timber.log.Timber;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * View references stay null until onCreate binds them, so no handler may run before that.
     */
    TextView btn_website;
    TextView btn_weibo;
    TextView btn_weixin;
    TextView tv_copyright;
    TextView tv_version_name;
    ImageView btn_back;
    ImageView btn_share;//分享
    TextView btn_policy;//隐私政策
    // 切面框架织入的连接点缓存
    private volatile AndroidAopJoinPoint onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOPField;
    /**
     * Each field is set once, lazily, by its matching override below; volatile lets the
     * double-checked null test see a fully configured point.
     */
    private volatile AndroidAopJoinPoint onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOPField;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // These lookups must follow setContentView, or findViewById returns null and the listener
        // calls below throw.
        btn_back=findViewById(R.id.btn_back);
        btn_share=findViewById(R.id.btn_share);
        tv_version_name = findViewById(R.id.tv_version_name);
        btn_website = findViewById(R.id.btn_website);
        btn_weibo = findViewById(R.id.btn_weibo);
        btn_weixin = findViewById(R.id.btn_weixin);
        btn_policy=findViewById(R.id.btn_policy);
        //返回
        btn_back.setOnClickListener(this);
        //分享
        btn_share.setOnClickListener(this);
        // btn_policy, tv_copyright and tv_version_name get no click listener, so onClick only ever
        // sees the five views registered here and just above.
        btn_website.setOnClickListener(this);
        btn_weibo.setOnClickListener(this);
        btn_weixin.setOnClickListener(this);
        tv_copyright=findViewById(R.id.tv_copyright);
        // The year is read from the device calendar each time the screen is created.
        tv_copyright.setText(MessageFormat.format("Copyright © {0},courier-app.example All Rights Reserved", Calendar.getInstance().get(Calendar.YEAR)));
        tv_version_name.setText(MobileInfos.getAppVersionName(this));
        ProtocolHelper protocolHelper=new ProtocolHelper(this);
        btn_policy.setText(protocolHelper.makeProtocolText("《速运宝用户协议》和《隐私协议》"));
        // LinkMovementMethod is what lets clickable spans in the agreement text respond to taps;
        // without it the text would show but not react.
        btn_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @AopKeep
    public final void onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOP(View v) {
        switch(v.getId()){
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.btn_share://分享
                // Reuses the static share entry point with this activity as the host.
                AboutUsActivity.show(this);
                break;
            case R.id.btn_website:
                WebHelper.openWeb(this,"https://www.courier-app.example");//官方网站
                break;
            case R.id.btn_weibo:  //打开微博
                WebHelper.openWeb(this,"https://m.weibo.cn/u/1000000000");
                break;
            case R.id.btn_weixin://微信公众号
                // The cancel button has no action; only the confirm callback copies the account
                // name and shows a toast.
                UIExtKt.showAlert(this, "复制微信公众号:courierapp", "取消", null, "复制", alertDialog -> {
                    ClipBoardManagerUtil.setClipboard(this,"courierapp");
                    ToastExtKt.toast("已复制公众号到剪贴板");
                    // The Kotlin callback type needs a return value from Java, so the lambda
                    // returns null.
                    return null;
                });
                break;
        }
    }


    /**
     * The act must be a FragmentActivity or the cast throws ClassCastException, and the logo
     * bitmap is decoded again on every call. Start and cancel are ignored, while success and error
     * each show a toast and errors are also logged.
     */
    public static void show(final Activity act){
        ShareManager.Companion.getInstance().shareUrl((FragmentActivity) act, ShareManager.Companion.getDEFAULT_SHARE_PLATFORMS(), "速运宝","免费下载速运宝收件端", "https://m.courier-app.example/app/courier/",BitmapFactory.decodeResource(act.getResources(), R.drawable.logonew),new IShareCallback() {
            @Override
            public void onStart(@NotNull SharePlatform shareMedia) {

            }

            @Override
            public void onSuccess(@NotNull SharePlatform shareMedia) {
                ToastExtKt.toast("分享成功");
            }

            @Override
            public void onError(@NotNull SharePlatform shareMedia, @NotNull Throwable t) {
                Timber.d("分享失败原因：%s", t.getLocalizedMessage());
                ToastExtKt.toast("分享失败");
            }

            @Override
            public void onCancel(@NotNull SharePlatform shareMedia) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the share manager can finish
        // flows it started from this activity.
        ShareManager.Companion.getInstance().onActivityResult(this, requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share manager holds for this activity once the activity is gone.
        ShareManager.Companion.getInstance().release(this);
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking on the activity builds the join point only once, even if two
            // threads click at the same time.
            if (onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_about_AboutUsActivity$Invokedf1e7de641ce95ef6244b29caad08bc5",
                                AboutUsActivity.class, "onClick",
                                "onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // The invoke object is the only way the join point reaches the renamed
                        // click body.
                        point.setInvokeMethod(new AboutUsActivity$Invokedf1e7de641ce95ef6244b29caad08bc5(), false);
                        onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOPField = point;
                    }
                }
            }
            // Each click wraps v in a one-element array that matches the single View declared in
            // setArgClasses.
            onClick$$956f69a1bafa2ace422b69861272cee7$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // Any Throwable from the join point, checked or not, propagates unchanged to the
            // caller of onClick.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same lazy setup as onClick, but with an empty signature and the lifecycle cut class.
            if (onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_about_AboutUsActivity$Invokeb12209d7ee8fc9c3db9911d9122c85a5",
                                AboutUsActivity.class, "onResume",
                                "onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new AboutUsActivity$Invokeb12209d7ee8fc9c3db9911d9122c85a5(), false);
                        onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$5143f7f952b40531121befc0e00dc209$$AndroidAOP() {
        // super.onResume is called only here, so the join-point path must reach this method;
        // Android throws if an activity's onResume skips it.
        super.onResume();
    }

    // 原样抛出切面执行中的异常，不做受检异常包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this always throws; the RuntimeException return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
