/*
 * Hosts the fans list screen. onCreate sets a single container layout and, on a fresh start only,
 * puts a MyFansFragment into it. onResume does not call the superclass itself. Instead it lazily
 * builds one AndroidAopJoinPoint, caches it in a volatile field and executes it. The point then
 * calls through MyFansActivity$Invoke39ebc710ce931e36edba7f40712322c2 into the final AndroidAOP
 * method, which runs super.onResume. Any Throwable on that path, checked or not, is rethrown
 * unchanged by rethrow$.
 */
package com.eltara.courier.mine.view.fans;

import android.os.Bundle;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseFragmentActivity{
    private volatile AndroidAopJoinPoint onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOPField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_container);
        // With a saved state the fragment manager restores the earlier fragment itself, so adding
        // one here would stack a second copy. commitAllowingStateLoss lets the commit go through
        // even after state was saved, but the change may then be lost on restore.
        if (null == savedInstanceState) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container,
                            new MyFansFragment(),
                            "MyFansFragment")
                    .commitAllowingStateLoss();
        }

    }

    // onResume is routed through the AndroidAOP join point, which then calls the original body below
    @AopKeep
    @Override
    protected void onResume() {
        try {
            // Double-checked locking: the volatile field lets the unlocked read see only a fully
            // built point. The second check inside the lock stops two threads from both building
            // one.
            if (onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_fans_MyFansActivity$Invoke39ebc710ce931e36edba7f40712322c2",
                                MyFansActivity.class, "onResume",
                                "onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOP", false, this);
                        // Records the matching class name and the signature of onResume: no
                        // arguments, no parameter names and a void return.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyFansActivity$Invoke39ebc710ce931e36edba7f40712322c2(), false);
                        // The field is assigned only after every setter has run, so a reader never
                        // sees a half-configured point.
                        onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOPField = point;
                    }
                }
            }
            // No argument array is passed because onResume takes none.
            onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$c1646d4b567e12a6ea648480a0d08d60$$AndroidAOP() {
        // Called from the invoke class. It is the only call to super.onResume in this class, so
        // the base resume logic runs once for each onResume.
        super.onResume();
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without wrapping. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
