/*
 * Holds the title bar's background and text colours and a back-icon value; each stays null until
 * set. The companion supplies a default background and the two back-icon command strings.
 */
package com.eltara.courier.web.jsBridge

class TitleColorData {

    /**
     * 标题栏颜色
     * 示例："#317EE7"
     */
    var background: String? = null

    /**
     * 标题颜色
     * 示例："#317EE7"
     */
    var color: String? = null

    var backIcon: String? = null

    companion object {
        /**
         * 默认的蓝色
         */
        const val DEFAULT_BACKGROUND = "#317EE7"

        /**
         * 命令：白色返回键
         */
        const val BACK_ICON_WHITE = "white"

        /**
         * 命令：黑色返回键
         */
        const val BACK_ICON_BLACK = "black"
    }

}
