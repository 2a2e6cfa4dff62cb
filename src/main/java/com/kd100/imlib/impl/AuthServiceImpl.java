/*
 * Auth service over MQTTManager and SDKCache. Login runs an AuthConnectTask on the calling thread
 * and delivers its outcome through the transaction, logout disconnects and clears the stored login
 * info, and isConnected reports the MQTT connection state.
 */
package com.kd100.imlib.impl;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.invocation.ServiceRemoteImpl;
import com.kd100.imlib.invocation.Transaction;
import com.kd100.imlib.mqtt.MQTTManager;
import com.kd100.imlib.sdk.CancelableFuture;
import com.kd100.imlib.sdk.auth.AuthService;
import com.kd100.imlib.sdk.auth.LoginInfo;

public class AuthServiceImpl extends ServiceRemoteImpl implements AuthService {

    @Override
    public CancelableFuture<LoginInfo> login(LoginInfo loginInfo) {
        final Transaction transaction = getTransaction();
        new AuthConnectTask(transaction, loginInfo).start();
        return null;
    }

    @Override
    public void logout() {
        MQTTManager.getInstance().disconnect();
        SDKCache.clearLoginInfo();
    }

    @Override
    public boolean isConnected() {
        return MQTTManager.getInstance().isConnected();
    }

    @Override
    public String getDeviceID() {
        return null;
    }


}
