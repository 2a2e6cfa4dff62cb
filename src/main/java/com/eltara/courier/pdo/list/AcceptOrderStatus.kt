/*
 * Only these two status values are named here; callers compare the raw ints against them.
 */
package com.eltara.courier.pdo.list

/**
 * Order-taking states of the courier's platform-order service, as the server reports them in
 * the courier status (0 not opened, 1 taking orders, other values paused or closed).
 */
object AcceptOrderStatus {
    const val NOT_OPEN = 0
    const val WORKING = 1
}
