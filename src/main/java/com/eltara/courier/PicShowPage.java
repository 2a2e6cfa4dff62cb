/*
 * Full-screen image viewer that takes an image path from the SOURCE intent extra, or a fixed file
 * under external storage when that extra has no value, and shows it in a zoomable PhotoView
 * through Glide. The CACHE extra and the fallback case together decide whether Glide caches the
 * image. Tapping the image closes the page with a fade. onResume goes through an AndroidAOP join
 * point matched by com.eltara.aop.MatchActLifecycle before it reaches the superclass.
 */
package com.eltara.courier;

import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.github.chrisbanes.photoview.PhotoView;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.constants.HttpConfig;
import com.eltara.util.StringUtils;

public class PicShowPage extends TitleFragmentActivity {

    public final static String PIC_BITMAP = "pic_bitmap";// 图片
    public final static String SOURCE = "pic_source";
    public static final String CACHE = "cache";

    /**
     * Set to true only when SOURCE had no value and the fixed fallback file is shown.
     */
    private boolean hasSource = false;

    @Click
    @FVBId(R.id.pic)
    private PhotoView mPic;

    /**
     * Join point built on first resume and reused afterwards; volatile so the unlocked check in
     * onResume sees a fully built object.
     */
    private volatile AndroidAopJoinPoint onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOPField;

    /**
     * Taken from the CACHE extra, default false; when true, Glide loads with its default caching
     * even for the fallback file.
     */
    private boolean readCache = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_pic_show;
    }

    @Override
    protected void onClickNotBack(View v) {
        // Only the image view is handled, so any tap on the picture closes the page.
        if (v.getId() == R.id.pic) {
            finish();
        }
    }

    @Override
    protected void childCreateThing() {
        hideTitle();

        String source = getIntent().getStringExtra(SOURCE);
        readCache = getIntent().getBooleanExtra(CACHE, false);
        if (StringUtils.noValue(source)) {
            hasSource = true;

            source = Environment.getExternalStorageDirectory() + HttpConfig.showPicPath + "/" + HttpConfig.showPicCache + ".jpg";
        }

        if (!readCache) {
            // When the flag is set, both caches are bypassed, so each open reloads the fixed file;
            // otherwise the image is cached on disk and in memory.
            Glide.with(this).load(source).diskCacheStrategy(hasSource ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL).skipMemoryCache(hasSource).into(mPic);
        } else {
            Glide.with(this).load(source).into(mPic);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade animations replace the default close transition.
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    // Woven by AndroidAOP: routes onResume through the lifecycle join point, created lazily once
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOPField == null) {
                synchronized (this) {
                    // Checked again under the lock so two threads that both saw null build only
                    // one join point.
                    if (onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_PicShowPage$Invoke29a3e291aaaffde497faa7d0e186164f",
                                PicShowPage.class, "onResume", "onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PicShowPage$Invoke29a3e291aaaffde497faa7d0e186164f(), false);
                        onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOPField = point;
                    }
                }
            }
            // The aspect runs here and can reach the superclass onResume only through the Invoke
            // adapter and onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOP.
            onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ throws any Throwable, checked ones included, unchanged and unwrapped; the
            // throw keyword is there only to satisfy the compiler.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$85322a76568d9308e9bb96f2509902ad$$AndroidAOP() {
        // The one place in this class that calls super.onResume.
        super.onResume();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    protected String getTitleText() {
        // Empty title, since childCreateThing hides the title bar anyway.
        return "";
    }
}
