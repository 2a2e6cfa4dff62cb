/*
 * Contract for a list footer that draws itself onto a canvas and reports its height.
 */
package com.dornemex.mylibrary.customwidget.zrclistview;

import android.graphics.Canvas;

public interface Footable {
    boolean draw(Canvas c, int scrollY, int viewWidth, int viewHeight, int state);

    int getHeight();
}
