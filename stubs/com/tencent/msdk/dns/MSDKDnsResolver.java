// Replacement for the HTTPDNS SDK's resolver: it asks this machine's resolver instead of an HTTPDNS
// server, and answers "IPv4;IPv6" with "0" where there is none.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class MSDKDnsResolver {

    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private DnsConfig config;

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
        this.config = config;
    }

    public String getAddrByName(String domain) {
        String ipv4 = "0";
        String ipv6 = "0";
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (address instanceof Inet4Address) {
                    ipv4 = "0".equals(ipv4) ? address.getHostAddress() : ipv4;
                } else if ("0".equals(ipv6)) {
                    ipv6 = address.getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            // Neither address is known.
        }
        return ipv4 + ";" + ipv6;
    }
}
