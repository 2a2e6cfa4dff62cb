/*
 * Holds the strings shown by a wheel picker and, when a new list is submitted, turns the
 * difference from the old list into notify calls on the ObservableWheelAdapter base. submitList
 * asks calculateDiff for a DiffResult, stores the new list, then replays the result's operations
 * through an anonymous DiffCallback. That callback maps each operation to a single-item or range
 * notification. When either list is empty or the sizes differ, the result is one Reset, so
 * observers get notifyDataSetChanged. Otherwise each position whose text differs yields a one-item
 * Change.
 */
package com.eltara.util.picker

/**
 * 具有差异更新能力的 WheelAdapter 实现
 *
 * 计算新旧列表差异，只通知变化的部分
 *
 * 使用示例：
 * ```
 * val adapter = DiffableWheelAdapter()
 * adapter.submitList(newProvinceList)
 * ```
 */
class DiffableWheelAdapter(
    private var items: List<String> = emptyList()
) : ObservableWheelAdapter() {

    override fun getItemCount(): Int = items.size

    /**
     * A position outside 0 until size yields an empty string rather than an index exception, so
     * callers need not check bounds first.
     */
    override fun getItemText(position: Int): String {
        return if (position >= 0 && position < items.size) {
            items[position]
        } else {
            ""
        }
    }

    /**
     * 使用差异算法提交新数据列表
     * @param newList 新的数据列表
     */
    fun submitList(newList: List<String>) {
        // The diff must be computed before items is replaced, because calculateDiff compares
        // against the current list.
        val diffResult = calculateDiff(items, newList)
        // items is swapped before any notification, so an observer that reads getItemCount or
        // getItemText inside a callback already sees the new list.
        items = newList

        // 根据差异结果进行针对性更新
        diffResult.dispatchUpdatesTo(object : DiffCallback {
            override fun onInserted(position: Int, count: Int) {
                // A count of exactly one uses the single-item notification; larger counts use the
                // range form with the same start position.
                if (count == 1) {
                    notifyItemInserted(position)
                } else {
                    notifyItemRangeInserted(position, count)
                }
            }

            override fun onRemoved(position: Int, count: Int) {
                if (count == 1) {
                    notifyItemRemoved(position)
                } else {
                    notifyItemRangeRemoved(position, count)
                }
            }

            override fun onChanged(position: Int, count: Int) {
                if (count == 1) {
                    notifyItemChanged(position)
                } else {
                    notifyItemRangeChanged(position, count)
                }
            }

            // Reset carries no position, so the whole data set is reported as changed.
            override fun onReset() {
                notifyDataSetChanged()
            }
        })
    }

    /**
     * onReset has an empty default body, so an implementation that overrides only the other three
     * methods silently ignores a Reset.
     */
    interface DiffCallback {
        fun onInserted(position: Int, count: Int)
        fun onRemoved(position: Int, count: Int)
        fun onChanged(position: Int, count: Int)
        fun onReset() {}
    }

    /**
     * 计算两个列表的差异
     * @param oldList 旧列表
     * @param newList 新列表
     * @return 差异结果
     */
    private fun calculateDiff(oldList: List<String>, newList: List<String>): DiffResult {
        // Collects operations in ascending position order; stays empty when both lists match
        // element by element.
        val updates = mutableListOf<DiffOperation>()

        // 简化的差异算法：比较相同位置的元素
        if (oldList.isEmpty() || newList.isEmpty()) {
            // 旧列表或新列表为空时返回 Reset
            return DiffResult(listOf(DiffOperation.Reset))
        }

        // Example: old ["A"] and new ["A", "B"] differ in size, so one Reset is returned and no
        // per-item work is done.
        if (oldList.size != newList.size) {
            // 列表长度变化时返回 Reset
            return DiffResult(listOf(DiffOperation.Reset))
        }

        // 如果列表长度相同，比较每个位置的元素
        for (i in newList.indices) {
            val newItem = newList[i]
            val oldItem = if (i < oldList.size) oldList[i] else null

            when {
                oldItem == null -> {
                    // 新增元素
                    updates.add(DiffOperation.Insert(i, 1))
                }
                // Strings are compared with equals. Example: old ["A", "B", "C"] and new ["A",
                // "X", "C"] give only Change(1, 1), which becomes notifyItemChanged(1).
                oldItem != newItem -> {
                    // 元素变化
                    updates.add(DiffOperation.Change(i, 1))
                }
                // 元素相同，不需要更新
            }
        }

        // 处理旧列表比新列表长的情况（删除）
        if (oldList.size > newList.size) {
            val removeCount = oldList.size - newList.size
            updates.add(DiffOperation.Remove(newList.size, removeCount))
        }

        // An empty operation list means dispatchUpdatesTo invokes no callback, so submitting an
        // equal list triggers no notification.
        return DiffResult(updates)
    }

    /**
     * 差异操作类型
     */
    sealed class DiffOperation {
        /**
         * Reset is a singleton object, since a full reset needs no position or count.
         */
        object Reset : DiffOperation()
        data class Insert(val position: Int, val count: Int) : DiffOperation()
        data class Remove(val position: Int, val count: Int) : DiffOperation()
        data class Change(val position: Int, val count: Int) : DiffOperation()
    }

    /**
     * 差异结果类
     */
    class DiffResult(private val operations: List<DiffOperation>) {
        fun dispatchUpdatesTo(callback: DiffCallback) {
            // Operations are dispatched in list order, which is ascending position here. Reset
            // calls onReset, so an empty list or a size change is notified as a whole from
            // submitList.
            operations.forEach { operation ->
                when (operation) {
                    is DiffOperation.Reset -> {
                        // 派发整体重置回调
                        callback.onReset()
                    }
                    is DiffOperation.Insert -> {
                        callback.onInserted(operation.position, operation.count)
                    }
                    is DiffOperation.Remove -> {
                        callback.onRemoved(operation.position, operation.count)
                    }
                    is DiffOperation.Change -> {
                        callback.onChanged(operation.position, operation.count)
                    }
                }
            }
        }
    }
}
