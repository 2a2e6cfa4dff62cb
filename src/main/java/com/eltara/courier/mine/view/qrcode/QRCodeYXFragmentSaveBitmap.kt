/*
 * Saves a bitmap to the gallery and shows a toast on either outcome. The analytics save event is
 * counted only when saving succeeds.
 */
package com.eltara.courier.mine.view.qrcode

import android.graphics.Bitmap
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.toast
import com.eltara.courier.jiguang.JAnalyticsUtil

internal fun saveBitmapToGallery(bitmap: Bitmap) {
    if (FileSystem.saveToGallery(bitmap)) {
        "已保存到相册".toast()
        JAnalyticsUtil.countEvent("Qrcode_youxuan_savepaper")
    } else "保存失败".toast()
}
