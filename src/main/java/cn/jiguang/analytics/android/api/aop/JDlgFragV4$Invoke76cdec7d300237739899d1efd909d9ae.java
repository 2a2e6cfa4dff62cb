package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JDlgFragV4$Invoke76cdec7d300237739899d1efd909d9ae
  implements InvokeMethod
{
  /**
   * Expects the boxed hidden flag at index 0. Returns null since the wrapped method is void.
   */
  public Object invoke(Object paramObject, Object[] paramArrayOfObject)
  {
    ((JDlgFragV4)paramObject).onHiddenChanged$$1777c67ee47d15129639e342eebb03d2$$AndroidAOP(Conversions.booleanValue(paramArrayOfObject[0]));
    return null;
  }
}
