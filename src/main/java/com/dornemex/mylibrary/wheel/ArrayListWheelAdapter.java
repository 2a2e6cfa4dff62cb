package com.dornemex.mylibrary.wheel;

import java.util.List;

/**
 * The simple Array adapter
 */
public class ArrayListWheelAdapter<T extends WheelItem> implements WheelAdapter {

    /** The default items length */
    public static final int DEFAULT_LENGTH = -1;

    // items
    private List<T> items;
    // length
    private int length;

    /**
     * Constructor
     * @param items the items
     * @param length the max items length
     */
    public ArrayListWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    /**
     * Constructor
     * @param items the items
     */
    public ArrayListWheelAdapter(List<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    /**
     * Indexes outside 0..count-1 give null instead of throwing.
     */
    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            String item = items.get(index).getText();
            //超过4个字符时，只显示前3个字符加省略号
            if (item != null && item.length() > 4) {
                // Text over 4 characters keeps its first 3 plus an ellipsis, e.g. "ABCDE" becomes
                // "AB C…" without the space; 4 characters stay whole.
                item = item.substring(0, 3) + "\u2026";
            }
            return item;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getMaximumLength() {
        // DEFAULT_LENGTH of -1 asks the wheel for its default width.
        return length;
    }
}
