/*
 * Observer for an SMS count that rebuilds the tvSms text on each call and rewires its click
 * through an AndroidAOP join point. The count and the trailing label are both tinted with
 * font_color_blue. On the first click, one join point is built with the MatchOnClick cut and then
 * shared by every instance. Running that join point reaches the companion's static body through
 * SmsCountHandlerInvokea15182f6f57da542063f6eff3d8987dd, which starts ActivityMessageContainer for
 * a result.
 */
package com.eltara.courier.market.warning

import android.text.SpannableStringBuilder
import android.view.View
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.sms.ActivityMessageContainer
import com.eltara.util.SpannableUtil

internal class SmsCountHandler(
    private val activity: PreWarningSettingActivity
) : (Int?) -> Unit {

    override fun invoke(count: Int?) {
        activity.viewBind.run {
            val ssb = SpannableStringBuilder()
            ssb.append("剩余短信")
            ssb.append(SpannableUtil.color(color(R.color.font_color_blue), "$count"))
            ssb.append("条,")
            ssb.append(SpannableUtil.color(color(R.color.font_color_blue), "充值>"))
            tvSms.text = ssb

            // Each call replaces the previous listener, so repeated count updates leave only one
            // listener on tvSms.
            tvSms.setOnClickListener { view ->
                // Clicks run through the AOP join point so the MatchOnClick cut applies
                val lock = clickJoinPointLock
                // Double-checked locking: the outer test skips the lock once the point exists, and
                // the inner test stops two racing clicks from both building one.
                if (lock.joinPoint == null) {
                    synchronized(lock) {
                        if (lock.joinPoint == null) {
                            val point = AndroidAopJoinPoint(
                                "com_eltara_courier_market_warning_PreWarningSettingActivity\$initObservers\$9\$Invokea15182f6f57da542063f6eff3d8987dd",
                                SmsCountHandler::class.java, "invoke\$lambda\$1",
                                "invoke\$lambda\$1\$\$4bd219c355c2047583ec4b32bf1c0719\$\$AndroidAOP", true, null
                            )
                            point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                            point.setArgClasses(arrayOf<Class<*>>(PreWarningSettingActivity::class.java, View::class.java))
                            point.setParamNames(arrayOf("this\$0", "it"))
                            point.setReturnClass(Void.TYPE)
                            point.setInvokeMethod(SmsCountHandlerInvokea15182f6f57da542063f6eff3d8987dd(), false)
                            lock.joinPoint = point
                        }
                    }
                }
                // Passes the activity and then the clicked view, the same order that setArgClasses
                // declares. The target is null because the body is static.
                lock.joinPoint.joinPointExecute(arrayOf<Any?>(activity, view), null)
            }
        }
    }

    companion object {
        /**
         * It is held in the companion, so the join point built on the first click serves every
         * handler instance.
         */
        private val clickJoinPointLock = JoinPointLock()

        @AopKeep
        @JvmStatic
        fun `invoke$lambda$1$$4bd219c355c2047583ec4b32bf1c0719$$AndroidAOP`(activity: PreWarningSettingActivity, view: View?) {
            // The static body has no handler instance, so it launches from the activity that
            // arrives in args.
            activity.startActivityForResult(ActivityMessageContainer.newIntent(activity), 100)
        }
    }
}
