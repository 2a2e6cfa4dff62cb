/*
 * Forwards a call to the dialog's click-handler body: it casts the target to
 * GetOrderQuickEnsureFeeDialog, passes args[0] as the View and always returns null, since the body
 * is void.
 */
package com.eltara.courier.scan.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 代理目标类：com.eltara.courier.scan.dialog.GetOrderQuickEnsureFeeDialog
 * 方法：onClick
 * 参数：new Object[]{v}
 */
public class GetOrderQuickEnsureFeeDialog$Invoke1c8ae9d8e8c767fa193beaa5832b79ab implements InvokeMethod  {
	@Override
	public Object invoke(Object obj, Object[] args) {
	((GetOrderQuickEnsureFeeDialog) obj).onClick$$82e7cd94b41c18e2971aaa60b17b4fab$$AndroidAOP((View )args[0]);
		return null;
	}
}
