package com.eltara.courier.push.receiver.handler;

import com.eltara.courier.push.UpsMessage;

interface ReceiverHandler<T extends UpsMessage> {

    /**
     * 判断当前处理器对应的内容是否和消息匹配
     *
     * @return YES 当前消息和处理器匹配， NO 不匹配
     */
    boolean messageMatch(T message);

    /**
     * 消息处理的接口
     *
     * @param message target message
     * @return 该消息是否在当前处理器被消费。e.g. true 消费该条消息，false 不会消费该消息，匹配下一条处理器
     */
    boolean processMessage(T message);


    /**
     * Used as the map key at registration, so it must be unique per handler.
     */
    String getProcessorName();
}
