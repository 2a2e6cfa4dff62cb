package com.eltara.ai.ui

import com.eltara.ai.vm.AIViewModel
import kotlinx.coroutines.flow.FlowCollector

// Loads more messages once the first visible item is near the top of the list
private class LoadMessagesOnTop(private val aiViewModel: AIViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Fires for indexes 0 to 2, so every emission in that range calls loadMessages again.
        if (value <= 2) aiViewModel.loadMessages()
    }
}
