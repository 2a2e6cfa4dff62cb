package com.eltara.martin.mine.view.platform_dispatch_orders

/**
 * Start and end of the push window, as 24-hour HH:mm-HH:mm.
 */
const val PUSH_TIME_RANGE= "09:00-21:00"
