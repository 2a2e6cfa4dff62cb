/*
 * Carries a command outcome (code, result text, command type and message) on top of the channel
 * and raw extra inherited from UpsMessage. The Builder fills a single instance through the public
 * setters. toString prints every field, the channel included, for logging.
 */
package com.eltara.courier.push;

/**
 * Result of a push command (register, unregister, alias ...) from a channel SDK.
 */
public class UpsCommandMessage extends UpsMessage {

    /**
     * Stays 0 when the Builder never sets it.
     */
    private int code;
    private String commandResult;
    private CommandType commandType;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCommandResult() {
        return commandResult;
    }

    public void setCommandResult(String commandResult) {
        this.commandResult = commandResult;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public void setCommandType(CommandType commandType) {
        this.commandType = commandType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Reads the channel through getChannel() because UpsMessage keeps that field private.
        return "UpsCommandMessage{channel=" + getChannel() + ", code=" + code + ", commandResult=" + commandResult
                + ", commandType=" + commandType + ", message=" + message + "}";
    }

    public static class Builder {
        /**
         * Each Builder owns exactly one message. build() returns that same object every time, so
         * later Builder calls also change a message that was already built.
         */
        private final UpsCommandMessage msg = new UpsCommandMessage();

        public Builder code(int code) {
            msg.setCode(code);
            return this;
        }

        public Builder commandResult(String commandResult) {
            msg.setCommandResult(commandResult);
            return this;
        }

        public Builder commandType(CommandType commandType) {
            msg.setCommandType(commandType);
            return this;
        }

        public Builder message(String message) {
            msg.setMessage(message);
            return this;
        }

        /**
         * channel and extra go through the setters inherited from UpsMessage, because this class
         * cannot reach those fields directly.
         */
        public Builder channel(Channel channel) {
            msg.setChannel(channel);
            return this;
        }

        public Builder extra(Object extra) {
            msg.setExtra(extra);
            return this;
        }

        public UpsCommandMessage build() {
            return msg;
        }
    }
}
