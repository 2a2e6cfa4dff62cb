/*
 * Works out which account a message is addressed to, seen from the current user.
 */
package com.kd100.imlib.session;

import com.kd100.imlib.SDKCache;
import com.kd100.imlib.persist.IMMessageImpl;
import com.kd100.imlib.sdk.msg.constant.SessionTypeEnum;

public class MessageReceiver {

    public static String getToAccount(IMMessageImpl msg) {

        if (msg.getSessionType() == SessionTypeEnum.None) {
           return "";
        }

        String meAccount = SDKCache.getAccount();
        if (meAccount == null) {
            return "";
        }

        boolean isP2p = msg.getSessionType() == SessionTypeEnum.P2P;

        if (!isP2p) {
            return msg.getSessionId();
        }

        if (meAccount.equals(msg.getFromAccount())) {
            return msg.getSessionId();
        }

        return meAccount;
    }

}
