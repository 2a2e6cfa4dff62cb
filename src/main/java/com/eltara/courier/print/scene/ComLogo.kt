/*
 * Produces a black-and-white logo bitmap for a courier company on a print template. Two company
 * codes with the OFFICIAL template use a bundled resource scaled to 180 by 36. Otherwise the
 * company code and template type pick a download URL and a target size, the company name picks a
 * binarisation threshold, and the downloaded image is converted to two tones at that size.
 */
package com.eltara.courier.print.scene

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.eltara.courier.base.ext.downloadBitmap
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.db.sqlite.CompanyCache
import com.eltara.courier.print.R
import com.eltara.util.BMapUtil
import java.util.concurrent.ExecutionException

/**
 * 公司logo加载
 */
class ComLogo(
    val context: Context,
    val comCode: String,
    val com: String,
    val templateType: String
) {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun load(): Bitmap {
        // Checked first, so these codes never download anything.
        if (isANOfficial()) {
            return loadANOfficialLogo()
        }
        // Two codes get fixed URLs and sizes only when the template type lacks KD100; for example
        // the first with any other template gives 167 by 60, and every other code gives 80 by 80
        // from the company cache.
        val isKd100 = templateType.contains("KD100")
        val isShunfeng = "shunfeng" == comCode
        val isHuitong = "huitongkuaidi" == comCode
        val logoUrl = when {
            isShunfeng && !isKd100 -> {
                "http://cdn.express-app.example/images/user/history/ent/sf_logo.jpg"
            }
            isHuitong && !isKd100 -> {
                "https://cdn.express-app.example/images/all/huitongkuaidi_logo.gif"
            }
            else -> {
                CompanyCache.getLogoUrl(comCode)
            }
        }
        // The threshold is keyed on the display name com, while URL and size use comCode, so the
        // two must describe the same company.
        val threshold = getBinaryThreshold(com)
        val bitmap = downloadBitmap(logoUrl)
        val targetWidth = when {
            isShunfeng && !isKd100 -> {
                167
            }
            isHuitong && !isKd100 -> {
                185
            }
            else -> 80
        }
        val targetHeight = when {
            isShunfeng && !isKd100 -> {
                60
            }
            isHuitong && !isKd100 -> {
                60
            }
            else -> 80
        }
        // Each pixel is set to one of two tones against the threshold, so a higher value changes
        // which shades end up dark.
        return BitmapUtil.convertToBinary(
            bitmap, threshold,
            targetWidth, targetHeight
        )
    }

    private fun isANOfficial(): Boolean = (comCode == "annengwuliu" || comCode == "ane66") &&
            templateType == "OFFICIAL"

    private fun loadANOfficialLogo(): Bitmap {
        val res = context.resources
        val inputStream = res.openRawResource(R.raw.logo_anneng)
        val drawable = BitmapDrawable(res, inputStream)
        val bitmap = drawable.bitmap
        return BMapUtil.getWantedBitmap(bitmap, 180, 36)
    }

    /**二值化阈值*/
    private fun getBinaryThreshold(comName: String): Int {
        // Matches the exact name; any name not listed gets 200, the same as many listed names.
        return when (comName) {
            "EMS" -> 100
            "圆通" -> 140
            "优速" -> 200
            "DHL" -> {
                195
            }
            "德邦", "UPS", "FedEx" -> {
                150
            }
            "顺丰" -> {
                200
            }
            "中通" -> {
                200
            }
            "汇通" -> {
                250
            }
            "百世快递" -> {
                250
            }
            "韵达" -> {
                180
            }
            "安能" -> {
                200
            }
            "申通" -> {
                200
            }
            "京东" -> {
                200
            }
            "TNT" -> {
                200
            }
            else -> 200
        }
    }

}
