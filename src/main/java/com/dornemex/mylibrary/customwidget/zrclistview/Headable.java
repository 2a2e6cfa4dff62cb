/*
 * Contract for a pull-to-refresh header. It draws itself for a scroll offset and state, reports
 * its height and current state, and receives state changes with text. The constants number its six
 * states, from rest to release.
 */
package com.dornemex.mylibrary.customwidget.zrclistview;

import android.content.Context;
import android.graphics.Canvas;

public interface Headable {
    static final int STATE_REST = 0;

    static final int STATE_LOADING = 1;

    static final int STATE_SUCCESS = 2;

    static final int STATE_FAIL = 3;

    static final int STATE_PULL = 4;

    static final int STATE_RELEASE = 5;

    void stateChange(int state, String text);

    boolean draw(Canvas c, int scrollY, int viewWidth, int viewHeight, int state);

    int getHeight();

    int getState();

    void toastResultInOtherWay(Context context, int state);
}
