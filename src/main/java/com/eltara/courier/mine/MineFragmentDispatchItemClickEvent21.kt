/*
 * Handles a one-argument permission result: when granted is true it starts PreWarningActivity from
 * the fragment's context; otherwise it passes the "member_center_pay" key to the fragment's
 * privilegeCheckHelper.jumpToOpenNotGranted.
 */
package com.eltara.courier.mine

import android.content.Intent
import com.eltara.courier.market.warning.PreWarningActivity
import kotlin.jvm.internal.Lambda

internal class MineFragmentDispatchItemClickEvent21(private val fragment: MineFragment) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.startActivity(Intent(fragment.context, PreWarningActivity::class.java))
        } else {
            fragment.privilegeCheckHelper.jumpToOpenNotGranted("member_center_pay")
        }
    }
}
