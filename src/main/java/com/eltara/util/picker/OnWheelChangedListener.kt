package com.eltara.util.picker

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
interface OnWheelChangedListener {
	/**
	 * 当滚动时触发.
	 * @param currentPosition 当前滚动位置（可以是小数）
	 */
	fun onScrolling(currentPosition: Float) {}

	/**
	 * 当项目被选中时触发.
	 * @param oldIndex 之前的索引
	 * @param newIndex 新选中的索引
	 */
	fun onItemSelected(oldIndex: Int, newIndex: Int) {}

	/**
	 * 当滚动状态改变时触发.
	 * @param isScrolling 是否正在滚动
	 */
	fun onScrollStateChanged(isScrolling: Boolean) {}
}
