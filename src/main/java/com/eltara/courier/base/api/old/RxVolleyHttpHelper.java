/*
 * Sends HTTP GET and POST requests through RxVolley's shared request queue, and cancels them.
 * Every sender except the two-argument get first runs putBasic, which adds login, device and app
 * fields and a timestamp to the caller's params. It then logs a joined URL and builds a non-cached
 * request with the shared delay and timeout. The easy* senders target HttpConfig.host plus
 * HttpConfig.path, and the others take a URL. init installs a queue built on the app cache
 * directory and MyHttpConnectStack, so it should run before requests that need that queue.
 */
package com.eltara.courier.base.api.old;

import android.os.Environment;

import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.cache.FileSystem;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ContextUtils;
import com.eltara.util.ToggleLog;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.Request;
import com.kymjs.rxvolley.http.RequestQueue;
import com.kymjs.rxvolley.http.RetryPolicy;
import com.kymjs.rxvolley.http.VolleyError;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;

@Deprecated
public class RxVolleyHttpHelper {
    /**
     * Per-request timeout in milliseconds, passed to every builder here; myRetryPolicy reports the
     * same 20000.
     */
    private static final int TIMEOUT = 20000;
    private static final int DELAY_TIME = 600;

    /**
     * Turns retries off: retry rethrows the error at once, so the first failure goes straight to
     * the callback. Only getNoRetry, the two post overloads, easyPostNoRetry and easyGetNoRetry
     * attach it; get, easyGet and both easyPost overloads keep RxVolley's default policy.
     */
    private static final RetryPolicy myRetryPolicy = new RetryPolicy() {
        @Override
        public void retry(VolleyError volleyError) throws VolleyError {

            throw volleyError;

        }

        @Override
        public int getCurrentRetryCount() {
            return 0;
        }

        @Override
        public int getCurrentTimeout() {
            return 20000;
        }
    };

    //初始化
    public static void init() {
        // The queue is installed only when external storage is mounted; otherwise RxVolley keeps
        // whatever queue it already holds. getAppCacheDir already tries to create the folder, and
        // the exists-or-mkdirs check skips setup if it still does not exist.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            File cacheDir = FileSystem.getAppCacheDir();
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                RxVolley.setRequestQueue(RequestQueue.newRequestQueue(cacheDir, new MyHttpConnectStack()));
            }
        }
    }

    /**
     * Params come from parallel arrays, with key[i] paired with value[i]. The loop runs to
     * key.length, so value must be at least as long as key or it throws
     * ArrayIndexOutOfBoundsException. An empty key array sends only the basic params.
     */
    public static void veryEasyGet(String url, String[] key, String[] value, HttpCallback callback) {
        MyHttpParams p = new MyHttpParams();
        for (int i = 0; i < key.length; i++) {
            p.put(key[i], value[i]);  //key 为键 ，values为值

        }
        get(url, p, callback);

    }

    /**
     * Same pairing rule as the URL overload, but the request goes to the default host and path
     * through easyGet.
     */
    public static void veryEasyGet(String[] key, String[] value, HttpCallback callback) {
        MyHttpParams p = new MyHttpParams();
        for (int i = 0; i < key.length; i++) {
            p.put(key[i], value[i]);  //key 为键 ，values为值

        }
        easyGet(p, callback);

    }

    /**
     * Same pairing rule, sent as a POST to the default endpoint through easyPost with the default
     * retry policy.
     */
    public static void veryEasyPost(String[] key, String[] value, HttpCallback callback) {
        MyHttpParams p = new MyHttpParams();
        for (int i = 0; i < key.length; i++) {
            p.put(key[i], value[i]);  //key 为键 ，values为值
        }
        easyPost(p, callback);

    }

    //get
    public static void get(String url, HttpCallback handler) {
        // Skips putBasic, so this is the one sender that adds no login or device fields; the URL
        // goes out exactly as given.
        RxVolley.get(url, handler);
    }


    public static void get(String url, HttpParams params, HttpCallback handler) {
        putBasic(params);
        // The joined string exists only for the debug log; the builder below receives url and
        // params separately.
        String paramString = params.getUrlParams().toString();
        String volleyUrl = url + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);
        new RxVolley.Builder()
                .url(url)
                .params(params)
                .shouldCache(false)
                .callback(handler).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }

    public static void getNoRetry(String url, HttpParams params, HttpCallback handler) {
        putBasic(params);
        String paramString = params.getUrlParams().toString();
        String volleyUrl = url + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);

        new RxVolley.Builder()
                .url(url).retryPolicy(myRetryPolicy)
                .params(params)
                .shouldCache(false)
                .callback(handler).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }



    public static void easyGet(HttpParams params, HttpCallback handler) {
        // The default endpoint has no query of its own; every parameter travels in params.
        String url = HttpConfig.host + HttpConfig.path;
        putBasic(params);
        String paramString = params.getUrlParams().toString();
        String volleyUrl = HttpConfig.host + HttpConfig.path + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);

        new RxVolley.Builder()
                .url(url)
                .params(params)
                .shouldCache(false)
                .callback(handler).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }


    //post
    public static void post(String url, HttpParams params, HttpCallback callback) {
        putBasic(params);
        String paramString = params.getUrlParams().toString();
        String volleyUrl = url + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);
        new RxVolley.Builder()
                .url(url).params(params).retryPolicy(myRetryPolicy)
                .shouldCache(false)
                .httpMethod(RxVolley.Method.POST)
                .callback(callback).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }


    /**
     * Same as the three-argument post, but it tags the request so cancelRequest(tag) can cancel it
     * later.
     */
    public static void post(String url, String tag, MyHttpParams params, HttpCallback callback) {
        putBasic(params);
        String paramString = params.getUrlParams().toString();
        String volleyUrl = url + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);
        new RxVolley.Builder()
                .url(url).params(params).retryPolicy(myRetryPolicy).setTag(tag)
                .shouldCache(false)
                .httpMethod(RxVolley.Method.POST)
                .callback(callback).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }

    public static void easyPost(HttpParams params, HttpCallback callback) {
        String url = HttpConfig.host + HttpConfig.path;
        putBasic(params);
        String paramString = params.getUrlParams().toString();
        String volleyUrl = HttpConfig.host + HttpConfig.path + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);

        new RxVolley.Builder()
                .url(url).params(params)
                .shouldCache(false)
                .httpMethod(RxVolley.Method.POST)
                .callback(callback).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }

    public static void easyPost(String method, HttpParams params, HttpCallback callback) {
        // The method name becomes a query string: method "login" gives host+path+"?method=login".
        // The logged URL below leaves this part out, so the log does not show the exact request
        // URL.
        String url = HttpConfig.host + HttpConfig.path + "?method=" + method;
        putBasic(params);
        String paramString = params.getUrlParams().toString();
        String volleyUrl = HttpConfig.host + HttpConfig.path + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);

        new RxVolley.Builder()
                .url(url).params(params)
                .shouldCache(false)
                .httpMethod(RxVolley.Method.POST)
                .callback(callback).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }

    public static void easyPostNoRetry(HttpParams params, HttpCallback callback) {
        String url = HttpConfig.host + HttpConfig.path;
        putBasic(params);
        String paramString = params.getUrlParams().toString();
        String volleyUrl = HttpConfig.host + HttpConfig.path + paramString;
        ToggleLog.d("volleyUrl", "url=" + volleyUrl);

        new RxVolley.Builder()
                .url(url).params(params).retryPolicy(myRetryPolicy)
                .shouldCache(false)
                .httpMethod(RxVolley.Method.POST)
                .callback(callback).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }

    public static void easyGetNoRetry(HttpParams params, HttpCallback callback) {
        String url = HttpConfig.host + HttpConfig.path;
        putBasic(params);
        // Unlike the other senders, this one writes no log line.
        new RxVolley.Builder()
                .url(url).params(params).retryPolicy(myRetryPolicy)
                .shouldCache(false)
                .callback(callback).delayTime(DELAY_TIME).timeout(TIMEOUT).doTask();

    }


    /**
     * 吧基本参数加进HttpParams
     *
     * @param params
     */
    private static void putBasic(HttpParams params) {
        // Changes the caller's params object, so reusing one HttpParams for several calls runs
        // these puts again on each call. Courier id and token are read from the LoginData
        // singleton at send time, so each request carries the current values.
        params.put("courierid", LoginData.getInstance().getLoginData().getCourierId());
        params.put("token", LoginData.getInstance().getLoginData().getToken());
        try {
            // The "" + prefix turns a null result into the text "null" before encoding, so
            // URLEncoder never receives null; a null model name is sent as os_name=null. UTF-8
            // support is required on every Java platform, so the catch is not expected to run; if
            // it did, the remaining puts in this block would be skipped.
            params.put("appid", URLEncoder.encode("" + MobileInfos.getPackageName(ContextUtils.getContext()), "utf-8"));
            params.put("os_version", URLEncoder.encode("" + MobileInfos.getOSInfo(), "utf-8"));
            params.put("os_name", URLEncoder.encode("" + MobileInfos.getDeviceModel(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("tra", "" + MobileInfos.getTra(ContextUtils.getContext()));
        // A new millisecond timestamp on each call, so two otherwise identical requests still
        // differ in their parameters.
        params.put("t", String.valueOf(System.currentTimeMillis()));
        params.put("versionCode", MobileInfos.getAppVersionCode(ContextUtils.getContext()));
        params.put("sjdappversion", MobileInfos.getAppVersionName(ContextUtils.getContext()));

    }

    /**
     * Cancels requests carrying this tag; among the senders here, only the tagged post sets one.
     */
    public static void cancelRequest(String tag) {
        RxVolley.getRequestQueue().cancelAll(tag);
    }

    /**
     * Cancels each queued request whose callback ifCancel links to name, and logs the decision for
     * every request.
     */
    public static void cancelRequestByName(final String name) {
        ToggleLog.d("cancelRequest", "name=" + name);
        RxVolley.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                boolean result = ifCancel(request.getCallback(), name);
                if (result) {
                    ToggleLog.d("cancelRequest", "request=" + request);

                } else {
                    ToggleLog.d("cancelRequest", "不cancel");
                }
                return result;
            }
        });
    }

    // 通过反射检查回调对象的字段，任一字段的字符串中含有pageName即视为属于该页面
    private static boolean ifCancel(HttpCallback callback, String pageName) {
        // A request with no callback is never cancelled by name.
        if (callback == null) {
            return false;
        }
        Class temp = callback.getClass();

        // getDeclaredFields covers only the callback's own class, not its superclasses. For an
        // anonymous callback created inside an Activity, the synthetic field holding the enclosing
        // instance prints as something like "com.example.OrderActivity@1a2b3c", so the name
        // "OrderActivity" matches. Any other field whose text contains name matches too.
        Field[] fields = temp.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            // setAccessible lets private and synthetic fields be read; an IllegalAccessException
            // only skips that one field.
            f.setAccessible(true);

            try {
                Object obj = f.get(callback);
                if (obj != null && obj.toString().contains(pageName)) {
                    return true;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void cancelAll() {
        ToggleLog.d("volley", "cancelAll");
        // The filter accepts every request, so everything in the queue is cancelled whatever its
        // tag.
        RxVolley.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    public static void stop() {
        // Stops the shared queue; init can build and install a new one.
        RxVolley.getRequestQueue().stop();
    }


}
