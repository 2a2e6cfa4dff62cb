/*
 * Shows a screen whose top bar back button closes the activity, with both that click and onResume
 * passed through AndroidAOP join points instead of running directly. Each join point is built
 * lazily once, given a match class name, argument types, parameter names and an InvokeMethod, and
 * then executed. The InvokeMethod classes call back into the static click target or into the
 * method that holds super.onResume.
 */
package com.eltara.courier.mine.view.month

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.databinding.ActivityShareMonthlyResultBinding

class ShareMonthlyResultActivity : BaseViewBindingActivity<ActivityShareMonthlyResultBinding>() {

    companion object {
        /**
         * Held in the companion, so one click join point is shared by every instance of this
         * activity.
         */
        private val initViewClickLock = JoinPointLock()

        fun newIntent(context: Context): Intent {
            return Intent(context, ShareMonthlyResultActivity::class.java)
        }

        /**
         * Final target of the back click, reached through the click InvokeMethod; it finishes the
         * activity passed to it.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$0$$5b326e57388d3c70f67ddb4ab26ebaa1$$AndroidAOP`(activity: ShareMonthlyResultActivity, view: View) {
            activity.finish()
        }
    }

    /**
     * Volatile so that the unlocked null test in onResume sees a fully built point set by another
     * thread.
     */
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    override fun createViewBinding() = ActivityShareMonthlyResultBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        viewBind.topBar.setTitle("添加协议客户")
        val activity = this
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { view ->
            // The click is routed through the AOP join point matched by MatchOnClick
            val lock = initViewClickLock
            // Double-checked locking: the outer test skips synchronization once the point exists,
            // and the inner test stops two threads from both building it.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_mine_view_month_ShareMonthlyResultActivity\$Invoke06293f602cd5b9d338828837a67bf8a0",
                            ShareMonthlyResultActivity::class.java, "initView\$lambda\$0",
                            "initView\$lambda\$0\$\$5b326e57388d3c70f67ddb4ab26ebaa1\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        // This order must match the array passed to joinPointExecute below,
                        // activity first and then the view.
                        point.setArgClasses(arrayOf<Class<*>>(ShareMonthlyResultActivity::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`ShareMonthlyResultActivity$Invoke06293f602cd5b9d338828837a67bf8a0`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            // Passes this activity and the clicked view; the InvokeMethod casts them back in that
            // same order.
            lock.joinPoint.joinPointExecute(arrayOf<Any?>(activity, view), null)
        }
    }

    @AopKeep
    override fun onResume() {
        // onResume is routed through the AOP join point matched by MatchActLifecycle
        if (onResumeJoinPoint == null) {
            // Locks on the instance, since this join point belongs to one activity rather than to
            // the companion.
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_view_month_ShareMonthlyResultActivity\$Invoke43fb90afbb0d477f9842aef07a0dd3e2",
                        ShareMonthlyResultActivity::class.java, "onResume",
                        "onResume\$\$1ed30b814171ed98cd1d120d5435db5f\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchActLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`ShareMonthlyResultActivity$Invoke43fb90afbb0d477f9842aef07a0dd3e2`(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // super.onResume runs only if this execution reaches the InvokeMethod, which calls the
        // method below.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * The only path to super.onResume; it is called by the onResume InvokeMethod.
     */
    @AopKeep
    fun `onResume$$1ed30b814171ed98cd1d120d5435db5f$$AndroidAOP`() {
        super.onResume()
    }
}
