/*
 * Adapter that the onHiddenChanged join point in JFragAx calls. It unboxes params[0] to a boolean,
 * runs the real body, and returns null because that body is void.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JFragAx$Invokeb2c9c24bfa227f50dd2b02e63b88b8b6 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] params) {
      ((JFragAx) obj).onHiddenChanged$$d23b44617bae1d8c6092c2e7f2f1f8d1$$AndroidAOP(
              Conversions.booleanValue(params[0]));
    return null;
  }
}
