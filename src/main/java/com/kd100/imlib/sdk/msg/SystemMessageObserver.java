package com.kd100.imlib.sdk.msg;

import com.kd100.imlib.invocation.ObserverInterface;
import com.kd100.imlib.sdk.KimObserver;
import com.kd100.imlib.sdk.msg.model.SystemMessage;

/**
 *  System message observer
 */
@ObserverInterface
public interface SystemMessageObserver {
    /**
     * Observe received system messages
     * @param register Register true
     *
     */
    void observeReceiveSystemMsg(KimObserver<SystemMessage> observer, boolean register);

    /**
     * Observe unread system messages number changes. For example, when users read system messages, modify the tab unread number
     * @param observer Receives the new number of unread messages
     * @param register Register true
     */
    void observeUnreadCountChange(KimObserver<Integer> observer, boolean register);
}
