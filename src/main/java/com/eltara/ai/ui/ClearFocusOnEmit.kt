/*
 * Collects a Unit flow and clears the focus manager's focus on every emission.
 */
package com.eltara.ai.ui

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

private class ClearFocusOnEmit(private val focusManager: FocusManager) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        focusManager.clearFocus()
    }
}
