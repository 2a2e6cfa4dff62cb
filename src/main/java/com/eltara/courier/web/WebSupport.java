/*
 * Turns URLs requested by in-app web pages into native actions and reports whether each one was
 * consumed. jump tests a URL against payment, SMS or dial, native-page, wifi, share, training and
 * mini-program patterns in a fixed order, and the first match decides the action. share loads a
 * thumbnail on an IO thread and hands it to ShareManager on the main thread. On each share
 * outcome, tellWeb turns the platform into a numeric code for the hosting web activity. The
 * progress dialog field is shared by progressShow and progressHide, and the hardware-layer helpers
 * change how a WebView renders.
 */
package com.eltara.courier.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.just.agentweb.AgentWeb;
import com.eltara.courier.AppRouter;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.event.EventTrainingCompleted;
import com.eltara.courier.home.HomeActivity;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.courier.wxapi.WxApiRegister;
import com.eltara.courier.wxapi.WxUtils;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.ToggleLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//处理原生与 web 的交互
public class WebSupport {



    /**
     * Every path returns false, including the branch that matches a model containing GT-I95 from
     * the samsung manufacturer.
     */
    public boolean shouldDisableHardwareRenderInLayer() {
        if (Build.MODEL != null && Build.MODEL.contains("GT-I95") && null != Build.MANUFACTURER && Build.MANUFACTURER.equals("samsung")) {
            return false;
        }
        return false;
    }

    /**
     * Forces software rendering for the whole WebView layer; if setLayerType throws, the exception
     * is only printed and the layer type stays as it was.
     */
    public void closeHardWare(WebView webView) {
        try {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 web 页面中的跳转链接
     *
     * @param webView WebView 或 AgentWeb
     * @param url     跳转链接
     * @return true 表示已拦截处理
     */
    public boolean jump(Activity ac, Object webView, String url) {

        // Branches are tested top to bottom and the first match wins, so the fixed scheme prefixes
        // are checked before any WebNativeCommunicateHelper pattern, and the generic non-http
        // fallback comes last. Alipay deep links go to whatever app handles ACTION_VIEW; if none
        // can, the exception becomes false so the caller treats the URL as not intercepted.
        if (url.startsWith("alipays://platformapi/startApp")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                ac.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (url.startsWith("kd100://wechatpay?")) {
            //wx api
            if (!WxApiRegister.getInstance().getApi().isWXAppInstalled()) {
                // Without WeChat installed, the URL is still reported as handled, so only the
                // toast appears and nothing else happens.
                Toast.makeText(ac, "未安装微信", Toast.LENGTH_SHORT).show();
                return true;
            }
            try {
                Uri uri = Uri.parse(url);
                // payinfo is a JSON object carried in the query string; if it is absent or not
                // valid JSON, the constructor below throws and the catch shows the parameter-error
                // toast and returns false.
                String payinfo = uri.getQueryParameter("payinfo");// json object
                JSONObject js = new JSONObject(payinfo);
                String timeStamp = js.optString("timeStamp");
                String nonceStr = js.optString("nonceStr");
                String packageValue = js.optString("packageValue");
                // The prepay id is the piece after the first '=' in packageValue, e.g. "k=v" gives
                // "v" and "k=v=w" also gives "v". Without any '=', index 1 is out of bounds and
                // the catch below applies.
                final String prepaidid = packageValue.split("=")[1];
                ToggleLog.d("WebPage", payinfo);
                // WxUtils builds the pay request from the three extracted values; true here only
                // means sendReq returned without throwing.
                WxApiRegister.getInstance().sendReq(WxUtils.getPayReq(prepaidid, nonceStr, timeStamp));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ac, "参数错误", Toast.LENGTH_SHORT).show();
                return false;
            }

        } else if (url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("kuaidi100:")) {
            try {
                // sms:, tel: and kuaidi100: URLs open through ACTION_VIEW; if no app can handle
                // them, the method returns false instead of true.
                ac.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else if (WebNativeCommunicateHelper.shouldJumpNativePage(url)) {
            WebNativeCommunicateHelper.jumpNativePage(ac, url);
            return true;
        } else if (WebNativeCommunicateHelper.shouldJumpToSendPage(url)) {
            // The three home shortcuts differ only in the action string that toMainPage puts on
            // the HomeActivity intent.
            toMainPage(ac, "toSend");
            return true;
        } else if (WebNativeCommunicateHelper.shouldJumpToReceivePage(url)) {
            toMainPage(ac, "toReceive");
            return true;
        } else if (WebNativeCommunicateHelper.shouldJumpToMinePage(url)) {
            toMainPage(ac, "toAccount");
            return true;
        } else if (WebNativeCommunicateHelper.shouldCheckWifi(url)) {
            // Accepts either a plain WebView or an AgentWeb, unwrapping the latter through its
            // WebCreator; any other object passes null to injectWifiState.
            WebNativeCommunicateHelper.injectWifiState(
                    (webView instanceof WebView) ? (WebView) webView :

                            (webView instanceof AgentWeb) ?
                                    ((AgentWeb) webView).getWebCreator().getWebView() :
                                    null);
            return true;
        } else if (WebNativeCommunicateHelper.shouldShare(url)) {
            // The four entries are passed in share's parameter order: image, link, content, title.
            String[] shareParams = WebNativeCommunicateHelper.getShareValue(url);
            share(ac, shareParams[0], shareParams[1], shareParams[2], shareParams[3]);
            return true;
        } else if (WebNativeCommunicateHelper.isPlateFormOrderVideoStudyFinish(url)) {
            // 培训完成，通知更新
            EventBus.getDefault().post(new EventTrainingCompleted());
            return true;
        }else if (WebNativeCommunicateHelper.shouldJumpMiniApp(url)) {
            // 原生跳微信小程序
            AppRouter.INSTANCE.jumpMiniApp(Uri.parse(url));
            return true;
        } else {
            // startsWith("http") also matches https, so both fall through to false for normal
            // loading. Any other scheme goes to an external app and counts as handled even when no
            // app exists, in which case only a toast is shown.
            if (!url.startsWith("http")) {
                //启动第三方的显示对应的页面
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
                    // NEW_TASK starts the external activity in its own task, and SINGLE_TOP reuses
                    // that activity if it is already on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ac.startActivity(intent); //打开本地应用
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastExtKt.toast("您所打开的第三方app未安装");
                }
                return true;
            }
            return false;
        }
    }

    /**
     * action == toSend ==  跳转到 寄件主页面
     * action == toReceive ==  跳转到 收件件主页面
     * action == toAccount ==  跳转到 账户主页面
     *
     * @param ac     :         activity
     * @param action ：action
     */
    public void toMainPage(Activity ac, String action) {
        // The action travels as the "action" extra; jump passes toSend, toReceive or toAccount.
        Intent intent = new Intent(ac, HomeActivity.class);
        intent.putExtra("action", action);
        ac.startActivity(intent);
    }


    /**
     * One dialog is reused across calls: progressShow creates it lazily with the first activity it
     * receives, and progressHide dismisses it, so it stays bound to that first activity.
     */
    private ProgressDialog progressDialog;


    /**
     * ac must be a FragmentActivity, because it is cast both for ShareManager and for its
     * lifecycle. The image is fetched on the IO scheduler and the share sheet opens on the main
     * thread with whatever bitmap the map step produced.
     */
    public void share(final Activity ac, String image, String link, String content, String title) {
        Disposable disposable = Observable.just(image)
                //处理成bitmap
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) {
                        Bitmap logo = null;
                        try {
                            // submit().get() blocks until Glide finishes, which is why the map
                            // runs on Schedulers.io(); on any failure the bundled logonew drawable
                            // is decoded instead.
                            logo = Glide.with(ac).asBitmap().load(s).submit().get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            logo = BitmapFactory.decodeResource(ac.getResources(), com.eltara.courier.R.drawable.logonew);
                        }
                        return logo;
                    }
                }).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap logo) {
                                // Each outcome below is moved onto the UI thread with
                                // runOnUiThread before it hides the dialog, shows a toast and
                                // reports the result code 1, 2 or 3 to tellWeb.
                                ShareManager.Companion.getInstance().shareUrl(
                                        (FragmentActivity) ac,
                                        ShareManager.Companion.getDEFAULT_SHARE_PLATFORMS(),
                                        title, // 分享title
                                        content,
                                        link, // 分享url
                                        logo,
                                        new IShareCallback() {
                                            @Override
                                            public void onStart(SharePlatform sp) {
                                            }

                                            @Override
                                            public void onSuccess(SharePlatform sp) {
                                                ac.runOnUiThread(
                                                        () -> {
                                                            progressHide(ac);
                                                            ToastExtKt.toast("分享成功");
                                                            // 1= 成功，2= 失败，3= 取消
                                                            tellWeb(ac, sp, 1);
                                                        }
                                                );
                                            }

                                            @Override
                                            public void onError(SharePlatform sp, Throwable t) {
                                                ac.runOnUiThread(
                                                        () -> {
                                                            progressHide(ac);
                                                            ToastExtKt.toast("分享失败");
                                                            // 1= 成功，2= 失败，3= 取消
                                                            tellWeb(ac, sp, 2);
                                                        }
                                                );

                                                // This log runs outside the UI runnable, so the
                                                // error message is written directly on the thread
                                                // that called onError.
                                                ToggleLog.d("分享失败原因：" + t.getLocalizedMessage());
                                            }

                                            @Override
                                            public void onCancel(SharePlatform sp) {
                                                ac.runOnUiThread(
                                                        () -> {
                                                            progressHide(ac);
                                                            ToastExtKt.toast("分享已取消");
                                                            // 1= 成功，2= 失败，3= 取消
                                                            tellWeb(ac, sp, 3);
                                                        }
                                                );
                                            }
                                        });
                            }
                        });

        ((FragmentActivity) ac).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Disposing on ON_DESTROY stops a still-running image load from delivering to
                // ShareManager with a destroyed activity. Every share call registers its own
                // observer.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }
        });
    }

    /**
     * Only a success on one of the five listed platforms yields a code: WEIXIN 1, WEIXIN_CIRCLE 2,
     * QQ 3, QZONE 4, SINA 5. Failure, cancel and any other platform leave -1, and -1 sends
     * nothing. For example, a QQ success calls tellShareResult(3).
     */
    private void tellWeb(Activity ac, SharePlatform sp, int result) {
        int shareType = -1;
        switch (result) {
            case 1: // 成功
                switch (sp) {
                    case WEIXIN: // 微信
                        shareType = 1;
                        break;
                    case WEIXIN_CIRCLE: //微信朋友圈
                        shareType = 2;
                        break;
                    case QQ: // QQ
                        shareType = 3;
                        break;
                    case QZONE: //qq空间
                        shareType = 4;
                        break;
                    case SINA: //新浪微博
                        shareType = 5;
                        break;
                }
                break;
            case 2: // 失败
                shareType = -1;
                break;
            case 3: //  3= 取消
                shareType = -1;
                break;
        }
        if (shareType != -1) {
            // Only BaseWebViewActivity and WebPageActivity hosts receive the code; for any other
            // activity it is dropped.
            if (ac instanceof BaseWebViewActivity) {
                ((BaseWebViewActivity) ac).tellShareResult(shareType);
            } else if (ac instanceof WebPageActivity) {
                ((WebPageActivity) ac).tellShareResult(shareType);
            }
        }

    }

    /**
     * Skipped once the activity is finishing; otherwise the dialog is dismissed only if it exists
     * and is showing, so a call with no dialog shown is a no-op.
     */
    private void progressHide(Activity ac) {
        if (ac.isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Does nothing for a finishing activity; otherwise it reuses the existing dialog and only
     * updates its message, so repeated calls never stack dialogs.
     */
    private void progressShow(String msg, Activity ac) {
        if (ac.isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ac);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }
}
