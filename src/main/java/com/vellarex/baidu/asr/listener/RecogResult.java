/*
 * Turns the params JSON of a recognition event into a fixed set of fields through parseJson, the
 * only place that fills them. The boolean checks then compare the stored type and error code
 * against fixed values.
 */
package com.vellarex.baidu.asr.listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The params JSON of a speech-recognition event ("asr.partial", "asr.finish"): result type, the
 * recognised candidates and the error codes.
 */
public class RecogResult {
    private static final int ERROR_NONE = 0;

    private String resultType;
    /**
     * Starts as an empty array rather than null, so getResultsRecognition never returns null, even
     * when the JSON has no candidate list.
     */
    private String[] resultsRecognition = new String[0];
    /**
     * Stays -1 only when parseJson gets null or JSON it cannot read. Parsed JSON without an error
     * key gives 0 instead, through the optInt fallback.
     */
    private int error = -1;
    private int subError = -1;

    /**
     * Unreadable JSON gives a result with no candidates and error -1.
     */
    public static RecogResult parseJson(String jsonStr) {
        RecogResult result = new RecogResult();
        if (jsonStr == null) {
            return result;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            result.error = json.optInt("error", ERROR_NONE);
            result.subError = json.optInt("sub_error", ERROR_NONE);
            result.resultType = json.optString("result_type", null);
            // A missing or non-array results_recognition keeps the empty array set at
            // construction.
            JSONArray arr = json.optJSONArray("results_recognition");
            if (arr != null) {
                String[] list = new String[arr.length()];
                for (int i = 0; i < arr.length(); i++) {
                    list[i] = arr.optString(i);
                }
                result.resultsRecognition = list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * -1 also counts as an error, so null or unreadable input reports true, while {"error":0} or
     * {} reports false.
     */
    public boolean hasError() {
        return error != ERROR_NONE;
    }

    public boolean isFinalResult() {
        return "final_result".equals(resultType);
    }

    public boolean isPartialResult() {
        return "partial_result".equals(resultType);
    }

    public boolean isNluResult() {
        return "nlu_result".equals(resultType);
    }

    public String[] getResultsRecognition() {
        return resultsRecognition;
    }

    public int getError() {
        return error;
    }

    public int getSubError() {
        return subError;
    }
}
