/*
 * Shows the agreement introduction; its button opens CustomerActivity and then backs out of this
 * screen. The button click and onResume each go through an AndroidAopJoinPoint that is built
 * lazily, once, under double-checked locking. Each join point names a suffixed method, the classes
 * of its arguments and an InvokeMethod class that calls that method, and is matched against
 * MatchOnClick or MatchActLifecycle. The real onResume body sits in the suffixed method, which
 * alone calls super.onResume.
 */
package com.eltara.courier.market.customer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class AgreementIntroduceActivity : AppCompatActivity() {

    companion object {
        /**
         * Lives in the companion, so all instances of this activity share one lock and one click
         * join point.
         */
        private val clickJoinPointLock = JoinPointLock()

        /**
         * The intent carries no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AgreementIntroduceActivity::class.java)
        }

        /**
         * Click body, static so the activity is passed in; CustomerActivity is started before
         * onBackPressed, which normally finishes this screen.
         */
        @AopKeep
        @JvmStatic
        fun `onCreate$lambda$0$$615ea363c8d5e0a35501a196341a6853$$AndroidAOP`(
            activity: AgreementIntroduceActivity,
            view: View
        ) {
            activity.startActivity(CustomerActivity.newIntent(activity))
            activity.onBackPressed()
        }
    }

    /**
     * Volatile so the unlocked null check in onResume sees a join point that another thread fully
     * built inside its synchronized block.
     */
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_introduce)

        findViewById<QMUIRoundButton>(R.id.agreement_client_bt_use)
            .setOnClickListener { view ->
                // The click is routed through the AOP join point, created once
                val lock = clickJoinPointLock
                // This fast path skips the lock once the point exists; the second check inside
                // synchronized stops two racing clicks from each building a point.
                if (lock.joinPoint == null) {
                    synchronized(lock) {
                        if (lock.joinPoint == null) {
                            val point = AndroidAopJoinPoint(
                                "com_eltara_courier_market_customer_AgreementIntroduceActivity\$Invokec7dad4ad6185b86c42134331f9536d8f",
                                AgreementIntroduceActivity::class.java, "onCreate\$lambda\$0",
                                "onCreate\$lambda\$0\$\$615ea363c8d5e0a35501a196341a6853\$\$AndroidAOP", true, null
                            )
                            point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                            // Argument classes and names are in the same order as the array given
                            // to joinPointExecute: activity first, then the view.
                            point.setArgClasses(arrayOf<Class<*>>(AgreementIntroduceActivity::class.java, View::class.java))
                            point.setParamNames(arrayOf("this\$0", "it"))
                            point.setReturnClass(Void.TYPE)
                            // This InvokeMethod is what finally calls the static click body with
                            // args[0] and args[1].
                            point.setInvokeMethod(
                                `AgreementIntroduceActivity$Invokec7dad4ad6185b86c42134331f9536d8f`(),
                                false
                            )
                            // Stored last, after every setter has run.
                            lock.joinPoint = point
                        }
                    }
                }
                // The array must match setArgClasses: this activity, then the clicked view.
                lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
            }

    }

    /**
     * Does not call super itself; the join point has to reach the suffixed method, or Android
     * throws for the missing super.onResume.
     */
    @AopKeep
    override fun onResume() {
        if (onResumeJoinPoint == null) {
            // Locks on this activity, not on the companion lock, because this point is bound to
            // this instance as its target.
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_market_customer_AgreementIntroduceActivity\$Invoke65d581411e795420e9e9cbc52017b96c",
                        AgreementIntroduceActivity::class.java, "onResume",
                        "onResume\$\$f6ef6027e8c7d0fe5b28b38e15d21894\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    // No arguments, so joinPointExecute below is given null.
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(
                        `AgreementIntroduceActivity$Invoke65d581411e795420e9e9cbc52017b96c`(),
                        false
                    )
                    onResumeJoinPoint = point
                }
            }
        }
        // The !! holds because the block above has assigned the point before this line runs.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * Real onResume body, reached through the InvokeMethod class that casts obj back to this
     * activity.
     */
    @AopKeep
    fun `onResume$$f6ef6027e8c7d0fe5b28b38e15d21894$$AndroidAOP`() {
        super.onResume()
    }
}
