/*
 * Extends BottomDialogFragment so that each subclass supplies its own ViewBinding. onCreateView
 * calls createViewBinding, stores the result in viewBind and returns that binding's root as the
 * dialog's view.
 */
package com.eltara.courier.base.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BottomVBDialogFragment<VB : ViewBinding> : BottomDialogFragment() {
    /**
     * Other classes can read viewBind, but only subclasses can set it; reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var viewBind: VB
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = createViewBinding(inflater, container)
        return viewBind.root
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
