/*
 * Entry screen that only inflates sms_remaining_manage_activity and is opened through newIntent
 * with no extras. Its onResume takes the same path as the scan screen. A join point matched by
 * com.eltara.aop.MatchActLifecycle is built once under a lock and run on every resume, and its
 * Invoke class calls the method that performs super.onResume().
 */
package com.eltara.courier.sms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.base.BaseAppCompatActivity
import com.eltara.courier.R

/**
 * Description: 短信管理入口
 */
class ActivityMessageContainer : BaseAppCompatActivity() {

    /**
     * Volatile, so the double-checked read in onResume never sees a half-built join point.
     */
    @Volatile
    private var `onResume$$781dac5cea7d5eb5ca32340e035ab254$$AndroidAOPField`: AndroidAopJoinPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sms_remaining_manage_activity)
    }

    // onResume is routed through the lifecycle join point
    @AopKeep
    override fun onResume() {
        // Only the first resume, or two threads racing on it, takes the lock to build the join
        // point.
        if (`onResume$$781dac5cea7d5eb5ca32340e035ab254$$AndroidAOPField` == null) {
            synchronized(this) {
                if (`onResume$$781dac5cea7d5eb5ca32340e035ab254$$AndroidAOPField` == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_sms_ActivityMessageContainer\$Invoke0c9fc952c7c95b4f7d46d4942c8bd16f",
                        ActivityMessageContainer::class.java, "onResume",
                        "onResume\$\$781dac5cea7d5eb5ca32340e035ab254\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`ActivityMessageContainer$Invoke0c9fc952c7c95b4f7d46d4942c8bd16f`(), false)
                    `onResume$$781dac5cea7d5eb5ca32340e035ab254$$AndroidAOPField` = point
                }
            }
        }
        // The field is non-null here because the branch above always sets it.
        `onResume$$781dac5cea7d5eb5ca32340e035ab254$$AndroidAOPField`!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$781dac5cea7d5eb5ca32340e035ab254$$AndroidAOP`() {
        super.onResume()
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, ActivityMessageContainer::class.java)
        }

    }

}
