package com.eltara.widget.wheel;

import java.util.List;

/**
 * Shows the text of each WheelItem. A null list counts as empty.
 */
public class ArrayListWheelAdapter<T extends WheelItem> implements WheelAdapter {

    // items
    private final List<T> items;
    // length
    private final int length;

    /**
     * -1 asks the wheel to use its default width.
     */
    public static final int DEFAULT_LENGTH = -1;

    /**
     * Constructor
     *
     * @param items the list of items
     */
    public ArrayListWheelAdapter(List<T> items) {
        this(items, DEFAULT_LENGTH);
    }

    /**
     * Constructor
     *
     * @param items the list of items
     * @param length the max length of each items
     */
    public ArrayListWheelAdapter(List<T> items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public String getItem(int index) {
        // An index out of range gives null.
        if (index >= 0 && index < getItemsCount()) {
            String content = items.get(index).getText();
            // Text longer than 4 characters becomes its first 3 plus an ellipsis, e.g. "Shanghai"
            // shows as "Sha…".
            if (null != content && content.length() > 4) {
                return content.substring(0, 3) + "\u2026";
            }
            return content;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
