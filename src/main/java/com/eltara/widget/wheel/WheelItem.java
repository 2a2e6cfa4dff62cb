/*
 * Base type for wheel entries; ArrayListWheelAdapter shows each entry's getText.
 */
package com.eltara.widget.wheel;

public abstract class WheelItem {
    /**
     * 获取文本
     */
    public abstract String getText();

}
