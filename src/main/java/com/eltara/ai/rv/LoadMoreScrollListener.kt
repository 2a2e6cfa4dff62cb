/*
 * Calls loadMessages on every scroll event that leaves the first visible row at position two or
 * less. Nothing here prevents repeated calls while the list stays near the top.
 */
package com.eltara.ai.rv

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.ai.vm.AIViewModel

class LoadMoreScrollListener(
    private val aiViewModel: AIViewModel
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // On an empty list this is -1, which also passes the check and triggers a load.
            val pos = layoutManager.findFirstVisibleItemPosition()
            // Near the top of the list: ask for more messages
            if (pos <= 2) {
                aiViewModel.loadMessages()
            }
        }
    }
}
