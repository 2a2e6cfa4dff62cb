/*
 * Passes the message, view model and id-bound print-state callbacks straight through to
 * MessageView. The JvmName fixes the generated class name for this top-level function.
 */
@file:JvmName("AiMessageAdapterKt")

package com.eltara.ai.rv

import androidx.compose.runtime.Composable
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.composes.MessageView
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.vm.AIViewModel

@Composable
fun MessageItemRV(
    detail: MsgDetail,
    model: AIViewModel,
    onSavePrintState: (PrinterMarkDownTextView.MarkDownPrintData) -> Unit,
    onRestorePrintState: () -> PrinterMarkDownTextView.MarkDownPrintData?,
) {
    MessageView(detail, model, onSavePrintState, onRestorePrintState)
}
