/*
 * Implements android_aop's InvokeMethod: invoke casts the target to MyAddressList$2, passes
 * args[0] as a View to its AndroidAOP-suffixed onClick method, and returns null.
 */
package com.eltara.courier.address.list;

public class MyAddressList$2$Invoke761bd856bcaf57816b230a5986fa30c6 implements com.flyjingfish.android_aop_annotation.utils.InvokeMethod {
   //class MyAddressList$2 implements View.OnClickListener in MyAddressList.initView
   public Object invoke(Object ajc$this, Object[] args) { ((MyAddressList$2) ajc$this).onClick$$b5f04c42bd88f511a2fc955ffa9e68d8$$AndroidAOP((android.view.View)args[0]); return null; }
}
