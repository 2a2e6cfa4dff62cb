/*
 * Reacts to each new Address value for a FenceSettingFragment. A null or unset address hides the
 * locate button and opens the fragment's not-set dialog. A set address moves the map with
 * locateTo, shows the button, and puts the city and county into the first two drop-down titles. A
 * button click does not call locateTo directly. It runs a join point that matches the
 * com.eltara.aop.MatchOnClick cut, and that join point reaches the static AndroidAOP method
 * through the InvokeMethod class that unpacks its arguments. The companion lock is shared by every
 * instance, so the join point is built once and then reused.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders

import android.view.View

import androidx.lifecycle.Observer

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.data.entity.fence.Address

internal class AddressObserver(private val fragment:FenceSettingFragment):Observer<Address?> {
	override fun onChanged(value:Address?) {
		// Null and unset are handled the same way; the null check comes first, so isNotSetting is
		// never called on null.
		if (null == value || value.isNotSetting()) {
			fragment._statusContentBinding.btnLocate.visibility = View.GONE
			fragment.showAddressNoSettingDialog()
		} else {
			fragment.locateTo(value.lat, value.lon)
			fragment._statusContentBinding.btnLocate.visibility = View.VISIBLE
			// Each set address replaces the listener, so a click always locates to the most recent
			// address rather than an earlier one.
			fragment._statusContentBinding.btnLocate.setOnClickListener {
				onLocateClick(fragment, value, it)
			}
		}
		// An unset address leaves the menu titles as they were.
		if (null != value && !value.isNotSetting()) {
			fragment._statusContentBinding.dropDownMenu.setTitle(0, value.city)
			fragment._statusContentBinding.dropDownMenu.setTitle(1, value.county)
		}
	}

	companion object {
		private val locateClickLock:JoinPointLock = JoinPointLock()

		// Routes the locate click through the MatchOnClick aspect; the join point is built once.
		private fun onLocateClick(fragment:FenceSettingFragment,address:Address,view:View?) {
			val lock=locateClickLock
			// This is a double-checked build: the outer test skips the monitor on later clicks,
			// and the inner test stops two threads that both saw null from building two points.
			if (lock.getJoinPoint()==null){
				synchronized(lock){
					if (lock.getJoinPoint()==null){
						val point=AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_FenceSettingFragment\$registerObservers\$2\$Invoke3998a73e0c040aacb10c81e3fb2c7ef8",AddressObserver::class.java,"onChanged\$lambda\$0","onChanged\$lambda\$0\$\$586bc56a21f6019ce3545a96bac31138\$\$AndroidAOP",true,null)
						point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
						// The classes and names match, by position, the array passed to
						// joinPointExecute: fragment, address, view.
						point.setArgClasses(arrayOf<Class<*>>(FenceSettingFragment::class.java,Address::class.java,View::class.java))
						point.setParamNames(arrayOf("this\$0","\$address","it"))
						point.setReturnClass(Void.TYPE)
						point.setInvokeMethod(`FenceSettingFragment$registerObservers$2$Invoke3998a73e0c040aacb10c81e3fb2c7ef8`(),false)
						lock.setJoinPoint(point)
					}
				}
			}
			// Argument order must stay in step with setArgClasses and with the casts in the invoke
			// class.
			lock.getJoinPoint().joinPointExecute(arrayOf<Any?>(fragment,address,view),null)
		}

		@AopKeep
		@JvmStatic
		fun `onChanged$lambda$0$$586bc56a21f6019ce3545a96bac31138$$AndroidAOP`(fragment:FenceSettingFragment,address:Address,view:View?) {
			// Performs the same locateTo as onChanged, using the address captured when the
			// listener was set.
			fragment.locateTo(address.lat, address.lon)
		}
	}
}
