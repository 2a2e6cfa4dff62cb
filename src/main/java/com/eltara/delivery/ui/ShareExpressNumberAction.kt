/*
 * Invoking shares the fragment's express number through SocialShareHelper, bound to the hosting
 * activity.
 */
package com.eltara.delivery.ui

import com.eltara.courier.tools.share.SocialShareData
import com.eltara.courier.tools.share.SocialShareHelper

class ShareExpressNumberAction(val fragment: MapQueryFragmentTemp): () -> Unit {
  override fun invoke() {
    // requireActivity and requireContext throw if the fragment is not attached.
    SocialShareHelper().bind(fragment.requireActivity())
      .share(
        SocialShareData.shareExpressNumber(
          fragment.requireContext(),
          fragment.mMapQueryViewModel.expressNum
        )
      )
  }
}
