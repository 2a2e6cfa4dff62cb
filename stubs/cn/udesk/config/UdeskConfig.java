// Stand-in for Udesk customer-service SDK (UdeskConfig): the chat settings the app makes (not the vendor's code).
package cn.udesk.config;

import java.util.HashMap;
import java.util.Map;

public class UdeskConfig {

    private final Map<String, String> defaultUserInfo;
    private final boolean useVoice;
    private final String groupId;
    private final boolean groupIdForce;

    UdeskConfig(Builder builder) {
        this.defaultUserInfo = new HashMap<>(builder.defaultUserInfo);
        this.useVoice = builder.useVoice;
        this.groupId = builder.groupId;
        this.groupIdForce = builder.groupIdForce;
    }

    public static class Builder {
        private final Map<String, String> defaultUserInfo = new HashMap<>();
        private boolean useVoice = true;
        private String groupId;
        private boolean groupIdForce;

        public Builder setDefualtUserInfo(Map<String, String> info) {
            defaultUserInfo.clear();
            if (info != null) {
                defaultUserInfo.putAll(info);
            }
            return this;
        }

        public Builder setUseVoice(boolean useVoice) {
            this.useVoice = useVoice;
            return this;
        }

        public Builder setGroupId(String groupId, boolean force) {
            this.groupId = groupId;
            this.groupIdForce = force;
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
