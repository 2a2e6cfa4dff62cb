package com.eltara.util.picker

/**
 * 泛型可修改的卷轴适配器.
 *
 * @param T 数据项类型
 * @property items 可修改的数据列表
 * @property textProvider 文本提供者
 */
class GenericMutableWheelAdapter<T>(
    private val items: MutableList<T> = mutableListOf(),
    private val textProvider: (T) -> String
) : GenericObservableWheelAdapter<T>() {

	override fun getItemCount(): Int = items.size

	override fun getItem(position: Int): T? {
		return if (position in items.indices) items[position] else null
	}

	override fun getItemText(position: Int): String {
		// Out-of-range positions return an empty string without calling textProvider, so it never
		// receives a missing item.
		val item = getItem(position) ?: return ""
		return textProvider(item)
	}

	override fun indexOf(item: T): Int  = items.indexOf(item)

	// ==================== Mutable 操作方法 ====================

	/**
	 * 添加项目
	 * @param item 要添加的项目
	 */
	fun add(item: T) {
		items.add(item)
		// This runs after the add, so size - 1 is the new item's index. Three items become four
		// and position 3 is reported.
		notifyItemInserted(items.size - 1)
	}

	/**
	 * 插入项目到指定位置
	 * @param position 位置
	 * @param item 要插入的项目
	 */
	fun insert(position: Int, item: T) {
		// The upper bound is inclusive so that position == size appends. With three items, 0
		// through 3 are accepted; other positions are silently ignored.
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
	fun remove(item: T): Boolean {
		// Only the first equal item is removed; later duplicates stay in the list.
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
	operator fun set(position: Int, item: T) {
		if (position in items.indices) {
			items[position] = item
			notifyItemChanged(position)
		}
	}

	/**
	 * 在末尾添加多个项目
	 * @param newItems 新的项目列表
	 */
	fun addAll(newItems: List<T>) {
		// Captured before adding, this is the first new index: three items plus two report range
		// (3, 2). An empty newItems still reports a count of zero.
		val oldSize = items.size
		items.addAll(newItems)
		notifyItemRangeInserted(oldSize, newItems.size)
	}

	/**
	 * 插入多个项目到指定位置
	 * @param position 位置
	 * @param newItems 新的项目列表
	 */
	fun insertAll(position: Int, newItems: List<T>) {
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
		// No removal event is sent when the list was already empty.
		if (oldSize > 0) {
			notifyItemRangeRemoved(0, oldSize)
		}
	}

	/**
	 * 设置新的数据（替换所有）
	 * @param newItems 新的数据列表
	 */
	fun setData(newItems: List<T>) {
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
			// Swapping a position with itself still sends two change events for it.
			notifyItemChanged(fromPosition)
			notifyItemChanged(toPosition)
		}
	}

	/**
	 * 获取当前数据的副本
	 * @return 数据列表的副本
	 */
	fun getList(): List<T> = items.toList()
}
