/*
 * Each method takes an observer and a register flag; the flag chooses between registering and
 * unregistering that observer, so callers must keep the instance they registered.
 */
package com.kd100.imlib.sdk.auth;

import com.kd100.imlib.invocation.ObserverInterface;
import com.kd100.imlib.sdk.ConnectionStatus;
import com.kd100.imlib.sdk.KimObserver;
import com.kd100.imlib.sdk.auth.constant.LoginSyncStatus;

/**
 * Observers of the connection state and of the data sync after login.
 */
@ObserverInterface
public interface AuthServiceObserver {
    void observeConnectionStatus(KimObserver<ConnectionStatus> observer, boolean register);

    void observeLoginSyncDataStatus(KimObserver<LoginSyncStatus> observer, boolean register);
}
