package com.eltara.util.picker

/**
 * 卷轴项目选中监听器.
 */
fun interface OnItemSelectedListener {
	/**
	 * 当项目被选中时的回调.
	 *
	 * @param index 被选中项目的索引
	 */
	fun onItemSelected(index: Int)
}
