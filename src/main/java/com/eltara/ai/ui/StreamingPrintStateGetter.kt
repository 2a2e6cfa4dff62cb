/*
 * Reads a message's saved markdown print state from the shared map, returning null unless the
 * message is streaming and has a non-empty id.
 */
package com.eltara.ai.ui

import android.text.TextUtils
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.model.MsgDetail

private class StreamingPrintStateGetter(
    private val msg: MsgDetail,
    private val streamingPrintStates: SnapshotStateMap<String, PrinterMarkDownTextView.MarkDownPrintData>
) : () -> PrinterMarkDownTextView.MarkDownPrintData? {
    override fun invoke(): PrinterMarkDownTextView.MarkDownPrintData? {
        if (msg.isStreaming && !TextUtils.isEmpty(msg.id)) {
            // TextUtils.isEmpty is true for null, so the id is non-null here.
            return streamingPrintStates[msg.id!!]
        }
        return null
    }
}
