/*
 * Shows the about screen. onCreate binds the views, shows the app version and a protocol line with
 * tappable spans, and routes clicks to onClick, which closes the screen, opens web pages, offers
 * to copy an account name, or calls show. The static show method builds a link card and shares it
 * through the Umeng share API. onActivityResult and onDestroy pass results on to that API and
 * release it when the screen is destroyed.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.mylibrary.api.MobileInfos;
import com.dornemex.mylibrary.util.ClipBoardManagerUtil;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.constants.WebHelper;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.user.privacy.ProtocolHelper;
import com.eltara.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import timber.log.Timber;

/**
 * 关于快递员页面
 */
public class AboutUsActivity extends MyActivity implements View.OnClickListener{

    ImageView btn_back;
    ImageView btn_share;
    TextView tv_title;
    TextView tv_version_name;
    TextView btn_website;
    TextView btn_weibo;
    TextView btn_weixin;
    TextView btn_policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setStatusBarTintColor(R.color.colorPrimaryDark);
        btn_back = findViewById(R.id.btn_back);
        btn_share = findViewById(R.id.btn_share);
        tv_title = findViewById(com.eltara.scanner.R.id.tv_title);
        tv_version_name = findViewById(R.id.tv_version_name);
        btn_website = findViewById(R.id.btn_website);
        btn_weibo = findViewById(R.id.btn_weibo);
        btn_weixin = findViewById(R.id.btn_weixin);
        btn_policy = findViewById(R.id.btn_policy);

        // The policy view gets no click listener; taps on it are handled by the spans in its text
        // instead.
        btn_back.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_website.setOnClickListener(this);
        btn_weibo.setOnClickListener(this);
        btn_weixin.setOnClickListener(this);

        String version = MobileInfos.getAppVersionName(this);
        tv_version_name.setText(version);

        ProtocolHelper protocolHelper = new ProtocolHelper(this);
        // The text from ProtocolHelper is paired with LinkMovementMethod on the next line, which
        // is what lets any clickable spans in it react to taps.
        btn_policy.setText(protocolHelper.makeProtocolText("《示例快递用户协议》和《隐私协议》"));
        btn_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // Views without a matching id fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                show(this);
                break;
            case R.id.btn_website:
                WebHelper.openWeb(this,"http://www.courier-app.example");
                break;
            case R.id.btn_weibo:
                WebHelper.openWeb(this,"http://m.weibo.cn/u/0000000000");
                break;
            case R.id.btn_weixin:
                // The alert offers cancel, which is passed no callback, and copy. The copy
                // callback puts the account name on the clipboard, shows a toast, and returns null
                // because the callback is declared with a return value.
                UIExtKt.showAlert(this, "复制微信公众号:demo_account", "取消", null, "复制", (dialog) -> {
                    ClipBoardManagerUtil.setClipboard(this, "demo_account");
                    ToastExtKt.toast("已复制公众号到剪贴板");
                    return null;
                });
                break;
        }
    }

    private static final String url_app_tx = "http://m.courier-app.example/app/courier/";
    /**
     * Static and taking any Activity, so other screens can start the same share. It builds a web
     * card from the download page address, a title, a description and the logo thumbnail, then
     * hands it to UmengUtil with its default platform list.
     */
    public static void show(final Activity act) {
        //分享
        UMImage image = new UMImage(act, R.drawable.logonew);//资源文件
        UMWeb web = new UMWeb(url_app_tx);
        web.setDescription("免费下载示例快递收件端");
        web.setTitle("示例快递");//标题
        web.setThumb(image);  //缩略图
        // Each callback only reports the outcome: a toast on success, failure or cancel, with the
        // failure reason also logged, and nothing on start.
        UmengUtil.shareUrl(act, web, UmengUtil.DEFAULT_SHARE_MEDIA,new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.show(act,"分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Timber.d("分享失败原因：%s", throwable.getLocalizedMessage());
                ToastExtKt.toast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastExtKt.toast("分享已取消");
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results coming back to this screen are also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity once the activity is
        // destroyed.
        UMShareAPI.get(this).release();
    }
}
