/*
 * Click handler that ignores the clicked view and only shows a fixed toast message.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.view.View
import com.eltara.courier.base.ext.toast

internal object DispatchSmsFragmentCreateTemplateHeaderView6 : (View) -> Unit {
    override fun invoke(it: View) {
        toast("请通过“换模版”修改内容")
    }
}
