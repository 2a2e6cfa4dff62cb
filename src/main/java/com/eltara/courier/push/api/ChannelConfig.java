package com.eltara.courier.push.api;

import com.eltara.courier.push.Channel;

/**
 * The push channel the server assigns to this device (parsed from the channel request's data).
 */
public class ChannelConfig {
    /** Null when the server names no channel; the current registration is then kept. */
    public Channel channel;
}
