/*
 * Shows a list of MsgDetail in a RecyclerView where every row is a ComposeView that renders
 * MessageItemRV. getItemViewType turns message type and direction into an integer, but
 * onCreateViewHolder builds the same holder for every type, so the type only keeps recycled
 * holders in separate pools. DiffUtil matches rows by id and rebinds when the text or the
 * streaming or thinking flags change. The print-state callbacks are keyed by message id and are
 * skipped when the id is null.
 */
package com.eltara.ai.rv

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gallaren.afm.markdown.widget.PrinterMarkDownTextView
import com.eltara.ai.model.MessageTypeEnum
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.vm.AIViewModel

class AiMessageAdapter(
    val viewModel: AIViewModel,
    val onSavePrintState: (String, PrinterMarkDownTextView.MarkDownPrintData) -> Unit,
    val onRestorePrintState: (String) -> PrinterMarkDownTextView.MarkDownPrintData?
) : ListAdapter<MsgDetail, AiMessageAdapter.ComposeViewHolder>(MsgDiffCallback()) {

    companion object {
        const val VIEW_TYPE_OTHER = 0
        const val VIEW_TYPE_USER_TEXT = 1
        const val VIEW_TYPE_ASSISTANT_TEXT = 2
        const val VIEW_TYPE_LOADING = 3
        const val VIEW_TYPE_IMAGE = 4
        const val VIEW_TYPE_WELCOME = 5
    }

    /**
     * TEXT is the only type split further, by msgIsReceive, into assistant and user rows; any
     * unmatched msgtype falls back to VIEW_TYPE_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.msgtype == MessageTypeEnum.TEXT.value -> {
                if (item.msgIsReceive()) VIEW_TYPE_ASSISTANT_TEXT else VIEW_TYPE_USER_TEXT
            }
            item.msgtype == MessageTypeEnum.LOADING.value -> VIEW_TYPE_LOADING
            item.msgtype == MessageTypeEnum.IMAGE.value -> VIEW_TYPE_IMAGE
            item.msgtype == MessageTypeEnum.WELCOME.value -> VIEW_TYPE_WELCOME
            else -> VIEW_TYPE_OTHER
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComposeViewHolder {
        val composeView = ComposeView(parent.context)
        // Keeps the composition across detach and reattach while rows scroll in and out, and
        // disposes it only when the view tree's lifecycle is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        return ComposeViewHolder(composeView)
    }

    override fun onBindViewHolder(
        holder: ComposeViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    private class MsgDiffCallback : DiffUtil.ItemCallback<MsgDetail>() {
        override fun areItemsTheSame(
            oldItem: MsgDetail,
            newItem: MsgDetail
        ): Boolean = oldItem.id == newItem.id

        /**
         * Only these four fields are compared, so a change to any other field of an item with the
         * same id does not cause a rebind.
         */
        override fun areContentsTheSame(
            oldItem: MsgDetail,
            newItem: MsgDetail
        ): Boolean =
            oldItem.answer == newItem.answer &&
            oldItem.query == newItem.query &&
            oldItem.isStreaming == newItem.isStreaming &&
            oldItem.thinkingCompleted == newItem.thinkingCompleted
    }

    inner class ComposeViewHolder(
        private val composeView: ComposeView
    ) : RecyclerView.ViewHolder(composeView) {

        fun bind(item: MsgDetail) {
            // Each bind replaces the whole content with the new item, so a recycled holder never
            // shows the previous message.
            composeView.setContent {
                MessageItemRV(
                    detail = item, model = viewModel,
                    onSavePrintState = { state ->
                        item.id?.let { id -> onSavePrintState.invoke(id, state) }
                    },
                    onRestorePrintState = {
                        item.id?.let { id -> onRestorePrintState.invoke(id) }
                    }
                )
            }
        }
    }
}
