package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JDlgFragAx$Invoke2bb3dee967cb36c0b3855167b5f8d4d9
  implements InvokeMethod
{
  /**
   * Ignores the argument array, so joinPointExecute may pass null. Always returns null.
   */
  public Object invoke(Object paramObject, Object[] paramArrayOfObject)
  {
    ((JDlgFragAx)paramObject).onResume$$bcd56b997eade34863c35764c75bae36$$AndroidAOP();
    return null;
  }
}
