/*
 * Lists the statistics event kinds, each carrying the string sent as its event value; fromValue
 * maps such a string back to its constant.
 */
package com.eltara.aop.statistics.model

enum class StateEventType(val value: String) {

    /**
     * 页面入口
     */
    PAGE_ENTER("page_enter"),

    /**
     * 视图点击
     */
    VIEW_CLICK("view_click"),

    /**
     * 应用启动
     */
    APP_LAUNCH("app_launch"),

    /**
     * 进入前台
     */
    APPLICATION_DID_BECOME_ACTIVE("applicationDidBecomeActive"),

    /**
     * 应用进入后台
     */
    APPLICATION_DID_ENTER_BACKGROUND("applicationDidEnterBackground");

    companion object {
        /**
         * Scans all constants in order and returns null when no value matches exactly, case
         * included.
         */
        fun fromValue(value: String): StateEventType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
