/*
 * Subclass of OrderDetailNewFragment that is created by newInstance with an order id, hides the
 * status view's top view, and sends three lifecycle callbacks through AndroidAOP join points. Each
 * of onHiddenChanged, onResume and setUserVisibleHint builds its own join point once per instance,
 * then executes it with that call's boxed arguments. The join point reaches the original behaviour
 * through a matching InvokeMethod class. That class calls a $$AndroidAOP bridge method on this
 * fragment, which calls the superclass implementation.
 */
package com.eltara.courier.order.view

import android.os.Bundle
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep

class OrderDetailFragment : OrderDetailNewFragment() {
    companion object {

        /**
         * Puts expId into the arguments bundle under the key "id". The framework keeps fragment
         * arguments when it recreates the fragment, which constructor parameters would not
         * survive.
         */
        fun newInstance(expId: String): OrderDetailFragment {
            val bundle = Bundle()
            bundle.putString("id", expId)
            val fragment = OrderDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Join points routing the lifecycle callbacks through MatchFragmentLifecycle, created lazily
    @Volatile
    private var onHiddenChangedJoinPoint: AndroidAopJoinPoint? = null

    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    @Volatile
    private var setUserVisibleHintJoinPoint: AndroidAopJoinPoint? = null

    /**
     * Does not call super, so the only effect is hiding the status view's top view, and any
     * base-class work in this hook is skipped.
     */
    override fun configTopBar() {
        viewBind.orderDetailStatusView.setHideTopView(true)
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        // The outer check skips the lock once the point exists. The inner check stops two threads
        // that both saw null from building two points. The volatile field makes the finished point
        // visible to other threads.
        if (onHiddenChangedJoinPoint == null) {
            synchronized(this) {
                if (onHiddenChangedJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_order_view_OrderDetailFragment\$Invokec5ed23baf1e32cbd8aaa99fa3c79deb0",
                        OrderDetailFragment::class.java, "onHiddenChanged",
                        "onHiddenChanged\$\$4d2b419ad7c791f6f72c144d839c1a60\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    // The argument class, parameter name and void return describe the bridge
                    // method's signature; the primitive boolean type matches its parameter.
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    // This InvokeMethod instance is how the join point reaches the bridge method
                    // below, and through it the superclass behaviour.
                    point.setInvokeMethod(OrderDetailFragmentInvokec5ed23baf1e32cbd8aaa99fa3c79deb0(), false)
                    onHiddenChangedJoinPoint = point
                }
            }
        }
        // The flag is boxed because the args array holds Any?. The InvokeMethod unboxes element 0
        // again before calling the bridge.
        onHiddenChangedJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(hidden)), null)
    }

    @AopKeep
    fun `onHiddenChanged$$4d2b419ad7c791f6f72c144d839c1a60$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_order_view_OrderDetailFragment\$Invoke2a30f7c00aef85798c04d99cc7ac5851",
                        OrderDetailFragment::class.java, "onResume",
                        "onResume\$\$990842032d8c064de59add4e957dd485\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    // The argument and parameter arrays are empty because onResume takes no
                    // parameters.
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(OrderDetailFragmentInvoke2a30f7c00aef85798c04d99cc7ac5851(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // Passes null for args because the onResume InvokeMethod never reads them.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$990842032d8c064de59add4e957dd485$$AndroidAOP`() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (setUserVisibleHintJoinPoint == null) {
            synchronized(this) {
                if (setUserVisibleHintJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_order_view_OrderDetailFragment\$Invoke100860e33a5ea83d1e39d325aa7e529a",
                        OrderDetailFragment::class.java, "setUserVisibleHint",
                        "setUserVisibleHint\$\$4d2b419ad7c791f6f72c144d839c1a60\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(OrderDetailFragmentInvoke100860e33a5ea83d1e39d325aa7e529a(), false)
                    setUserVisibleHintJoinPoint = point
                }
            }
        }
        // Uses the same boxing as onHiddenChanged; the visibility flag travels as element 0 of the
        // args array.
        setUserVisibleHintJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null)
    }

    @AopKeep
    fun `setUserVisibleHint$$4d2b419ad7c791f6f72c144d839c1a60$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

}
