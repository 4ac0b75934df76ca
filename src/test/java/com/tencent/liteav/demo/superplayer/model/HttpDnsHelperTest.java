/*
 * Checks that HttpDnsHelper.resolveUrl hands back, on the main looper, the URL with its host
 * replaced by a resolved address, and keeps resolved hosts in its static sCache map. URLs it
 * cannot rewrite come back unchanged. The URL helpers are also checked on null, empty and
 * malformed input, with and without ports.
 */
package com.tencent.liteav.demo.superplayer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsHelperTest {

    private final List<String> results = new ArrayList<>();

    /**
     * Results are recorded in arrival order, which the final assertion compares with call order.
     */
    private void resolve(String url) {
        HttpDnsHelper.resolveUrl(RuntimeEnvironment.getApplication(), url, resolved -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            results.add(resolved);
        });
    }

    @Test
    @SuppressWarnings("unchecked")
    public void resolvesTheHostAndAnswersFromTheCache() throws Exception {
        resolve("http://localhost:8080/v/a.m3u8");
        // The first lookup needs real time before its result is posted, so the loop sleeps and
        // drains the main looper up to 500 times, about five seconds, and stops once a result
        // arrives.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Field cacheField = HttpDnsHelper.class.getDeclaredField("sCache");
        cacheField.setAccessible(true);
        Map<String, Object> cache = (Map<String, Object>) cacheField.get(null);
        assertTrue(cache.containsKey("localhost"));
        // A fresh entry answers instead of the resolver, which would give 127.0.0.2 back.
        cache.put("127.0.0.2", cache.get("localhost"));
        resolve("http://127.0.0.2/v/b.m3u8");
        // A file URL has no host to replace and comes back unchanged.
        resolve("file:///sdcard/c.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("http://127.0.0.1:8080/v/a.m3u8", "http://127.0.0.1/v/b.m3u8", "file:///sdcard/c.mp4"), results);
    }

    @Test
    public void badInputsAndPorts() {
        // extractDomain gives null for null, empty or unparseable input and drops the port.
        // replaceDomainWithIp gives null for a null URL, returns the URL as is for a null address
        // or an unparseable URL, and keeps any port.
        assertNull(HttpDnsHelper.extractDomain(null));
        assertNull(HttpDnsHelper.extractDomain(""));
        assertNull(HttpDnsHelper.extractDomain("not a url"));
        assertEquals("cdn.test", HttpDnsHelper.extractDomain("https://cdn.test:8443/a"));
        assertNull(HttpDnsHelper.replaceDomainWithIp(null, "127.0.0.1"));
        assertEquals("https://cdn.test/a", HttpDnsHelper.replaceDomainWithIp("https://cdn.test/a", null));
        assertEquals("not a url", HttpDnsHelper.replaceDomainWithIp("not a url", "127.0.0.1"));
        assertEquals("https://127.0.0.1:8443/a", HttpDnsHelper.replaceDomainWithIp("https://cdn.test:8443/a", "127.0.0.1"));
        assertEquals("https://127.0.0.1/a", HttpDnsHelper.replaceDomainWithIp("https://cdn.test/a", "127.0.0.1"));
    }
}
