/*
 * Returns the API's nullable share-to-business status for the given business id.
 */
package com.eltara.courier.pdo.model

suspend fun checkShareToBusinessStatus(businessId: String): Boolean? {
    return PDOService.API.checkShareToBusinessStatus(businessId).dataOrThrow
}
