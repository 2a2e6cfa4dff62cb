/*
 * Serves as the body of a Compose DisposableEffect: invoking it launches monitorSheetState in the
 * given scope with the sheet state and the three shared mutable states, and returns a result that
 * cancels that job when the effect is disposed.
 */
package com.eltara.delivery.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DisposableSheetMonitor(
    private val scope: CoroutineScope,
    private val bottomSheetState: BottomSheetScaffoldState,
    private val activity: MapQueryActivity,
    private val lastUpdateTime: androidx.compose.runtime.MutableState<Long>,
    private val showExpandClick: androidx.compose.runtime.MutableState<Boolean>,
    private val showBlur: androidx.compose.runtime.MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        val job = scope.launch {
            monitorSheetState(bottomSheetState, activity, lastUpdateTime, showExpandClick, showBlur)
        }
        return JobCancelDisposableEffect(job)
    }
}
