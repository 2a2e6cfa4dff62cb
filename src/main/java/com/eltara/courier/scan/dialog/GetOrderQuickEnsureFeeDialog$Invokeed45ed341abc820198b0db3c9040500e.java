/*
 * Links the freight input's click join point to the dialog's freight-click body, casting the
 * target and passing args[0] as the View, then returning null because the body returns nothing.
 */
package com.eltara.courier.scan.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 代理目标类：com.eltara.courier.scan.dialog.GetOrderQuickEnsureFeeDialog
 * 方法：initFeeWatcher 中运费输入框的点击回调
 * 参数：view
 */
public class GetOrderQuickEnsureFeeDialog$Invokeed45ed341abc820198b0db3c9040500e implements InvokeMethod  {
	@Override
	public Object invoke(Object obj, Object[] args) {
	((GetOrderQuickEnsureFeeDialog) obj)._lambda$initFeeWatcher$0$$82e7cd94b41c18e2971aaa60b17b4fab$$AndroidAOP((View )args[0]);
		return null;
	}
}
