/*
 * Shared callback that ignores its JSONArray argument and only shows a copy-success toast.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.ext.toast
import org.json.JSONArray

internal object CopySuccessToast : (JSONArray?)-> Unit {

    override fun invoke(p1: JSONArray?) {
        toast("复制成功")
    }
}
