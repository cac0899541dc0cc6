package com.seltevel.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.seltevel.adserver.AdServer;

/** Waits for what the stand-in ad server receives. */
public class Hits {

    /** Waits up to ten seconds for a request that starts with the prefix, and returns it. */
    public static String await(AdServer server, String prefix) throws InterruptedException {
        // Polls 100 × 100 ms = 10 s. It returns the first match in arrival order, which may be a
        // request made before this call.
        for (int i = 0; i < 100; i++) {
            for (String hit : server.getHits()) {
                if (hit.startsWith(prefix)) return hit;
            }
            Thread.sleep(100);
        }
        // fail throws, so the null below is never returned.
        fail("The ad server never received " + prefix + " in " + server.getHits());
        return null;
    }

    /** Waits up to ten seconds for the given number of requests that start with the prefix. */
    public static void awaitCount(AdServer server, String prefix, long count) throws InterruptedException {
        for (int i = 0; i < 100 && server.getHits().stream().filter(h -> h.startsWith(prefix)).count() < count; i++) {
            Thread.sleep(100);
        }
        // Exactly count: one request too many also fails.
        assertEquals(count, server.getHits().stream().filter(h -> h.startsWith(prefix)).count());
    }
}
