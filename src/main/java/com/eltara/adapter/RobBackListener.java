/*
 * Callbacks: RobStart signals a start; RobBack delivers an action string.
 */
package com.eltara.adapter;

public interface RobBackListener {
    void RobBack(String action);

    void RobStart();
}
