/*
 * Boolean callback that always scrolls the view model to the bottom; only when it is passed true
 * does it also initialise feedback for its stored message id.
 */
package com.eltara.ai.components

import com.eltara.ai.vm.AIViewModel

class OnStreamingFinished(private val viewModel: AIViewModel, private val messageId: String) :
    (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {
        viewModel.scrollToBottom()
        if (finished) {
            viewModel.initMessageFeedback(messageId)
        }
    }
}
