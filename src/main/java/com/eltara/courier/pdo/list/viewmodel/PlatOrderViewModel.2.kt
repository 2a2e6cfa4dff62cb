package com.eltara.courier.pdo.list.viewmodel

/**
 * Start and end times on a 24-hour clock, joined by a hyphen.
 */
const val PUSH_TIME_RANGE = "09:00-21:00"
