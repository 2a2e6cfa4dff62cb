/*
 * Shows a web page in a WebView under a native title bar and bridges page script with native
 * screens. onCreate sets up the views, WebView settings and clients, registers a JavaScript
 * interface object, and loads getUrl(). The activity calls back into the page by running named
 * script functions after activity results, payment events and title-bar clicks. A file input on
 * the page opens an action sheet for camera or album. The pending upload callback waits in one of
 * two fields until onActivityResult or a cancel path delivers a value and clears it. Click
 * handlers run through AndroidAop join points, so each click body lives in its own @AopKeep
 * method.
 */
package com.eltara.courier.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.AlbumIntent;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.PermissionNeed;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.courier.base.widget.ActionSheet;
import com.eltara.courier.event.EventPayResult;
import com.eltara.share.base.ShareManager;
import com.eltara.util.ToggleLog;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Subclasses supply the title text and the start URL; a null or empty title makes the bar follow
 * the page's own title instead.
 */
public abstract class BaseWebViewActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request codes are matched in onActivityResult. REQUEST_CODE_TO_PRINT is paired with the
     * custom result code RESULT_MONEY_CHANGE, not RESULT_OK.
     */
    public static final int REQUEST_CODE_SCAN = 11;
    public static final int REQUEST_CODE_TO_PRINT = 12;
    public static final int RESULT_MONEY_CHANGE = 13;
    public static final int REQUEST_CODE_SURFACE_INPUT = 14;
    public static final int REQUEST_CODE_ACT_4_RESULT = 15;
    public static final int REQUEST_CODE_ALBUM = 100;
    public static final int REQUEST_CODE_CAMERA = 101;

    protected WebView mWebView;
    protected ImageView mBack;
    protected TextView mTitle;
    private ConstraintLayout mTitlePart;
    private ImageView mRefreshPage;
    protected abstract String getTitleText();
    protected abstract String getUrl();
    /**
     * Used by the close button, so it leaves the screen even when the page has back history;
     * subclasses may override it.
     */
    protected void close(){
        finish();
    }
    private LinearLayout mSp;
    private ImageView mClose;
    /**
     * Static, so it is shared by every instance: setNeedCookie sets it, the next onCreate reads
     * it, and onDestroy clears it.
     */
    private static boolean needSetCookie=false;
    /**
     * Put into the cookie by addWebPrintCookie; it keeps its value until setNeedCookie is called
     * again.
     */
    private static String printerId;
    /**
     * True when getTitleText() gave null or empty, so titles from the page replace the bar text.
     */
    private boolean usePageTitle =false;
    private WebSupport webSupport;
    private ImageView mSearch;

    private TextView mTvTopRightText;

    /**
     * Only one of these two callbacks is filled per file chooser. chooseBelow or chooseAbove
     * delivers a value and then sets it back to null.
     */
    private ValueCallback<Uri> mUploadCallbackBelow5;
    private ValueCallback<Uri[]> mUploadCallbackAbove5;
    /**
     * Uri of the last camera file, set in onActivityResult; it is the fallback result when no
     * intent comes back and the target of the media scan.
     */
    private Uri imageUri;

    /**
     * Join points for the top-right text click and for the activity's own onClick, built on the
     * first click. They are volatile so the double-checked creation publishes a fully set-up
     * object.
     */
    private volatile AndroidAopJoinPoint lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOPField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webveiw);
        mTitlePart = findViewById(R.id.activity_basewebview_title_part);
        mRefreshPage = findViewById(R.id.basewebview_refresh);
        mSearch = findViewById(R.id.basewebview_search);
        mTvTopRightText = findViewById(R.id.webView_top_right_text);
        mSp = findViewById(R.id.activity_basewebview_sp);
        mWebView = findViewById(R.id.basewebview_webview);
        mBack = findViewById(R.id.basewebview_back);
        mClose = findViewById(R.id.basewebview_close);
        mTitle = findViewById(R.id.basewebview_title);
        mBack.setOnClickListener(this);
        mClose.setOnClickListener(this);
        String titleText = getTitleText();
        // An empty title text switches to page titles, which onReceivedTitle and onPageFinished
        // then write into mTitle.
        if(!TextUtils.isEmpty(titleText)){
            mTitle.setText(titleText);
        }else {
            usePageTitle =true;
        }
        WebSettings settings = mWebView.getSettings();
        mWebView.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();

        // Ignores the HTTP cache, so every load of the page goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowFileAccess(true); // 设置允许访问文件数据

        settings.setNeedInitialFocus(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式

        settings.setBlockNetworkImage(false);

        settings.setDatabaseEnabled(true);

        // Geolocation data is kept in the app's private "database" directory.
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

        settings.setGeolocationEnabled(true);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 支持https和http混合
        // Appends a marker token to the default user agent, so requests from this screen can be
        // told apart from a normal browser.
        String userAgentString = settings.getUserAgentString();
        userAgentString += " kuaidi100";
        settings.setUserAgentString(userAgentString);

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; WebSupport.jump
                // decides which URLs are handled natively.
                return jump(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ToggleLog.d("taobaocookie","url="+url);
                // Checks for null because mWebView is set to null in onDestroy and a late page
                // callback may still arrive.
                if(usePageTitle&&mTitle!=null&&mWebView!=null){
                    mTitle.setText(mWebView.getTitle());
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                ToggleLog.d("webViewHttps","come");
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Answers the prompt at once with allow set to true and retain set to false, so
                // the grant covers only this request.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(usePageTitle){
                    mTitle.setText(title);
                }
            }

            // Full-screen view supplied by the page, shown in place of the WebView; it is non-null
            // only while shown.
            View mCustomView;
            CustomViewCallback mCustomViewCallback;
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second show request while one custom view is up is refused at once through its
                // own callback.
                if(mCustomView!=null){
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mCustomViewCallback = callback;

                // The view goes into the mSp container, and the title bar is hidden so it can fill
                // the screen.
                mSp.addView(mCustomView);
                mTitlePart.setVisibility(View.GONE);

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // A hide without a matching show does nothing.
                if(mCustomView==null){
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mSp.removeView(mCustomView);

                mCustomView=null;
                // Any exception from the page's callback is caught, so the title bar below is
                // still restored.
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTitlePart.setVisibility(View.VISIBLE);

            }

            // Not marked as an override. It fills the single-Uri callback the same way
            // onShowFileChooser fills the array form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadCallbackBelow5 = uploadMsg;
                takePhoto();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits to a later filePathCallback.onReceiveValue call, which
                // comes from chooseAbove through the action sheet, a permission denial or an
                // activity result.
                mUploadCallbackAbove5 = filePathCallback;
                fileChooserParams.getAcceptTypes();
                takePhoto();
                return true;
            }
        });

        // Page script reaches this object under the given interface name, and H5SelectImageImpl
        // handles its image picking.
        WebConBean webConBean = new WebConBean(this,mWebView);
        webConBean.setH5SelectImage(new H5SelectImageImpl(this,mWebView));
        mWebView.addJavascriptInterface(webConBean, "kuaidi100sjd");
        // The cookie is set before loadUrl so the first request already carries it.
        if(needSetCookie){
            addWebPrintCookie();
        }
        mWebView.loadUrl(getUrl());

        webSupport = new WebSupport();
        // The search button asks the page to run its handleSearchBtnClicked function.
        mSearch.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOPField;

            @AopKeep
            public final void onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOP(View v) {
                mWebView.loadUrl("javascript:handleSearchBtnClicked()");
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // Double-checked creation: one join point per listener, made on the first
                    // click and reused after that.
                    if (onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOPField == null) {
                                // Describes the body method to the join point: the MatchOnClick
                                // cut, one View argument named v, a void return, and an Invoke
                                // object that calls the body.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_web_BaseWebViewActivity$3$Invoke6dc6cc68072182c2c2cefef445b8c61c",
                                        getClass(), "onClick",
                                        "onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new BaseWebViewActivity$3$Invoke6dc6cc68072182c2c2cefef445b8c61c(), false);
                                onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOPField = point;
                            }
                        }
                    }
                    // Runs the aspect chain and then the body, passing the clicked view as the
                    // only argument.
                    onClick$$ed2edbe458b72df536b244f5d0a5fa47$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    // rethrow$ lets a checked throwable leave onClick without being declared or
                    // wrapped.
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        // The top-right text click ends in onRightButtonClick() on the page, through
        // _lambda$onCreate$0...$$AndroidAOP.
        mTvTopRightText.setOnClickListener(view -> {
            try {
                if (lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOPField == null) {
                    // Inside the lambda, this is the activity, so this lock is the same one the
                    // activity's onClick uses.
                    synchronized (this) {
                        if (lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_web_BaseWebViewActivity$Invokef8ae75add1f815e8032417633f95a9de",
                                    BaseWebViewActivity.class, "lambda$onCreate$0",
                                    "lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new BaseWebViewActivity$Invokef8ae75add1f815e8032417633f95a9de(), false);
                            lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // WebSupport decides whether this WebView has hardware rendering turned off in its layer.
        if(webSupport.shouldDisableHardwareRenderInLayer()){
            webSupport.closeHardWare(mWebView);
        }
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // 调用系统浏览器下载
            downloadByBrowser(url);
        });
        // The refresh button reloads the current page through refresh().
        mRefreshPage.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOPField;

            @AopKeep
            public final void onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOP(View v) {
                refresh();
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOPField == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_web_BaseWebViewActivity$4$Invoke486b619e272d388f53c323d64d923e75",
                                        getClass(), "onClick",
                                        "onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new BaseWebViewActivity$4$Invoke486b619e272d388f53c323d64d923e75(), false);
                                onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOPField = point;
                            }
                        }
                    }
                    onClick$$14e68d2d00876e7b31e23971cda52baa$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        // Registers for EventPayResult; onDestroy unregisters, so events stop once the screen is
        // gone.
        EventBus.getDefault().register(this);
    }

    @AopKeep
    public final void _lambda$onCreate$0$$804252a46304eee80ac0857ad649675a$$AndroidAOP(View view) {
        // evaluateJavascript with a null callback runs the function and drops its return value.
        mWebView.evaluateJavascript("onRightButtonClick()", null);
    }

    private void takePhoto() {
        // A one-element array, because the lambdas can only capture effectively final locals. It
        // records whether an item was clicked.
        boolean[] chosen = {false};
        // The sheet is closed here, after the choice is marked: its dismiss listener runs at once.
        new ActionSheet().actionItems(Arrays.asList("拍照", "从相册选择")).autoDismiss(false)
                .actionClickListener((actionSheet, i) -> {
                    chosen[0] = true;
                    actionSheet.dismiss();
                    // Item 0 is the camera, which goes through a permission check first. Item 1
                    // opens the album, whose result comes back as REQUEST_CODE_ALBUM.
                    switch ( i ) {
                        case 0: {
                            checkPermission();
                            break;
                        }
                        case 1: {
                            AlbumIntent.nav2Album(this, REQUEST_CODE_ALBUM);
                            break;
                        }
                    }
                    return null;
                }).onDismissListener(() -> {
                    // Closed without a choice: the page's file input gets no file, so it can be used again.
                    if (!chosen[0]) {
                        cancelFileChooser();
                    }
                    return null;
                }).show(getSupportFragmentManager(), null);
    }

    private void checkPermission() {
        // With the camera permission held it goes straight to the camera. Otherwise it asks; a
        // denial cancels the chooser so the page gets null.
        if ( PermissionTools.Companion.checkPermission(this, PermissionNeed.PERMISSIONS_CAMERA)) {
            toTakePic();
        } else {
            PermissionTools.Companion.request(this, PermissionNeed.PERMISSIONS_CAMERA, () -> {
                toTakePic();
                return null;
            }, () -> {
                cancelFileChooser();
                return null;
            });
        }
    }

    private void toTakePic() {
        // The name is IMG_ followed by the current date and time as year, month, day, underscore,
        // hour, minute and second, then .jpg.
        String imageName = "IMG_" + DateFormat.format( "yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(FileSystem.getTempDir(), imageName);
        // The path is stored in shared preferences rather than a field, so it is still there if
        // the activity is recreated while the camera is open.
        SharedPrefsUtil.putValue(this, "web_view_temp_pic", file.getAbsolutePath());
        Intent intent = new Intent(this, CameraActivity.class);
        // CameraActivity writes the picture to outputFilePath; contentType selects its capture
        // mode.
        intent.putExtra("outputFilePath", file.getAbsolutePath());
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    //调用系统浏览器下载
    private void downloadByBrowser(String url) {
        // An ACTION_VIEW intent in the BROWSABLE category lets an installed browser open the URL
        // and handle the download.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Subscribe
    public void onEventPay(EventPayResult result){
        if(mWebView!=null){
            mWebView.evaluateJavascript("payFinish()",null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the bar again on every resume, even if the page hid it with hideTitle.
        mTitlePart.setVisibility(View.VISIBLE);
    }

    /**
     * Overridable, so subclasses can intercept URLs before WebSupport sees them.
     */
    protected boolean jump(String url){
        return webSupport.jump(this,mWebView,url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through page history first, and finishes only when there is none left.
        if(mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            finish();
        }
    }

    @AopKeep
    public final void onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOP(View v) {
        // Activity click body: the back button acts like the system back key, and the close button
        // calls close().
        switch( v.getId() ) {
            case R.id.basewebview_back:
                onBackPressed();
                break;
            case R.id.basewebview_close:
                close();
                break;
        }
    }
    private void tryRefreshmoney(){
        // Asks the page to run checkAccount after printing reports a money change.
        mWebView.loadUrl("javascript:checkAccount()");
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field nulled before the other steps, so page callbacks
        // that check for null do nothing.
        mWebView.destroy();
        mWebView=null;
        // Resets the shared flag, so a later screen sets the cookie only if setNeedCookie is
        // called again.
        BaseWebViewActivity.needSetCookie=false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareManager sees every result first, whatever the request code.
        ShareManager.Companion.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_SCAN&&resultCode==RESULT_OK){
            String codeid = data.getStringExtra("text");
            // JSONObject.quote makes a JavaScript string literal: a scanned text a"b becomes
            // "a\"b". String.valueOf turns a missing extra into the text null.
            mWebView.loadUrl("javascript:afterScanCode("+JSONObject.quote(String.valueOf(codeid))+")");
        }else if(requestCode==REQUEST_CODE_TO_PRINT&&resultCode==RESULT_MONEY_CHANGE){
            tryRefreshmoney();
        }else if(requestCode==REQUEST_CODE_SURFACE_INPUT&&resultCode==RESULT_OK){
            String inputContent = data.getStringExtra("content");
            mWebView.loadUrl("javascript:commentBack("+JSONObject.quote(String.valueOf(inputContent))+")");
        }else if(requestCode==REQUEST_CODE_ACT_4_RESULT&&resultCode==RESULT_OK){
            String stringExtra = data.getStringExtra("extra_result_data");
            mWebView.evaluateJavascript("callBackJsonData2H5(" + JSONObject.quote(String.valueOf(stringExtra)) + ")", null);
        } else if( requestCode==REQUEST_CODE_CAMERA ) {
            String tempImagePath = SharedPrefsUtil.getValue("web_view_temp_pic", "");
            // When no path was stored, no callback is answered here.
            if ( !TextUtils.isEmpty(tempImagePath) ) {
                imageUri = Uri.fromFile(new File(tempImagePath));
                if(mUploadCallbackBelow5 != null){
                    chooseBelow(resultCode, data);
                }else if(mUploadCallbackAbove5 != null){
                    chooseAbove(resultCode, data);
                }else{
                    // Shown when a result comes back but no upload callback is waiting.
                    ToastExtKt.toastLong("发生错误");
                }
            }
        } else if( requestCode==REQUEST_CODE_ALBUM ) {
            if(mUploadCallbackBelow5 != null){
                chooseBelow(resultCode, data);
            }else if(mUploadCallbackAbove5 != null){
                chooseAbove(resultCode, data);
            }else{
                ToastExtKt.toastLong("发生错误");
            }
        }
    }

    private void chooseAbove(int resultCode, Intent intent) {
        // With RESULT_OK, a returned intent with a data Uri gives that Uri and one without gives
        // null. No intent at all gives the camera file imageUri.
        if (RESULT_OK == resultCode) {
            // Asks the media scanner to index imageUri so the new photo appears in gallery apps.
            updatePhotos();
            if (intent != null) {
                Uri 返回照片的Uri = intent.getData();
                if (返回照片的Uri != null) {
                    Uri[] results = new Uri[]{返回照片的Uri};
                    mUploadCallbackAbove5.onReceiveValue(results);
                } else {
                    mUploadCallbackAbove5.onReceiveValue(null);
                }
            } else {
                mUploadCallbackAbove5.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAbove5.onReceiveValue(null);
        }
        // Cleared after delivery, so cancelFileChooser and later results find nothing pending.
        mUploadCallbackAbove5 = null;
    }

    private void updatePhotos() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    private void chooseBelow(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            updatePhotos();
            // Unlike chooseAbove, the intent's data Uri is passed even when it is null.
            if (intent != null) {
                Uri uri = intent.getData();
                mUploadCallbackBelow5.onReceiveValue(uri);
            } else {
                mUploadCallbackBelow5.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow5.onReceiveValue(null);
        }
        mUploadCallbackBelow5 = null;
    }

    private void cancelFileChooser() {
        // The single-Uri callback is checked first; with neither pending this does nothing.
        if(mUploadCallbackBelow5 != null){
            chooseBelow(RESULT_CANCELED, null);
        }else if(mUploadCallbackAbove5 != null){
            chooseAbove(RESULT_CANCELED, null);
        }
    }

    /**
     * Static, so it uses the application context. The path / sends the cookie on every page of
     * that domain.
     */
    public static void addWebPrintCookie(){
        //创建CookieSyncManager
        CookieSyncManager.createInstance(CourierApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //设置cookie
        cookieManager.setCookie("m.courier.example","addsiid="+printerId+";domain=m.courier.example;path=/");
        //同步cookie
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Must be called before the next screen's onCreate, which is the only place the flag is read.
     */
    public static void setNeedCookie(String siid){
        needSetCookie=true;
        printerId = siid;
    }
    public void showTitle(){
        mTitlePart.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        mTitlePart.setVisibility(View.GONE);
    }

    public void setTitleBarColor(int colorBg) {
        mTitlePart.setBackgroundColor(colorBg);
    }

    public void setTitleTextColor(int color) {
        if( this.mTitle != null ) {
            this.mTitle.setTextColor(color);
        }
    }

    public void setBackIconWhite(boolean isWhite){
        if(mBack==null){
            return;
        }
        // ARGB white or black is tinted over the icon; SRC_IN keeps the icon's shape and replaces
        // its color.
        mBack.setColorFilter(isWhite?0xffffffff:0xff000000, PorterDuff.Mode.SRC_IN);
    }

    public void refresh() {
        mWebView.reload();
    }

    public void setSearchIfHide(final boolean ifHide){
        // Posted to the UI thread, so it can be called from any thread, such as a JavaScript
        // interface call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSearch.setVisibility(ifHide?View.GONE:View.VISIBLE);
            }
        });
    }
    public void dealTopRightTextShow(String text) {
        runOnUiThread(()->{
            // Empty or null text hides the view; any other text shows it.
            mTvTopRightText.setVisibility(!TextUtils.isEmpty(text)?View.VISIBLE:View.GONE);
            mTvTopRightText.setText(text);
        });
    }

    public void tellShareResult(int station){
        // The number goes inside single quotes as a string: station 2 becomes shareSuc('2').
        mWebView.loadUrl("javascript:shareSuc('"+station+"')");
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        // Activity click handler for back and close, routed through its join point like the
        // listeners in onCreate.
        try {
            if (onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_web_BaseWebViewActivity$Invoke95941148b73c0c74997137d75bd7487c",
                                BaseWebViewActivity.class, "onClick",
                                "onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new BaseWebViewActivity$Invoke95941148b73c0c74997137d75bd7487c(), false);
                        onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$804252a46304eee80ac0857ad649675a$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, so the join point can propagate checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
