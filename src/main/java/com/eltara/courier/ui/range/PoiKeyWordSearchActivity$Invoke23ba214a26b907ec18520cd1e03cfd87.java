/*
 * Turns a join point's generic invoke call into a direct call. It casts the target to
 * PoiKeyWordSearchActivity, casts arg[0] to View, runs the activity's real click body and returns
 * null.
 */
package com.eltara.courier.ui.range;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/*AOP 自动生成的代码，请勿修改*/
/*
com.eltara.aop.MatchOnClick
 */
public class PoiKeyWordSearchActivity$Invoke23ba214a26b907ec18520cd1e03cfd87 implements InvokeMethod{
   @Override
  public Object invoke(Object target,Object[] arg) {
    PoiKeyWordSearchActivity thiz=(PoiKeyWordSearchActivity)target;
    thiz.onClick$$ad71425c7bfd0f9fcca7c1f6b16c39b8$$AndroidAOP((View) arg[0]);
    return null;
  }

}
