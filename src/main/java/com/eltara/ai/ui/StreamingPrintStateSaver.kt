/*
 * Stores a message's markdown print state in the shared map under its id, ignoring null data and
 * any message that is not streaming or lacks a non-empty id.
 */
package com.eltara.ai.ui

import android.text.TextUtils
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.model.MsgDetail

private class StreamingPrintStateSaver(
    private val msg: MsgDetail,
    private val streamingPrintStates: SnapshotStateMap<String, PrinterMarkDownTextView.MarkDownPrintData>
) : (PrinterMarkDownTextView.MarkDownPrintData?) -> Unit {
    override fun invoke(data: PrinterMarkDownTextView.MarkDownPrintData?) {
        if (msg.isStreaming && !TextUtils.isEmpty(msg.id) && data != null) {
            // Overwrites any earlier entry for the same id.
            streamingPrintStates[msg.id!!] = data
        }
    }
}
