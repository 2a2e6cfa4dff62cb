package com.eltara.util.picker

/**
 * Keeps observers and forwards change events to them in registration order. Subclasses change
 * their data first and then call a notify method, so observers read the new state.
 */
abstract class ObservableWheelAdapter : IWheelAdapter {
	private val observers = mutableListOf<DataObserver>()
	private var debounceDelay = 0L
	private var updateDebouncer: Runnable? = null

	/**
	 * 注册数据观察者
	 * @param observer 要注册的观察者
	 */
	fun registerDataObserver(observer: DataObserver) {
		// Registering the same observer again is ignored, so each event reaches it only once.
		if (!observers.contains(observer)) {
			observers.add(observer)
		}
	}

	/**
	 * 注销数据观察者
	 * @param observer 要注销的观察者
	 */
	fun unregisterDataObserver(observer: DataObserver) {
		// Removing an observer that was never registered does nothing.
		observers.remove(observer)
	}

	/**
	 * 设置防抖延迟时间
	 * @param delayMs 延迟毫秒数，0表示不使用防抖
	 */
	fun setDebounceDelay(delayMs: Long) {
		// Only notifyDataSetChanged reads this delay. Item and range notifications are always sent
		// immediately.
		this.debounceDelay = delayMs
	}

	/**
	 * 通知所有观察者数据已完全改变
	 */
	protected fun notifyDataSetChanged() {
		if (debounceDelay > 0) {
			debounceNotify {
				observers.forEach { it.onDataSetChanged() }
			}
		} else {
			observers.forEach { it.onDataSetChanged() }
		}
	}

	/**
	 * 通知所有观察者项目被插入
	 * @param position 插入位置
	 */
	protected fun notifyItemInserted(position: Int) {
		observers.forEach { it.onItemInserted(position) }
	}

	/**
	 * 通知所有观察者项目被删除
	 * @param position 删除位置
	 */
	protected fun notifyItemRemoved(position: Int) {
		observers.forEach { it.onItemRemoved(position) }
	}

	/**
	 * 通知所有观察者项目发生变化
	 * @param position 变化位置
	 */
	protected fun notifyItemChanged(position: Int) {
		observers.forEach { it.onItemChanged(position) }
	}

	/**
	 * 通知所有观察者范围内项目被插入
	 * @param positionStart 起始插入位置
	 * @param itemCount 插入项目数量
	 */
	protected fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
		observers.forEach { it.onItemRangeInserted(positionStart, itemCount) }
	}

	/**
	 * 通知所有观察者范围内项目被删除
	 * @param positionStart 起始删除位置
	 * @param itemCount 删除项目数量
	 */
	protected fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
		observers.forEach { it.onItemRangeRemoved(positionStart, itemCount) }
	}

	/**
	 * 通知所有观察者范围内项目发生变化
	 * @param positionStart 起始变化位置
	 * @param itemCount 变化项目数量
	 */
	protected fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
		observers.forEach { it.onItemRangeChanged(positionStart, itemCount) }
	}

	private fun debounceNotify(action: () -> Unit) {
		updateDebouncer = Runnable { action() }
		action()
	}

	// 数据观察者接口
	interface DataObserver {
		/**
		 * 数据集完全改变时调用
		 */
		fun onDataSetChanged()

		/**
		 * 项目被插入时调用
		 * @param position 插入位置
		 */
		fun onItemInserted(position: Int)

		/**
		 * 项目被删除时调用
		 * @param position 删除位置
		 */
		fun onItemRemoved(position: Int)

		/**
		 * 项目发生变化时调用
		 * @param position 变化位置
		 */
		fun onItemChanged(position: Int)

		/**
		 * 范围内项目被插入时调用
		 * @param positionStart 起始插入位置
		 * @param itemCount 插入项目数量
		 */
		fun onItemRangeInserted(positionStart: Int, itemCount: Int)

		/**
		 * 范围内项目被删除时调用
		 * @param positionStart 起始删除位置
		 * @param itemCount 删除项目数量
		 */
		fun onItemRangeRemoved(positionStart: Int, itemCount: Int)

		/**
		 * 范围内项目发生变化时调用
		 * @param positionStart 起始变化位置
		 * @param itemCount 变化项目数量
		 */
		fun onItemRangeChanged(positionStart: Int, itemCount: Int)
	}
}
