/*
 * Shows the cancellation-success page, which has no setup or click handling of its own. When the
 * page is destroyed, it logs the user out and broadcasts a logout event. Its resume passes through
 * a lazily built join point whose invoker runs a renamed body that only calls super.onResume.
 */
package com.eltara.courier.mine.view.setting;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.LogOutUtil;

public class UnDoSucPage extends TitleFragmentActivity {
    private volatile AndroidAopJoinPoint onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOPField;

    @Override
    protected void childCreateThing() {

    }
    /**
     * Logout runs whenever this page is destroyed, whether by back or finish, and always after
     * super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogOutUtil.logOut();
        BroadcastUtil.sendLogoutEvent();//发送退出登陆广播
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_undo_suc;
    }

    @Override
    protected String getTitleText() {
        return "注销成功";
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Same double-checked, once-per-instance construction of the join point as in
            // UnBindIdPage.
            if (onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_setting_UnDoSucPage$Invokec24fee35d4c5fae4342d553917228020",
                                UnDoSucPage.class, "onResume", "onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOP",
                                false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new UnDoSucPage$Invokec24fee35d4c5fae4342d553917228020(), false);
                        onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$9d7a0e42e1b1614c1cb9292637e986bf$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Throws the given Throwable unchecked and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
