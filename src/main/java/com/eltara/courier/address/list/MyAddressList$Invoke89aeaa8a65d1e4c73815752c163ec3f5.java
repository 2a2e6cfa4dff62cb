/*
 * Implements android_aop's InvokeMethod for MyAddressList: invoke casts the target object, calls
 * its AndroidAOP-suffixed onResume method, ignores args and returns null.
 */
package com.eltara.courier.address.list;

public class MyAddressList$Invoke89aeaa8a65d1e4c73815752c163ec3f5 implements com.flyjingfish.android_aop_annotation.utils.InvokeMethod {
   //class MyAddressList extends BaseAppCompatActivity in MyAddressList.onResume
   public Object invoke(Object ajc$this, Object[] args) { ((MyAddressList) ajc$this).onResume$$6bed48c1bcd54ff477dc038a4d66f390$$AndroidAOP(); return null; }
}
