package com.eltara.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity< VB : ViewBinding>: BaseAppCompatActivity() {
    lateinit var viewBind: VB
        protected set
    protected abstract fun createViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewBind exists only from here on; reading it earlier throws
        // UninitializedPropertyAccessException.
        viewBind = createViewBinding()
        setContentView(viewBind.root)
    }
}
