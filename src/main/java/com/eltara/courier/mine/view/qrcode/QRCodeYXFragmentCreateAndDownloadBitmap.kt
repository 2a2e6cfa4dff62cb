/*
 * Creates a share image through the PDO service, then loads that picture as a 900 by 900 bitmap
 * from the configured server, using the returned id.
 */
package com.eltara.courier.mine.view.qrcode

import android.graphics.Bitmap
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.manager.HttpConnectCache
import com.eltara.courier.base.ext.loadBitmap
import com.eltara.courier.pdo.model.PDOService

internal suspend fun QRCodeYXFragment.createAndDownloadBitmap(): Bitmap? {

    // A null id becomes an empty pic parameter in the URL.
    val codeId = PDOService.API.createShareImage().dataOrThrow?:""
    // The trailing slash is trimmed so the joined path never has a double slash.
    val url =
        HttpConnectCache.serverUrl(ApiService.HTTP_BASE_URL_C).trimEnd('/') + "/open/test/picture.do?method=downloadExclusivePic&pic=$codeId"
    return loadBitmap(url,900,900)
}
