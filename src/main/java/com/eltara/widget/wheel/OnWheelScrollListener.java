package com.eltara.widget.wheel;

/**
 * Two callbacks that bracket one scroll, one at its start and one at its finish.
 */
public interface OnWheelScrollListener {

    /*
    * Callback method to be invoked when scrolling started.
    *
    * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /*
    * Callback method to be invoked when scrolling ended
    *
    * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);
}
