/*
 * Lets a join point run the activity's real resume body. It casts the target to
 * PoiKeyWordSearchActivity, ignores the argument array and returns null because the wrapped method
 * is void.
 */
package com.eltara.courier.ui.range;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/*AOP 自动生成的代码，请勿修改*/
/*
com.eltara.aop.MatchActLifecycle
 */
public class PoiKeyWordSearchActivity$Invoke64871cc0139a4b34b722975198359c9d implements InvokeMethod{
   @Override
  public Object invoke(Object target,Object[] arg) {
    PoiKeyWordSearchActivity thiz=(PoiKeyWordSearchActivity)target;
    thiz.onResume$$b9d8aac11a43176273074625aea79006$$AndroidAOP();
    return null;
  }

}
