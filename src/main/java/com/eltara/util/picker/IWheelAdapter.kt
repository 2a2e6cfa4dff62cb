package com.eltara.util.picker

/**
 * 卷轴适配器接口.
 */
interface IWheelAdapter {

	/**
	 * 获取数据项总数.
	 *
	 * @return 数据项总数
	 */
	fun getItemCount(): Int

	/**
	 * 获取指定位置的文本.
	 *
	 * @param position 位置索引
	 * @return 文本内容
	 */
	fun getItemText(position: Int): String
}
