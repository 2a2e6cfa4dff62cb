/* Stand-in for contrarywind WheelView (com.contrarywind, used by Android-PickerView), not served by the registry; written from this app's callers. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
