/*
 * Renders one chat message through MessageView and wires its print-progress save and restore
 * callbacks to a map shared by all items. Only a streaming message with a non-empty id saves or
 * restores; others get a null restore and their saves are dropped.
 */
package com.eltara.ai.ui

import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.components.MessageView
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.vm.AIViewModel

/**
 * One message of the AI chat list. A streaming message keeps its print progress in
 * streamingPrintStates (by message id), so it resumes where it was when the item is recomposed.
 */
@Composable
fun AiScreenItem(
    msg: MsgDetail,
    aiViewModel: AIViewModel,
    streamingPrintStates: SnapshotStateMap<String, PrinterMarkDownTextView.MarkDownPrintData>
) {
    val keepsPrintState = msg.isStreaming && !TextUtils.isEmpty(msg.id)
    // The !! only runs when keepsPrintState is true, which already required a non-empty id.
    val saved = if (keepsPrintState) streamingPrintStates[msg.id!!] else null
    MessageView(
        item = msg,
        viewModel = aiViewModel,
        onSavePrintState = { data ->
            if (keepsPrintState) {
                // Keyed by id, so the progress survives this item leaving and re-entering
                // composition.
                streamingPrintStates[msg.id!!] = data
            }
        },
        onRestorePrintState = saved?.let { state -> { state } }
    )
}
