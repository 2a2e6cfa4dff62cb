/*
 * Receives a decoder's outcome: either the result with two flags, or a failure.
 */
package com.talsavel.widget.decoder;

public interface NotifyResultCallback {

    void notifySuccess(Object result,boolean needTrigger,boolean needSpeaker);

    void notifyFail(Throwable throwable);
}
