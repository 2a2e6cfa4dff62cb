package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JDlgFragAx$Invokef697f8a82e78643b6e6a22210ac97f99
  implements InvokeMethod
{
  /**
   * Expects the boxed visibility flag at index 0. Returns null since the wrapped method is void.
   */
  public Object invoke(Object paramObject, Object[] paramArrayOfObject)
  {
    ((JDlgFragAx)paramObject).setUserVisibleHint$$5c313f60898bf5c61d78531b8da0c360$$AndroidAOP(Conversions.booleanValue(paramArrayOfObject[0]));
    return null;
  }
}
