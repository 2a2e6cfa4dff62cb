/*
 * Receives callbacks from the heytap push SDK and turns each into one of the app's common message
 * types before handing it to MessageDispatcher. Command callbacks become UpsCommandMessage objects
 * tagged with the OppoPush channel, with the raw message attached as extra. App messages become
 * notification-click pushes, and SptDataMessage callbacks become pass-through pushes. Each
 * callback first runs the SDK's own handling.
 */
package com.eltara.courier.push.oppo;

import android.content.Context;

import com.heytap.mcssdk.PushService;
import com.heytap.mcssdk.mode.AppMessage;
import com.heytap.mcssdk.mode.CommandMessage;
import com.heytap.mcssdk.mode.SptDataMessage;
import com.eltara.courier.push.Channel;
import com.eltara.courier.push.CommandType;
import com.eltara.courier.push.PushType;
import com.eltara.courier.push.UpsCommandMessage;
import com.eltara.courier.push.UpsPushMessage;
import com.eltara.courier.push.receiver.dispatcher.MessageDispatcher;

import timber.log.Timber;

public class PushMessageService extends PushService {

    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
        Timber.d("oppo command message: %s",commandMessage);

        // A response code of -1 only adds a log line for the alias commands; the message is still
        // dispatched below.
        if (commandMessage.getResponseCode() == -1) {
            // 服务不可用
            switch (commandMessage.getCommand()) {
                case 12292: // set alias
                    Timber.d("\u670d\u52a1 COMMAND_SET_ALIAS \u4e0d\u53ef\u7528");
                    break;

                case 12294: // unset alias
                    Timber.d("\u670d\u52a1 COMMAND_UNSET_ALIAS \u4e0d\u53ef\u7528");
                    break;
            }
        }

        UpsCommandMessage upsCommandMessage = new UpsCommandMessage() ;
        upsCommandMessage.setChannel(Channel.OppoPush);
        upsCommandMessage.setExtra(commandMessage);

        // Only register and unregister fill in the code, result and command type; every other
        // command is dispatched with just the channel and the raw message.
        switch (commandMessage.getCommand()){
            case 12289:{ // register
                upsCommandMessage.setCode(commandMessage.getResponseCode());
                upsCommandMessage.setCommandResult(commandMessage.getContent());
                upsCommandMessage.setCommandType(CommandType.REGISTER);
                break;
            }

            case 12290:{ // unregister
                upsCommandMessage.setCode(commandMessage.getResponseCode());
                upsCommandMessage.setCommandResult(commandMessage.getContent());
                upsCommandMessage.setCommandType(CommandType.UNREGISTER);
                break;
            }
        }

        MessageDispatcher.dispatch(context , upsCommandMessage);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        Timber.d("oppo processMessage %s" , appMessage);

        MessageDispatcher.dispatch(context ,
                UpsPushMessage.builder()
                        .title(appMessage.getTitle())
                        .content(appMessage.getContent())
                        .channel(Channel.OppoPush)
                        .extra(appMessage)
                        .pushType(PushType.NOTIFICATION_MESSAGE_CLICK)
                        .build());
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The SDK's handling gets the application context, while dispatch uses the context passed
        // in. No title or content is set, so receivers must read the data from the raw message in
        // extra.
        super.processMessage(context.getApplicationContext(), sptDataMessage);

        MessageDispatcher.dispatch(context ,
                UpsPushMessage.builder()
                        .channel(Channel.OppoPush)
                        .extra(sptDataMessage)
                        .pushType(PushType.THROUGH_MESSAGE)
                        .build());
    }
}
