// Stand-in for RxRetrofitLibrary (com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager):
// runs a BaseApi over Retrofit 2 + RxJava 1 and delivers the result to its listener on the main thread.
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.google.gson.Gson;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.ErrorMessageEvent;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {
    private static final String SUCCESS = "200";
    private static volatile HttpManager instance;
    private final Gson gson = new Gson();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the api's call on an io thread, tries it again up to getRetryCount() times on network
     * errors, and unwraps a {@link BaseResultEntity}: status "200" gives its data to onNext, any other
     * status posts an {@link ErrorMessageEvent} and goes to onError with the server's message.
     * Call on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Subscription doHttpDeal(final BaseApi api) {
        int seconds = api.getConnectionTime();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(api.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        final HttpOnNextListener listener = api.getListener();
        final Type resultType = resultType(listener);
        final ProgressDialog progress = showProgress(api);

        Observable<Object> observable = ((Observable<Object>) api.getObservable(retrofit))
                .subscribeOn(Schedulers.io())
                .retry(Math.max(0, api.getRetryCount()))
                .map(result -> unwrap(result, resultType))
                .observeOn(AndroidSchedulers.mainThread());

        final Subscription subscription = observable.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                dismiss(progress);
            }

            @Override
            public void onError(Throwable e) {
                dismiss(progress);
                if (listener != null && alive(api.getActivity())) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(Object o) {
                if (listener != null && alive(api.getActivity())) {
                    listener.onNext(o);
                }
            }
        });
        if (progress != null) {
            progress.setOnCancelListener(dialog -> subscription.unsubscribe());
        }
        return subscription;
    }

    private Object unwrap(Object result, Type resultType) {
        if (!(result instanceof BaseResultEntity)) {
            return result;
        }
        BaseResultEntity<?> entity = (BaseResultEntity<?>) result;
        if (!SUCCESS.equals(entity.getStatus())) {
            EventBus.getDefault().post(new ErrorMessageEvent(entity.getStatus(), entity.getMessage()));
            throw new IllegalStateException(entity.getMessage() != null ? entity.getMessage() : "status " + entity.getStatus());
        }
        Object data = entity.getData();
        // A raw envelope leaves data as Gson read it; a listener of String gets it as JSON text.
        if (data != null && resultType == String.class && !(data instanceof String)) {
            return gson.toJson(data);
        }
        return data;
    }

    /** The T of the listener's HttpOnNextListener<T>, or null when it can't be read. */
    private static Type resultType(Object listener) {
        if (listener == null) {
            return null;
        }
        Class<?> c = listener.getClass();
        while (c != null && c != Object.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == HttpOnNextListener.class) {
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        return null;
    }

    private static ProgressDialog showProgress(BaseApi api) {
        Activity activity = api.getActivity();
        if (!api.isShowProgress() || !alive(activity) || Looper.myLooper() != Looper.getMainLooper()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // The window may already be gone with its activity.
            }
        }
    }

    private static boolean alive(Activity activity) {
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }
}
