/*
 * Adapter that the setUserVisibleHint join point in JFragAx calls. It unboxes params[0] to a
 * boolean, runs the real body, and returns null because that body is void.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JFragAx$Invoke4e98423b96df727732b0b1c812b73c48 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] params) {
      ((JFragAx) obj).setUserVisibleHint$$d23b44617bae1d8c6092c2e7f2f1f8d1$$AndroidAOP(
              Conversions.booleanValue(params[0]));
    return null;
  }
}
