/*
 * Adapter for the onResume join point in JFragV4. It ignores params, runs the real onResume body,
 * and returns null for the void result.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JFragV4$Invokefed71deee80baecc96f725f950386f91 implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] params) {
      ((JFragV4) obj).onResume$$ff87850071bcb23b4f2abfa1c7e9016c$$AndroidAOP();
    return null;
  }
}
