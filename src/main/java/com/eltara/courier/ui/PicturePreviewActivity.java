/*
 * Full-screen image preview: a caller starts it with a drawable resource id, it loads that image
 * into a zoomable PhotoView, and a click on the root layout closes it with a zoom-out exit
 * animation. Both that root click and onResume are routed through AndroidAOP join points, each
 * built once per instance. Each join point is given an InvokeMethod adapter that calls the renamed
 * real body.
 */
package com.eltara.courier.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.github.chrisbanes.photoview.PhotoView;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;

public class PicturePreviewActivity extends BaseAppCompatActivity {
    /**
     * Join point for onResume, created on the first resume; volatile so the double-checked
     * creation hands other threads a fully set-up point.
     */
    private volatile AndroidAopJoinPoint onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOPField;

    /**
     * Only the int under the "drawableId" extra is passed to the new screen.
     */
    public static void startPicPreAct(Context from, int imgId){
        Intent intent = new Intent(from, PicturePreviewActivity.class);
        intent.putExtra("drawableId", imgId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏
        Window window = getWindow();
        // The window flags are set before the content view is inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picture_preview);

        // Falls back to the ico_photo placeholder both when there is no intent and when the extra
        // is absent, so a bare launch still shows an image.
        int drawableId = getIntent() != null ? getIntent().getIntExtra("drawableId", R.drawable.ico_photo) : R.drawable.ico_photo;
        PhotoView iv_photo = (PhotoView) findViewById(R.id.iv_photo);
        // Glide loads the resource id asynchronously and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(drawableId).into(iv_photo);

        findViewById(R.id.fl_root).setOnClickListener(new View.OnClickListener() {
            // One join point per listener instance, built on the first click and reused
            // afterwards.
            private volatile AndroidAopJoinPoint onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOPField;

            @AopKeep
            public final void onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOP(View v) {
                finish();
            }

            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOPField == null) {
                        synchronized (this) {
                            if (onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOPField == null) {
                                // getClass() yields the anonymous listener class, which cannot be
                                // written as a literal; the adapter named here then finds the body
                                // by reflection.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_PicturePreviewActivity$1$Invoke2ea023b65bc8973a28bbd50d260b5801",
                                        getClass(), "onClick",
                                        "onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new PicturePreviewActivity$1$Invoke2ea023b65bc8973a28bbd50d260b5801(),
                                        false);
                                onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOPField = point;
                            }
                        }
                    }
                    // The view travels in an array matching setArgClasses; finish() runs only when
                    // the call reaches the adapter.
                    onClick$$d99e7842afb6fe375a60fad2454c7386$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable undeclared$) {
                    // rethrow$ lets a checked Throwable escape unwrapped; the throw keyword in
                    // front is never reached but lets the statement end the catch block.
                    throw rethrow$(undeclared$);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    @Override
    public void finish() {
        // super.finish() runs first, then overridePendingTransition replaces the exit animation;
        // the 0 means no enter animation for the screen beneath.
        super.finish();
        // 关闭时播放缩小动画
        overridePendingTransition(0, R.anim.zoom_out);
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking: the unlocked check skips synchronization after the first
            // resume, and the locked check stops two threads from building separate points.
            if (onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_ui_PicturePreviewActivity$Invoke03185812cfe458b4dd23f5c278691ac4",
                                PicturePreviewActivity.class, "onResume",
                                "onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PicturePreviewActivity$Invoke03185812cfe458b4dd23f5c278691ac4(),
                                false);
                        onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOPField = point;
                    }
                }
            }
            // There are no arguments, so null is passed; the real resume work runs only when the
            // call reaches the adapter.
            onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$8ec239b5338e7d83fd8c194e0e7009b9$$AndroidAOP() {
        // This must keep calling super.onResume(), because Android throws if an activity's
        // onResume never reaches it.
        super.onResume();
    }

    /**
     * The unchecked cast is erased, so any Throwable, checked or not, is rethrown as it is; the
     * declared RuntimeException is never actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
