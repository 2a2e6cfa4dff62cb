/*
 * Shows a web page in a WebView inside a native header. The launch extras carry the URL, an
 * optional keyword and an activity-page flag, and that flag controls the share button and the wide
 * viewport. onCreate must run initUI, initData, setListener and then initWebView, because each
 * step reads views or fields that an earlier step set. The page and the native side talk through a
 * JavaScript interface object, EventBus payment events, share callbacks and the system download
 * manager, and native code calls back into page JavaScript. onClick and onResume run through
 * lazily built AOP join points, whose invoker classes call the real method bodies.
 */
package com.eltara.courier.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.event.EventPayResult;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.web.H5SelectImageImpl;
import com.eltara.courier.web.WebConBean;
import com.eltara.courier.web.WebSupport;
import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.SharePlatform;
import com.eltara.util.StringUtils;
import com.eltara.util.ToggleLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebPageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private RelativeLayout rlHeaderTitle;
    private ImageView ivBack;
    private TextView tvWebTitle;
    private TextView tvShare;
    private WebView wvWebPage;


    /**
     * Intent extra keys: startWebPageActivity writes them and initData reads them back.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_IS_ACTIVITY = "is_activity"; // 是否是活动页
    public static final String KEY_WORD = "key_word";

    /**
     * Latest non-empty page title, kept from the last finished load.
     */
    private String mTitle;
    private boolean isAct = false;
    private String mUrl;
    private String mKeyWord;
    private ProgressBar pb_content_loading;
    private WebSupport webSupport;
    private final int countClick = 0;
    private final Long start = 0L;
    private final Long end = start;
    private final boolean isCallPay = false;

    /**
     * Join points built once, on first use; they are volatile so that the double-checked lock in
     * onClick and onResume publishes a fully set-up object.
     */
    private volatile AndroidAopJoinPoint onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOPField;


    /**
     * Packs the three extras and starts the page; no new-task flag is added, so the context is
     * expected to be an Activity.
     */
    public static void startWebPageActivity(Context context, String url, String word, boolean isOpenAcivity) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_WORD, word);
        intent.putExtra(KEY_IS_ACTIVITY, isOpenAcivity);
        context.startActivity(intent);
    }

    public static void startWebPageActivity(Context context, String url) {
        startWebPageActivity(context, url, null, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);

        // Order matters: initData writes to tvShare, which initUI finds, and initWebView reads
        // isAct and mUrl, which initData sets.
        initUI();

        initData();

        setListener();

        initWebView();
    }

    private void initData() {
        // Created before the extras are read, so URL interception in MyWebViewClient always finds
        // it.
        webSupport = new WebSupport();
        Intent intent = getIntent();
        if (intent != null) {
            isAct = intent.getBooleanExtra(KEY_IS_ACTIVITY, false);
            // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
            // shift.
            if (isAct) {
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.INVISIBLE);
            }
            // Either extra may be null when it is missing; initWebView replaces a non-URL mUrl
            // with a default.
            mUrl = intent.getStringExtra(KEY_URL);
            mKeyWord = intent.getStringExtra(KEY_WORD);
        }
    }

    private void initUI() {
        rlHeaderTitle = findViewById(R.id.rl_header_title);
        ivBack = findViewById(R.id.iv_back);
        tvWebTitle = findViewById(R.id.tv_title);
        tvShare = findViewById(R.id.tv_share);
        wvWebPage = findViewById(R.id.wv_web_content);
        pb_content_loading = findViewById(R.id.pb_content_loading);
        pb_content_loading.setMax(100);
        pb_content_loading.setProgress(0);
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        // All three header controls share one listener; onClick dispatches on the view id.
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void initWebView() {
        WebSettings webSettings = wvWebPage.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(!isAct);// 活动页不使用宽视口
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " kuaidi100");
        webSettings.setDomStorageEnabled(true);//支持本地缓存
        webSettings.setAllowFileAccess(true);//支持访问文件
        webSettings.setUserAgentString("kuaidi100");

        wvWebPage.setWebViewClient(new MyWebViewClient());

        wvWebPage.setDownloadListener(new MyWebViewDownLoadListener());
        // Compatibility mode lets a secure page load some insecure subresources instead of
        // blocking all of them.
        wvWebPage.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Any mUrl that fails the URL check falls back to the fixed home page; the share handler
        // later relies on mUrl being set.
        if (!StringUtils.isURL(mUrl)) {
            mUrl = "https://m.courier-web.example/";
        }
        // The login token is sent as a TOKEN cookie only when the token is non-empty and the URL
        // contains the service's own domain.
        if(!StringUtils.isEmpty(LoginData.getInstance().getLoginData().getToken())&&mUrl.contains(".courier-web.example")){
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".courier-web.example", "TOKEN=" + LoginData.getInstance().getLoginData().getToken());
        }
        // The bridge object gets both the activity and the WebView, so page JavaScript calls can
        // act on either; image picking goes to H5SelectImageImpl.
        WebConBean webConBean = new WebConBean(this, wvWebPage);
        webConBean.setH5SelectImage(new H5SelectImageImpl(this,wvWebPage));
        // Exposed to page JavaScript under this name; it is added before loadUrl so that the first
        // page load can see it.
        wvWebPage.addJavascriptInterface(webConBean, "kuaidi100sjd");
        wvWebPage.loadUrl(mUrl);
        // Registered here and unregistered in onDestroy, so payment events reach only a live page.
        EventBus.getDefault().register(this);
    }

    /**
     * 支付结果的回调处理
     */
    @Subscribe
    public void onEventPay(EventPayResult eventPayResult) {
        // The payment result itself is not inspected; the page's payFinish() is called, and its
        // return value is dropped through the null callback.
        wvWebPage.evaluateJavascript("payFinish()",null);
    }

    final void shareCompleteCallBack() {
        // A javascript: URL runs shareCallback() in the current page instead of navigating away.
        wvWebPage.loadUrl("javascript:shareCallback()");
    }

    /**
     * Handles navigation, title and error events for the single WebView.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * 拦截Url加载，交给 WebSupport 处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ToggleLog.d("webViewUrl", "url=" + url);
            // True means WebSupport handled the URL and the WebView does not load it; false lets
            // the WebView load it normally.
            return webSupport.jump(WebPageActivity.this, wvWebPage, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Empty titles are ignored, so the header keeps the last real title.
            String lastTitle = view.getTitle();
            if (!TextUtils.isEmpty(lastTitle)) {
                mTitle = lastTitle;
                tvWebTitle.setText(lastTitle);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Any resource error shows the no-network toast, not only a main-frame failure,
            // because the request is not checked.
            ToastExtKt.toast(getString(R.string.error_no_network));
        }
    }

    /**
     * 下载回调类
     *
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Download links that fail the URL check are dropped without notice.
            if (!StringUtils.isURL(url)) {
                return;
            }
            //使用系统下载管理器下载
            userSystemDownload(url);
        }
    }

    /**
     * Hands the file to the system DownloadManager, which guesses the MIME type from the URL's
     * extension and saves the file in the public download folder under its last path segment.
     */
    public void userSystemDownload(String url) {
        showToast("开始下载...");
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
        // 仅允许在 WiFi 下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDescription("正在下载快递员100");
        // 设置此次下载的状态栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        // 将该文件放入上述设定好的目录中
        request.setDestinationInExternalPublicDir("/download/", url.substring(url.lastIndexOf("/") + 1));
        long id = downloadManager.enqueue(request);
        SharedPreferences sPreferences = getSharedPreferences("courier100", Context.MODE_PRIVATE);
        // Only the latest download id is kept, because each enqueue overwrites the stored value.
        sPreferences.edit().putLong("courier100_Id", id).apply();
    }

    /**
     * 生命周期经 AOP 切面（MatchActLifecycle）转发到 onResume$$...$$AndroidAOP
     */
    @Override
    @AopKeep
    protected void onResume() {
        // Builds the resume join point once under a lock and then runs it; the join point names
        // MatchActLifecycle as the matching aspect and reaches super.onResume through the invoker
        // class.
        try {
            if (onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_WebPageActivity$Invoke9fefea4dde99add1be1d880049b91004",
                                WebPageActivity.class, "onResume",
                                "onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WebPageActivity$Invoke9fefea4dde99add1be1d880049b91004(), false);
                        onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, is thrown on unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$e5a5585e8bdc9e02c997ad1506a2f181$$AndroidAOP() {
        // Holds the real resume body, which the invoker class calls.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (wvWebPage.canGoBack()) {
            wvWebPage.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with page history goes one page back and consumes the key; Back without history
        // closes the screen.
        if (wvWebPage.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            wvWebPage.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Other keys, and Back after finish, return false without calling super.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Swapping in an empty layout removes the WebView from the window before it is destroyed.
        setContentView(R.layout.view_null);
        ShareManager.Companion.getInstance().release(this);
        if (wvWebPage != null) {
            wvWebPage.destroy();
        }
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Share platforms that answer through activity results receive them via ShareManager.
        ShareManager.Companion.getInstance().onActivityResult(this, requestCode, resultCode, intent);
    }

    public void tellShareResult(int platform) {
        // The platform code is passed as a quoted string; for example, 3 runs shareSuc('3') in the
        // page.
        wvWebPage.loadUrl("javascript:shareSuc('" + platform + "')");
    }

    /**
     * 点击事件经 AOP 切面（MatchOnClick）转发到 onClick$$...$$AndroidAOP
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        // Uses the same lazy, locked set-up as onResume, but with one View argument and
        // MatchOnClick as the matching aspect; the click view is passed in the args array.
        try {
            if (onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_WebPageActivity$Invoke7567fbcebf1fd0c37d2745a3ae339a4c",
                                WebPageActivity.class, "onClick",
                                "onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new WebPageActivity$Invoke7567fbcebf1fd0c37d2745a3ae339a4c(), false);
                        onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOP(View v) {
        // Back goes one page back or closes the screen, share sends the current URL, and close
        // always finishes; other ids are ignored.
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (wvWebPage != null && wvWebPage.canGoBack()) {
                wvWebPage.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.tv_share) {
            String shareUrl = mUrl;
            // Everything from tra= onward is cut; for example, page?a=1&tra=x becomes page?a=1&,
            // so the shared link leaves out that parameter.
            if (shareUrl.contains("tra=")) {
                int endIndex = shareUrl.indexOf("tra=");
                shareUrl = shareUrl.substring(0, endIndex);
                Log.i("TAG", shareUrl);
            }
            // Shares the trimmed URL as text to the default platform list; only a success calls
            // back into the page, through shareCompleteCallBack.
            ShareManager.Companion.getInstance().shareText(
                    this,
                    ShareManager.Companion.getDEFAULT_SHARE_PLATFORMS(),
                    shareUrl,
                    new IShareCallback() {
                        @Override
                        public void onStart(SharePlatform sharePlatform) {

                        }

                        @Override
                        public void onSuccess(SharePlatform sharePlatform) {
                            showToast("分享成功");
                            shareCompleteCallBack();
                        }

                        @Override
                        public void onError(SharePlatform sharePlatform, Throwable throwable) {
                            showToast("分享失败");
                        }

                        @Override
                        public void onCancel(SharePlatform sharePlatform) {
                            showToast("分享已取消");
                        }
                    }
            );
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
