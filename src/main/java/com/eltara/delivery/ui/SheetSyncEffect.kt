/*
 * Serves as the body of a DisposableEffect. On each start it launches a coroutine in the given
 * scope that watches the bottom sheet's target and current values through snapshotFlow. It copies
 * them into the caller-owned expand-click and blur flags and throttles PartiallyExpanded and
 * Hidden updates to the fragment's AiTimeViewModel. Because lastUpdateTime is caller-owned state,
 * the throttle window lives outside this object. Disposing the returned result cancels that
 * coroutine, so each start is paired with one cancel.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull

/**
 * 监听 BottomSheet 状态并同步到外部（展开点击区域、遮罩、AiTimeViewModel）
 * AiTimeViewModel 的更新间隔至少 300ms
 */
internal class SheetSyncEffect(
    private val scope: CoroutineScope,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val fragment: MapQueryFragment,
    private val lastUpdateTime: MutableState<Long>,
    private val showExpandClick: MutableState<Boolean>,
    private val showBlur: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val job = scope.launch {
            try {
                // Reading both values inside snapshotFlow re-runs this block whenever either
                // Compose state changes. Only pairs that differ from the previous one are emitted,
                // since snapshotFlow skips equal consecutive results.
                snapshotFlow {
                    try {
                        val sheetState = bottomSheetState.bottomSheetState
                        Pair(sheetState.targetValue, sheetState.currentValue)
                    } catch (e: Exception) {
                        // A failed read yields null, which filterNotNull drops, so one bad read
                        // skips an emission instead of ending collection.
                        null
                    }
                }
                    .filterNotNull()
                    .collect { (targetValue, currentValue) ->
                        try {
                            // Throws if the job was already cancelled, so a value that arrives
                            // after dispose is not applied.
                            ensureActive()

                            when (targetValue) {
                                SheetValue.PartiallyExpanded -> {
                                    val currentTime = System.currentTimeMillis()
                                    // A change counts only if more than 300 ms have passed since
                                    // the last recorded update. With a last update at 1000 and now
                                    // at 1250, the gap is 250, so the view model is not touched
                                    // and the timestamp stays at 1000.
                                    if (currentTime - lastUpdateTime.value > 300) {
                                        // The view model hears PartiallyExpanded only while the
                                        // sheet settles up from Hidden. Moving down from Expanded
                                        // still refreshes the timestamp.
                                        if (currentValue == SheetValue.Hidden) {
                                            fragment.mAiTimeViewModel.updateMySheetValue(MySheetValue.PartiallyExpanded)
                                        }
                                        lastUpdateTime.value = System.currentTimeMillis()
                                    }
                                    // Flags are set on every emission regardless of the throttle,
                                    // so the UI follows the sheet at once.
                                    showExpandClick.value = false
                                    showBlur.value = false
                                }
                                SheetValue.Hidden -> {
                                    val currentTime = System.currentTimeMillis()
                                    if (currentTime - lastUpdateTime.value > 300) {
                                        fragment.mAiTimeViewModel.updateMySheetValue(MySheetValue.Hidden)
                                        lastUpdateTime.value = System.currentTimeMillis()
                                    }
                                    showExpandClick.value = true
                                    showBlur.value = false
                                }
                                // Expanded only turns on the blur and never touches the view model
                                // or the timestamp.
                                SheetValue.Expanded -> {
                                    showExpandClick.value = false
                                    showBlur.value = true
                                }
                            }
                        } catch (e: CancellationException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            LogUtils.re("MapQueryFragment", "BottomSheet状态处理异常: ${e.message}")
                        }
                    }
            } catch (e: CancellationException) {
                // 正常取消
            } catch (e: Exception) {
                LogUtils.re("MapQueryFragment", "状态监听启动失败: ${e.message}")
            }
        }

        // dispose cancels the collector when the effect leaves composition or its keys change.
        return object : DisposableEffectResult {
            override fun dispose() {
                job.cancel()
            }
        }
    }
}
