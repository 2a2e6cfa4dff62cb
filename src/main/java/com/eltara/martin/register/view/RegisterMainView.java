/*
 * Contract the registration presenter uses to drive its host screen: paging, reset, finishing, the
 * success page and the status bar colour. It also holds shared string keys for registration
 * values.
 */
package com.eltara.martin.register.view;

import android.app.Activity;
import android.support.v4.view.ViewPager;

public interface RegisterMainView {
    String PARAMS_DATA = "paramsData";
    String PARAMS_PHONE = "paramsPhone";
    String PARAMS_NAME = "paramsName";
    String PARAMS_ID = "paramsId";
    String PARAMS_QRCODE = "qrcode";
    String PARAMS_FORWARDPATH = "forwardPath";
    String PARAMS_IDCHECK_HUMAN = "paramsIdCheckHuman";
    String MAYBE_PHONE = "maybephone";
    String PARAMS_VIDEO_PATH = "paramsVideoPath";
    String PARAMS_BACKWARDPATH = "backwardPath";


    /**
     * Interface fields are implicitly static and final, so this is a constant false.
     */
    boolean HighestPosition = false;//最高状态



    void toNextPage(boolean faceCheckSuccess);
    ViewPager getViewPager();
    void reset();
    Activity getAc();
    void end();
    void toSucPage();
    void blueStatusBar();
}
