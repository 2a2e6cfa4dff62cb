/*
 * Registers or unregisters an observer, chosen by the register flag, that receives changed
 * profiles as a list.
 */
package com.kd100.imlib.sdk.uinfo;

import com.kd100.imlib.invocation.ObserverInterface;
import com.kd100.imlib.sdk.KimObserver;
import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;

import java.util.List;

/**
 * Observer of user profile updates.
 */
@ObserverInterface
public interface UserServiceObserve {
    void observeUserInfoUpdate(KimObserver<List<KimUserInfo>> observer, boolean register);
}
