package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JDlgFragAx$Invoke1bfd088a987b4b69758a5386513b454c
  implements InvokeMethod
{
  /**
   * Expects the boxed hidden flag at index 0. Returns null since the wrapped method is void.
   */
  public Object invoke(Object paramObject, Object[] paramArrayOfObject)
  {
    ((JDlgFragAx)paramObject).onHiddenChanged$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOP(Conversions.booleanValue(paramArrayOfObject[0]));
    return null;
  }
}
