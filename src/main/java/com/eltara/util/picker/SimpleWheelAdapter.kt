/*
 * Serves a fixed string list to a wheel, using each string as its display text.
 */
package com.eltara.util.picker

/**
 * 简单的卷轴适配器，用于处理字符串列表.
 *
 * @property items 字符串列表
 */
class SimpleWheelAdapter(
    private val items: List<String>
) : IWheelAdapter {

	override fun getItemCount(): Int = items.size

	override fun getItemText(position: Int): String {
		// Out-of-range positions give an empty string.
		return if (position in items.indices) items[position] else ""
	}
}
