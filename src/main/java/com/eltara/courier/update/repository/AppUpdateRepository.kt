/*
 * Single entry point for update checks: it forwards the current version code to the service
 * companion and returns the result unchanged.
 */
package com.eltara.courier.update.repository

import com.eltara.courier.update.api.AppUpdateService
import com.eltara.courier.update.model.AppUpdateInfo

object AppUpdateRepository {
    suspend fun checkUpdate(currentVersionCode: Int): AppUpdateInfo? = AppUpdateService.Companion.checkUpdate(currentVersionCode)
}
