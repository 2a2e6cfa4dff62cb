/*
 * Bridges JavaScript in a WebView to native app features. Pages call these methods to read login
 * and device data, open native screens, copy text, save or share images, and change the host
 * activity's title bar. The activity and WebView are held only through weak references, so most
 * entry points first fetch the activity and return quietly when it is gone. Methods annotated
 * @JavascriptInterface run on a WebView background thread, which is why dialog, toast, clipboard
 * and title-bar colour work is posted with runOnUiThread. Share and save flows share one progress
 * dialog: progressShow opens it before async work, and success, failure and cancel paths call
 * progressHide. Results reach the page either as return values or through evaluateJs, which loads
 * a javascript: URL naming the page's callback.
 */
package com.eltara.courier.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.eltara.ai.AiActivity;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.TransparentInputPage;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.MobileInfos;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.DateExtKt;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.ele.EleBillManageActivity;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.jiguang.JShareUtil;
import com.eltara.courier.mine.view.ele.CooperationCompaniesListActivity;
import com.eltara.courier.mine.view.employee.EmployeeListPage;
import com.eltara.courier.mine.view.getcash.GetCashActivity;
import com.eltara.courier.mine.view.guide.BindWeixinGuide;
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance;
import com.eltara.courier.mine.view.setting.ValidCodeAndUnDoPage;
import com.eltara.courier.mine.view.undo.UnDoShouldKnowPage;
import com.eltara.courier.newcourier.module.dispatch.DispatchStatisticsActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.product.ProductDialog;
import com.eltara.courier.router.AppRouter;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.courier.tools.share.CallBack;
import com.eltara.courier.tools.share.ShareData;
import com.eltara.courier.tools.share.ShareListener;
import com.eltara.courier.tools.share.SocialShareHelper;
import com.eltara.courier.ui.SettingActivity;
import com.eltara.courier.user.login.LoginActivity;
import com.eltara.module_login_api.api.LoginService;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.ContextUtils;
import com.eltara.util.MapperShareData;
import com.eltara.util.UdeskHelper;
import com.kymjs.rxvolley.client.HttpParams;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 此为webview中与js交互的类
 */
public class WebConBean {
    /**
     * Created lazily by the first progressShow and reused afterwards, so repeated calls update one
     * dialog instead of stacking several.
     */
    private ProgressDialog progressDialog;
    /**
     * Weak, so a bridge kept alive by the WebView does not hold a finished activity; get() may
     * return null at any time.
     */
    private final WeakReference<FragmentActivity> activity;
    private final WeakReference<WebView> webView;
    /**
     * Bound to the activity once at construction. share() replaces its listener on every call, so
     * only the latest request's callbacks reach the page.
     */
    private final SocialShareHelper mShareHelper;
    private final PDOPageEntrance entrance;
    /**
     * Supplied from outside through setH5SelectImage; openNativeSelectPicture does nothing while
     * it is null.
     */
    private H5SelectImage h5SelectImage;

    /**
     * Pass the activity that hosts webView. The share helper and the order entrance are bound to
     * it here only, and are not rebound if the activity is recreated.
     */
    public WebConBean(FragmentActivity activity, WebView webView) {
        this.activity = new WeakReference<>(activity);
        this.webView = new WeakReference<>(webView);
        mShareHelper = new SocialShareHelper().bind(activity);
        entrance = new PDOPageEntrance();
        entrance.bind(activity);
    }

    public WebView getWebView() {
        return webView.get();
    }

    @JavascriptInterface
    public String getCourierID() {
        // Concatenating with an empty string turns the id into text for the page, whatever type
        // the login data holds it as.
        return LoginData.getInstance().getLoginData().getCourierId() + "";
    }

    @JavascriptInterface
    public String getToken() {
        return LoginData.getInstance().getLoginData().getToken();
    }

    @JavascriptInterface
    public String getAppVersion() {
        return MobileInfos.getAppVersionName(ContextUtils.getContext());
    }

    @JavascriptInterface
    public String getDeviceId() {
        // Unlike getDeviceCode, this reads through the activity's Application instead of the
        // shared ContextUtils context.
        return MobileInfos.getTra(activity.get().getApplication());
    }

    @JavascriptInterface
    public String getDeviceCode() {
        return MobileInfos.getAndroidId(ContextUtils.getContext());
    }

    @JavascriptInterface
    public String getOsName() {
        // The model name is URL-encoded as UTF-8 so the page can put it into a query string
        // directly; a model "Pixel 7" comes back as "Pixel+7". Any exception yields an empty
        // string.
        String s = "";
        try {
            s = MobileInfos.getDeviceModel() + "";
            return URLEncoder.encode(s, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void closeWebView() {
        // Finishing the host activity closes the page with it; nothing happens if the activity is
        // already gone.
        Activity activity = this.activity.get();
        if (activity == null) return;
        activity.finish();
    }

    @JavascriptInterface
    public void jumpChatOnlinePage() {
        UdeskHelper.toUdeskPage();
    }

    @JavascriptInterface
    public void jumpScanCodePage() {
        Activity activity = this.activity.get();
        if (activity == null) return;
        // Started for result with request code 11, so the scan result goes to the host activity's
        // onActivityResult, not to this bridge.
        activity.startActivityForResult(new Intent(activity, OtherScanSupportBase.class), 11);
    }

    @JavascriptInterface
    public void logoutActionTokenFailure() {
        String msg = "账户已退出，请重新登录。";
        // The toast is skipped once BaseApplication.alreadyToMain is set. The logout broadcast is
        // sent either way, so its receivers carry out the actual sign-out.
        if (!BaseApplication.alreadyToMain) {
            Toast.makeText(CourierApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
        BroadcastUtil.sendLogoutEvent();
    }

    @JavascriptInterface
    public void surfaceInput() {
        Activity activity = this.activity.get();
        if (activity == null) return;
        // Request code 14 routes the typed text back through the host activity's onActivityResult.
        activity.startActivityForResult(new Intent(activity, TransparentInputPage.class), 14);
    }


    @JavascriptInterface
    public void hideTitle() {
        // Only a BaseWebViewActivity host can hide its title; any other host ignores the call
        // without error.
        Activity activity = this.activity.get();
        if (activity == null) return;
        if (activity instanceof BaseWebViewActivity) {
            BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) activity;
            baseWebViewActivity.hideTitle();
        }
    }

    @JavascriptInterface
    public void showTitle() {
        Activity activity = this.activity.get();
        if (activity == null) return;
        if (activity instanceof BaseWebViewActivity) {
            BaseWebViewActivity baseWebViewActivity = (BaseWebViewActivity) activity;
            baseWebViewActivity.showTitle();
        }
    }

    @JavascriptInterface
    public void navigationSearchBtnHidden(boolean ifHide) {
        // Passes the page's flag straight to the host; non-BaseWebViewActivity hosts ignore it.
        Activity activity = this.activity.get();
        if (activity == null) return;
        if (activity instanceof BaseWebViewActivity) {
            BaseWebViewActivity waybillWarehouseHuoWebViewActivity = (BaseWebViewActivity) activity;
            waybillWarehouseHuoWebViewActivity.setSearchIfHide(ifHide);
        }
    }


    @JavascriptInterface
    public void navigationRightButtonText(String string) {
        // The text is handed to the host, which decides how the top-right item shows it.
        Activity activity = this.activity.get();
        if (activity == null) return;
        if (activity instanceof BaseWebViewActivity) {
            BaseWebViewActivity waybillWarehouseHuoWebViewActivity = (BaseWebViewActivity) activity;
            waybillWarehouseHuoWebViewActivity.dealTopRightTextShow(string);
        }
    }

    @JavascriptInterface
    public void copyString(final String string) {
        // The activity is captured before posting, so the clipboard write runs on the UI thread. A
        // missing ClipboardManager gives a toast, and any other exception is only printed.
        final Activity currentActivity = this.activity.get();
        if (currentActivity == null) return;
        currentActivity.runOnUiThread(() -> {
            try {
                ClipboardManager cm = (ClipboardManager) currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    ClipData mClipData = ClipData.newPlainText(null, string);
                    cm.setPrimaryClip(mClipData);
                } else {
                    Toast.makeText(CourierApplication.getInstance(), "复制出错", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void progressShow(String message) {
        // Defaults to a cancelable dialog, so the user can dismiss it with back.
        progressShow(message, true);
    }

    public void progressShow(String message, boolean cancelable) {
        final Activity activity = this.activity.get();
        if (activity == null) return;
        // Creation and show both happen on the UI thread. Show is skipped while the activity is
        // finishing, but the message and cancelable flag are still applied to the reused dialog.
        activity.runOnUiThread(() -> {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
            }

            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);

            if (!activity.isFinishing()) {
                progressDialog.show();
            }
        });
    }

    public void progressHide() {
        final Activity activity = this.activity.get();
        if (activity == null) return;
        // Dismisses only when the activity is alive and the dialog is showing, so calling it with
        // no dialog up does nothing.
        activity.runOnUiThread(() -> {
            if (!(activity.isDestroyed()) && !activity.isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }

    private void showToast(String s) {
        final Activity activity = this.activity.get();
        if (activity == null) return;
        // Posted to the UI thread because callers include JavaScript-thread methods and network
        // callbacks; the message is dropped if the activity is gone.
        activity.runOnUiThread(() -> Toast.makeText(activity, s, Toast.LENGTH_SHORT).show());
    }

    @JavascriptInterface
    public void betterSendShare(String shareType) {
        //  0：微信小程序分享 ； 1：朋友圈分享
        switch (shareType) {
            // The type arrives as a string here; values other than "0" and "1" do nothing.
            case "0":
                weiXinLittleShare();
                break;
            case "1":
                sharePicToWeiXinCircle();
                break;
        }
    }

    //1：朋友圈分享 0：微信分享
    @JavascriptInterface
    public void shareImageWithURL(String picUrl, int shareType) {
        // Unlike betterSendShare, the type is an int: 0 shares to WEIXIN and 1 to WEIXIN_CIRCLE,
        // and other values are ignored. No progress dialog is opened first, though the share
        // callbacks still call progressHide.
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        switch (shareType) {
            case 0:
                loadPicAndShare(picUrl, SharePlatform.WEIXIN);
                break;
            case 1:
                loadPicAndShare(picUrl, SharePlatform.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Shared by every ShareManager share in this class. Each outcome hides the progress dialog and
     * shows a toast; onStart does nothing.
     */
    private final IShareCallback jgShareListener = new IShareCallback() {
        @Override
        public void onSuccess(SharePlatform sharePlatform) {
            progressHide();
            showToast("分享成功");
        }

        @Override
        public void onError(SharePlatform sharePlatform, Throwable throwable) {
            throwable.printStackTrace();
            progressHide();
            showToast("分享出错");
        }

        @Override
        public void onCancel(SharePlatform sharePlatform) {
            progressHide();
            showToast("分享取消");
        }

        @Override
        public void onStart(SharePlatform sharePlatform) {

        }
    };

    /**
     * Key是 定义h5和Java的约定。
     * 分享图片的base64
     */
    @JavascriptInterface
    public void shareImageWithBase64(String base64, int type) {
        FragmentActivity activity = this.activity.get();
        if (activity == null) return;

        // Empty input returns before any decoding; a type other than 0 or 1 still decodes the
        // bitmap but shares nothing.
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        // Decoding runs on the JavaScript thread; base64toBitmap gives null when the string or
        // image cannot be decoded.
        Bitmap bitmap = base64toBitmap(base64);

        switch (type) {
            case 0:
                ShareManager.Companion.getInstance()  //微信分享
                        .shareImage(activity, new SharePlatform[]{SharePlatform.WEIXIN}, bitmap, jgShareListener);
                break;
            case 1:
                ShareManager.Companion.getInstance()  //微信朋友圈分享
                        .shareImage(activity, new SharePlatform[]{SharePlatform.WEIXIN_CIRCLE}, bitmap, jgShareListener);
                break;
        }
    }

    /**
     * Backslashes are doubled before single quotes are escaped, because escaping quotes first
     * would have their added backslashes doubled again. Tracing cb with {"m":"it's"} gives
     * javascript:cb('{"m":"it\'s"}').
     */
    private void evaluateJs(String jsFun, String paramsJson) {
        WebView webView = getWebView();
        if (webView != null) {
            // 转义后再放入单引号字符串，避免参数内容打断脚本
            String escaped = paramsJson == null ? null : paramsJson.replace("\\", "\\\\").replace("'", "\\'");
            // A null paramsJson becomes the text null inside the quotes; with no WebView nothing
            // is sent.
            webView.loadUrl("javascript:" + jsFun + "('" + escaped + "')");
        }
    }

    /**
     * 分享，成功回调
     */
    @JavascriptInterface
    public void share(String shareData) {
        // The listener must be set before share(shareData) runs, because the helper reports
        // through it. The second CallBack argument is 0 on success and 1 on error or cancel, and
        // it goes to the callback named in the parsed share data. Only the cancel path checks that
        // this name is non-empty.
        mShareHelper.setShareListener(new ShareListener() {
            @Override
            public void onSuccess(ShareData shareData) {
                evaluateJs(shareData.getCallback(), new CallBack(shareData.getType(), 0, "分享成功").json());
            }

            @Override
            public void onError(ShareData shareData, String errMsg) {
                evaluateJs(shareData.getCallback(), new CallBack(shareData.getType(), 1, errMsg).json());
            }

            @Override
            public void onStart(ShareData shareData) {

            }

            @Override
            public void onCancel(ShareData shareData) {
                if (!TextUtils.isEmpty(shareData.getCallback())) {
                    evaluateJs(shareData.getCallback(), new CallBack(shareData.getType(), 1, "分享取消").json());
                }
            }
        }).share(shareData);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openWxMin(String jsonStr) {
        try {
            // Logs the raw input. Missing keys become empty strings or 0 through the opt getters:
            // user_name is passed first, path second and mini_type as the mode. Malformed JSON is
            // only printed.
            Timber.d(jsonStr);
            JSONObject json = new JSONObject(jsonStr);
            String pagePath = json.optString("user_name");
            String config = json.optString("path");
            int mode = json.optInt("mini_type");
            AppRouter.INSTANCE.jumpMiniApp(pagePath, config, mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * h5 ：保存本地图片
     * saveImageToLocalImage(url,0)     前端传入地址之后直接调起保存
     * saveImageToLocalImage(base64_base64,1) 前端传入base64生成图片之后调起保存到本地相册
     */
    @JavascriptInterface
    public void saveImageToLocalImage(String picUrl, int saveType) {
        // saveType 0 treats the argument as a URL and loads it asynchronously; 1 treats it as
        // base64 and saves synchronously; any other value does nothing.
        switch (saveType) {
            case 0:
                //网络图片下载保存下来
                progressShow("正在保存...");
                // Loads at original size with no view target. Returning true from onResourceReady
                // marks the bitmap as consumed, while false from onLoadFailed leaves Glide's
                // default failure handling in place.
                Glide.with(activity.get())
                        .asBitmap()
                        .load(picUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                progressHide();
                                showToast("保存失败");
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                progressHide();
                                if (resource != null) {
                                    if (FileSystem.saveToGallery(resource)) {
                                        showToast("保存成功");
                                    } else {
                                        showToast("保存失败");
                                    }
                                } else {
                                    showToast("保存失败");
                                }
                                return true;
                            }
                        })
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                break;
            case 1:
                //前端传过来的base64数据
                Bitmap bitmap = base64toBitmap(picUrl);
                // This path shows no progress dialog, so only the toast reports the outcome.
                if (FileSystem.saveToGallery(bitmap)) {
                    showToast("保存成功");
                } else {
                    showToast("保存失败");
                }
                // bitmap 使用完之后就没有用了。
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Recycling right after the save frees the pixel memory; the bitmap must not
                    // be used past this point.
                    bitmap.recycle();
                }
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private static Bitmap base64toBitmap(String base64) {
        // Returns null when Base64.decode throws or when BitmapFactory cannot read the bytes as an
        // image, so callers get null instead of an exception.
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @JavascriptInterface
    public void toOpenPlatformOrder() {
        // WebView tells overloads apart by argument count; the no-argument form passes an empty
        // order number.
        toOpenPlatformOrder("");
    }

    @JavascriptInterface
    public void toOpenPlatformOrder(String orderNum) {
        entrance.toOpenPlatformOrder(orderNum);
    }

    @JavascriptInterface
    public void toGetCashPage() {
        // The dialog opens before the checkcashauth request and every callback hides it. For
        // example, {"data":[]} opens BindWeixinGuide, and {"data":[{"nickName":"A"}]} opens
        // GetCashActivity with weixinName "A".
        progressShow("正在检查是否绑定微信号...");
        HttpParams params = new HttpParams();
        params.put("method", "checkcashauth");
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                super.suc(jsonObject);
                progressHide();
                // The activity may have been collected while the request was in flight, so it is
                // checked after the dialog is hidden.
                if (activity.get() == null) return;

                JSONArray dataArray = jsonObject.optJSONArray("data");
                if (dataArray == null || dataArray.optJSONObject(0) == null) {
                    Intent intent = new Intent(activity.get(), BindWeixinGuide.class);
                    activity.get().startActivity(intent);
                } else {
                    JSONObject jo = dataArray.optJSONObject(0);
                    String nickName = jo.optString("nickName");
                    Intent intent = new Intent(activity.get(), GetCashActivity.class);
                    intent.putExtra("weixinName", nickName);
                    activity.get().startActivity(intent);
                }
            }

            @Override
            public void notSuc(String errMsg) {
                super.notSuc(errMsg);
                progressHide();
                showToast("检查是否绑定失败，" + errMsg);
            }
        });
    }

    @JavascriptInterface
    public String getUserMobile() {
        return LoginData.getInstance().getLoginData().getPhone();
    }

    @JavascriptInterface
    public String getUserMKTSign() {
        // Same marketing sign that weiXinLittleShare puts into the mini-program share.
        return LoginData.getInstance().getMktInfo().getSign();
    }

    @JavascriptInterface
    public void navigate(String path) {
        Activity activity = this.activity.get();
        if (activity != null) {
            Uri uri = Uri.parse(path);
            String uriPath = uri.getPath();
            Bundle bundle = getBundleFromUri(uri);
            ARouter.getInstance()
                    .build(uriPath)
                    .with(bundle)
                    .navigation(activity);
        }
    }

    //支持startActivityForResult的返回
    @JavascriptInterface
    public void navigateAct4Result(String path) {
        // Same parsing as navigate, but request code 15 sends the target's result to the host
        // activity's onActivityResult.
        Activity activity = this.activity.get();
        if (activity != null) {
            Uri uri = Uri.parse(path);
            String uriPath = uri.getPath();
            Bundle bundle = getBundleFromUri(uri);
            ARouter.getInstance()
                    .build(uriPath)
                    .with(bundle)
                    .navigation(activity, 15);
        }
    }

    /**
     * An opaque URI such as mailto:x makes getQueryParameterNames throw
     * UnsupportedOperationException, which is caught and gives null. A URI without a query also
     * gives null. For a repeated key such as ?a=1&a=2, the set holds a once and getQueryParameter
     * returns the first value, "1".
     */
    private Bundle getBundleFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if (queryParameterNames != null && queryParameterNames.size() > 0) {
                //queryParameterNames不为null，构建bundle
                Bundle bundle = new Bundle();
                for (String key : queryParameterNames) {
                    //从uri参数中获取数据放到bundle里
                    bundle.putString(key, uri.getQueryParameter(key));
                }
                return bundle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 1:辅助函数 分享图片到微信朋友圈
     */
    private void sharePicToWeiXinCircle() {
        // The dialog opened here is hidden either by the fail callback or, once the picture is
        // shared, by jgShareListener.
        progressShow("正在分享...");
        CourierHelperApi.createBetterSendSharePic(new CourierHelperApi.CreateBetterSendSharePicCallBack() {
            @Override
            public void createBetterSendSharePicSuc(String picUrl) {
                loadPicAndShare(picUrl, SharePlatform.WEIXIN_CIRCLE);
            }

            @Override
            public void createBetterSendSharePicFail(String errMsg) {
                progressHide();
                showToast("分享失败，获取图片失败，" + errMsg);
            }
        });
    }

    /**
     * Glide's listener does the sharing. Returning true from onResourceReady stops delivery to the
     * SimpleTarget, whose empty body exists only because into() needs a target. The progress
     * dialog stays up until jgShareListener reports.
     */
    private void loadPicAndShare(String picUrl, SharePlatform platform) {
        FragmentActivity activity = this.activity.get();
        if (activity == null) return;

        Glide.with(activity)
                .asBitmap()
                .load(picUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        progressHide();
                        showToast("分享失败，图片获取失败(10001)");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        ShareManager.Companion.getInstance() //咱是真分享了。
                                .shareImage(activity, new SharePlatform[]{platform}, resource, jgShareListener);
                        return true;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                    }
                });

    }

    /**
     * 2:辅助函数 顺心微信小程序
     */
    private void weiXinLittleShare() {
        // Builds the mini-program data with JShareUtil.getDefaultUMMin, passing the same text
        // twice plus the marketing sign, and converts it with MapperShareData. No dialog is opened
        // here; jgShareListener's progressHide does nothing when none is showing.
        Activity activity = this.activity.get();
        if (activity == null) return;
        ShareManager.Companion.getInstance()
                .shareMiniProgram((FragmentActivity) activity, MapperShareData.Companion.mapperJGMin(JShareUtil.getDefaultUMMin(activity,
                        "我是顺心寄认证快递员，提供5星寄件服务，点我寄快递有优惠>>",
                        "我是顺心寄认证快递员，提供5星寄件服务，点我寄快递有优惠>>",
                        LoginData.getInstance().getMktInfo().getSign(),
                        true)), jgShareListener);
    }

    /**
     * 跳转发件统计页面
     */
    @JavascriptInterface
    public void jumpToDispatchStatistics(String param) {
        Activity currentActivity = this.activity.get();
        if (currentActivity == null) return;
        // Page keys differ from local names: startDate, endDate, kuaidiCom and employeeId feed
        // startDay, endDay, kuaidicom and employeeCode. Missing keys become empty strings, so only
        // malformed JSON reaches the toast.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String statisticsType = jsonObject.optString("statisticsType");
            String dispatchType = jsonObject.optString("dispatchType");
            String dateType = jsonObject.optString("dateType");
            String startDay = jsonObject.optString("startDate");
            String endDay = jsonObject.optString("endDate");
            String kuaidicom = jsonObject.optString("kuaidiCom");
            String employeeCode = jsonObject.optString("employeeId");
            Intent intent = DispatchStatisticsActivity.Companion.newIntent(currentActivity, statisticsType, dispatchType,
                    dateType, startDay, endDay, kuaidicom, employeeCode);
            currentActivity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("数据异常");
        }
    }

    @JavascriptInterface
    public void showGoodDialog(String goodId) {
        // The goodId goes to the dialog unchanged, and the dialog is shown through the activity's
        // support fragment manager.
        ProductDialog productDialog = ProductDialog.Companion.newInstance(goodId);
        productDialog.show(activity.get().getSupportFragmentManager(), null);
    }

    @JavascriptInterface
    public void backToLogin() {
        Activity currentActivity = this.activity.get();
        if (currentActivity == null) return;
        Intent intent = new Intent(currentActivity, LoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a LoginActivity already in the task has the activities
        // above it finished and gets onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        currentActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void toUdeskPage() {
        UdeskHelper.toUdeskPage();
    }


    @JavascriptInterface//修改手机号
    public void modifyPhone() {
        Activity activity = this.activity.get();
        if (activity == null) return;
        activity.startActivity(new Intent(activity, ValidCodeAndUnDoPage.class));
    }


    @JavascriptInterface//添加员工
    public void addEmployee() {
        toActivityPage(EmployeeListPage.class);
    }

    @JavascriptInterface//注销账号
    public void deleteAccount() {
        //注销账号 跳转APP 原生页面注销
        toActivityPage(UnDoShouldKnowPage.class);
    }

    @JavascriptInterface//添加品牌
    public void addExpressCompany() {
        // Managers with the elec gray flag go to the /brand/manager/list route and managers
        // without it to ExpressBrandManageActivity. Non-managers with the flag get
        // EleBillManageActivity, and the rest get CooperationCompaniesListActivity.
        if (LoginData.isManager()) {
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                Activity activity = this.activity.get();
                if (activity != null) {
                    ARouter.getInstance().build("/brand/manager/list").navigation(activity);
                }
            } else {
                toActivityPage(ExpressBrandManageActivity.class);
            }
        } else {
            if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                toActivityPage(EleBillManageActivity.class);
            } else {
                toActivityPage(CooperationCompaniesListActivity.class);
            }
        }
    }

    @JavascriptInterface//绑定微信
    public void bindWeiXin() {
        //绑定微信 跳转APP 设置页面(原生页面)
        toActivityPage(SettingActivity.class);
    }

    /**
     * Opens the same SettingActivity as bindWeiXin; the page itself does not choose a section.
     */
    @JavascriptInterface
    public void bindIDCard() {
        //绑定身份证 跳转APP 设置页面
        toActivityPage(SettingActivity.class);
    }

    /**
     * Shared launcher for plain no-extra navigation; returns without effect when the activity is
     * gone.
     */
    private void toActivityPage(Class<?> toActivity) {
        Activity activity = this.activity.get();
        if (activity == null) return;
        activity.startActivity(new Intent(activity, toActivity));
    }

    /**
     * Prefixes page-chosen keys, so saveEnterpriseInfo("a", ...) stores under ENTERPRISE_a and
     * keeps them apart from other UserPref entries.
     */
    private static final String ENTERPRISE_FLAG = "ENTERPRISE_";

    @JavascriptInterface
    public void saveEnterpriseInfo(String key, String jsonStr) {
        UserPref.INSTANCE.putString(ENTERPRISE_FLAG + key, jsonStr);
    }

    @JavascriptInterface
    public String getEnterpriseInfo(String key) {
        // Returns an empty string when nothing was saved under the key.
        return UserPref.INSTANCE.getString(ENTERPRISE_FLAG + key, "");
    }

    @JavascriptInterface
    public void setTitleBarColor(final String color) {
        final Activity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        // Values go to Color.parseColor, which accepts forms such as #RRGGBB, #AARRGGBB or a
        // colour name like red. An empty value returns early, and a non-BaseWebViewActivity host
        // ignores the call.
        if (TextUtils.isEmpty(color)) {
            return;
        }
        if (activity instanceof BaseWebViewActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((BaseWebViewActivity) activity).setStatusBarTint(Color.parseColor(color));
                        ((BaseWebViewActivity) activity).setTitleBarColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public void setH5SelectImage(H5SelectImage h5SelectImage) {
        // Must be set before the page calls openNativeSelectPicture; until then that call does
        // nothing.
        this.h5SelectImage = h5SelectImage;
    }

    @JavascriptInterface
    public void openNativeSelectPicture() {
        // The selector is read inside the UI-thread Runnable, so the value current when it runs is
        // used.
        activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (h5SelectImage != null) {
                    h5SelectImage.selectImage();
                }
            }
        });
    }

    @JavascriptInterface
    public void goToAI(String question) {
        FragmentActivity activity = this.activity.get();
        if (activity == null) {
            return;
        }
        // The analytics event is recorded before navigation whether or not a question is given.
        // The question goes into the map even when null, and the time is formatted with
        // formatToYMDHMS.
        Map<String, String> map = new HashMap<>();
        map.put("id", "EVENT_CLICK_HELP_AI");
        map.put("openid", "" + LoginData.getInstance().getLoginData().getUserId());
        map.put("time", DateExtKt.formatToYMDHMS(System.currentTimeMillis()));
        map.put("question", question);
        JAnalyticsUtil.countEvent("EVENT_CLICK_GUIDE_AI", "帮助中心", "咨询 AI 果宝", map);
        // A null or empty question opens the AI screen plainly; otherwise the question is passed
        // through deeplinkStart with an empty second argument.
        if (TextUtils.isEmpty(question)) {
            AiActivity.Companion.start(activity, null);
        } else {
            AiActivity.Companion.deeplinkStart(activity, question, "");
        }
    }

    @JavascriptInterface
    public void updateLoginInfo() {
        // Delegates to LoginService with no activity; it works even after the host is gone.
        LoginService.Companion.updateLoginInfo();
    }

}
