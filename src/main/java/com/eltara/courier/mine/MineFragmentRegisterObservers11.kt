/*
 * Observer callback for the fragment's ad list. A null or empty list hides the ads container and
 * returns early. Otherwise it shows the container and submits the list to goodsADAdapter. It also
 * gives the "more" text a click listener that opens a fixed web page with WebHelper. That click
 * runs through a lazily built AndroidAOP join point shared through the companion.
 */
package com.eltara.courier.mine

import android.view.View
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.constants.WebHelper
import com.eltara.courier.advert.AD
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.visible
import kotlin.jvm.internal.Lambda

internal class MineFragmentRegisterObservers11(val fragment: MineFragment) :
    Lambda<Unit>(1), Function1<List<AD>?, Unit> {
    override fun invoke(it: List<AD>?) {
        // orEmpty turns null into an empty list, so a null emission hides the ads just like an
        // empty one.
        val list = it.orEmpty()
        if (list.isEmpty()) {
            fragment.viewBind.containerAds.gone()
            // Returning early leaves the adapter contents and the "more" listener as they were
            // after the last non-empty list.
            return
        } else {
            fragment.viewBind.containerAds.visible()
        }
        fragment.goodsADAdapter.submitList(list)
        // This runs again on every non-empty emission, and each call replaces the previous
        // listener, so only one handler stays attached.
        fragment.viewBind.tvAdsMore.setOnClickListener { view ->
            // Clicks go through an AOP join point that is built once and then reused
            val lock = adsMoreJoinPointLock
            // Double-checked: the join point is built once for all instances, and later taps reuse
            // it without taking the lock.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_mine_MineFragment\$registerObservers\$11\$Invoke145bb80bd79fc07dea5fe64244f6f4e7",
                            MineFragmentRegisterObservers11::class.java, "invoke\$lambda\$0",
                            "invoke\$lambda\$0\$\$bbaf0c393bd09903e36b96daa549de47\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(MineFragment::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`MineFragment$registerObservers$11$Invoke145bb80bd79fc07dea5fe64244f6f4e7`(), false)
                        lock.setJoinPoint(point)
                    }
                }
            }
            lock.joinPoint.joinPointExecute(arrayOf<Any?>(fragment, view), null)
        }
    }

    companion object {
        private val adsMoreJoinPointLock = JoinPointLock()

        @AopKeep
        @JvmStatic
        fun `invoke$lambda$0$$bbaf0c393bd09903e36b96daa549de47$$AndroidAOP`(fragment: MineFragment, view: View?) {
            WebHelper.openWeb(fragment.context, "https://m.tb.cn/h.gWJ33r0ucNlUFZk", true)
        }
    }
}
