package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyBindBankCardListPage$BindBankCardAdapter$1$Invoke79a16772c41ee8edc84ad9b889e3fd83 implements InvokeMethod {
  /**
   * The join point calls this to run the real click body. args[0] is the clicked View.
   */
  public Object invoke(Object invokeObject, Object[] args) {
    ((MyBindBankCardListPage$BindBankCardAdapter$1)invokeObject).onClick$$1843954f163211e0e1f4b492b4e70eaf$$AndroidAOP((View)args[0]);
    return null;
  }
}
