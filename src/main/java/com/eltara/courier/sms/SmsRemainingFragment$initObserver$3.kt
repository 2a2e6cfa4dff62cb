/*
 * Reacts to a map of string settings by putting the smsdeadline value, rendered as HTML, in the
 * fragment's deadline row and making a tap on that row open the smsdeadlineurl value through
 * AppRouter. A null map acts like a map without either key. Taps take the same lazy join point
 * path as the tip observer: one AndroidAopJoinPoint per class, built on the first tap, executed
 * with fragment, url and view, and routed by the paired Invoke class to the companion's static
 * method.
 */
package com.eltara.courier.sms

import android.text.Html
import android.text.TextUtils
import android.view.View
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.AppRouter
import com.eltara.courier.base.ext.setGone
import kotlin.jvm.internal.Lambda

internal class `SmsRemainingFragment$initObserver$3`(val fragment: SmsRemainingFragment) :
    Lambda<Unit>(1), (Map<String, String>?) -> Unit {
    override fun invoke(map: Map<String, String>?) {
        val smsdeadline = map?.get("smsdeadline")
        val deadlineUrl = map?.get("smsdeadlineurl")
        // The row's state follows whether smsdeadline has text; TextUtils.isEmpty treats null and
        // a zero-length value alike.
        fragment.myViewBinding.smsDeadlineRlContent.setGone(
            !TextUtils.isEmpty(
                smsdeadline
            )
        )
        // The text is always rewritten, so a missing deadline leaves blank text instead of text
        // from an earlier emission.
        fragment.myViewBinding.maturitySmsTvTip.text = Html.fromHtml(smsdeadline ?: "")
        // The listener is set even when there is no deadline text, and it captures this emission's
        // url, which may be null.
        fragment.myViewBinding.smsDeadlineRlContent.setOnClickListener { view ->
            // Clicks go through the AOP join point so the MatchOnClick advice is applied
            val lock = invokeLambdaLock
            // Double-checked so that only the first tap locks, and two simultaneous first taps
            // still build a single point.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_sms_SmsRemainingFragment\$initObserver\$3\$Invoke867a1c6e20de517b7a53c7a745d6abbb",
                            `SmsRemainingFragment$initObserver$3`::class.java,
                            "invoke\$lambda\$0",
                            "invoke\$lambda\$0\$\$ec8cff124e930a54d268a492420c7172\$\$AndroidAOP",
                            true,
                            null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        // A nullable url is declared as plain String; these types must keep the
                        // order fragment, url, view that the Invoke class casts.
                        point.setArgClasses(
                            arrayOf<Class<*>>(
                                SmsRemainingFragment::class.java,
                                String::class.java,
                                View::class.java
                            )
                        )
                        // The parameter names here must match the order of the array passed to
                        // joinPointExecute below.
                        point.setParamNames(arrayOf("this\$0", "\$smsdeadlineurl", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(
                            `SmsRemainingFragment$initObserver$3$Invoke867a1c6e20de517b7a53c7a745d6abbb`(),
                            false
                        )
                        lock.joinPoint = point
                    }
                }
            }
            // deadlineUrl goes in unchanged, even when null; only the static handler turns it into
            // an empty string.
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(fragment, deadlineUrl, view), null)
        }
    }

    companion object {
        /**
         * Shared by every instance of this observer, so all deadline rows use one join point.
         */
        private val invokeLambdaLock = JoinPointLock()

        @JvmStatic
        @AopKeep
        fun `invoke$lambda$0$$ec8cff124e930a54d268a492420c7172$$AndroidAOP`(
            fragment: SmsRemainingFragment,
            smsdeadlineurl: String?,
            it: View?,
        ) {
            // For example, a map without smsdeadlineurl gives null here, and the jump gets an
            // empty string.
            AppRouter.jump(fragment.activity, smsdeadlineurl ?: "")
        }
    }
}
