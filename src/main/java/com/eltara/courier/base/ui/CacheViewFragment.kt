/*
 * Keeps one root view for the fragment's whole life: the first onCreateView builds it, later calls
 * return it, and onDestroyView only detaches it from its old parent so a new container can take
 * it. initView runs on the first onViewCreated only.
 */
package com.eltara.courier.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import timber.log.Timber

abstract class CacheViewFragment : Fragment() {

    protected var rootView: View? = null
    private var hasInitView: Boolean = false

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // A non-null createView result wins; otherwise the layout from getLayoutResId is
            // inflated without being attached.
            rootView = createView(inflater, container, savedInstanceState) ?: inflater.inflate(getLayoutResId(), container, false)
        }
        return rootView
    }

    protected open fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    protected abstract fun getLayoutResId(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        (rootView?.parent as? ViewGroup)?.removeView(rootView)
        Timber.d("root view has a parent? : %s", rootView?.parent != null)
    }

    /**
     * Returns the kept view even after onDestroyView, because rootView is never cleared.
     */
    override fun getView(): View? {
        return rootView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasInitView) {
            initView(view, savedInstanceState)
            hasInitView = true
        }
    }

    protected abstract fun initView(view: View, savedInstanceState: Bundle?)
}
