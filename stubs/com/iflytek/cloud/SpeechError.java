// Stand-in for iFlytek MSC (SpeechError): an engine error with its code (not the vendor's code).
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /**
     * Unreadable here; iFlytek's SpeechError exposes it through getErrorCode.
     */
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

}
