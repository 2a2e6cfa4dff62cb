// Stand-in for iFlytek MSC (RecognizerResult): a recognition result; the stand-in never produces one (not the vendor's code).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
