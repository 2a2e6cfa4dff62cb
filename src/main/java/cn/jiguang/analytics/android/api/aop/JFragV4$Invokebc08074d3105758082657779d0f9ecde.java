/*
 * Adapter for the setUserVisibleHint join point in JFragV4. It unboxes params[0] to a boolean,
 * runs the real body, and returns null.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JFragV4$Invokebc08074d3105758082657779d0f9ecde implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] params) {
      ((JFragV4) obj).setUserVisibleHint$$8d4f0c4a0040705ac484dc591728c5c1$$AndroidAOP(
              Conversions.booleanValue(params[0]));
    return null;
  }
}
