/*
 * When ActivityTipData arrives, shows the fragment's tip row with the tip rendered as HTML, unless
 * show is 0, and makes a tap open data.url through AppRouter. The click listener lazily builds one
 * AndroidAopJoinPoint, shared by every listener through the companion lock, and executes it with
 * the fragment, data and view. The join point then reaches the companion's static method through
 * the paired Invoke class.
 */
package com.eltara.courier.sms

import android.text.Html
import android.view.View
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.AppRouter
import com.eltara.courier.base.ext.visible
import com.eltara.courier.stamp.bean.ActivityTipData
import kotlin.jvm.internal.Lambda

internal class `SmsRemainingFragment$initObserver$2`(val fragment: SmsRemainingFragment) :
    Lambda<Unit>(1),
    (ActivityTipData?) -> Unit {
    override fun invoke(data: ActivityTipData?) {
        // Only an explicit 0 returns early: for null data, data?.show is null, which is not 0, so
        // the row is still shown with empty text and an empty url.
        if (data?.show == 0) {
            return
        }
        // This path never hides the row, so once it is shown, a later emission with show 0 leaves
        // it visible.
        fragment.myViewBinding.smsRemainingLlTip.visible()
        fragment.myViewBinding.smsRemainingTvTip.text = Html.fromHtml(data?.tip ?: "")
        // Each emission sets a new listener that replaces the previous one and captures that
        // emission's data.
        fragment.myViewBinding.smsRemainingLlTip.setOnClickListener { view ->
            // Clicks go through the AOP join point so the MatchOnClick advice is applied
            val lock = invokeLambdaLock
            // The unlocked check skips locking after the first tap; the re-check inside stops two
            // concurrent first taps from each building a join point.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_sms_SmsRemainingFragment\$initObserver\$2\$Invokef15b69a25bc8ac7d077c6abb543b315d",
                            `SmsRemainingFragment$initObserver$2`::class.java,
                            "invoke\$lambda\$0",
                            "invoke\$lambda\$0\$\$72b299253e7a799eb7dbba666b2340e6\$\$AndroidAOP",
                            true,
                            null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        // These types and the param names below must stay in the same order as the
                        // array given to joinPointExecute and the casts in the Invoke class.
                        point.setArgClasses(
                            arrayOf<Class<*>>(
                                SmsRemainingFragment::class.java,
                                ActivityTipData::class.java,
                                View::class.java
                            )
                        )
                        point.setParamNames(arrayOf("this\$0", "\$data", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(
                            `SmsRemainingFragment$initObserver$2$Invokef15b69a25bc8ac7d077c6abb543b315d`(),
                            false
                        )
                        // Stored once; every later tap from any fragment reuses this point.
                        lock.joinPoint = point
                    }
                }
            }
            // The data passed is the one captured by this listener, not the latest emission.
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(fragment, data, view), null)
        }
    }
    companion object {
        /**
         * Lives in the companion, so one lock and one join point serve all instances of this
         * observer.
         */
        private val invokeLambdaLock = JoinPointLock()

        @JvmStatic
        @AopKeep
        fun `invoke$lambda$0$$72b299253e7a799eb7dbba666b2340e6$$AndroidAOP`(
            fragment: SmsRemainingFragment,
            data: ActivityTipData?,
            it: View?,
        ) {
            // A null data or url is passed on as an empty string rather than null.
            AppRouter.jump(fragment.activity, data?.url ?: "")
        }
    }
}
