/*
 * Runs the screen that guides a courier into binding WeChat. On creation it sets the title and the
 * courier name. A tap on the bind view checks that the package com.tencent.mm is installed, shows
 * a progress dialog and asks JLoginUtil for third-party authorization. A successful callback hands
 * the unionid, openid, name and iconurl to BindWeixinGuide2 as intent extras and closes this
 * screen. Both onClick and onResume send their work through a lazily built AndroidAopJoinPoint,
 * whose InvokeMethod helper calls the matching renamed body method.
 */
package com.eltara.courier.mine.view.guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.MobileAuthActivity;
import com.eltara.courier.R;
import com.eltara.courier.jiguang.EPlatform;
import com.eltara.courier.jiguang.JLoginUtil;
import com.eltara.courier.jiguang.LoginAuthCallback;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToggleLog;

import java.util.List;
import java.util.Map;

/**
 * 功能：The guide of bind weixin.
 * 详情：绑定微信引导页.
 */
public class BindWeixinGuide extends BaseFragmentActivity implements View.OnClickListener {

    /** 返回按钮. */
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    /** 标题的引用. */
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    // 快递员姓名.
    @FVBId(R.id.bind_weixin_guide_name)
    private TextView mName;

    // 绑定按钮.
    @Click
    @FVBId(R.id.bind_weixin_guide_bind)
    private RelativeLayout mBind;

    // 重新授权.
    @Click
    @FVBId(R.id.tv_reauth)
    private TextView mTvReAuth;


    /** 开始绑定微信. */
    private static final int GO_2_BIND_WECHAT = 1;

    // 微信第三方登录相关内容的键.
    /** 微信第三方登录返回的"UID". */
    public static final String THIRDLOGIN_WEIXIN_UID = "weixin_uid";
    /** 微信第三方登录返回的"openId". */
    public static final String THIRDLOGIN_WEIXIN_OPENID = "weixin_openid";
    /** 微信第三方登录返回的"name". */
    public static final String THIRDLOGIN_WEIXIN_NAME = "weixin_name";
    /** 微信第三方登录返回的"iconUrl". */
    public static final String THIRDLOGIN_WEIXIN_ICONURL = "weixin_iconurl";

    // AOP join points, created lazily on first call.
    private volatile AndroidAopJoinPoint onClickJoinPoint;
    private volatile AndroidAopJoinPoint onResumeJoinPoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weixin_guide);
        // This must run before initData, which dereferences mTitle and mName; nothing in this
        // class assigns those fields directly, so they have to be set by this point.
        LW.go(this);

        initData();
    }

    /**初始化数据. */
    private void initData() {
        mTitle.setText("绑定微信");
        // The getLoginData() result is dereferenced without a check, so a login record must
        // already exist when this screen opens.
        mName.setText(LoginData.getInstance().getLoginData().getName());
    }

    /**
     * Walks every installed package and returns true on the first one named com.tencent.mm; a null
     * list, an empty list or no match gives false. Each visited name is logged, so the cost grows
     * with the number of installed apps.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                ToggleLog.d("install", "已安装 " + pn);
                if(pn.equals("com.tencent.mm")){
                    return true;
                }
            }
        };
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Original click handling, invoked through the AOP join point of onClick.
    @AopKeep
    public final void onClick$$13a484163dcfc2238278c08efa9be9a6$$AndroidAOP(final View v) {
        // Any id other than the three handled below falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.bind_weixin_guide_bind:
                // The install check comes before progressShow, so this early return never leaves a
                // progress dialog on screen.
                if(!isWeixinAvilible(this)){
                    //没安装微信
                    Toast.makeText(this,"没有安装微信无法绑定",Toast.LENGTH_SHORT).show();
                    return;
                }
                // onError and onCancel always hide the progress dialog opened below; onSuccess
                // hides it only once the map has passed its null check.
                LoginAuthCallback loginAuthCallback = new LoginAuthCallback() {
                    @Override
                    public void onSuccess(String platform, int action, Map<String, String> platformResultMap) {
                        if (platformResultMap == null){
                            return;
                        }

                        ToggleLog.d("thirdLogin", "success");
                        progressHide();
                        // The unionid entry, not a uid key, is what travels under
                        // THIRDLOGIN_WEIXIN_UID. For example, the map {unionid=U1, openid=O1,
                        // name=N, iconurl=I} gives the extras weixin_uid=U1, weixin_openid=O1,
                        // weixin_name=N and weixin_iconurl=I, and a missing key gives a null
                        // extra.
                        String uid = platformResultMap.get("unionid");
                        ToggleLog.d("thirdLogin","uid="+uid);
                        String name = platformResultMap.get("name");
                        ToggleLog.d("thirdLogin","name="+name);
                        // gender is only logged here; it is not put into the intent.
                        String gender = platformResultMap.get("gender");
                        ToggleLog.d("thirdLogin","gender="+gender);
                        String iconurl = platformResultMap.get("iconurl");
                        ToggleLog.d("thirdLogin","iconurl="+iconurl);
                        String openid = platformResultMap.get("openid");
                        ToggleLog.d("thirdLogin","openId="+openid);
                        Intent intent = new Intent(BindWeixinGuide.this, BindWeixinGuide2.class);
                        intent.putExtra(THIRDLOGIN_WEIXIN_UID, uid);
                        intent.putExtra(THIRDLOGIN_WEIXIN_OPENID, openid);
                        intent.putExtra(THIRDLOGIN_WEIXIN_NAME, name);
                        intent.putExtra(THIRDLOGIN_WEIXIN_ICONURL, iconurl);
                        startActivity(intent);
                        // Finishing removes this guide from the back stack, so pressing back in
                        // BindWeixinGuide2 does not return to it.
                        finish();

                    }

                    @Override
                    public void onError(String platform, int action, Throwable error) {
                        ToggleLog.d("thirdLogin", "error");
                        progressHide();
                        Toast.makeText(BindWeixinGuide.this, "获取授权出错", Toast.LENGTH_SHORT).show();
                        error.printStackTrace();
                    }
                    @Override
                    public void onCancel(String platform, int action) {
                        ToggleLog.d("thirdLogin", "cancel");
                        progressHide();
                    }
                };
                // Shown just before the request so it covers the wait; the callbacks above close
                // it.
                progressShow("正在获取微信授权...");
                JLoginUtil.LoginByThirdPlatform(this, EPlatform.WeChat,loginAuthCallback);
                break;
            case R.id.tv_reauth:
                // Unlike the bind path, this branch does not finish, so the guide stays beneath
                // MobileAuthActivity.
                startActivity(new Intent(this, MobileAuthActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Every click goes through the join point, which applies the cuts matched by
     * com.eltara.aop.MatchOnClick before reaching the handler above.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Double-checked locking: the volatile field lets this unsynchronized read see only a
            // fully configured point, and the lock on this makes sure at most one point is built
            // per activity instance.
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_guide_BindWeixinGuide$Invoke1628b3d23561ce2b2774c9641b30ce94",
                                BindWeixinGuide.class, "onClick",
                                "onClick$$13a484163dcfc2238278c08efa9be9a6$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindWeixinGuide$Invoke1628b3d23561ce2b2774c9641b30ce94(), false);
                        // The point is stored only after every setter has run, so no thread can
                        // read a partly configured point through the field.
                        onClickJoinPoint = point;
                    }
                }
            }
            // The view is passed as the single argument, matching the View entry in setArgClasses
            // and the name in setParamNames.
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            // rethrow lets a checked Throwable from the cuts or the body escape unchanged even
            // though onClick declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs the onResume body through the join point so the cuts matched by
     * com.eltara.aop.MatchActLifecycle apply.
     */
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // This is the same lazy, locked build as in onClick, but with no argument classes and
            // with the lifecycle match class instead of the click one.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_guide_BindWeixinGuide$Invoke9d7010bc96bd49490a67e735a98a8235",
                                BindWeixinGuide.class, "onResume",
                                "onResume$$4ff62f50707579832185d1a6a46305cf$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BindWeixinGuide$Invoke9d7010bc96bd49490a67e735a98a8235(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // A null argument array matches the empty argument classes set above.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Original onResume, invoked through the AOP join point.
    @AopKeep
    public final void onResume$$4ff62f50707579832185d1a6a46305cf$$AndroidAOP() {
        // super.onResume is reached only through this body. A cut that does not proceed to it
        // would leave super.onResume uncalled, which Android rejects for an Activity.
        super.onResume();
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site as an unchecked type, so any Throwable, checked or not,
        // passes through as it is. The RuntimeException return type lets callers write throw,
        // which marks the catch block as ending abruptly.
        throw (T) thrown;
    }
}
