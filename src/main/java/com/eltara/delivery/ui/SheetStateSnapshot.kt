/*
 * Supplies snapshotFlow with the sheet's target and current values as a pair, and snapshotFlow
 * runs it again whenever those states change.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import com.eltara.util.LogUtils

/**
 * 状态变化监听 - 使用snapshotFlow
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SheetStateSnapshot(
    private val bottomSheetState: BottomSheetScaffoldState
) : () -> Pair<SheetValue, SheetValue>? {
    override fun invoke(): Pair<SheetValue, SheetValue>? {
        return try {
            val sheetState = bottomSheetState.bottomSheetState
            try {
                // A failed read yields null, which filterNotNull in monitorSheetState drops
                // instead of letting the flow end.
                sheetState.targetValue to sheetState.currentValue
            } catch (e: Exception) {
                // 忽略状态访问异常，返回null
                null
            }
        } catch (e: Exception) {
            LogUtils.re("MapQueryActivity", "snapshotFlow状态访问异常: ${e.message}")
            null
        }
    }
}
