/*
 * Turns one share request into a single ShareManager call and relays that call's outcome to the
 * listener, with the request attached. bind records the screen and subscribes to its lifecycle,
 * setShareListener sets the receiver, and share either parses JSON first or takes the object
 * directly; it needs a bound activity that is not finishing. The destroy callback clears both
 * fields, so a share started afterwards stops at the activity check.
 */
package com.eltara.courier.tools.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.eltara.share.base.IShareCallback;
import com.eltara.share.base.ShareManager;
import com.eltara.share.base.ShareMiniData;
import com.eltara.share.base.SharePlatform;
import com.google.gson.Gson;

import timber.log.Timber;

/**
 * Shares a {@link ShareData} (from the app or from a web page's JSON) through {@link ShareManager}:
 * type 0 a WeChat mini program, 2 WeChat friends, 1 WeChat moments (a link when url is set, else
 * the picture, else the text). The outcome goes to the {@link ShareListener}. Bound to a screen's
 * lifecycle, it drops the screen and listener when the screen is destroyed.
 */
public class SocialShareHelper implements LifecycleObserver {

    private FragmentActivity activity;
    private ShareListener shareListener;

    public SocialShareHelper bind(Activity activity) {
        // A plain Activity is not kept, so a later share ends with the closed-page error; the
        // observer is still added when the activity is a LifecycleOwner.
        if (activity instanceof FragmentActivity) {
            this.activity = (FragmentActivity) activity;
        }
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
        return this;
    }

    public SocialShareHelper bind(Fragment fragment) {
        // getActivity is null for a fragment not yet attached, which also sends share down the
        // closed-page path.
        this.activity = fragment.getActivity();
        fragment.getLifecycle().addObserver(this);
        return this;
    }

    public SocialShareHelper setShareListener(ShareListener listener) {
        this.shareListener = listener;
        return this;
    }

    /**
     * Shares the JSON form of a ShareData (keys as its fields / serialized names).
     */
    public void share(String json) {
        ShareData data;
        try {
            data = new Gson().fromJson(json, ShareData.class);
        } catch (Exception e) {
            Timber.e(e);
            data = null;
        }
        // Malformed JSON (caught above) and input that Gson maps to null both end here; the
        // listener gets an empty ShareData because no request object exists.
        if (data == null) {
            ShareData empty = new ShareData();
            if (shareListener != null) {
                shareListener.onError(empty, "分享数据错误");
            }
            return;
        }
        share(data);
    }

    public void share(final ShareData data) {
        if (activity == null || activity.isFinishing()) {
            if (shareListener != null) {
                shareListener.onError(data, "页面已关闭");
            }
            return;
        }
        // Wraps the request in a callback so every listener call carries the ShareData; an error
        // without a message falls back to a fixed text.
        IShareCallback callback = new IShareCallback() {
            @Override
            public void onStart(SharePlatform platform) {
                if (shareListener != null) shareListener.onStart(data);
            }

            @Override
            public void onSuccess(SharePlatform platform) {
                if (shareListener != null) shareListener.onSuccess(data);
            }

            @Override
            public void onError(SharePlatform platform, Throwable throwable) {
                if (shareListener != null) {
                    shareListener.onError(data, throwable == null || throwable.getMessage() == null ? "分享失败" : throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SharePlatform platform) {
                if (shareListener != null) shareListener.onCancel(data);
            }
        };
        Bitmap bitmap = bitmapOf(data);
        // A URL-type image with a non-empty image field is used; for any other image type the
        // thumbnail is used instead.
        String imageUrl = data.getImageType() == ShareData.IMAGE_TYPE_URL && !TextUtils.isEmpty(data.getImage())
                ? data.getImage() : data.getThumbnail();
        ShareManager manager = ShareManager.Companion.getInstance();
        if (data.getType() == ShareData.TYPE_WX_MIN) {
            manager.shareMiniProgram(activity, new ShareMiniData(data.getMinType(), data.getTitle(), data.getDesc(),
                    data.getUrl(), bitmap, imageUrl, data.getPath(), data.getUserName()), callback);
            return;
        }
        // Any type other than mini program or moments, including friends, goes to the WEIXIN
        // platform.
        SharePlatform[] platforms = new SharePlatform[]{
                data.getType() == ShareData.TYPE_WX_CIRCLE ? SharePlatform.WEIXIN_CIRCLE : SharePlatform.WEIXIN};
        // Fallback order: a link when url is set (with the bitmap as its picture), then the
        // decoded bitmap, then the image URL, then text, which is desc when text is empty.
        if (!TextUtils.isEmpty(data.getUrl())) {
            manager.shareUrl(activity, platforms, data.getTitle(), data.getDesc(), data.getUrl(), bitmap, callback);
        } else if (bitmap != null) {
            manager.shareImage(activity, platforms, bitmap, callback);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            manager.shareImageByUrl(activity, platforms, imageUrl, callback);
        } else {
            manager.shareText(activity, platforms, TextUtils.isEmpty(data.getText()) ? data.getDesc() : data.getText(), callback);
        }
    }

    /**
     * Base64 type decodes the image field, cutting a data-URI prefix up to the first comma; a
     * decode exception falls back to the ShareData's own bitmap, which is also the result for
     * every other type.
     */
    private static Bitmap bitmapOf(ShareData data) {
        if (data.getImageType() == ShareData.IMAGE_TYPE_BITMAP) {
            return data.getBitmap();
        }
        if (data.getImageType() == ShareData.IMAGE_TYPE_BASE64 && !TextUtils.isEmpty(data.getImage())) {
            try {
                String image = data.getImage();
                int comma = image.indexOf(',');
                // For example "data:image/png;base64,AAAA" becomes "AAAA"; a string without the
                // "data:" prefix is decoded as it is.
                if (image.startsWith("data:") && comma > 0) {
                    image = image.substring(comma + 1);
                }
                byte[] bytes = Base64.decode(image, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return data.getBitmap();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Drops the references so the helper holds neither the destroyed screen nor its listener.
        activity = null;
        shareListener = null;
    }

    /**
     * Called by the generated {@link SocialShareHelper_LifecycleAdapter}.
     */
    void onDestroy$courierHelper_release() {
        onDestroy();
    }
}
