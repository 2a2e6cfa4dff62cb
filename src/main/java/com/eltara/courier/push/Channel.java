/*
 * Lists the push channels with fixed integer codes. code() gives the stored number, and fromValue
 * maps a number back to a channel with a linear search over values().
 */
package com.eltara.courier.push;

/**
 * Push channels the app can register with. The server picks one (ChannelConfig); the choice is
 * saved locally under code() (UpsUtils), so codes must stay stable and never be -1.
 */
public enum Channel {
    MiPush(1),
    HuaWeiPush(2),
    OppoPush(3),
    MeiZuPush(4),
    JiGuangPush(5);

    /**
     * The codes 1 to 5 are distinct, so fromValue finds at most one match.
     */
    private final int code;

    Channel(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    /** The channel saved under code, or null for an unknown code. */
    public static Channel fromValue(int code) {
        for (Channel channel : values()) {
            if (channel.code == code) {
                return channel;
            }
        }
        return null;
    }
}
