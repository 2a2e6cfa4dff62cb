/*
 * Full-screen help screen for taking photos. As soon as it is created, it records in the private
 * preferences file help_take_photo that the help has been shown. The close button and the back key
 * both just finish the screen. Clicks and onResume pass through lazily built AOP join points,
 * which call back into the real handlers through the two InvokeMethod adapters.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;

public class PhotoTipActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Built on first click or resume; volatile so the double-checked locking below publishes a
     * fully configured join point.
     */
    private volatile AndroidAopJoinPoint onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The flag is written on creation rather than on close, so leaving the screen any way
        // still counts as shown; commit writes synchronously before the layout is set.
        SharedPreferences sp = getSharedPreferences("help_take_photo" ,MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("has_show_photo_help" , true);
        editor.commit();
        setContentView(R.layout.activity_photo_tip);
        // Registering this activity sends close clicks through the onClick wrapper and its advice.
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @AopKeep
    public final void onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOP(View v) {

        // Only btn_close is handled; any other view id does nothing.
        switch (v.getId()){
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @AopKeep
    public final void onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOP() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen just as the close button does, with no result set.
        finish();
    }

    // Routes the click through the AOP join point so the MatchOnClick advice runs first
    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Built once per activity under the monitor, then reused for every click.
            if (onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_PhotoTipActivity$Invoke9694d9d3353d92086273c5e1b68edccb",
                                PhotoTipActivity.class, "onClick",
                                "onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PhotoTipActivity$Invoke9694d9d3353d92086273c5e1b68edccb(), false);
                        onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOPField = point;
                    }
                }
            }
            // The clicked view is the single argument, which the adapter reads back as args[0].
            onClick$$2d95ce2012ef0f6d4cb923e1b0d17d79$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Routes onResume through the AOP join point so the MatchActLifecycle advice runs first
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same locked, build-once setup, with empty argument and parameter lists.
            if (onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_marketsetting_PhotoTipActivity$Invoked3c4a42f4c8b25ed4dd0b054a789af29",
                                PhotoTipActivity.class, "onResume",
                                "onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PhotoTipActivity$Invoked3c4a42f4c8b25ed4dd0b054a789af29(), false);
                        onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOPField = point;
                    }
                }
            }
            // Null args since onResume takes none; the adapter then calls the method that runs
            // super.onResume.
            onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The erased cast rethrows any Throwable, checked ones included, without wrapping; the return
     * type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
