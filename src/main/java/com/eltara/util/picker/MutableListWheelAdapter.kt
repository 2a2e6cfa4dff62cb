package com.eltara.util.picker

/**
 * 可修改的列表卷轴适配器.
 *
 * @property items 可修改的数据列表
 */
class MutableListWheelAdapter(
    private val items: MutableList<String> = mutableListOf()
) : ObservableWheelAdapter() {

	override fun getItemCount(): Int = items.size

	override fun getItemText(position: Int): String {
		// Out-of-range positions give an empty string instead of throwing.
		return if (position in items.indices) items[position] else ""
	}

	// ==================== Mutable 操作方法 ====================

	/**
	 * 添加项目
	 * @param item 要添加的项目
	 */
	fun add(item: String) {
		items.add(item)
		// This runs after the add, so size - 1 is the new item's index. Two items become three and
		// position 2 is reported.
		notifyItemInserted(items.size - 1)
	}

	/**
	 * 插入项目到指定位置
	 * @param position 位置
	 * @param item 要插入的项目
	 */
	fun insert(position: Int, item: String) {
		// The range includes size so the item can be appended; any other out-of-range position is
		// ignored without a notification.
		if (position in 0..items.size) {
			items.add(position, item)
			notifyItemInserted(position)
		}
	}

	/**
	 * 删除指定位置的项目
	 * @param position 位置
	 */
	fun removeAt(position: Int) {
		if (position in items.indices) {
			items.removeAt(position)
			notifyItemRemoved(position)
		}
	}

	/**
	 * 删除指定项目
	 * @param item 要删除的项目
	 * @return 是否删除成功
	 */
	fun remove(item: String): Boolean {
		// Only the first matching string is removed; duplicates remain.
		val index = items.indexOf(item)
		if (index >= 0) {
			items.removeAt(index)
			notifyItemRemoved(index)
			return true
		}
		return false
	}

	/**
	 * 修改指定位置的项目
	 * @param position 位置
	 * @param item 新的项目
	 */
	operator fun set(position: Int, item: String) {
		if (position in items.indices) {
			items[position] = item
			notifyItemChanged(position)
		}
	}

	/**
	 * 在末尾添加多个项目
	 * @param newItems 新的项目列表
	 */
	fun addAll(newItems: List<String>) {
		// The old size is the first new index, e.g. five items plus three report range (5, 3). An
		// empty list reports a count of zero.
		val oldSize = items.size
		items.addAll(newItems)
		notifyItemRangeInserted(oldSize, newItems.size)
	}

	/**
	 * 插入多个项目到指定位置
	 * @param position 位置
	 * @param newItems 新的项目列表
	 */
	fun insertAll(position: Int, newItems: List<String>) {
		if (position in 0..items.size && newItems.isNotEmpty()) {
			items.addAll(position, newItems)
			notifyItemRangeInserted(position, newItems.size)
		}
	}

	/**
	 * 清空所有项目
	 */
	fun clear() {
		val oldSize = items.size
		items.clear()
		// The size is read before clearing; an empty list sends no event.
		if (oldSize > 0) {
			notifyItemRangeRemoved(0, oldSize)
		}
	}

	/**
	 * 设置新的数据（替换所有）
	 * @param newItems 新的数据列表
	 */
	fun setData(newItems: List<String>) {
		items.clear()
		items.addAll(newItems)
		notifyDataSetChanged()
	}

	/**
	 * 交换两个项目的位置
	 * @param fromPosition 起始位置
	 * @param toPosition 目标位置
	 */
	fun swap(fromPosition: Int, toPosition: Int) {
		if (fromPosition in items.indices && toPosition in items.indices) {
			val temp = items[fromPosition]
			items[fromPosition] = items[toPosition]
			items[toPosition] = temp
			// Equal positions produce two change events for the same index.
			notifyItemChanged(fromPosition)
			notifyItemChanged(toPosition)
		}
	}

	/**
	 * 获取当前数据的副本
	 * @return 数据列表的副本
	 */
	fun getList(): List<String> = items.toList()
}
