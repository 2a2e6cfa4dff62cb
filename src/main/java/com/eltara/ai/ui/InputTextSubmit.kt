/*
 * Handles submitted text: requests focus clearing, stores the text as the input value, then turns
 * off the view model's quick-answer and voice flags.
 */
package com.eltara.ai.ui

import androidx.compose.runtime.MutableState
import com.eltara.ai.vm.AIViewModel

private class InputTextSubmit(
    private val aiViewModel: AIViewModel,
    private val inputText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        aiViewModel.requestClearFocus()
        inputText.value = text
        aiViewModel.showQuickAnswer = false
        aiViewModel.showVoice = false
    }
}
