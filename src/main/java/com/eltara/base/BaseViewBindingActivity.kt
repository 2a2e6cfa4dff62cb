/*
 * Subclasses supply a ViewBinding through createViewBinding; onCreate sets its root as content
 * view, so viewBind is usable only after super.onCreate.
 */
package com.eltara.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity< VB : ViewBinding>: BaseAppCompatActivity() {
    lateinit var viewBind: VB
        /**
         * Renamed so it does not clash with getViewBind().
         */
        @JvmName("viewBindValue") get
        protected set

    /** Call form of [viewBind]: getViewBind(). */
    fun getViewBind(): VB = viewBind
    protected abstract fun createViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = createViewBinding()
        setContentView(viewBind.root)
    }
}
