/*
 * Clears the current Compose focus each time a Unit is emitted, whatever the value.
 */
package com.eltara.ai.rv

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

class FocusClearCollector(
    private val focusManager: FocusManager
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        focusManager.clearFocus()
    }
}
