/*
 * Starts third-party account binding. It first checks that a required package is installed, then
 * deletes any earlier Umeng Weixin authorization, and only then starts a new authorization through
 * UmengUtil. On success it passes uid, openid, name and icon URL to BindWeixinGuide2 and closes
 * itself. The Umeng callbacks depend on onActivityResult forwarding every result to UMShareAPI,
 * and a separate link opens MobileAuthActivity for re-authentication.
 */
package com.eltara.martin.mine.view;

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

import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.MobileAuthActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class BindWeixinGuide extends BaseFragmentActivity implements View.OnClickListener {
    private static final int GO_2_BIND_WECHAT = 1;
    @Click
    @FVBId(R.id.title_back)
    private ImageButton mBack;
    @FVBId(R.id.tv_title_title)
    private TextView mTitle;
    @FVBId(R.id.bind_weixin_guide_name)
    private TextView mName;
    @Click
    @FVBId(R.id.bind_weixin_guide_bind)
    private RelativeLayout mBind;

    /**
     * Extra keys for the authorization data put on the intent to BindWeixinGuide2.
     */
    public static final String THIRDLOGIN_WEIXIN_UID = "weixin_uid";
    public static final String THIRDLOGIN_WEIXIN_NAME = "weixin_name";
    public static final String THIRDLOGIN_WEIXIN_OPENID = "weixin_openid";
    public static final String THIRDLOGIN_WEIXIN_ICONURL = "weixin_iconurl";
    @Click
    @FVBId(R.id.tv_reauth)
    private TextView mTvReAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_weixin_guide);
        LW.go(this);
        initData();
    }


    private void initData() {
        mTitle.setText("绑定微信");
        mName.setText(LoginData.getInstance().getLoginData().getName());
    }

    /**
     * Walks the whole installed-package list, logs each name, and returns true at the first exact
     * match. It returns false if the list is null or nothing matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                ToggleLog.d("install", "已安装 " + pn);
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_back) {
            finish();
        } else if (vId == R.id.bind_weixin_guide_bind) {
            // Without the package the flow stops with a toast, before any progress is shown or any
            // Umeng call is made.
            if (!isWeixinAvilible(this)) {
                Toast.makeText(this, "没有安装微信无法绑定", Toast.LENGTH_SHORT).show();
                return;
            }

            //微信的授权监听
            final UMAuthListener umAuthListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    ToggleLog.d("thirdLogin", "start");
                }

                //data 中是微信授权返回的用户信息，例如uid，openid等
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                    // With null data the callback returns before hiding the progress or opening
                    // the next page.
                    if (data == null)
                        return;

                    ToggleLog.d("thirdLogin", "success");
                    progressHide();
                    String uid = data.get("uid");
                    ToggleLog.d("thirdLogin", "uid=" + uid);
                    String name = data.get("name");
                    ToggleLog.d("thirdLogin", "name=" + name);
                    String gender = data.get("gender");
                    ToggleLog.d("thirdLogin", "gender=" + gender);
                    String iconurl = data.get("iconurl");
                    ToggleLog.d("thirdLogin", "iconurl=" + iconurl);
                    String openId = data.get("openid");
                    ToggleLog.d("thirdLogin", "openId=" + openId);

                    // 把授权信息传给第二个页面
                    Intent intent = new Intent(BindWeixinGuide.this, BindWeixinGuide2.class);
                    intent.putExtra(THIRDLOGIN_WEIXIN_UID, uid);
                    intent.putExtra(THIRDLOGIN_WEIXIN_OPENID, openId);
                    intent.putExtra(THIRDLOGIN_WEIXIN_NAME, name);
                    intent.putExtra(THIRDLOGIN_WEIXIN_ICONURL, iconurl);
                    startActivity(intent);
                    // Finishing here means returning from the next page skips this guide.
                    finish();

                }

                //授权出错后
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    ToggleLog.d("thirdLogin", "error");
                    progressHide();
                    Toast.makeText(BindWeixinGuide.this, "获取授权出错", Toast.LENGTH_SHORT).show();
                    throwable.printStackTrace();
                }

                //授权取消
                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    ToggleLog.d("thirdLogin", "cancel");
                    progressHide();
                }
            };

            // The progress shown here is hidden only by the login listener's complete, error or
            // cancel callbacks.
            progressShow("正在获取微信授权...");
            // Clearing the old authorization first makes the login produce fresh data. The login
            // is started only from this listener's onComplete, so an error or cancel here starts
            // no login.
            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    UmengUtil.weixinThirdLogin(BindWeixinGuide.this, umAuthListener);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });


        } else if (vId == R.id.tv_reauth) {
            // Opens re-authentication on top of this page without finishing it.
            Intent intent = new Intent(this, MobileAuthActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI must receive the result of the authorization screen before the UMAuthListener
        // callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
