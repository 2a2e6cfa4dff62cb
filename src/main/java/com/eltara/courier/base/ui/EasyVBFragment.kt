/*
 * Base fragment whose view comes from a ViewBinding the subclass creates, kept in myViewBinding.
 * onCreateView makes the binding and root, and onDestroyView detaches or forgets the root by the
 * caching switch. onViewCreated runs initView then tryToLoadData, and setUserVisibleHint also
 * calls tryToLoadData. A load therefore waits for a view and, under lazy loading, for visibility.
 */
package com.eltara.courier.base.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.ProgressHelper

import timber.log.Timber

abstract class EasyVBFragment<T: ViewBinding> : Fragment() {


    /**
     * Set only in onCreateView, so reading myViewBinding before the first onCreateView throws for
     * the uninitialized lateinit.
     */
    private lateinit var _myViewBinding: T
    val myViewBinding: T get() = _myViewBinding

    private val progressHelper by lazy {
        ProgressHelper(this)
    }
    private var hadInitView: Boolean = false
    protected var rootView: View? = null
    private var isVisibleToUser: Boolean = false
    private var hadDataLoaded: Boolean = false //数据是否已经加载

    protected fun showProgress(tip: String?) {
        progressHelper.show(tip ?: "")
    }

    fun hideProgress() = progressHelper.hide()

    /** A short toast of msg. */
    protected fun showToast(msg: String?) = msg.toast()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (!isEnableCacheView() || rootView == null) {
            // The subclass binding's root becomes rootView and is the view the fragment shows.
            getViewBinding(inflater, container).also {
                _myViewBinding = it
                rootView = _myViewBinding.root
            }.root
        } else {
            rootView
        }
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * 是否启用缓存View，可以保证可以在fragment被销毁又新建后依然使用之前缓存的View，可以省略findViewById等操作
     */
    protected open fun isEnableCacheView(): Boolean = false

    /**
     * 是否启用懒加载，启用后只在用户可见（setUserVisibleHint为true）时才加载数据
     */
    protected open fun isEnableLazyLoad(): Boolean = false

    /**
     * 是否在每次用户可见的时候都重新获取数据，如果为false的话，那么只会用第一次获取的数据
     */
    protected open fun isLoadEveryTime(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        if (isEnableCacheView()) {
            //缓存的view要复用，所以先把它从之前的父布局中remove掉
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            Timber.d("root view has a parent? : %s", rootView?.parent != null)
        } else {
            // Only rootView is cleared; _myViewBinding keeps the old binding until the next
            // onCreateView replaces it.
            rootView = null
        }
    }

    /**
     * Returns rootView, so with caching on this stays non-null after onDestroyView.
     */
    override fun getView(): View? {
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With caching off every new view gets initView; with caching on only the first does, as
        // hadInitView is never reset.
        if (!isEnableCacheView() || !hadInitView) {
            initView(view, savedInstanceState)
            hadInitView = true
        }
        tryToLoadData()
    }

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    @SuppressLint("MissingSuperCall")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // This can run before any view exists. tryToLoadData then blocks the load until a view
        // exists.
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        tryToLoadData()
    }

    private fun tryToLoadData() {
        // && binds tighter than ||. Skip when lazy loading is on and the page is not visible, or
        // when caching is on and the view is not yet initialized, or when no view exists.
        if (isEnableLazyLoad() && !isVisibleToUser || !hadInitView && isEnableCacheView() || rootView == null) {
            return
        }
        // Example: caching off, lazy on. Each setUserVisibleHint(true) with a live view, and each
        // new view, starts a load because the first test here is already true. With caching on and
        // isLoadEveryTime false, only the first load runs.
        if (!isEnableCacheView() || isLoadEveryTime() || !hadDataLoaded ) {
            startLoad()
            hadDataLoaded = true
        }
    }

    /**
     * Subclasses override this to fetch data and must call super, which only logs.
     */
    @CallSuper
    open fun startLoad() {
        Timber.d("startLoad")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
    }

}
