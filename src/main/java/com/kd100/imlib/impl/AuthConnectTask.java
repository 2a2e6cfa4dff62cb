/*
 * Logs in by connecting to MQTT with the login token through MQTTManager.connectBlock. On success
 * it takes the account id from the connect response, stores the login info and reports 200 with it
 * to the transaction. It then subscribes to the account's direct-message topic, builds the data
 * cache and starts a data sync; on failure it reports the connect exception instead.
 */
package com.kd100.imlib.impl;

import android.text.TextUtils;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.impl.cache.DataCacheManager;
import com.kd100.imlib.invocation.Transaction;
import com.kd100.imlib.mqtt.MQTTActionResult;
import com.kd100.imlib.mqtt.MQTTManager;
import com.kd100.imlib.sdk.auth.LoginInfo;

import org.eclipse.paho.mqttv5.client.IMqttToken;
import org.eclipse.paho.mqttv5.client.MqttActionListener;
import org.eclipse.paho.mqttv5.common.packet.UserProperty;

import timber.log.Timber;

class AuthConnectTask extends AbsServiceTask {

    private final LoginInfo loginInfo;

    public AuthConnectTask(Transaction transaction, LoginInfo loginInfo) {
        super(transaction);
        this.loginInfo = loginInfo;
    }

    @Override
    public void start() {
        final String token = loginInfo.getToken();
        final MQTTActionResult result = MQTTManager.getInstance().connectBlock("token", token, 20);
        if (result.success) {
            // get account.
            final String account = extractAccountId(result.mqttToken);
            // Only a non-empty uid from the server replaces the account already in loginInfo.
            if (!TextUtils.isEmpty(account)) {
                loginInfo.setAccount(account);
            }
            SDKCache.saveLoginInfo(loginInfo);
            getTransaction().notifyResponse(200, loginInfo);
            // These steps follow the notification, so the caller already has the 200 response
            // while they run.
            autoSubscribe();
            DataCacheManager.buildDataCache();
            new SyncDataTask().start();
        } else {
            getTransaction().notifyException(result.exception);
        }
    }

    private void autoSubscribe() {
        final String topic = String.format("/msg/p2p/%s", SDKCache.getAccount());
        MQTTManager.getInstance().subscribe(topic, new MqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                Timber.d("自动订阅成功，topic:%s", topic);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable error) {
                Timber.e("自动订阅失败，topic:%s", topic);
            }
        });
    }

    /**
     * Returns the value of the first user property keyed uid in the connect response, or null if
     * none has that key.
     */
    private String extractAccountId(IMqttToken token) {
        for (UserProperty property : token.getResponseProperties().getUserProperties()) {
            if ("uid".equals(property.getKey())) {
                return property.getValue();
            }
        }
        return null;
    }

}
