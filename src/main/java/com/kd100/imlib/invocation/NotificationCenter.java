/*
 * Publishes SDK events to registered observers by building a key from an observer interface's
 * simple name and an observe method name. The key and payload go to InvocationManager.notify,
 * which posts delivery to the UI thread. A key must match the full method name that Transaction
 * builds, the declaring interface's simple name plus "/" plus the method name, because
 * ObserverManager stored the observer under that name when it registered.
 */
package com.kd100.imlib.invocation;

import com.kd100.imlib.sdk.ConnectionStatus;
import com.kd100.imlib.sdk.auth.AuthServiceObserver;
import com.kd100.imlib.sdk.auth.constant.LoginSyncStatus;
import com.kd100.imlib.sdk.msg.MsgServiceObserve;
import com.kd100.imlib.sdk.msg.model.IMMessage;
import com.kd100.imlib.sdk.msg.model.MessageReceipt;
import com.kd100.imlib.sdk.msg.model.RecentContact;
import com.kd100.imlib.sdk.uinfo.UserServiceObserve;
import com.kd100.imlib.sdk.uinfo.model.KimUserInfo;

import java.util.List;

public class NotificationCenter {

    /*******************************AUTH***************************************/
    public static void notifyConnectionStatus(ConnectionStatus status) {
        // Example: this key is "AuthServiceObserver/observeConnectionStatus", which finds
        // observers registered through that interface's observeConnectionStatus method.
        String key = AuthServiceObserver.class.getSimpleName() + "/" + "observeConnectionStatus";
        InvocationManager.notify(key, status);
    }

    public static void notifyLoginSyncDataStatus(LoginSyncStatus syncStatus) {
        String key = AuthServiceObserver.class.getSimpleName() + "/" + "observeLoginSyncDataStatus";
        InvocationManager.notify(key, syncStatus);
    }

    /*******************************MSG***************************************/

    public static void notifyMsgStatus(IMMessage message) {
        String key = MsgServiceObserve.class.getSimpleName() + "/" + "observeMsgStatus";
        InvocationManager.notify(key, message);
    }

    public static void notifyReceiveMessage(List<? extends IMMessage> messageList) {
        String key = MsgServiceObserve.class.getSimpleName() + "/" + "observeReceiveMessage";
        InvocationManager.notify(key, messageList);
    }

    public static void notifyRecentContact(List<? extends RecentContact> recentContacts) {
        String key = MsgServiceObserve.class.getSimpleName() + "/" + "observeRecentContact";
        InvocationManager.notify(key, recentContacts);
    }

    public static void notifyMessageReceipt(List<? extends MessageReceipt> messageReceipts) {
        String key = MsgServiceObserve.class.getSimpleName() + "/" + "observeMessageReceipt";
        InvocationManager.notify(key, messageReceipts);
    }



    /*******************************USER***************************************/


    public static void notifyUserInfoChanged(List<? extends KimUserInfo> accounts) {
        // The key uses observeUserInfoUpdate and the payload is the list of user info objects
        // passed in; observers registered through a method with another name will not receive it.
        String key = UserServiceObserve.class.getSimpleName() + "/" + "observeUserInfoUpdate";
        InvocationManager.notify(key, accounts);
    }
}
