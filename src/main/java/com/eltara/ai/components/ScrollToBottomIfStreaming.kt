/*
 * Callback that scrolls the view model to the bottom only if isStreaming was true when the
 * callback was built.
 */
package com.eltara.ai.components

import com.eltara.ai.vm.AIViewModel

class ScrollToBottomIfStreaming(
    private val isStreaming: Boolean,
    private val viewModel: AIViewModel
) : () -> Unit {
    override fun invoke() {
        // isStreaming is fixed at construction, so a later change in streaming state needs a new
        // instance.
        if (isStreaming) {
            viewModel.scrollToBottom()
        }
    }
}
