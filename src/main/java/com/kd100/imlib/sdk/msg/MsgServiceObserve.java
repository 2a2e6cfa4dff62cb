/*
 * Subscription points for message events, each taking an observer and a register flag. Incoming
 * messages, recent contacts and receipts arrive as lists, so one event can carry several items,
 * while a status change carries a single message.
 */
package com.kd100.imlib.sdk.msg;

import com.kd100.imlib.invocation.ObserverInterface;
import com.kd100.imlib.sdk.KimObserver;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.MessageReceipt;
import com.kd100.imlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Observers of message events: status changes, incoming messages, session list changes and read
 * receipts.
 */
@ObserverInterface
public interface MsgServiceObserve {
    void observeMsgStatus(KimObserver<IMMessage> observer, boolean register);

    void observeReceiveMessage(KimObserver<List<IMMessage>> observer, boolean register);

    void observeRecentContact(KimObserver<List<RecentContact>> observer, boolean register);

    void observeMessageReceipt(KimObserver<List<MessageReceipt>> observer, boolean register);
}
