/*
 * Shows three counts from the MineViewModel looked up on the parent fragment, and routes both item
 * clicks and three lifecycle callbacks through AndroidAOP join points. onCreate must fetch the
 * view model before initView observes its StatData, and createView must inflate the binding before
 * initView touches it. Each intercepted call builds its AndroidAopJoinPoint once under
 * double-checked locking, then executes it; the matched cut classes decide what runs, and the
 * InvokeMethod classes in this package call back into the static click handlers or the
 * super-calling bridge methods. Click join points sit in companion locks shared by every instance,
 * while lifecycle join points are held per instance.
 */
package com.eltara.courier.mine_new.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ui.CacheViewFragment
import com.eltara.courier.databinding.MineStatFragmentBinding
import com.eltara.courier.mine.bean.StatData
import com.eltara.courier.mine.presenter.MineViewModel
import com.eltara.courier.mine.view.fans.MyFansActivity

class StatDataFragment2 : CacheViewFragment() {

    /**
     * Set in onCreate, so any use before then throws UninitializedPropertyAccessException.
     */
    private lateinit var shareViewModel: MineViewModel
    /**
     * Assigned in createView; initView and the StatData observer both rely on it already being
     * set.
     */
    private lateinit var viewBind: MineStatFragmentBinding

    @Volatile
    private var onHiddenChangedJoinPoint: AndroidAopJoinPoint? = null

    /**
     * Built on the first onResume, with the same lazy double-checked pattern as the other
     * lifecycle points.
     */
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    /**
     * Built on the first setUserVisibleHint, which can be called before the view exists.
     */
    @Volatile
    private var setUserVisibleHintJoinPoint: AndroidAopJoinPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parentFragment!! throws if this fragment is not nested in a parent; the model is looked
        // up on the parent rather than on this fragment.
        shareViewModel = this.parentFragment!!.getViewModel(MineViewModel::class.java)
    }

    /**
     * No layout id is supplied; the view comes from the binding inflated in createView instead.
     */
    override fun getLayoutResId() = 0

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false, so the root is returned here and added to the container by the
        // fragment machinery.
        viewBind = MineStatFragmentBinding.inflate(inflater, container, false)
        return viewBind.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Fixed labels for the three columns; only the numbers below change with data.
        viewBind.tvDescFirst.text = "客户数"
        viewBind.tvDescSecond.text = "粉丝数"
        viewBind.tvDescThird.text = "商城订单数"
        // Observing with viewLifecycleOwner ties the subscription to the current view, so a
        // re-created view does not stack observers; each StatData fills the counts as plain
        // strings, so custCount 12 shows as "12".
        shareViewModel.getStatData().observe(viewLifecycleOwner, NoNullObserver<StatData> {
            viewBind.tvDataFirst.text = "${it.custCount}"
            viewBind.tvDataSecond.text = "${it.fansCount}"
            viewBind.tvDataThird.text = "${it.shopCount}"
        })
        // Each click is dispatched through an AndroidAOP join point matched by MatchOnClick,
        // which then invokes the static handler below.
        viewBind.itemFirst.setOnClickListener { clickedView ->
            val lock = itemFirstClickLock
            // The unlocked check lets later clicks skip synchronization; the second check inside
            // the lock stops two threads from both building the point.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        // The target is null and the static flag true because the handler is a
                        // companion method taking only the view.
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_mine_new_fragment_StatDataFragment2\$Invoke5b4708cdc65c4619ba68b1086e849d1e",
                            StatDataFragment2::class.java, "initView\$lambda\$0",
                            "initView\$lambda\$0\$\$7a425202997c4ffe4a018688f769b4b9\$\$AndroidAOP", true, null
                        )
                        // Argument classes and names describe the handler's single View parameter
                        // and must agree with the array passed to joinPointExecute.
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(View::class.java))
                        point.setParamNames(arrayOf("it"))
                        point.setReturnClass(Void.TYPE)
                        // This InvokeMethod is how the join point finally reaches the static
                        // handler when the matched cut proceeds.
                        point.setInvokeMethod(`StatDataFragment2$Invoke5b4708cdc65c4619ba68b1086e849d1e`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            // The clicked view is the only argument, matching the single View argument class.
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(clickedView), null)
        }
        viewBind.itemSecond.setOnClickListener { clickedView ->
            val lock = itemSecondClickLock
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_mine_new_fragment_StatDataFragment2\$Invoke7ac29a9fad4296f74bdcb80e975d9b0e",
                            StatDataFragment2::class.java, "initView\$lambda\$1",
                            "initView\$lambda\$1\$\$4c81d756e8cdcf8b20cec3b151c71cdc\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        // Two argument classes because this handler needs the fragment to start an
                        // activity; the fragment is supplied per call, not stored in the shared
                        // join point.
                        point.setArgClasses(arrayOf<Class<*>>(StatDataFragment2::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`StatDataFragment2$Invoke7ac29a9fad4296f74bdcb80e975d9b0e`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            // The order (fragment, view) must match setArgClasses, since the invoke class casts
            // args[0] and args[1] in that order.
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(this, clickedView), null)
        }
        viewBind.itemThird.setOnClickListener { clickedView ->
            val lock = itemThirdClickLock
            // Same double-checked construction as the second item, leading instead to the web page
            // handler.
            if (lock.joinPoint == null) {
                synchronized(lock) {
                    if (lock.joinPoint == null) {
                        val point = AndroidAopJoinPoint(
                            "com_eltara_courier_mine_new_fragment_StatDataFragment2\$Invoked73616817e1520e0b43b21a090a819cb",
                            StatDataFragment2::class.java, "initView\$lambda\$2",
                            "initView\$lambda\$2\$\$4c81d756e8cdcf8b20cec3b151c71cdc\$\$AndroidAOP", true, null
                        )
                        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                        point.setArgClasses(arrayOf<Class<*>>(StatDataFragment2::class.java, View::class.java))
                        point.setParamNames(arrayOf("this\$0", "it"))
                        point.setReturnClass(Void.TYPE)
                        point.setInvokeMethod(`StatDataFragment2$Invoked73616817e1520e0b43b21a090a819cb`(), false)
                        lock.joinPoint = point
                    }
                }
            }
            // Passes this fragment first, then the clicked view, as the invoke class expects.
            lock.joinPoint!!.joinPointExecute(arrayOf<Any?>(this, clickedView), null)
        }
    }

    // Lifecycle callbacks are dispatched through AndroidAOP join points matched by MatchFragmentLifecycle.
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        // Per-instance point guarded by this fragment's monitor, unlike the click points that use
        // shared companion locks; the target is this fragment and the static flag false.
        if (onHiddenChangedJoinPoint == null) {
            synchronized(this) {
                if (onHiddenChangedJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_new_fragment_StatDataFragment2\$Invoke30bc3c2542bd84efef4edfbf00887587",
                        StatDataFragment2::class.java, "onHiddenChanged",
                        "onHiddenChanged\$\$f24a4abd8c5ac6a5d7d6924bddcff800\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`StatDataFragment2$Invoke30bc3c2542bd84efef4edfbf00887587`(), false)
                    onHiddenChangedJoinPoint = point
                }
            }
        }
        // The Boolean is boxed through Conversions because args holds objects; the invoke class
        // unboxes it again.
        onHiddenChangedJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(hidden)), null)
    }

    /**
     * Bridge to Fragment's own behaviour; calling onHiddenChanged here instead of super would
     * re-enter the join point.
     */
    @AopKeep
    fun `onHiddenChanged$$f24a4abd8c5ac6a5d7d6924bddcff800$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        // Same lazy, per-instance construction as onHiddenChanged, guarded by this fragment's
        // monitor.
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_new_fragment_StatDataFragment2\$Invoke5eb3b30e69bee6fdc03a3a876a3c6e1b",
                        StatDataFragment2::class.java, "onResume",
                        "onResume\$\$f4d384818538316b0af1434b9c7923c2\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    // Empty argument and name arrays because onResume takes no parameters.
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`StatDataFragment2$Invoke5eb3b30e69bee6fdc03a3a876a3c6e1b`(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // null args agree with the empty argument classes set above.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * Fragment requires super.onResume to run, and this bridge is the only place here that calls
     * it.
     */
    @AopKeep
    fun `onResume$$f4d384818538316b0af1434b9c7923c2$$AndroidAOP`() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (setUserVisibleHintJoinPoint == null) {
            synchronized(this) {
                // Re-checked inside the lock so only one point is ever stored in this field.
                if (setUserVisibleHintJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_mine_new_fragment_StatDataFragment2\$Invokedb41327682a3a591d1364ea1c0657887",
                        StatDataFragment2::class.java, "setUserVisibleHint",
                        "setUserVisibleHint\$\$f24a4abd8c5ac6a5d7d6924bddcff800\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(java.lang.Boolean.TYPE))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`StatDataFragment2$Invokedb41327682a3a591d1364ea1c0657887`(), false)
                    setUserVisibleHintJoinPoint = point
                }
            }
        }
        // Boxed like the hidden flag and unboxed again by the matching invoke class.
        setUserVisibleHintJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null)
    }

    /**
     * Calls Fragment's setUserVisibleHint directly so the join point is not entered again.
     */
    @AopKeep
    fun `setUserVisibleHint$$f24a4abd8c5ac6a5d7d6924bddcff800$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * Class-level locks, so one click join point per item serves every instance of this
         * fragment.
         */
        private val itemFirstClickLock = JoinPointLock()
        private val itemSecondClickLock = JoinPointLock()
        private val itemThirdClickLock = JoinPointLock()

        @JvmStatic
        @AopKeep
        fun `initView$lambda$0$$7a425202997c4ffe4a018688f769b4b9$$AndroidAOP`(view: View) {
        }

        /**
         * Starts MyFansActivity using the fragment's context.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$1$$4c81d756e8cdcf8b20cec3b151c71cdc$$AndroidAOP`(fragment: StatDataFragment2, view: View) {
            fragment.startActivity(Intent(fragment.context, MyFansActivity::class.java))
        }

        /**
         * Opens a fixed web page through WebHelper with the fragment's context.
         */
        @JvmStatic
        @AopKeep
        fun `initView$lambda$2$$4c81d756e8cdcf8b20cec3b151c71cdc$$AndroidAOP`(fragment: StatDataFragment2, view: View) {
            WebHelper.openWeb(fragment.context, "https://m.courier-app.example/order/app/newmall/?ADTAG=app#/home/index", true)
        }
    }
}
