/*
 * Lets a wheel show the elements of an array: each element's text is its String.valueOf, and the
 * count is the array's length.
 */
package com.eltara.widget.wheel;

/** Wheel adapter over an array: item i is items[i] as text. */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /**
     * The maximum length reported when the one-argument constructor is used.
     */
    public static final int DEFAULT_LENGTH = -1;

    private final T[] items;
    private final int length;

    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int index) {
        // A null array or an index out of range gives null; WheelView skips items whose text is
        // null.
        if (items == null || index < 0 || index >= items.length) return null;
        return String.valueOf(items[index]);
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
