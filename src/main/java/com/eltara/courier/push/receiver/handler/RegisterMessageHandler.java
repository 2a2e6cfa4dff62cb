/*
 * Sole handler in the command chain: it matches command messages of type REGISTER and passes them
 * to the listener's onRegister with its stored context.
 */
package com.eltara.courier.push.receiver.handler;

import android.content.Context;

import com.eltara.courier.push.CommandType;
import com.eltara.courier.push.UpsCommandMessage;

public class RegisterMessageHandler extends AbstractUpsReceiverHandler<UpsCommandMessage> {

    RegisterMessageHandler(Context context, ReceiverListener upsReceiverListener) {
        super(context, upsReceiverListener);
    }

    @Override
    public void sendMessage(UpsCommandMessage message) {
        upsReceiverListener().onRegister(context(), message);
    }

    @Override
    public boolean messageMatch(UpsCommandMessage message) {
        // Unregister, alias and error commands from XMUpsPushMessageReceiver fail this check, so
        // this handler does not forward them.
        return message.getCommandType() == CommandType.REGISTER;
    }

    @Override
    public String getProcessorName() {
        return "RegisterMessageHandler";
    }
}
