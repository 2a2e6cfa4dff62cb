/*
 * Outcome hooks for the default case, success with JSON data and a HandleList, error, and 403.
 */
package com.eltara.interfaces;

import org.json.JSONObject;

public interface HandleTask {

    void handleDefault();

    void handleSuccess(JSONObject data, HandleList callBack);

    void handleError();

    void handle403();
}
