/*
 * Base fragment that inflates a layout, runs subclass setup and decides when to call startLoad,
 * with switches for view caching, lazy loading and reloading. onCreateView and onDestroyView keep
 * or drop rootView by the caching switch. onViewCreated runs initView and then tryToLoadData,
 * which setUserVisibleHint also calls, so a load needs a ready view and, under lazy loading,
 * visibility. A progress helper is created on first use.
 */
package com.eltara.courier.base.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.eltara.courier.base.util.ProgressHelper

import timber.log.Timber

abstract class EasyFragment : Fragment() {

    private val progressHelper by lazy {
        ProgressHelper(this)
    }
    private var hadInitView: Boolean = false
    protected var rootView: View? = null
    private var isVisibleToUser: Boolean = false
    private var hadDataLoaded: Boolean = false //数据是否已经加载

    fun showProgress(tip: String?) {
        progressHelper.show(tip ?: "")
    }

    fun hideProgress() = progressHelper.hide()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without caching a fresh view is inflated on every call; with caching only the first call
        // inflates and later calls return the kept view.
        return if (!isEnableCacheView() || rootView == null) {
            inflater.inflate(getLayoutResId(), container, false).also {
                rootView = it
            }
        } else {
            rootView
        }
    }

    @LayoutRes protected abstract fun getLayoutResId(): Int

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
            // Clearing the reference makes tryToLoadData return until onCreateView sets a new
            // view.
            rootView = null
        }
    }

    /**
     * Returns rootView, so with caching on this is non-null even after onDestroyView.
     */
    override fun getView(): View? {
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With caching off every new view gets initView; with caching on only the first does,
        // since hadInitView is never reset.
        if (!isEnableCacheView() || !hadInitView) {
            initView(view, savedInstanceState)
            hadInitView = true
        }
        tryToLoadData()
    }

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

    @SuppressLint("MissingSuperCall")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // This can run before any view exists. tryToLoadData then blocks the load until the view
        // is initialized.
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        tryToLoadData()
    }

    private fun tryToLoadData() {
        // && binds tighter than ||. Skip when lazy loading is on and the page is not visible, or
        // when no view exists or it is not yet initialized.
        if (isEnableLazyLoad() && !isVisibleToUser || !hadInitView || rootView == null) {
            return
        }
        // Example: caching on, lazy on, isLoadEveryTime false. The first visible call loads and
        // sets hadDataLoaded, and a recreated view then skips here. With caching off, every call
        // that passes the guard loads, including repeated setUserVisibleHint calls.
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
