/*
 * A callback that shares the view model's expressNum through SocialShareHelper bound to the
 * activity. The number is read again on each invocation.
 */
package com.eltara.delivery.ui

import com.eltara.courier.tools.share.SocialShareData
import com.eltara.courier.tools.share.SocialShareHelper

internal class ShareExpressAction(private val activity: MapQueryActivity) : () -> Unit {
    override fun invoke() {
        SocialShareHelper().bind(activity).share(SocialShareData.shareExpressNumber(activity, activity.mMapQueryViewModel.expressNum))
    }
}
