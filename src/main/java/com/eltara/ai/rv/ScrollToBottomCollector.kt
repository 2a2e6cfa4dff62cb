/*
 * Scrolls to the bottom only when the emitted value is positive; zero and negative values are
 * ignored.
 */
package com.eltara.ai.rv

import com.eltara.ai.vm.AIViewModel
import kotlinx.coroutines.flow.FlowCollector

class ScrollToBottomCollector(
    private val aiViewModel: AIViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value > 0) {
            aiViewModel.scrollToBottom()
        }
    }
}
