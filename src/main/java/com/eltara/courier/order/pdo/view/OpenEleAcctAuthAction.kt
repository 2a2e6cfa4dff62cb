/*
 * Action that starts EleAcctAuthActivity for a result, passing the account type in the accountType
 * extra.
 */
package com.eltara.courier.order.pdo.view

import android.content.Intent
import com.eltara.courier.ele.EleAcctAuthActivity

/**
 * 打开电子面单用户授权页面
 */
internal class OpenEleAcctAuthAction(
    private val fragment: PlatOrderDetailFragment,
    private val accountType: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(
            Intent(fragment.activity, EleAcctAuthActivity::class.java)
                .putExtra("accountType", accountType),
            10008
        )
    }
}
