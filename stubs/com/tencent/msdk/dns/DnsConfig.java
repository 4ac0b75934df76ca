// Replacement for the HTTPDNS SDK's settings: the builder keeps what it is given.
package com.tencent.msdk.dns;

public class DnsConfig {

    public String dnsId;
    public String dnsKey;
    public boolean aesHttp;
    public int logLevel;
    public int timeoutMills;
    public boolean cachedIpEnable;

    public static class Builder {
        private final DnsConfig config = new DnsConfig();

        public Builder dnsId(String dnsId) {
            config.dnsId = dnsId;
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            config.dnsKey = dnsKey;
            return this;
        }

        public Builder aesHttp() {
            config.aesHttp = true;
            return this;
        }

        public Builder logLevel(int logLevel) {
            config.logLevel = logLevel;
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            config.timeoutMills = timeoutMills;
            return this;
        }

        public Builder setCachedIpEnable(boolean enable) {
            config.cachedIpEnable = enable;
            return this;
        }

        public DnsConfig build() {
            return config;
        }
    }
}
