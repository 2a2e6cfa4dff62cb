/*
 * Holds the two fields every push message shares: the delivering channel and the raw payload. Both
 * stay null until a Builder or setter fills them.
 */
package com.eltara.courier.push;

/**
 * Base of the messages the push channels hand to MessageDispatcher: the channel that delivered it
 * and the raw SDK object (or Bundle / String) as extra.
 */
public abstract class UpsMessage {

    private Channel channel;
    private Object extra;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
