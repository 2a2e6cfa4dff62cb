// Stand-in for iFlytek MSC (SpeechUtility): records the app id; the speech engines it would enable are not available here (not the vendor's code).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static volatile SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        // Only stores params; MSC initialises its SDK here.
        utility = new SpeechUtility(params);
        return utility;
    }
}
