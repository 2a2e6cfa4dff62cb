/* Stand-in for cncoderx WheelView (com.cncoderx.wheelview), not served by the registry; written from this app's callers. */
package com.cncoderx.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView view, int oldIndex, int newIndex);
}
