/*
 * Mutable, serializable record of a page name with its enter time, leave time and duration.
 */
package com.eltara.event_tracking

import java.io.Serializable

/**
 * Leave time and duration default to zero unless passed in.
 */
data class PageNode(var pageName: String, var enterTime: Long, var leaveTime: Long = 0, var duration: Long = 0) : Serializable
