/*
 * Returns the answer length of the last message in the UI state, or 0 when the list is empty or
 * that answer is null.
 */
package com.eltara.ai.rv

import androidx.compose.runtime.State
import com.eltara.ai.state.AiUiState

class MessageLength(
    private val uiState: State<AiUiState>
) : () -> Int {
    override fun invoke(): Int {
        return uiState.value
            .msgList
            .lastOrNull()
            ?.answer
            ?.length ?: 0
    }
}
