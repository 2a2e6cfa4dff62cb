package com.eltara.martin.splash;

import android.graphics.Bitmap;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.eltara.api.CourierHelperApi;
import com.eltara.application.MyApplication;
import com.eltara.util.PicUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToggleLog;

/**
 * 开屏图片相关
 */

public class SplashHelper {
    public static final String SPLASH_CACHE = "SplashCache";

    //开屏图片点击以后的url地址
    private static final String SPLASH_CLICK = "splash_click";
    //是否有图片
    private static final String SPLASH_HAS_PIC = "splash_has_pic";
    //图片展示时长
    private static final String SPLASH_TIME = "splash_time";
    //图片url hashCode的名称
    private static final String SPLASH_PIC_NAME = "splash_pic_name";
    //广告id
    private static final String SPLASH_AD_ID = "splash_ad_id";
    //广告位置id
    private static final String SPLASH_AD_POS = "splash_ad_pos";

    /**
     * Returns what an earlier run saved, then starts an asynchronous refresh. Its results only
     * show up on a later call.
     */
    public static SplashInfo loadPic() {

        SplashInfo splashInfo = new SplashInfo();

        //获取各种配置
        splashInfo.splashClick = SharedPrefsUtil.getValue(MyApplication.getInstance(), SPLASH_CLICK, null);
        splashInfo.hasPic = SharedPrefsUtil.getValue(MyApplication.getInstance(), SPLASH_HAS_PIC, false);
        // Display time defaults to 2000 when nothing is stored.
        splashInfo.time = SharedPrefsUtil.getValue(MyApplication.getInstance(), SPLASH_TIME, 2000);
        String picPath = getSplashCachePath();
        splashInfo.picPath = picPath;

        splashInfo.adID = SharedPrefsUtil.getValue(MyApplication.getInstance(), SPLASH_AD_ID, null);
        splashInfo.adPos = SharedPrefsUtil.getValue(MyApplication.getInstance(), SPLASH_AD_POS, null);

        //下载新图
        checkNewPic();

        return splashInfo;
    }

    //获取图片缓存的存储路径
    private static String getSplashCachePath() {
        // The name is the decimal hashCode of the picture URL, which may be negative. Storage is
        // checked on each call, so if the mount state differs from when the picture was saved,
        // this path points to the other directory.
        String picName = SharedPrefsUtil.getValue(MyApplication.getInstance(), SPLASH_PIC_NAME, "");
        String cachePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cachePath = Environment.getExternalStorageDirectory() + "/courierhelper/splash/" + picName + ".jpg";
        else
            cachePath = MyApplication.getInstance().getFilesDir() + "/courierhelper/splash/" + picName + ".jpg";

        return cachePath;
    }

    private static void checkNewPic() {
        CourierHelperApi.getSplashInfo(new CourierHelperApi.GetSplashInfoCallBack() {
            @Override
            public void getSplashInfoSuc(final String picUrl, final String clickUrl, final int time, final String adID, final String adPos) {

                //保存各种配置
                SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_CLICK, (clickUrl));
                SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_TIME, (time));
                SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_AD_ID, (adID));
                SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_AD_POS, (adPos));

                String finalPicUrl = picUrl;

                //下载图片
                Glide.with(MyApplication.getInstance().getApplicationContext())
                        .load(finalPicUrl)
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                // Here hasPic keeps its earlier value. Returning false leaves the
                                // failure to Glide's normal handling.
                                ToggleLog.d("glide", "加载出错");
                                e.printStackTrace();
                                ToggleLog.d("glide", "exception=" + e);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                ToggleLog.d("glide", "加载成功");
                                // Returning false lets Glide deliver the bitmap to the target
                                // below.
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (resource == null) {
                                    ToggleLog.d("glide", "resource为空");
                                    SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_HAS_PIC, (false));
                                    return;
                                }

                                // hasPic and the new name are stored before saveMyBitmap runs, so
                                // a failed save leaves them naming a file that may not exist.
                                SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_HAS_PIC, (true));

                                //保存图片
                                String picName = "" + finalPicUrl.hashCode();
                                SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_PIC_NAME, picName);

                                String path;
                                // Must match the directory chosen in getSplashCachePath so a later
                                // launch finds the file.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                                    path = Environment.getExternalStorageDirectory() + "/courierhelper/splash";
                                else
                                    path = MyApplication.getInstance().getFilesDir() + "/courierhelper/splash";

                                PicUtil.saveMyBitmap(resource, path, picName, false, false);

                            }
                        });
            }

            @Override
            public void getSplashInfoFail(String reason) {
                // An API failure clears hasPic without deleting the cached file.
                SharedPrefsUtil.putValue(MyApplication.getInstance(), SPLASH_HAS_PIC, (false));
                ToggleLog.d("splash", "reason");
            }
        });
    }

    public static class SplashInfo {
        public String splashClick;
        public int time;
        public String picPath;
        public boolean hasPic;
        public String adID;
        public String adPos;
    }
}
