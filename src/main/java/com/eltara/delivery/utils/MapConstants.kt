/*
 * Shared map layout numbers: the sheet peek height in dp, padding floats, a mutable ShowBanner
 * flag and a one-character regex.
 */
package com.eltara.delivery.utils

import androidx.compose.ui.unit.dp

class MapConstants {
    companion object {
        val SheetPeekHeight = 380.dp
        val MapLeftPadding = 32f
        val MapRightPadding = 32f
        val MapTopPadding = 210f
        val MapBottomPadding = 410f
        val HideMapBottomPadding = 100f
        var ShowBanner = true

        val MapRegex = Regex("[,省市区县]")
    }
}
