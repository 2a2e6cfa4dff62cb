/*
 * Dialog fragment whose content comes from a ViewBinding that subclasses create in
 * createViewBinding; onCreateView stores the binding and returns its root.
 */
package com.eltara.courier.base.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseVBDialogFragment<VB : ViewBinding> : BaseDialogFragment() {

    lateinit var viewBind: VB
        /**
         * The renamed JVM getter lets the explicit getViewBind() exist without a signature clash.
         * Reading before onCreateView throws, because the property is lateinit.
         */
        @JvmName("viewBindValue") get
        protected set

    /** Call form of [viewBind]: getViewBind(). */
    fun getViewBind(): VB = viewBind

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBind = createViewBinding(inflater, container)
        return viewBind.root
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

}
