/*
 * Serves a wheel the count, items and display text of an optional read-only list, treating a null
 * list as empty.
 */
package com.eltara.util.picker

/**
 * 泛型卷轴适配器简单实现.
 *
 * @param T 数据项类型
 * @property items 数据列表
 * @property textProvider 文本提供者，用于将数据项转换为显示文本
 */
class GenericWheelAdapter<T>(
    private val items: List<T>?,
    private val textProvider: (T?) -> String
) : IGenericWheelAdapter<T> {

	override fun getItemCount(): Int = items?.size ?: 0

	override fun getItem(position: Int): T? = items?.getOrNull(position)

	override fun getItemText(position: Int): String {
		// An out-of-range position passes null on to textProvider.
		val item = getItem(position)
		return textProvider(item)
	}

	override fun indexOf(item: T): Int = items?.indexOf(item) ?: 0
}
