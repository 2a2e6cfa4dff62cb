package com.eltara.ai.rv

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.util.ToolUtil

class ExtraSpaceLayoutManager(
    context: Context?
) : LinearLayoutManager(context) {
    // Lays out items beyond the visible area so they are ready before scrolling in
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // A fixed 1200dp converted to pixels, whatever the scroll direction or state.
        return ToolUtil.dp2px(1200)
    }
}
