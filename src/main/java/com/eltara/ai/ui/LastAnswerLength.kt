/*
 * Returns the last message's answer length, or 0 when the list is empty or that answer is null.
 */
package com.eltara.ai.ui

import androidx.compose.runtime.State
import com.eltara.ai.state.AiUiState

private class LastAnswerLength(private val uiState: State<AiUiState>) : () -> Int {
    override fun invoke(): Int = uiState.value.msgList.lastOrNull()?.answer?.length ?: 0
}
