/* Stand-in for contrarywind WheelView (com.contrarywind, used by Android-PickerView), not served by the registry; written from this app's callers. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
