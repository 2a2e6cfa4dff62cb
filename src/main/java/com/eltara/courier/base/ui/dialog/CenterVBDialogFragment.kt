/*
 * Extends CenterDialogFragment in the same binding pattern as BottomVBDialogFragment: onCreateView
 * asks the subclass's createViewBinding for a binding, keeps it, and returns its root view.
 */
package com.eltara.courier.base.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class CenterVBDialogFragment<VB : ViewBinding> : CenterDialogFragment() {
    /**
     * Only subclasses can see viewBind, unlike in the bottom variant; using it before onCreateView
     * runs throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewBind: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBind = createViewBinding(inflater, container)
        return viewBind.root
    }

    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
