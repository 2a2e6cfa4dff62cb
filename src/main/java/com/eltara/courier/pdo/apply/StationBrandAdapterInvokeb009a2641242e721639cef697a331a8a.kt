/*
 * Links the click join point to StationBrandAdapter's static handler: it casts the four arguments
 * by position (adapter, item, mark view, clicked view), calls the handler and returns null for
 * Void.
 */
package com.eltara.courier.pdo.apply

import android.view.View
import android.widget.ImageView
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.eltara.courier.pdo.apply.model.vo.StationBrandInfo

class `StationBrandAdapter$Invokeb009a2641242e721639cef697a331a8a` : InvokeMethod {
	override fun invoke(obj: Any?, args: Array<Any>): Any? {
		StationBrandAdapter.`convert$lambda$0$$b147cd81b95edd072a7ed7b3e91e1be2$$AndroidAOP`(args[0] as StationBrandAdapter,args[1] as StationBrandInfo,args[2] as ImageView,args[3] as View )
		return null
	}
}
