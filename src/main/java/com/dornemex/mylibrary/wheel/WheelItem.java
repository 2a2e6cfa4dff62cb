package com.dornemex.mylibrary.wheel;

/**
 * Superclass for wheel item
 */
public abstract class WheelItem {

    /**
     * Gets plain text which is to be shown in wheel view
     * @return Plain text
     */
    public abstract String getText();
}
