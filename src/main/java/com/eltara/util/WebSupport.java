/*
 * Supports the app's WebViews: it turns off hardware layers on one device model and routes
 * navigations to native handling. jump is the main entry point. It tries payment schemes, system
 * schemes and the sjd protocol from WebNativeCommunicateHelper in a fixed order, and it returns
 * true when the URL was handled so the WebView should not load it. The share path builds an Umeng
 * web share and shows a progress dialog while it runs. When a share succeeds it reports a platform
 * code back to the hosting web Activity. That one ProgressDialog field holds the shared state
 * between the share callbacks.
 */
package com.eltara.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.just.agentweb.AgentWeb;
import com.dornemex.mylibrary.util.ToggleLog;
import com.dornemex.mylibrary.util.UmengUtil;
import com.eltara.base.BaseWebViewActivity;
import com.eltara.courier.AppRouter;
import com.eltara.courier.home.HomeActivity;
import com.eltara.courier.event.EventTrainingCompleted;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.courier.wxapi.WxApiRegister;
import com.eltara.courier.wxapi.WxUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebSupport {

    /**
     * Returns true only for a Samsung model whose name contains "GT-I95" running API 18
     * (JELLY_BEAN_MR2); every other device keeps hardware layers.
     */
    public boolean shouldDisableHardwareRenderInLayer(){
        boolean isGalaxyS3 = Build.MODEL != null && Build.MODEL.contains("GT-I95")
                && Build.MANUFACTURER != null && Build.MANUFACTURER.equals("samsung");
        boolean isOs43 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
        return isGalaxyS3 && isOs43;
    }

    /**
     * A software layer makes the WebView render without the GPU; exceptions from setLayerType are
     * only printed.
     */
    public void closeHardWare(WebView webView) {
        try {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * container is a WebView or an AgentWeb and is used only by the Wi-Fi branch. A false return,
     * including when an Alipay or sms/tel/kuaidi100 intent fails to start, leaves the URL for the
     * WebView to load. The branch order matters because the last branch takes any URL that does
     * not start with "http".
     */
    public boolean jump(Activity context, Object container, String url) {
        // Hands the Alipay deep link to whichever app handles it through a plain VIEW intent.
        if (url.startsWith("alipays://platformapi/startApp")) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (url.startsWith("kd100://wechatpay?")) {
            //支付 微信
            if (!WXCheckUtil.isWeixinAvilible(context)) {
                // Returning true even without WeChat consumes the URL, so the WebView does not try
                // to load the custom scheme.
                Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
                return true;
            }
            try {
                String str = Uri.parse(url).getQueryParameter("payinfo");
                JSONObject js = new JSONObject(str);
                String timeStamp = js.optString("timeStamp");
                String nonceStr = js.optString("nonceStr");
                // packageValue has the form "key=value" and only the part after the first "=" is
                // passed on; for "prepay_id=abc" the request gets "abc".
                String packages = js.optString("packageValue").split("=")[1];
                ToggleLog.d("WebPage", str);
                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(packages, nonceStr, timeStamp));

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } else if (url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("kuaidi100:")) {
            //打开本地程序
            try {
                // A failure here falls out of the branch chain to the final return false.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (WebNativeCommunicateHelper.shouldJumpNativePage(url)) {
        	// Always returns true, because jumpNativePage reports its own failures with toasts.
        	WebNativeCommunicateHelper.jumpNativePage(context, url);
        	return true;
        } else if (WebNativeCommunicateHelper.shouldJumpToSendPage(url)) {
            // The three tab shortcuts reopen HomeActivity and pass the tab name through
            // toMainPage.
            toMainPage(context, "toSend");
            return true;
        } else if (WebNativeCommunicateHelper.shouldJumpToReceivePage(url)) {
            toMainPage(context, "toReceive");
            return true;
        } else if (WebNativeCommunicateHelper.shouldJumpToMinePage(url)) {
            toMainPage(context, "toAccount");
            return true;
        } else if (WebNativeCommunicateHelper.shouldCheckWifi(url)) {
            // A container of any other type leaves webView null when it reaches injectWifiState.
            WebView webView = null;
            if (container instanceof WebView) {
                webView = (WebView) container;
            } else if (container instanceof AgentWeb) {
                webView = ((AgentWeb) container).getWebCreator().getWebView();
            }
            WebNativeCommunicateHelper.injectWifiState(webView);
            return true;
        }else if(WebNativeCommunicateHelper.shouldShare(url)){
            // getShareValue returns imageURL, URL, desc and title in that order, which matches
            // share's parameter order after the Activity.
            String data[] = WebNativeCommunicateHelper.getShareValue(url);
            share(context, data[0], data[1], data[2], data[3]);
            return true;
        }else if(WebNativeCommunicateHelper.isPlateFormOrderVideoStudyFinish(url)){
            //视频观看完成
            EventBus.getDefault().post(new EventTrainingCompleted());
            // Subscribers on the default EventBus receive EventTrainingCompleted; the page gets no
            // reply.
            return true;
        } else if (WebNativeCommunicateHelper.shouldJumpMiniApp(url)) {
            // Reached only after all the substring checks fail, and it matches on scheme "sjd"
            // plus path "/wxminiapp".
            AppRouter.INSTANCE.jumpMiniApp(context, Uri.parse(url));
            return true;
        } else if (!url.startsWith("http")) {
            try {
                // Catch-all for any other scheme: NEW_TASK|SINGLE_TOP starts the target app
                // without stacking duplicate copies, and the URL counts as handled even when no
                // app takes it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("您所打开的第三方app未安装");
            }
            return true;
        }
        // Only URLs starting with "http", which includes https, reach this point, so the WebView
        // loads them itself.
        return false;
    }

    /**
     * HomeActivity reads the "action" extra, which is one of toSend, toReceive or toAccount.
     */
    public void toMainPage(Activity context, String action) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }

    /**
     * The image URL becomes the thumbnail of a web link card with the given title and description,
     * which is shared to UmengUtil.DEFAULT_SHARE_MEDIA.
     */
    public void share(final Activity ac, final String imageUrl, final String url, final String desp, final String title) {
        final UMImage image = new UMImage(ac, imageUrl);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setDescription(desp);
        umWeb.setTitle(title);
        umWeb.setThumb(image);
        UmengUtil.shareUrl(ac, umWeb, UmengUtil.DEFAULT_SHARE_MEDIA, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                // Shown directly in onStart; the other three callbacks switch to the UI thread
                // before touching the dialog or toasts.
                progressShow("正在分享...", ac);
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ac.runOnUiThread(() -> {
                    progressHide(ac);
                    ToastUtil.show(ac, "分享成功");
                    tellWeb(ac, share_media, 1);
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ac.runOnUiThread(() -> {
                    progressHide(ac);
                    ToastUtil.show(ac, "分享失败");
                    tellWeb(ac, share_media, 2);
                });
                // The failure reason is logged outside the UI-thread block, right after that block
                // is posted.
                ToggleLog.d("分享失败原因：" + throwable.getLocalizedMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ac.runOnUiThread(() -> {
                    progressHide(ac);
                    ToastUtil.show(ac, "分享已取消");
                    tellWeb(ac, share_media, 3);
                });
            }
        });
    }

    /**
     * state is 1 for success, 2 for error and 3 for cancel. Only success maps the platform to a
     * code from 1 (WEIXIN) to 5 (SINA), so errors, cancels and other platforms leave -1 and tell
     * the page nothing.
     */
    private void tellWeb(Activity ac, SHARE_MEDIA share_media, int state) {
        int platform = -1;
        if (state == 1) {
            switch (share_media) {
                case WEIXIN:
                    platform = 1;
                    break;
                case WEIXIN_CIRCLE:
                    platform = 2;
                    break;
                case QQ:
                    platform = 3;
                    break;
                case QZONE:
                    platform = 4;
                    break;
                case SINA:
                    platform = 5;
                    break;
                default:
                    platform = -1;
            }
        }
        // Only these two Activity types can forward the result to their page; any other host
        // Activity gets nothing.
        if (platform != -1) {
            if (ac instanceof BaseWebViewActivity) {
                ((BaseWebViewActivity) ac).tellShareResult(platform);
            } else if (ac instanceof WebPageActivity) {
                ((WebPageActivity) ac).tellShareResult(platform);
            }
        }
    }

    /**
     * Does nothing once the Activity is finishing, which avoids touching a window that is being
     * torn down.
     */
    private void progressHide(Activity ac) {
        if (ac.isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Created lazily on the first progressShow and reused by every later share made through this
     * WebSupport instance, so it stays bound to that first Activity.
     */
    private ProgressDialog progressDialog;

    /**
     * Skips showing when the Activity is finishing, since a dialog cannot attach to a window that
     * is going away; otherwise it updates the message and shows the same dialog again.
     */
    private void progressShow(String s, Activity ac) {
        if (ac.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ac);
        }
        progressDialog.setMessage(s);
        progressDialog.show();
    }
}
