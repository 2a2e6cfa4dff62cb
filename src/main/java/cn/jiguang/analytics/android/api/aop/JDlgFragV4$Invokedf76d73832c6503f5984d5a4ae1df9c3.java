package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JDlgFragV4$Invokedf76d73832c6503f5984d5a4ae1df9c3
  implements InvokeMethod
{
  /**
   * Ignores the argument array, so joinPointExecute may pass null. Always returns null.
   */
  public Object invoke(Object paramObject, Object[] paramArrayOfObject)
  {
    ((JDlgFragV4)paramObject).onResume$$ebc511354028c66b2d9399176c6b9fe3$$AndroidAOP();
    return null;
  }
}
