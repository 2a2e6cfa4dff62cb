/*
 * Reuses the fragment's ViewBinding root while rootView is still cached. onCreateView inflates a
 * new binding only when rootView is null, and onViewCreated calls initView only while hasInitView
 * is false. onDestroyView detaches the root from its parent and clears both flags, so the next
 * view creation inflates again and runs initView again.
 */
package com.eltara.courier.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import timber.log.Timber

/**
 * Keeps the binding and root view. initView runs at most once per created view.
 */
abstract class CacheVBFragment<T : ViewBinding> : Fragment() {
    private var hasInitView = false
    protected var rootView: View? = null
    /**
     * This is not cleared in onDestroyView, so viewBind returns the previous binding until the
     * next onCreateView. Reading it before the first onCreateView throws.
     */
    private lateinit var _myViewBinding: T
    protected val viewBind: T
        get() = _myViewBinding


    /**
     * 目前无需复写此方法;直接到 rootView 就行
     */
    protected open fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return null
    }

    protected abstract fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): T

    /**
     * 它只能在 [hasInitView]==false 的情况下被调用一次
     */
    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    /**
     * Returns the cached root, which is null after onDestroyView and before the first
     * onCreateView.
     */
    override fun getView(): View? {
        return rootView
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            _myViewBinding = getViewBinding(inflater, container)
            rootView =  _myViewBinding.root
        }
        return rootView
    }



    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitView) {
            initView(view, savedInstanceState)
            hasInitView = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 为什么还要 removeView 而且手动置空？
        // 你把之前创建的父容器销毁了，但是 rootView 还在的话，就无法达到复用rootView的情况，
        // 因为每次新创建的Fragment 都会生成新的父布局
        val parent = rootView?.parent as ViewGroup?
        parent?.removeView(rootView)

        rootView = null
        hasInitView = false
        Timber.d("root view has a parent? : %s", rootView?.parent != null)
    }
}
