/*
 * An order list set up with tab id 10 and secondary tab id STAMPINPUTWAIT. Tapping an order counts
 * an analytics event and opens DetailPayedActivityNew with that order's expid.
 */
package com.eltara.courier.mainlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.eltara.bean.ListItemInfo
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.jiguang.JAnalyticsUtil

class AlreadyBindStampFragment : BaseOrderListFragment() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        exclusiveAdapter.setOnOrderClicked { item: ListItemInfo, position: Int ->
            JAnalyticsUtil.countEvent("daiqujian_detail")
            // Launching through pageRefreshLauncherIntent rather than startActivity sends the
            // detail page's result back to that launcher's registered callback.
            pageRefreshLauncherIntent.launch(Intent(requireContext(), DetailPayedActivityNew::class.java)
                .putExtra("expid", item.expid))
        }
    }

    override fun getTabIdInt(): Int {
        return 10
    }

    override fun getSecondaryTabId(): String {
        return "STAMPINPUTWAIT"
    }

}
