/*
 * Handles a quick-answer tap: clears focus first, forwards the text, then hides both the
 * quick-answer panel and the voice panel.
 */
package com.eltara.ai.rv

import com.eltara.ai.vm.AIViewModel

class AnimatedQuickAnswerClick(
    private val aiViewModel: AIViewModel,
    private val onAnswerClick: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        aiViewModel.requestClearFocus()
        onAnswerClick.invoke(text)
        aiViewModel.showQuickAnswer = false
        aiViewModel.showVoice = false
    }
}
