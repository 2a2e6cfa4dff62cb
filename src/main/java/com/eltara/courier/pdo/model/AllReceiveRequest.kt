/*
 * Suspending wrapper running PDOService.API.allReceive, then checkOrThrow on its result.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.checkOrThrow

internal suspend fun allReceiveRequest() = PDOService.API.allReceive().checkOrThrow()
