/*
 * Holds the selection cap constant, exposed to Java as FenceSettingViewModelKt.
 */
@file:JvmName("FenceSettingViewModelKt")

package com.eltara.martin.mine.view.platform_dispatch_orders

const val MAX_SELECT_COUNT = 6
