package com.eltara.delivery.ui

import android.content.Context
import com.eltara.courier.tools.share.ShareData
import com.eltara.courier.tools.share.SocialShareData
import com.eltara.courier.tools.share.SocialShareHelper

internal class ShareExpressNumberAction(private val fragment: MapQueryFragment)
    : () -> Unit {
    override fun invoke() {
        // Both calls throw IllegalStateException if the fragment is detached, so invoke only while
        // attached.
        SocialShareHelper().bind(fragment.requireActivity())
            .share(SocialShareData.shareExpressNumber(fragment.requireContext(), fragment.mMapQueryViewModel.expressNum))
    }
}
