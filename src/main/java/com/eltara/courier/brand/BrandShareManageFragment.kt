/*
 * Shows the list of shared brands from an activity-obtained BrandShareViewModel, using the
 * PagingFragment base with load-more turned off and a status view for the loading and empty
 * states. Adapter row clicks open either the e-bill share manager or the price share manager
 * through the host activity, with request codes 10002 and 10001. onHiddenChanged, onResume and
 * setUserVisibleHint each hand their call to a lazily built AndroidAOP join point, cached in a
 * volatile field. That join point is given an Invoke class which calls back into a method that
 * runs the super implementation. viewModel is assigned in onCreate, so getListing must not run
 * before then.
 */
package com.eltara.courier.brand

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.Listing
import com.eltara.courier.base.ui.AbsStatusView
import com.eltara.courier.base.ui.DefaultStatusView
import com.eltara.courier.base.ui.PagingFragment
import com.eltara.courier.brand.adapter.BrandShareManageAdapter
import com.eltara.courier.brand.bean.BrandShareManageData

/**
 * desc   : 品牌共享管理
 */
class BrandShareManageFragment : PagingFragment<BrandShareManageData>() {

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null even though no values are passed.
         */
        fun newInstance(): BrandShareManageFragment {

            val args = Bundle()
            val fragment = BrandShareManageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreate; reading it earlier, for example through getListing, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: BrandShareViewModel

    // 生命周期方法经 AOP 切点转发，切点懒加载后缓存
    @Volatile
    private var onHiddenChangedJoinPoint: AndroidAopJoinPoint? = null

    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null

    @Volatile
    private var setUserVisibleHintJoinPoint: AndroidAopJoinPoint? = null

    override fun createAdapter(): BrandShareManageAdapter {
        return BrandShareManageAdapter()
    }

    override fun getListing(): Listing<BrandShareManageData> {
        return viewModel.listing
    }

    /**
     * Returning false tells the base not to offer load-more for this list.
     */
    override fun useLoadMore(): Boolean {
        return false
    }

    override fun createStatusView(context: Context): AbsStatusView {
        // The two texts set here are what the base shows while loading and when the listing comes
        // back empty.
        val foodStatusView = DefaultStatusView(context)
        foodStatusView.setLoadingText("正在加载\n请耐心等待...")
        foodStatusView.setEmptyText("暂无共享品牌\n您需要先分享自己的品牌哦")
        return foodStatusView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the activity rather than this fragment as the owner given to getViewModel.
        viewModel = getViewModel(requireActivity(), BrandShareViewModel::class.java)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initAdapter()
    }

    private fun initAdapter() {
        // A safe cast, so if the base holds some other adapter type, neither click listener is
        // installed.
        val brandShareManageAdapter = adapter as? BrandShareManageAdapter
        brandShareManageAdapter?.setOnEleBillShareClicked {
            // If the fragment is no longer attached, activity is null and the click is ignored.
            activity?.let { activity ->
                // 打开电子面单共享分享管理
                val shareObjType = if (TextUtils.equals("FRIEND", it.sharePeople)){
                    2
                } else if (TextUtils.equals("WORKER", it.sharePeople)) {
                    1
                } else {
                    1
                }
                // Started on the activity, so the result for 10002 reaches the activity's
                // onActivityResult, not this fragment's.
                activity.startActivityForResult(
                    EleBillShareManageActivity.getShareManageIntent(
                        requireContext(),
                        shareObjType,
                        it.userId,
                        it,
                    ),
                    10002
                )
            }
        }
        // Passes the whole clicked item; the result for request 10001 also goes to the host
        // activity.
        brandShareManageAdapter?.setOnPriceShareClicked {
            activity?.let { activity ->
                // 打开价格共享管理
                activity.startActivityForResult(
                    PriceShareManageActivity.getShareManageIntent(
                        requireContext(),
                        it,
                    ),
                    10001
                )
            }
        }

    }

    /**
     * The first load uses the base's refreshSilently rather than a plain refresh.
     */
    override fun startLoad() {
        refreshSilently()
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        // Double-checked locking: the volatile read skips the lock once the point exists, and the
        // second check inside synchronized(this) stops two threads from each building one.
        if (onHiddenChangedJoinPoint == null) {
            synchronized(this) {
                if (onHiddenChangedJoinPoint == null) {
                    // The fourth argument must equal the name of the companion method below;
                    // renaming either one alone breaks the call chain.
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_brand_BrandShareManageFragment\$Invoke0fefd0d72afc07f17ae6e0da2606ea18",
                        BrandShareManageFragment::class.java, "onHiddenChanged",
                        "onHiddenChanged\$\$3c55eb787a41ff8a21ce6ea54aca0c22\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    // The argument class list, the parameter names and the boxed array passed on
                    // the last line must stay in step, with a primitive boolean at index 0.
                    point.setArgClasses(arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(BrandShareManageFragmentInvokeOnHiddenChanged(), false)
                    onHiddenChangedJoinPoint = point
                }
            }
        }
        // Non-null here, because the block above assigns it before the lock is released, and later
        // calls leave it unchanged.
        onHiddenChangedJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(hidden)), null)
    }

    @AopKeep
    fun `onHiddenChanged$$3c55eb787a41ff8a21ce6ea54aca0c22$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_brand_BrandShareManageFragment\$Invokecefea9c815b8bf888d7e5b000a27f999",
                        BrandShareManageFragment::class.java, "onResume",
                        "onResume\$\$c3db4fad5e7fcf505094b7906d40e6e3\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>?>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(BrandShareManageFragmentInvokeOnResume(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // onResume has no parameters, so null is passed as the argument array, matching the empty
        // class and name arrays.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    @AopKeep
    fun `onResume$$c3db4fad5e7fcf505094b7906d40e6e3$$AndroidAOP`() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Built the same way as the onHiddenChanged point, with its own cached field and its own
        // Invoke class.
        if (setUserVisibleHintJoinPoint == null) {
            synchronized(this) {
                if (setUserVisibleHintJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_brand_BrandShareManageFragment\$Invoke9dff4ee2fcafa10d8fa5df5ef6ff39ed",
                        BrandShareManageFragment::class.java, "setUserVisibleHint",
                        "setUserVisibleHint\$\$3c55eb787a41ff8a21ce6ea54aca0c22\$\$AndroidAOP", false, this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(BrandShareManageFragmentInvokeSetUserVisibleHint(), false)
                    setUserVisibleHintJoinPoint = point
                }
            }
        }
        setUserVisibleHintJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null)
    }

    @AopKeep
    fun `setUserVisibleHint$$3c55eb787a41ff8a21ce6ea54aca0c22$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
