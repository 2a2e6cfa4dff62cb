/*
 * Contract for list data that can show a pinned index header: whether to show it, and the tag it
 * displays.
 */
package com.dornemex.mylibrary.customwidget.indexlib.suspension;

public interface ISuspensionInterface {
    /**
     * 设置是否显示悬停索引
     *
     * @return
     */
    boolean isShowSuspension();

    /**
     * 获得悬停Tag
     *
     * @return
     */
    String getSuspensionTag();
}
