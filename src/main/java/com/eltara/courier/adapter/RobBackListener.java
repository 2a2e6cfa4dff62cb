/*
 * Callback interface with a no-argument start notification and a string-carrying result.
 */
package com.eltara.courier.adapter;

public interface RobBackListener {
    void RobStart();

    void RobBack(String code);
}
