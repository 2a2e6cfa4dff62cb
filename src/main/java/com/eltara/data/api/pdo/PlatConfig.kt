/*
 * Keeps a process-wide order limit that starts at two and can be replaced by the server's value.
 */
package com.eltara.data.api.pdo

import com.eltara.courier.base.arch.AppExecutors
import com.eltara.data.repo.PlatOrderRepository

class PlatConfig {

    companion object {
        private const val DEFAULT_LIMIT_COUNT = 2
        var limitCount = DEFAULT_LIMIT_COUNT


        /**
         * Returns at once and queries on the network executor, so reads of limitCount made just
         * after this call can still see the old value.
         */
        fun fetchRemoteConfig() {
            AppExecutors.networkIO().execute {
                try {
                    val remoteLimitCount = PlatOrderRepository.limitCount()
                    if (remoteLimitCount != null) {
                        limitCount = remoteLimitCount.limit
                    }
                } catch (t: Throwable) {
                    // Any failure is only printed, and limitCount keeps its previous value.
                    t.printStackTrace()
                }
            }
        }
    }

}
