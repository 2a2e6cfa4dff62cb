/*
 * Wheel touch, scroll and fling callbacks, each a no-op by default, so implement only those
 * needed.
 */
package com.eltara.util.picker

interface OnWheelEditStateListener {
	/**
	 * 当触摸开始时调用。
	 */
	fun onTouchDown() {}

	/**
	 * 当触摸结束时调用。
	 */
	fun onTouchUp() {}

	/**
	 * 当滚动停止时调用。
	 */
	fun onScrollStopped() {}

	/**
	 * 当滚轮正在滚动时调用。
	 */
	fun onScrolling() {}

	/**
	 * 当开始快速滑动时调用。
	 */
	fun onFlingStart() {}
}
