/*
 * Rewrites a URL so its host is replaced by an IP found through the MSDK HTTPDNS resolver.
 * resolveUrl first initializes the SDK through ensureInit, then extracts the host. It answers from
 * a process-wide cache keyed by host, or else resolves on a thread pool. Every outcome, hit, miss
 * or failure, reaches the callback as a post to the main-thread handler. Any failure along the way
 * yields the unchanged URL.
 */
package com.tencent.liteav.demo.superplayer.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MSDK HTTPDNS 解析工具。
 */
public class HttpDnsHelper {

    private static final String TAG = "HttpDnsHelper";

    // 腾讯云 HTTPDNS 凭证
    private static final String DNS_ID = "YOUR_DNS_ID";
    private static final String DNS_KEY = "YOUR_DNS_KEY";

    /**
     * 10 × 60 × 1000 = 600,000 ms, so a resolved IP is reused for ten minutes.
     */
    private static final long DEFAULT_CACHE_TTL_MS = 10 * 60 * 1000;

    /**
     * Threads are created on demand, and nothing merges requests: concurrent misses for the same
     * host each run their own resolution.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ConcurrentHashMap<String, CacheEntry> sCache = new ConcurrentHashMap<>();
    /**
     * Becomes true only after init succeeds, so a failed init is attempted again on the next call.
     */
    private static boolean sInitialized = false;

    private static class CacheEntry {
        String ip;
        /**
         * Absolute wall-clock time in milliseconds, compared against System.currentTimeMillis().
         */
        long expireTime;

        CacheEntry(String ip, long expireTime) {
            this.ip = ip;
            this.expireTime = expireTime;
        }
    }

    /**
     * 解析结果回调，在主线程执行。
     */
    public interface ResolveCallback {
        void onResolved(String url);
    }

    /**
     * 将 URL 的域名解析为 IP：新鲜的缓存直接使用，否则在线程池中解析，找到的 IP 缓存十分钟。
     * 回调得到替换域名后的 URL；解析不到时得到原 URL。
     */
    public static void resolveUrl(Context context, final String urlString, final ResolveCallback callback) {
        ensureInit(context);
        final String domain = extractDomain(urlString);
        if (domain == null || domain.isEmpty()) {
            // Posted rather than called directly, so the callback always runs later on the main
            // thread, even when no lookup happens.
            sMainHandler.post(() -> callback.onResolved(urlString));
            return;
        }
        CacheEntry entry = sCache.get(domain);
        // Expired entries are never removed; they stay until a later successful lookup overwrites
        // them.
        if (entry != null && entry.expireTime > System.currentTimeMillis()) {
            final String cached = replaceDomainWithIp(urlString, entry.ip);
            sMainHandler.post(() -> callback.onResolved(cached));
            return;
        }
        sExecutor.execute(() -> {
            String ip = resolveBySdk(domain);
            if (ip != null) {
                // Failed lookups are not cached, so the next call for that host tries the SDK
                // again.
                sCache.put(domain, new CacheEntry(ip, System.currentTimeMillis() + DEFAULT_CACHE_TTL_MS));
            }
            final String result = ip == null ? urlString : replaceDomainWithIp(urlString, ip);
            sMainHandler.post(() -> callback.onResolved(result));
        });
    }

    /**
     * 初始化 MSDK HTTPDNS SDK（只执行一次）。
     */
    public static void ensureInit(Context context) {
        if (sInitialized) {
            return;
        }
        try {
            DnsConfig dnsConfig = new DnsConfig.Builder()
                    .dnsId(DNS_ID)
                    .dnsKey(DNS_KEY)
                    .aesHttp()
                    .logLevel(Log.VERBOSE)
                    .timeoutMills(3000)
                    .setCachedIpEnable(true)
                    .build();
            // The application context is passed so the SDK does not hold on to an activity.
            MSDKDnsResolver.getInstance().init(context.getApplicationContext(), dnsConfig);
            sInitialized = true;
            Log.d(TAG, "HTTPDNS SDK initialized");
        } catch (Exception e) {
            Log.e(TAG, "HTTPDNS SDK init failed", e);
        }
    }

    // ======================== MSDK SDK 解析 ========================

    /**
     * 通过 MSDK SDK 解析域名，成功返回首个 IP，失败或返回是 0 返回 null。
     */
    private static String resolveBySdk(String domain) {
        try {
            String result = MSDKDnsResolver.getInstance().getAddrByName(domain);
            Log.d(TAG, "HTTPDNS SDK result: " + domain + " -> " + result);
            if (result != null && !result.isEmpty() && !"0".equals(result.split(";")[0])) {
                return result.split(";")[0];
            }
        } catch (Exception e) {
            Log.e(TAG, "HTTPDNS SDK resolve error for " + domain, e);
        }
        return null;
    }

    /**
     * 从完整 URL 中提取 hostname。
     */
    public static String extractDomain(String urlString) {
        if (urlString == null || urlString.isEmpty()) return null;
        try {
            URL url = new URL(urlString);
            return url.getHost();
        } catch (Exception e) {
            Log.e(TAG, "Failed to extract domain from URL: " + urlString, e);
            return null;
        }
    }

    /**
     * 将 URL 中的域名替换为 IP。
     */
    public static String replaceDomainWithIp(String urlString, String ip) {
        if (urlString == null || ip == null) return urlString;
        try {
            URL url = new URL(urlString);
            String host = url.getHost();
            int port = url.getPort();
            String portStr = port == -1 ? "" : ":" + port;
            // String.replace swaps every occurrence of the prefix. If the URL has user info, the
            // prefix does not match and the URL comes back unchanged.
            return urlString.replace(url.getProtocol() + "://" + host + portStr, url.getProtocol() + "://" + ip + portStr);
        } catch (Exception e) {
            Log.e(TAG, "Failed to replace domain with IP", e);
            return urlString;
        }
    }
}
