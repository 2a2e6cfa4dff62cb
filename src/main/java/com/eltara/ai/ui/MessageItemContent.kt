/*
 * Renders the list item at an index with MessageView, giving it a saver and a getter over the
 * shared streamingPrintStates map keyed by message id.
 */
package com.eltara.ai.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.components.MessageView
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.vm.AIViewModel

private class MessageItemContent(
    private val items: List<MsgDetail>,
    private val aiViewModel: AIViewModel,
    private val streamingPrintStates: SnapshotStateMap<String, PrinterMarkDownTextView.MarkDownPrintData>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // The index must lie within items, as no bounds check is made.
        val msg = items[i]
        // The saver and getter act only for a streaming message with a non-empty id, so finished
        // messages neither store nor read progress.
        MessageView(
            msg = msg,
            aiViewModel = aiViewModel,
            onStreamingPrintStateChange = StreamingPrintStateSaver(msg, streamingPrintStates),
            streamingPrintState = StreamingPrintStateGetter(msg, streamingPrintStates),
        )
    }
}
