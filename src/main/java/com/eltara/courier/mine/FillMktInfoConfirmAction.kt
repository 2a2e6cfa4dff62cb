/*
 * Counts an analytics click event, opens the save route through ARouter, then dismisses the
 * dialog.
 */
package com.eltara.courier.mine

import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.courier.jiguang.JAnalyticsUtil

object FillMktInfoConfirmAction : (DialogFragment?) -> Unit {
    override fun invoke(v: DialogFragment?) {
        JAnalyticsUtil.countEvent("Pop-up_ClickPerfect")
        ARouter.getInstance()
            .build("/mkt/save_mkt_info")
            .navigation()
        // A null dialog skips only this step, so navigation still happens.
        v?.dismissAllowingStateLoss()
    }
}
