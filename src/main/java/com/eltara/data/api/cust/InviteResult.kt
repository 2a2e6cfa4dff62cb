/*
 * Holds the potential-customer IDs the server reports back after an SMS invite.
 */
package com.eltara.data.api.cust

data class InviteResult(
    val addedPotentialId: List<Long>
)
