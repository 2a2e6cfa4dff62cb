/*
 * Handles each (target, current) sheet value pair coming from monitorSheetState. Hidden and
 * PartiallyExpanded targets report a MySheetValue to mAiTimeViewModel, throttled by the shared
 * lastUpdateTime so only one report goes out per 300 ms window. Every target also sets
 * showExpandClick and showBlur. Exceptions, cancellation included, are logged and swallowed for
 * each emission.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.SheetValue
import com.eltara.delivery.utils.MySheetValue
import com.eltara.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 收集底部面板的目标状态与当前状态
 *
 * @param scope 状态监听协程作用域，用于协程取消时停止监听。
 */
internal class SheetStateCollector(
    private val scope: CoroutineScope,
    private val activity: MapQueryActivity,
    private val lastUpdateTime: androidx.compose.runtime.MutableState<Long>,
    private val showExpandClick: androidx.compose.runtime.MutableState<Boolean>,
    private val showBlur: androidx.compose.runtime.MutableState<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<Pair<SheetValue, SheetValue>> {
    override suspend fun emit(value: Pair<SheetValue, SheetValue>) {
        val (targetValue, currentValue) = value
        try {
            // Skips pairs that arrive after the monitoring scope has been cancelled.
            scope.ensureActive()  // 检查协程是否已取消
            when (targetValue) {
                SheetValue.PartiallyExpanded -> {
                    // Example: with the last update at 1000 ms and the time now 1250 ms, the gap
                    // is 250, which is not over 300, so nothing is reported, but the flags below
                    // still change.
                    if ((System.currentTimeMillis() - lastUpdateTime.value) > 300) {
                        // Only a rise from Hidden reports PartiallyExpanded. Settling there from
                        // Expanded reports nothing but still refreshes the timestamp.
                        if (currentValue == SheetValue.Hidden) {
                            activity.mAiTimeViewModel.updateMySheetValue(
                                MySheetValue.PartiallyExpanded
                            )
                        }
                        lastUpdateTime.value = System.currentTimeMillis()
                    }
                    showExpandClick.value = false
                    showBlur.value = false
                }

                SheetValue.Hidden -> {
                    if ((System.currentTimeMillis() - lastUpdateTime.value) > 300) {
                        activity.mAiTimeViewModel.updateMySheetValue(
                            MySheetValue.Hidden
                        )
                        lastUpdateTime.value = System.currentTimeMillis()
                    }
                    // A collapsed sheet shows the expand control, and only the Expanded branch
                    // turns the blur on.
                    showExpandClick.value = true
                    showBlur.value = false
                }

                SheetValue.Expanded -> {
                    showExpandClick.value = false
                    showBlur.value = true
                }
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            LogUtils.re("MapQueryActivity", "状态处理协程被取消")
            e.printStackTrace()
        } catch (e: Exception) {
            LogUtils.re("MapQueryActivity", "处理状态变化时出错: ${e.message}")
        }
    }
}
