package com.eltara.widget.wheel;

/**
 * Gets the old and new current item after a wheel changes.
 */
public interface OnWheelChangedListener {
    /*
    * Callback method to be invoked when current item changed
    * @param wheel the wheel view whose state has changed
    * @param oldValue the old value of current item
    * @param newValue the new value of current item
    */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
