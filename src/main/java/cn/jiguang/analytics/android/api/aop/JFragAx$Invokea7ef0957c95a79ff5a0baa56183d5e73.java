/*
 * Adapter for the onResume join point in JFragAx. It ignores params, runs the real onResume body,
 * and returns null for the void result.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JFragAx$Invokea7ef0957c95a79ff5a0baa56183d5e73 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] params) {
      ((JFragAx) obj).onResume$$90bb17d5151368c2151acb4e2a644264$$AndroidAOP();
    return null;
  }
}
