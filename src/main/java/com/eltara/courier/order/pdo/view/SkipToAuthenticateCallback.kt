/*
 * Opens the fragment's user authentication screen, passing the cached plaintext card number for
 * this order's expid when usable.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.order.model.vo.OrderDetailData

// 去实名认证回调
internal class SkipToAuthenticateCallback(
    private val orderDetail: OrderDetailData,
    private val fragment: PlatOrderDetailFragment
) : () -> Unit {
    override fun invoke() {
        // The card number is passed only when non-empty and containing no '*'; a masked number, an
        // empty one, or a missing cache entry passes null.
        fragment.openUserAuthActivity(
            false, PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(
                orderDetail.expid ?: ""
            )?.cardno?.let {
                // 去認證將缓存的身份證號傳入，这里只需要明文身份证号
                if (it.isNotEmpty() && !it.contains('*')) it else null
            })
    }
}
