/*
 * Mirrors a BottomSheetScaffold sheet's target value into three shared MutableState holders, read
 * and written through the fragment: a last-update timestamp, an expand-button flag and a blur
 * flag. Invoking the effect launches one coroutine that collects (targetValue, currentValue) pairs
 * from a snapshotFlow. Hidden and PartiallyExpanded targets may also send a MySheetValue to the
 * fragment's view model, throttled by a 300 ms gap on the shared timestamp. The returned dispose
 * cancels that coroutine.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.eltara.delivery.utils.MySheetValue
import com.eltara.util.LogUtils

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

// BottomSheet状态监听器，用于控制遮罩和展开按钮的显示
private class SheetStateEffect(
    private val scope: CoroutineScope,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val fragment: MapQueryFragmentTemp,
    private val lastUpdateTime: MutableState<Long>,
    private val showExpandClick: MutableState<Boolean>,
    private val showBlur: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // Kept so dispose() can cancel it.
        val job = scope.launch {
            try {
                // snapshotFlow re-runs this block when either sheet value changes and emits only
                // pairs that differ from the last one.
                snapshotFlow {
                    try {
                        Pair(
                            bottomSheetState.bottomSheetState.targetValue,
                            bottomSheetState.bottomSheetState.currentValue
                        )
                    } catch (e: Exception) {
                        // A failed read becomes null and filterNotNull drops it, so one bad read
                        // skips an emission rather than ending the flow.
                        null
                    }
                }
                    .filterNotNull()
                    .collect { (targetState, currentState) ->
                        try {
                            // 检查协程是否仍在运行
                            this@launch.ensureActive()

                            when (targetState) {
                                SheetValue.PartiallyExpanded -> {
                                    // 距上次更新超过300ms才更新状态
                                    val currentTime = System.currentTimeMillis()
                                    val lastUpdate = fragment.readLastUpdateTime(lastUpdateTime)
                                    // With lastUpdate at 1000, a target at 1250 is only 250 ms
                                    // later and skips both the view-model call and the timestamp
                                    // write; at 1400 it passes and 1400 is stored.
                                    if (currentTime - lastUpdate > 300) {
                                        // Only a move up from Hidden is reported; coming from
                                        // Expanded still refreshes the timestamp but sends
                                        // nothing.
                                        if (currentState == SheetValue.Hidden) {
                                            fragment.mAiTimeViewModel.updateMySheetValue(MySheetValue.PartiallyExpanded)
                                        }
                                        fragment.writeLastUpdateTime(lastUpdateTime, System.currentTimeMillis())
                                    }

                                    val value = false
                                    fragment.writeShowExpandClick(showExpandClick, value)
                                    val value2 = false
                                    fragment.writeShowBlur(showBlur, value2)
                                }

                                SheetValue.Hidden -> {
                                    // 距上次更新超过300ms才更新状态
                                    val currentTime = System.currentTimeMillis()
                                    val lastUpdate = fragment.readLastUpdateTime(lastUpdateTime)
                                    // Hidden shares the timestamp, so it is dropped within 300 ms
                                    // of a PartiallyExpanded update.
                                    if (currentTime - lastUpdate > 300) {
                                        fragment.mAiTimeViewModel.updateMySheetValue(MySheetValue.Hidden)
                                        fragment.writeLastUpdateTime(lastUpdateTime, System.currentTimeMillis())
                                    }

                                    val value = true
                                    fragment.writeShowExpandClick(showExpandClick, value)
                                    val value2 = false
                                    fragment.writeShowBlur(showBlur, value2)
                                }

                                // Expanded leaves the view model and timestamp alone; only
                                // Expanded turns the blur on.
                                SheetValue.Expanded -> {
                                    val value = false
                                    fragment.writeShowExpandClick(showExpandClick, value)
                                    val value2 = true
                                    fragment.writeShowBlur(showBlur, value2)
                                }

                                else -> {}
                            }

                        } catch (e: CancellationException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            // Other errors are logged for this emission only; collection continues
                            // with the next one.
                            LogUtils.re("MapQueryFragmentTemp", "BottomSheet状态处理异常: ${e.message}")
                        }

                    }
            } catch (e: CancellationException) {
                // 协程正常取消，无需处理
            } catch (e: Exception) {
                // 只在非取消的情况下记录错误
                LogUtils.re("MapQueryFragmentTemp", "状态监听启动失败: ${e.message}")
            }
        }

        // 返回清理函数
        return object : DisposableEffectResult {
            override fun dispose() {
                // The resulting cancellation ends collect and lands in the outer
                // CancellationException catch.
                job.cancel()
            }
        }
    }
}
