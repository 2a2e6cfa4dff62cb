// Stand-in for the bundled "xtask" idle-query component (QueryTask): holds the parameters the app builds; the stand-in runs no query (not the vendor's code).
package com.eltara.android.components.xtask.query;

import java.util.Map;

public class QueryTask {
    public final String netType;
    public final String pxUrl;
    public final String source;
    public final long period;
    public final int maxTaskNumber;
    public final String uniqueReqId;
    public final Map<String, Object> commonParams;

    private QueryTask(Builder b) {
        this.netType = b.netType;
        this.pxUrl = b.pxUrl;
        this.source = b.source;
        this.period = b.period;
        this.maxTaskNumber = b.maxTaskNumber;
        this.uniqueReqId = b.uniqueReqId;
        this.commonParams = b.commonParams;
    }

    public static class Builder {
        private String netType;
        private String pxUrl;
        private String source;
        private long period;
        private int maxTaskNumber;
        private String uniqueReqId;
        private Map<String, Object> commonParams;

        public Builder netType(String netType) { this.netType = netType; return this; }
        public Builder pxUrl(String pxUrl) { this.pxUrl = pxUrl; return this; }
        public Builder source(String source) { this.source = source; return this; }
        public Builder period(long period) { this.period = period; return this; }
        public Builder maxTaskNumber(int maxTaskNumber) { this.maxTaskNumber = maxTaskNumber; return this; }
        public Builder uniqueReqId(String uniqueReqId) { this.uniqueReqId = uniqueReqId; return this; }
        public Builder commonParams(Map<String, Object> commonParams) { this.commonParams = commonParams; return this; }

        public QueryTask build() { return new QueryTask(this); }
    }
}
