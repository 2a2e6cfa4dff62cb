/*
 * Receives recognition results from native code and forwards the accepted ones to the static
 * handler as message what 90, with the result string as obj. A result above 80 confidence is sent
 * at once, and one at 40 or below is dropped. A result in between is sent only when the same
 * string was already seen among the recent mid-confidence results kept in list. init and parse are
 * the JNI entry points.
 */
package com.eltara.scan;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.dornemex.mylibrary.util.ToggleLog;

import java.util.LinkedList;
import java.util.List;

public class NativeClass {
    static List list;
    public static Handler handler;

    //c++ 调用的
    public static void callFromNative(String result, float confidence) {
        // Nothing is sent while handler is null, whatever the confidence.
        ToggleLog.d("parseConfidence", "confidence=" + confidence);
        if (handler != null) {
            if (confidence > 80) {
                Message message = Message.obtain(handler, 90);
                message.obj = result;
                message.sendToTarget();
            } else if (confidence > 40) {
                if (isPhoneOk(result)) {
                    Message message = Message.obtain(handler, 90);
                    message.obj = result;
                    message.sendToTarget();
                }
            }
        }
    }

    /**
     * 判断是否是同一个单号，也就是返回两次才算是结果
     */
    static boolean isPhoneOk(String result) {
        // A match is removed, so a third identical result needs a new pair. Otherwise the result
        // is put at the front and the oldest entry past 20 is dropped. On the very first call the
        // list is only created and that result is not remembered. Example: "123" at 60 is stored,
        // then "123" at 55 matches and is sent.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (result.equals(list.get(i))) {
                    list.remove(i);
                    return true;
                }
            }
            list.add(0, result);
            if (list.size() > 20) {
                list.remove(list.size() - 1);
            }
        } else {
            list = new LinkedList();
        }
        return false;
    }

    //Jni
    public static native long init(String jsonfilepath, String sourecfilepath, String tessdatapath);

    //Jni
    public static native String parse(Bitmap bitmap);
}
