package com.eltara.util.picker

/**
 * 泛型卷轴适配器接口.
 *
 * @param T 数据项类型
 */
interface IGenericWheelAdapter<T> : IWheelAdapter {

	/**
	 * 获取指定位置的数据项.
	 *
	 * @param position 位置索引
	 * @return 数据项，如果位置无效则返回null
	 */
	fun getItem(position: Int): T?

	/**
	 * 查找数据项的位置索引.
	 *
	 * @param item 要查找的数据项
	 * @return 位置索引，如果未找到则返回-1
	 */
	fun indexOf(item: T): Int
}
